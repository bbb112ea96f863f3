package sdk.models;

import java.util.ArrayList;
import java.util.List;

import bradetro.abuse.Abuse;
import bradetro.capabilities.Capabilities;
import bradetro.conversation.Conversation;
import bradetro.department.Department;
import bradetro.dialog_state.DialogState;
import bradetro.employee.Employee;
import bradetro.message.FileMessage;
import bradetro.message.HoldMessage;
import bradetro.message.TextMessage;
import bradetro.message.TypingMessage;
import bradetro.vote.VoteType;

/**
 * Static conversions between the sdk models and the bradetro types. Every method maps null to null,
 * so nested fields and list entries that are missing pass through as null.
 */
public class LTModelProcessor {
    /**
     * Converts a local representation {@link LTCapabilities} into {@link bradetro.capabilities.Capabilities}
     */
    public static Capabilities process(LTCapabilities i) {
        if (i == null) {
            return null;
        }

        bradetro.capabilities.Capabilities o = bradetro.capabilities.Capabilities.findByValue(i.getValue());
        return o;
    }

    /**
     * A null element throws NullPointerException at getValue. Whatever LTCapabilities.findByValue
     * returns is added unchecked, even null.
     */
    public static List<LTCapabilities> processCapabilitiesFromNative(List<bradetro.capabilities.Capabilities> inputList) {
        if (inputList == null) {
            return null;
        }

        ArrayList<LTCapabilities> outputList = new ArrayList<>();
        for (bradetro.capabilities.Capabilities innerType : inputList) {
            LTCapabilities outerType = LTCapabilities.findByValue(innerType.getValue());
            outputList.add(outerType);
        }

        return outputList;
    }

    /**
     * Input and output elements are both bradetro.capabilities.Capabilities. Each one is looked up
     * again by its value into a new list, and a null element throws NullPointerException.
     */
    public static List<bradetro.capabilities.Capabilities> processCapabilitiesToNative(List<Capabilities> inputList) {
        if (inputList == null) {
            return null;
        }

        ArrayList<bradetro.capabilities.Capabilities> outputList = new ArrayList<>();
        for (bradetro.capabilities.Capabilities innerType : inputList) {
            bradetro.capabilities.Capabilities outerType = bradetro.capabilities.Capabilities.findByValue(innerType.getValue());
            outputList.add(outerType);
        }

        return outputList;
    }

    /**
     * Output order matches input order. A null element becomes a null entry, because process maps
     * null to null.
     */
    public static List<LTDepartment> processDepartmentFromNative(List<Department> inputList) {
        if (inputList == null) {
            return null;
        }

        ArrayList<LTDepartment> outputList = new ArrayList<>();
        for (Department innerType : inputList) {
            LTDepartment outerType = process(innerType);
            outputList.add(outerType);
        }

        return outputList;
    }

    /**
     * Same rules as processDepartmentFromNative: order is kept and null elements stay null.
     */
    public static List<Department> processDepartmentToNative(List<LTDepartment> inputList) {
        if (inputList == null) {
            return null;
        }

        ArrayList<Department> outputList = new ArrayList<>();
        for (LTDepartment innerType : inputList) {
            Department outerType = process(innerType);
            outputList.add(outerType);
        }

        return outputList;
    }

    /**
     * Order is kept, and null elements stay null entries.
     */
    public static List<LTEmployee> processEmployeeFromNative(List<Employee> inputList) {
        if (inputList == null) {
            return null;
        }

        ArrayList<LTEmployee> outputList = new ArrayList<>();
        for (Employee innerType : inputList) {
            LTEmployee outerType = process(innerType);
            outputList.add(outerType);
        }

        return outputList;
    }

    /**
     * Order is kept, and null elements stay null entries.
     */
    public static List<Employee> processEmployeeToNative(List<LTEmployee> inputList) {
        if (inputList == null) {
            return null;
        }

        ArrayList<Employee> outputList = new ArrayList<>();
        for (LTEmployee innerType : inputList) {
            Employee outerType = process(innerType);
            outputList.add(outerType);
        }

        return outputList;
    }

