/*
 * Holds a hold notice as two nullable strings, text and timestamp, with accessors, a copying
 * constructor and field-by-field equality in which two nulls match. LTModelProcessor fills it from
 * a HoldMessage through the setters and reads both fields back out the same way.
 */
package sdk.models;

import java.io.Serializable;

public class LTHoldMessage implements Serializable {
    public String text;
    public String timestamp;
    
    public LTHoldMessage() {
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof LTHoldMessage)
            return this.equals((LTHoldMessage)that);
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 17 and folds in each field with multiplier 31, using 0 for null, so a message
        // with both fields null hashes to 31*(31*17) = 16337.
        int result = 17;
        result = 31 * result + (this.text == null ? 0 : this.text.hashCode());
        result = 31 * result + (this.timestamp == null ? 0 : this.timestamp.hashCode());
        return result;
    }

    public String getText() {
        return this.text;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public boolean isSetText() {
        return this.text != null;
    }

    public boolean isSetTimestamp() {
        return this.timestamp != null;
    }
    
    public void setText(String text) {
        this.text = text;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("LTHoldMessage(");
        // Records whether anything has been written yet, so the separator goes only between
        // entries. Unset fields are left out entirely: with only timestamp "t" the result is
        // LTHoldMessage(timestamp:t), and with nothing set it is LTHoldMessage().
        boolean first = true;
        if (isSetText()) {
            builder.append("text:");
            if (this.text == null)
                builder.append("null");
            else
                builder.append(this.text);
            first = false;
        }
        if (isSetTimestamp()) {
            if (!first)
                builder.append(", ");
            builder.append("timestamp:");
            if (this.timestamp == null)
                builder.append("null");
            else {
                builder.append(this.timestamp);
            }
        }
        builder.append(")");
        return builder.toString();
    }

    /**
     * Copies only the non-null fields and leaves the rest null; a null argument throws
     * NullPointerException.
     */
    public LTHoldMessage(LTHoldMessage other) {
        if (other.isSetText())
            this.text = other.text;
        if (other.isSetTimestamp())
            this.timestamp = other.timestamp;
    }
    
    public boolean equals(LTHoldMessage that) {
        if (that == null)
            return false;
        boolean thisSet = isSetText();
        boolean thatSet = that.isSetText();
        // Fails when exactly one side is null, passes when both are null, and otherwise compares
        // the strings.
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

        return true;
    }
}
