/*
 * Holds the optional text of a typing indicator, with equality, hashing and printing that all
 * accept a null text. LTModelProcessor copies the text to and from TypingMessage through setText.
 */
package sdk.models;

import java.io.Serializable;

public class LTTypingMessage implements Serializable {
    public String text;
    
    public LTTypingMessage() {
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof LTTypingMessage)
            return this.equals((LTTypingMessage)that);
        return false;
    }

    @Override
    public int hashCode() {
        // A null text hashes to 0, which matches equals, where two null texts are equal.
        return this.text == null ? 0 : this.text.hashCode();
    }

    public String getText() {
        return this.text;
    }

    public boolean isSetText() {
        return this.text != null;
    }
    
    /**
     * Returns this so calls can be chained; callers may ignore the result.
     */
    public LTTypingMessage setText(String text) {
        this.text = text;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("LTTypingMessage(");
        // With text null the output is just LTTypingMessage(); with text "x" it is
        // LTTypingMessage(text:x).
        if (isSetText()) {
            builder.append("text:");
            if (this.text == null)
                builder.append("null");
            else
                builder.append(this.text);
        }
        builder.append(")");
        return builder.toString();
    }

    /**
     * A null argument throws NullPointerException; an unset text stays null in the copy.
     */
    public LTTypingMessage(LTTypingMessage other) {
        if (other.isSetText())
            this.text = other.text;
    }

    public boolean equals(LTTypingMessage that) {
        if (that == null)
            return false;
        boolean thisSet = isSetText();
        boolean thatSet = that.isSetText();
        if ((thisSet) || (thatSet)) {
            if ((!thisSet) || (!thatSet))
                return false;
            if (!this.text.equals(that.text))
                return false;
        }

        return true;
    }
}