    /**
     * Order is kept, and null elements stay null entries.
     */
    public static List<LTTextMessage> processTextMessageFromNative(List<TextMessage> inputList) {
        if (inputList == null) {
            return null;
        }

        ArrayList<LTTextMessage> outputList = new ArrayList<>();
        for (TextMessage innerType : inputList) {
            LTTextMessage outerType = process(innerType);
            outputList.add(outerType);
        }

        return outputList;
    }

    /**
     * Converts an {@link bradetro.capabilities.Capabilities} into a local representation {@link LTCapabilities}
     */
    public static LTCapabilities process(bradetro.capabilities.Capabilities i) {
        if (i == null) {
            return null;
        }

        LTCapabilities o = LTCapabilities.findByValue(i.getValue());
        return o;
    }

    /**
     * Converts a local representation {@link LTDepartment} into {@link bradetro.department.Department}
     */
    public static bradetro.department.Department process(LTDepartment i) {
        if (i == null) {
            return null;
        }

        // Arguments are positional and must follow the constructor's parameter order.
        bradetro.department.Department o = new bradetro.department.Department(i.departmentId, i.name);
        return o;
    }

    /**
     * Converts an {@link bradetro.department.Department} into a local representation {@link LTDepartment}
     */
    public static LTDepartment process(bradetro.department.Department i) {
        if (i == null) {
            return null;
        }

        LTDepartment o = new LTDepartment(i.departmentId, i.name);
        return o;
    }

    /**
     * Converts a local representation {@link LTEmployee} into {@link bradetro.employee.Employee}
     */
    public static bradetro.employee.Employee process(LTEmployee i) {
        if (i == null) {
            return null;
        }

        // Arguments are positional and must follow the constructor's parameter order. Same-typed
        // fields would swap without any error.
        bradetro.employee.Employee o = new bradetro.employee.Employee(i.employeeId, i.status, i.firstname, i.lastname, i.avatar);
        return o;
    }

    /**
     * Converts an {@link bradetro.employee.Employee} into a local representation {@link LTEmployee}
     */
    public static LTEmployee process(bradetro.employee.Employee i) {
        if (i == null) {
            return null;
        }

        LTEmployee o = new LTEmployee(i.employeeId, i.status, i.firstname, i.lastname, i.avatar);
        return o;
    }

    /**
     * Converts an {@link bradetro.conversation.Conversation} into a local representation {@link LTConversation}
     */
    public static LTConversation process(bradetro.conversation.Conversation i) {
        if (i == null) {
            return null;
        }

        // No fields are read from the input, so a non-null conversation becomes a new empty one.
        LTConversation o = new LTConversation();
        return o;
    }

    /**
     * Converts a local representation {@link LTConversation} into {@link bradetro.conversation.Conversation}
     */
    public static bradetro.conversation.Conversation process(LTConversation i) {
        if (i == null) {
            return null;
        }

        // No fields are read from the input, so a non-null conversation becomes a new empty one.
        bradetro.conversation.Conversation o = new bradetro.conversation.Conversation();
        return o;
    }

    /**
     * Converts a local representation {@link LTDialogState} into {@link bradetro.dialog_state.DialogState}
     */
    public static DialogState process(LTDialogState i) {
        if (i == null) {
            return null;
        }

        DialogState o = new DialogState();
        // A null employee or conversation stays null, since both conversions map null to null.
        o.setEmployee(LTModelProcessor.process(i.employee));
        o.setConversation(LTModelProcessor.process(i.conversation));
        return o;
    }

    /**
     * Converts an {@link bradetro.dialog_state.DialogState} into a local representation {@link LTDialogState}
     */
    public static LTDialogState process(DialogState i) {
        if (i == null) {
            return null;
        }

        LTDialogState o = new LTDialogState();
        // A null employee or conversation stays null, since both conversions map null to null.
        o.setEmployee(LTModelProcessor.process(i.employee));
        o.setConversation(LTModelProcessor.process(i.conversation));
        return o;
    }

