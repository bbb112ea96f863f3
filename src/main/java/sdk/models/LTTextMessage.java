/*
 * Holds a text message as four nullable strings (id, text, timestamp, sender), with getters,
 * setters and isSet checks for non-null. Equality compares field by field with two nulls matching,
 * and hashCode uses the same four fields, so the two stay consistent. LTModelProcessor converts to
 * and from TextMessage with the three-argument constructor, which carries only id, text and
 * timestamp, so sender does not survive that conversion.
 */
package sdk.models;

import app.util.CommonUtils;

import java.io.Serializable;
import java.util.Objects;

public class LTTextMessage implements Serializable {
    public String id;
    public String text;
    public String timestamp;
    public String sender;
    
    public LTTextMessage() {
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        // Any non-null instance of this type goes to the typed overload; an object of any other
        // type is never equal.
        if (that instanceof LTTextMessage)
            return this.equals((LTTextMessage)that);
        return false;
    }

    @Override
    public int hashCode() {
        // Covers exactly the fields that equals checks, so equal messages hash alike.
        return Objects.hash(this.id, this.text, this.timestamp, this.sender);
    }
    
    public String getId() {
        return this.id;
    }

    public String getSender() {
        return this.sender;
    }
    
    public String getText() {
        return this.text;
    }
    
    public String getTimestamp() {
        return this.timestamp;
    }
    
    public boolean isSetId() {
        return this.id != null;
    }

    public boolean isSetSender() {
        return this.sender != null;
    }

    public boolean isSetText() {
        return this.text != null;
    }
    
    public boolean isSetTimestamp() {
        return this.timestamp != null;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // id, text and timestamp always appear in that order, each printing the word null when the
        // value is missing.
        StringBuilder builder = CommonUtils.newBuilderFrom("LTTextMessage(", "id:");
        if (this.id == null)
            builder.append("null");
        else
            builder.append(this.id);
        builder.append(", ");
        builder.append("text:");
        if (this.text == null)
            builder.append("null");
        else
            builder.append(this.text);
        builder.append(", ");
        builder.append("timestamp:");
        if (this.timestamp == null)
            builder.append("null");
        else
            builder.append(this.timestamp);
        // The sender entry is added only when sender is set; with sender "s1", the output gains ",
        // sender:s1" before the closing parenthesis.
        if (isSetSender()) {
            builder.append(", ");
            builder.append("sender:");
            if (this.sender == null)
                builder.append("null");
            else
                builder.append(this.sender);
        }
        builder.append(")");
        return builder.toString();
    }
    
    /**
     * Leaves sender null, which matches what LTModelProcessor passes in from a TextMessage.
     */
    public LTTextMessage(String id, String text, String timestamp)
    {
        this();
        this.id = id;
        this.text = text;
        this.timestamp = timestamp;
    }
    
    public boolean equals(LTTextMessage that) {
        if (that == null)
            return false;
        boolean thisSet = isSetId();
        boolean thatSet = that.isSetId();
        // Per-field rule: both null passes, exactly one null returns false, and otherwise
        // String.equals decides. So text "hi" against "hi" passes, while "hi" against null fails.
        if ((thisSet) || (thatSet)) {
            if ((!thisSet) || (!thatSet))
                return false;
            if (!this.id.equals(that.id))
                return false;
        }
        thisSet = isSetText();
        thatSet = that.isSetText();
        if ((thisSet) || (thatSet)) {
            if ((!thisSet) || (!thatSet))
                return false;
            if (!this.text.equals(that.text))
                return false;
        }
        thisSet = isSetTimestamp();
        thatSet = that.isSetTimestamp();
        if ((thisSet) || (thatSet)) {
            if ((!thisSet) || (!thatSet))
                return false;
            if (!this.timestamp.equals(that.timestamp))
                return false;
        }
        thisSet = isSetSender();
        thatSet = that.isSetSender();
        if ((thisSet) || (thatSet)) {
            if ((!thisSet) || (!thatSet))
                return false;
            if (!this.sender.equals(that.sender))
                return false;
        }
        return true;
    }
    
    /**
     * Copies the references of the set fields and leaves the rest null, so the copy equals the
     * source; a null argument throws NullPointerException.
     */
    public LTTextMessage(LTTextMessage other) {
        if (other.isSetId())
            this.id = other.id;
        if (other.isSetText())
            this.text = other.text;
        if (other.isSetTimestamp())
            this.timestamp = other.timestamp;
        if (other.isSetSender())
            this.sender = other.sender;
    }
}
