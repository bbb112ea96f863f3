/*
 * Holds a file message as five nullable strings (id, text, timestamp, url, sender), with getters,
 * setters and isSet checks that report whether a field is non-null. Equality, hashing and copying
 * all work field by field. In equals, two null values count as a match, so value equality and
 * Objects.hash stay consistent. LTModelProcessor converts to and from FileMessage through the
 * four-argument constructor, which carries only id, text, timestamp and url, so sender is null
 * after a conversion through that path.
 */
package sdk.models;

import app.util.CommonUtils;

import java.io.Serializable;
import java.util.Objects;

public class LTFileMessage implements Serializable {
    public String id;
    public String text;
    public String timestamp;
    public String url;
    public String sender;
    
    public LTFileMessage() {
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        // Any non-null LTFileMessage, including a subclass instance, is passed to the typed
        // overload below; an object of any other type is never equal.
        if (that instanceof LTFileMessage)
            return this.equals((LTFileMessage)that);
        return false;
    }
    
    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal messages get equal hashes,
        // and null fields hash without error.
        return Objects.hash(this.id, this.text, this.timestamp, this.url, this.sender);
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
    
    public String getUrl() {
        return this.url;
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

    public boolean isSetUrl() {
        return this.url != null;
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

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Fields print in a fixed order: id, text, timestamp and url always appear, each showing
        // the word null when the value is missing.
        StringBuilder builder = CommonUtils.newBuilderFrom("LTFileMessage(", "id:");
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
        builder.append(", ");
        builder.append("url:");
        if (this.url == null)
            builder.append("null");
        else
            builder.append(this.url);
        // The sender entry is added only when sender is non-null, so a message with id "7" and no
        // sender goes straight from its url entry to the closing parenthesis.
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
     * Leaves sender null; LTModelProcessor uses this constructor when it builds a message from a
     * FileMessage.
     */
    public LTFileMessage(String id, String text, String timestamp, String url) {
        this();
        this.id = id;
        this.text = text;
        this.timestamp = timestamp;
        this.url = url;
    }

    public boolean equals(LTFileMessage that) {
        if (that == null)
            return false;
        boolean thisSet = isSetId();
        boolean thatSet = that.isSetId();
        // Each block applies one rule: both null passes, exactly one null returns false, otherwise
        // the strings must be equal. For example, id "a" against a null id fails here, before text
        // is ever checked.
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
        thisSet = isSetUrl();
        thatSet = that.isSetUrl();
        if ((thisSet) || (thatSet)) {
            if ((!thisSet) || (!thatSet))
                return false;
            if (!this.url.equals(that.url))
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
     * Copies the string references of the fields that are set; unset fields keep their default
     * null, so the copy equals the source. A null argument throws NullPointerException.
     */
    public LTFileMessage(LTFileMessage other) {
        if (other.isSetId())
            this.id = other.id;
        if (other.isSetText())
            this.text = other.text;
        if (other.isSetTimestamp())
            this.timestamp = other.timestamp;
        if (other.isSetUrl())
            this.url = other.url;
        if (other.isSetSender())
            this.sender = other.sender;
    }
}