    /**
     * Converts a local representation {@link LTFileMessage} into {@link bradetro.message.FileMessage}
     */
    public static FileMessage process(LTFileMessage i) {
        if (i == null) {
            return null;
        }

        // Only id, text, timestamp and url are passed, so LTFileMessage.sender is not carried
        // over.
        FileMessage o = new FileMessage(i.id, i.text, i.timestamp, i.url);
        return o;
    }

    /**
     * Converts an {@link bradetro.message.FileMessage} into a local representation {@link LTFileMessage}
     */
    public static LTFileMessage process(FileMessage i) {
        if (i == null) {
            return null;
        }

        // The four-argument constructor leaves sender null. The result therefore has no sender
        // entry in toString, and equals treats its sender as unset.
        LTFileMessage o = new LTFileMessage(i.id, i.text, i.timestamp, i.url);
        return o;
    }

    /**
     * Converts a local representation {@link LTHoldMessage} into {@link bradetro.message.HoldMessage}
     */
    public static HoldMessage process(LTHoldMessage i) {
        if (i == null) {
            return null;
        }

        HoldMessage o = new HoldMessage();
        o.setText(i.text);
        o.setTimestamp(i.timestamp);
        return o;
    }

    /**
     * Converts an {@link bradetro.message.HoldMessage} into a local representation {@link LTHoldMessage}
     */
    public static LTHoldMessage process(HoldMessage i) {
        if (i == null) {
            return null;
        }

        LTHoldMessage o = new LTHoldMessage();
        o.setText(i.text);
        o.setTimestamp(i.timestamp);
        return o;
    }

    /**
     * Converts a local representation {@link LTTextMessage} into {@link bradetro.message.TextMessage}
     */
    public static TextMessage process(LTTextMessage i) {
        if (i == null) {
            return null;
        }

        // Only id, text and timestamp are passed, so LTTextMessage.sender is not carried over.
        TextMessage o = new TextMessage(i.id, i.text, i.timestamp);
        return o;
    }

    /**
     * Converts an {@link bradetro.message.TextMessage} into a local representation {@link LTTextMessage}
     */
    public static LTTextMessage process(TextMessage i) {
        if (i == null) {
            return null;
        }

        // The three-argument constructor leaves sender null, so the result's sender is always
        // unset.
        LTTextMessage o = new LTTextMessage(i.id, i.text, i.timestamp);
        return o;
    }

    /**
     * Converts a local representation {@link LTTypingMessage} into {@link bradetro.message.TypingMessage}
     */
    public static TypingMessage process(LTTypingMessage i) {
        if (i == null) {
            return null;
        }

        TypingMessage o = new TypingMessage();
        o.setText(i.text);
        return o;
    }

    /**
     * Converts an {@link bradetro.message.TypingMessage} into a local representation {@link LTTypingMessage}
     */
    public static LTTypingMessage process(TypingMessage i) {
        if (i == null) {
            return null;
        }

        LTTypingMessage o = new LTTypingMessage();
        o.setText(i.text);
        return o;
    }

    /**
     * Converts a local representation {@link LTVoteType} into {@link bradetro.vote.VoteType}
     */
    public static VoteType process(LTVoteType i) {
        if (i == null) {
            return null;
        }

        // The match is by numeric value, not by name.
        VoteType o = VoteType.findByValue(i.getValue());

        return o;
    }

    /**
     * Converts an {@link bradetro.vote.VoteType} into a local representation {@link LTVoteType}
     */
    public static LTVoteType process(VoteType i) {
        if (i == null) {
            return null;
        }

        // LTVoteType.findByValue returns null for any value other than 0 and 1, so an unknown vote
        // type converts to null.
        LTVoteType o = LTVoteType.findByValue(i.getValue());

        return o;
    }

    /**
     * Converts a local representation {@link LTAbuse} into {@link bradetro.abuse.Abuse}
     */
    public static Abuse process(LTAbuse i) {
        if (i == null) {
            return null;
        }

        Abuse o = new Abuse(i.contact, i.message);
        return o;
    }

    /**
     * Converts an {@link bradetro.abuse.Abuse} into a local representation {@link LTAbuse}
     */
    public static LTAbuse process(Abuse i) {
        if (i == null) {
            return null;
        }

        LTAbuse o = new LTAbuse(i.contact, i.message);
        return o;
    }
}
