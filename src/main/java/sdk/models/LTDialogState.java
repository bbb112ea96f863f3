package sdk.models;

import java.io.Serializable;

/**
 * Dialog state. A null employee means no operator holds the dialog, which the chat reads as closed.
 */
public class LTDialogState implements Serializable {
    public LTEmployee employee;
    public LTConversation conversation;

    public LTEmployee getEmployee() {
        return employee;
    }

    public void setEmployee(LTEmployee employee) {
        this.employee = employee;
    }

    public void setConversation(LTConversation conversation) {
        this.conversation = conversation;
    }
}
