/*
 * Holds a Thrift struct with one optional string field, text, and moves it to and from Thrift
 * protocols and Java serialization. read and write pick a scheme factory from the static schemes
 * map using the scheme class the protocol reports. The standard scheme writes a tagged field
 * followed by a stop marker, while the tuple scheme writes a one-bit presence set followed by the
 * bare string. Whether text is set depends only on text being non-null, so unsetText, clear and
 * setTextIsSet(false) all just null it. Java serialization goes through the compact protocol via
 * writeObject and readObject.
 */
package bradetro.visitor_notification;

import app.util.CommonUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class TypingMessage implements TBase<TypingMessage, TypingMessage._Fields>, Serializable, Cloneable, Comparable<TypingMessage> {
    /**
     * These descriptors are what the standard scheme writes; field id 1 must match _Fields.TEXT
     * and the case 1 in the standard reader.
     */
    public static final TStruct STRUCT_DESC = new TStruct("TypingMessage");
    public static final TField TEXT_FIELD_DESC = new TField("text", (byte)11, (short)1);
    /**
     * Keyed by the scheme class a protocol reports and filled with exactly two entries in the
     * static block, so a protocol reporting any other scheme class makes the lookup in read and
     * write return null.
     */
    public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    public String text;
    public TypingMessage._Fields[] optionals;
    /**
     * Assigned once in the static block as an unmodifiable view.
     */
    public static final Map<TypingMessage._Fields, FieldMetaData> metaDataMap;

    public TypingMessage() {
        this.optionals = new TypingMessage._Fields[]{TypingMessage._Fields.TEXT};
    }

    /**
     * other must be non-null. text is copied by reference, and since Strings are immutable,
     * deepCopy still yields an independent message.
     */
    public TypingMessage(TypingMessage other) {
        this.optionals = new TypingMessage._Fields[]{TypingMessage._Fields.TEXT};
        if (other.isSetText()) {
            this.text = other.text;
        }

    }

    public TypingMessage deepCopy() {
        return new TypingMessage(this);
    }

    public void clear() {
        this.text = null;
    }

    public String getText() {
        return this.text;
    }

    public TypingMessage setText(String text) {
        this.text = text;
        return this;
    }

    public void unsetText() {
        this.text = null;
    }

    public boolean isSetText() {
        return this.text != null;
    }

    /**
     * Passing true changes nothing, because set-ness is only text != null; the readers call it
     * right after assigning text, where it has no effect.
     */
    public void setTextIsSet(boolean value) {
        if(!value) {
            this.text = null;
        }

    }

    public TypingMessage._Fields fieldForId(int fieldId) {
        return TypingMessage._Fields.findByThriftId(fieldId);
    }

    /**
     * A null field throws NullPointerException at ordinal().
     */
    public Object getFieldValue(TypingMessage._Fields field) {
        if(field.ordinal() != 0) {
            throw new IllegalStateException();
        }
        return this.getText();
    }

    /**
     * A null value unsets text, and a non-String value fails the cast with ClassCastException.
     */
    public void setFieldValue(TypingMessage._Fields field, Object value) {
        if(field.ordinal() == 0) {
            if(value == null) {
                this.unsetText();
            } else {
                this.setText((String)value);
            }
        }
    }

    /**
     * Unlike getFieldValue, a null field is rejected with IllegalArgumentException before
     * ordinal() is reached.
     */
    public boolean isSet(TypingMessage._Fields field) {
        if(field == null) {
            throw new IllegalArgumentException();
        } else {
            if(field.ordinal() != 0) {
                throw new IllegalStateException();
            }
            return this.isSetText();
        }
    }

    public boolean equals(Object that) {
        return that == null?false:(that instanceof TypingMessage?this.equals((TypingMessage)that):false);
    }

    /**
     * Two unset messages are equal, and a set one never equals an unset one. Otherwise the strings
     * are compared with String.equals, so "Hi" and "hi" differ.
     */
    public boolean equals(TypingMessage that) {
        if(that == null) {
            return false;
        } else {
            boolean this_present_text = this.isSetText();
            boolean that_present_text = that.isSetText();
            if(this_present_text || that_present_text) {
                if(!this_present_text || !that_present_text) {
                    return false;
                }

                if(!this.text.equals(that.text)) {
                    return false;
                }
            }

            return true;
        }
    }

    public int hashCode() {
        return 0;
    }

    /**
     * Orders by class name when other is a different class, then by presence, then by the strings.
     * Unset sorts before set because Boolean false compares below true, so unset vs "a" is
     * negative, and "a" vs "b" is negative through the strings' natural order. A null other throws
     * at getClass.
     */
    public int compareTo(TypingMessage other) {
        if(!TypingMessage.class.equals(other.getClass())) {
            return TypingMessage.class.getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = Boolean.valueOf(this.isSetText()).compareTo(Boolean.valueOf(other.isSetText()));
            if(lastComparison != 0) {
                return lastComparison;
            } else if(this.isSetText()) {
                lastComparison = TBaseHelper.compareTo(this.text, other.text);
                if(lastComparison != 0) {
                    return lastComparison;
                }
            }

            return 0;
        }
    }

    /**
     * The scheme fills this instance in place. If the input has no text field, the current text is
     * left untouched, so a reused instance keeps its old value.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("TypingMessage(");
        if(this.isSetText()) {
            sb.append("text:");
            if(this.text == null) {
                sb.append("null");
            } else {
                sb.append(this.text);
            }
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Has no checks because the only field is optional; the standard read and write still call it.
     */
    public void validate() {}

    /**
     * Java serialization hook that encodes with the compact protocol over the object stream,
     * wrapping TException in IOException because this method may only throw IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Mirror of writeObject: decodes compact-protocol bytes into this instance and wraps
     * TException the same way.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        // Static initialization registers both factories when the class loads, before any read or
        // write can look them up.
        schemes.put(StandardScheme.class, new TypingMessage.TypingMessageStandardSchemeFactory());
        schemes.put(TupleScheme.class, new TypingMessage.TypingMessageTupleSchemeFactory());
        Map tmpMap = new EnumMap(TypingMessage._Fields.class);
        tmpMap.put(TypingMessage._Fields.TEXT, new FieldMetaData("text", (byte)2, new FieldValueMetaData((byte)11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Publishes the field metadata in Thrift's global registry, keyed by this class.
        FieldMetaData.addStructMetaDataMap(TypingMessage.class, metaDataMap);
    }

    public static enum _Fields implements TFieldIdEnum {
        TEXT((short)1, "text");

        /**
         * Filled by the static block at the end of the enum. Enum constants are constructed before
         * this map exists, so the constructor could not add to it.
         */
        public static final Map<String, TypingMessage._Fields> byName = new HashMap();
        public final short _thriftId;
        public final String _fieldName;

        /**
         * Returns null for any id other than 1.
         */
        public static TypingMessage._Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return TEXT;
                default:
                    return null;
            }
        }

        /**
         * Same lookup as findByThriftId, but an unknown id throws IllegalArgumentException instead
         * of returning null.
         */
        public static TypingMessage._Fields findByThriftIdOrThrow(int fieldId) {
            TypingMessage._Fields fields = findByThriftId(fieldId);
            if(fields == null) {
                throw new IllegalArgumentException(CommonUtils.joinIntBetween("Field ", fieldId, " doesn\'t exist!"));
            } else {
                return fields;
            }
        }

        /**
         * Looks up by the wire name "text"; any other name returns null.
         */
        public static TypingMessage._Fields findByName(String name) {
            return byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        static {
            for (TypingMessage._Fields field : EnumSet.allOf(TypingMessage._Fields.class)) {
                byName.put(field.getFieldName(), field);
            }

        }
    }

    public static class TypingMessageTupleSchemeFactory implements SchemeFactory {
        public TypingMessageTupleSchemeFactory() {
        }

        public TypingMessage.TypingMessageTupleScheme getScheme() {
            return new TypingMessage.TypingMessageTupleScheme();
        }
    }

    public static class TypingMessageTupleScheme extends TupleScheme<TypingMessage> {
        public TypingMessageTupleScheme() {
        }

        /**
         * The tuple encoding carries no field ids or types: one presence bit, then the string if
         * present. The reader must use the same bit count and field order. For example, text "hi"
         * gives bit 0 set followed by "hi", and null text gives an empty bit set only.
         */
        public void write(TProtocol prot, TypingMessage struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            BitSet optionals = new BitSet();
            if(struct.isSetText()) {
                optionals.set(0);
            }

            oprot.writeBitSet(optionals, 1);
            if(struct.isSetText()) {
                oprot.writeString(struct.text);
            }

        }

        public void read(TProtocol prot, TypingMessage struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            // Reads exactly the one bit the writer wrote, where bit 0 stands for text.
            BitSet incoming = iprot.readBitSet(1);
            if(incoming.get(0)) {
                struct.text = iprot.readString();
                struct.setTextIsSet(true);
            }

        }
    }

    public static class TypingMessageStandardSchemeFactory implements SchemeFactory {
        public TypingMessageStandardSchemeFactory() {
        }

        public TypingMessage.TypingMessageStandardScheme getScheme() {
            return new TypingMessage.TypingMessageStandardScheme();
        }
    }

    public static class TypingMessageStandardScheme extends StandardScheme<TypingMessage> {
        public TypingMessageStandardScheme() {
        }

        /**
         * Reads fields until one of type 0 ends the struct. Fields are matched by id, so their
         * order on the wire does not matter.
         */
        public void read(TProtocol iprot, TypingMessage struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                if(schemeField.type == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                switch(schemeField.id) {
                    case 1:
                        // Field 1 is taken only with type 11, the type that TEXT_FIELD_DESC
                        // declares. A mismatched type is skipped rather than failing, and unknown
                        // ids are skipped too, so input with extra fields still reads.
                        if(schemeField.type == 11) {
                            struct.text = iprot.readString();
                            struct.setTextIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Called after every field, including skipped ones, to keep the protocol in step.
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot, TypingMessage struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(TypingMessage.STRUCT_DESC);
            // A null text is simply left out, so the reader sees no field 1 and keeps its existing
            // text.
            if(struct.text != null && struct.isSetText()) {
                oprot.writeFieldBegin(TypingMessage.TEXT_FIELD_DESC);
                oprot.writeString(struct.text);
                oprot.writeFieldEnd();
            }

            // The stop field is what ends the reader's loop; without it the reader would go on
            // reading past this struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
