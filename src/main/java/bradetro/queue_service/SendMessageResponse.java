/*
 * Holds the reply to sending a message as a Thrift struct with a required string messageId, a
 * required MessageAttributes and an optional Destination; a field counts as set exactly when it is
 * non-null. read and write look up the protocol's scheme class in the static schemes map and hand
 * off to one of two codecs. The standard codec tags each field with its id and type and skips
 * anything it does not recognise. The tuple codec writes the two required fields by position, then
 * a one-bit set telling whether destination follows. Both standard paths call validate, and Java
 * serialization is routed through the same code using a compact protocol.
 */
package bradetro.queue_service;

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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Equality, ordering and toString all walk the fields in thrift id order: messageId, attributes,
 * destination.
 */
public class SendMessageResponse implements TBase<SendMessageResponse, SendMessageResponse._Fields>, Serializable, Cloneable, Comparable<SendMessageResponse> {
    public static final TStruct STRUCT_DESC = new TStruct("SendMessageResponse");
    /**
     * Type code 11 is Thrift's string type and 12 its struct type. The short is the field id the
     * standard scheme puts on the wire, so changing it breaks compatibility with already-encoded
     * data.
     */
    public static final TField MESSAGE_ID_FIELD_DESC = new TField("messageId", (byte) 11, (short) 1);
    public static final TField ATTRIBUTES_FIELD_DESC = new TField("attributes", (byte) 12, (short) 2);
    public static final TField DESTINATION_FIELD_DESC = new TField("destination", (byte) 12, (short) 3);
    /**
     * Keyed by the scheme class a protocol reports from getScheme(). Only StandardScheme and
     * TupleScheme are registered, so read or write on a protocol reporting any other class gets
     * null here and fails with a NullPointerException.
     */
    public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    public _Fields[] optionals = new _Fields[]{_Fields.DESTINATION};
    public MessageAttributes attributes;
    public Destination destination;
    public String messageId;

    static {
        schemes.put(StandardScheme.class, new SendMessageResponseStandardSchemeFactory());
        schemes.put(TupleScheme.class, new SendMessageResponseTupleSchemeFactory());
        // Requirement code 1 marks messageId and attributes, the two fields validate insists on,
        // and 2 marks destination, the one the tuple scheme guards with a presence bit.
        // Registering the map with FieldMetaData lets code look up this metadata by struct class.
        Map enumMap = new EnumMap(_Fields.class);
        enumMap.put(_Fields.MESSAGE_ID, new FieldMetaData("messageId", (byte) 1, new FieldValueMetaData((byte) 11)));
        enumMap.put(_Fields.ATTRIBUTES, new FieldMetaData("attributes", (byte) 1, new StructMetaData((byte) 12, MessageAttributes.class)));
        enumMap.put(_Fields.DESTINATION, new FieldMetaData("destination", (byte) 2, new StructMetaData((byte) 12, Destination.class)));
        metaDataMap = Collections.unmodifiableMap(enumMap);
        FieldMetaData.addStructMetaDataMap(SendMessageResponse.class, metaDataMap);
    }

    public static class SendMessageResponseStandardScheme extends StandardScheme<SendMessageResponse> {
        public SendMessageResponseStandardScheme() {
        }

        public void read(TProtocol iprot, SendMessageResponse struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                // A field of type 0 is Thrift's stop marker, so reaching it ends the struct.
                // validate then throws if messageId or attributes never arrived.
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == (byte) 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }
                switch (schemeField.id) {
                    case (short) 1:
                        // A known id arriving with an unexpected type is skipped rather than
                        // rejected. The field stays unset, and for ids 1 and 2 validate fails at
                        // the end.
                        if (schemeField.type != (byte) 11) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        struct.messageId = iprot.readString();
                        struct.setMessageIdIsSet(true);
                        break;
                    case (short) 2:
                        if (schemeField.type != (byte) 12) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        // A fresh MessageAttributes is built on each read, so an instance the
                        // struct held before is replaced, not modified.
                        struct.attributes = new MessageAttributes();
                        struct.attributes.read(iprot);
                        struct.setAttributesIsSet(true);
                        break;
                    case (short) 3:
                        if (schemeField.type != (byte) 12) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        struct.destination = new Destination();
                        struct.destination.read(iprot);
                        struct.setDestinationIsSet(true);
                        break;
                    // Unknown ids are skipped using their wire type, which lets this reader accept
                    // data written with extra fields.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot, SendMessageResponse struct) throws TException {
            // Validating first means a write with a missing required field throws before any bytes
            // are emitted for this struct.
            struct.validate();
            oprot.writeStructBegin(SendMessageResponse.STRUCT_DESC);
            if (struct.messageId != null) {
                oprot.writeFieldBegin(SendMessageResponse.MESSAGE_ID_FIELD_DESC);
                oprot.writeString(struct.messageId);
                oprot.writeFieldEnd();
            }
            if (struct.attributes != null) {
                oprot.writeFieldBegin(SendMessageResponse.ATTRIBUTES_FIELD_DESC);
                struct.attributes.write(oprot);
                oprot.writeFieldEnd();
            }
            // When destination is null, no field header is written for it, so a standard reader
            // sees it as unset.
            if (struct.destination != null && struct.isSetDestination()) {
                oprot.writeFieldBegin(SendMessageResponse.DESTINATION_FIELD_DESC);
                struct.destination.write(oprot);
                oprot.writeFieldEnd();
            }
            // The stop marker closes the field list; the standard reader loops until it meets it.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    public static class SendMessageResponseStandardSchemeFactory implements SchemeFactory {
        public SendMessageResponseStandardSchemeFactory() {
        }

        public IScheme getScheme() {
            return new SendMessageResponseStandardScheme();
        }
    }

    public static class SendMessageResponseTupleScheme extends TupleScheme<SendMessageResponse> {
        public SendMessageResponseTupleScheme() {
        }

        /**
         * The tuple layout carries no field ids or types: messageId, then attributes, then a
         * one-bit set, then destination only if bit 0 is set. Reader and writer must follow this
         * exact order. This path does not call validate, and it writes messageId and attributes
         * with no presence flag, so both are expected to be non-null.
         */
        public void write(TProtocol prot, SendMessageResponse struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            oprot.writeString(struct.messageId);
            struct.attributes.write(oprot);
            // Destination is the only optional field and uses bit 0. With destination set, the set
            // is {0}; without it, the set is empty and the bit written is clear.
            BitSet optionals = new BitSet();
            if (struct.isSetDestination()) {
                optionals.set(0);
            }
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetDestination()) {
                struct.destination.write(oprot);
            }
        }

        public void read(TProtocol prot, SendMessageResponse struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            struct.messageId = iprot.readString();
            struct.setMessageIdIsSet(true);
            struct.attributes = new MessageAttributes();
            struct.attributes.read(iprot);
            struct.setAttributesIsSet(true);
            // Reads the single presence bit. When the bit is clear, this method does not touch
            // destination.
            if (iprot.readBitSet(1).get(0)) {
                struct.destination = new Destination();
                struct.destination.read(iprot);
                struct.setDestinationIsSet(true);
            }
        }
    }

    public static class SendMessageResponseTupleSchemeFactory implements SchemeFactory {
        public SendMessageResponseTupleSchemeFactory() {
        }

        public IScheme getScheme() {
            return new SendMessageResponseTupleScheme();
        }
    }

    /**
     * Links each field to its thrift id and to the name used in metadata and by findByName.
     */
    public enum _Fields implements TFieldIdEnum {
        MESSAGE_ID((short) 1, "messageId"),
        ATTRIBUTES((short) 2, "attributes"),
        DESTINATION((short) 3, "destination");
        
        public static final Map<String, _Fields> byName;
        public final String _fieldName;
        public final short _thriftId;

        static {
            // byName is filled once, when the enum class initialises, from getFieldName.
            // findByName therefore matches only the exact names messageId, attributes and
            // destination, and returns null for anything else, including differently cased names.
            byName = new HashMap<String, _Fields>();
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null for any id other than 1 to 3, and fieldForId passes that null straight back
         * to its callers.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return MESSAGE_ID;
                case 2:
                    return ATTRIBUTES;
                case 3:
                    return DESTINATION;
                default:
                    return null;
            }
        }

        /**
         * e.g. findByThriftIdOrThrow(4) finds no field and throws IllegalArgumentException with
         * the message "Field 4 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields != null) {
                return fields;
            }
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }

        public static _Fields findByName(String name) {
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
    }

    public SendMessageResponse() {
    }

    /**
     * Sets only the two required fields and leaves destination null, so the result passes validate
     * as long as neither argument is null.
     */
    public SendMessageResponse(String messageId, MessageAttributes attributes) {
        this();
        this.messageId = messageId;
        this.attributes = attributes;
    }

    /**
     * Copies only the fields that are set. messageId is shared because String is immutable, while
     * attributes and destination get new instances from their own copy constructors, so the copy
     * holds its own objects for them.
     */
    public SendMessageResponse(SendMessageResponse other) {
        if (other.isSetMessageId()) {
            this.messageId = other.messageId;
        }
        if (other.isSetAttributes()) {
            this.attributes = new MessageAttributes(other.attributes);
        }
        if (other.isSetDestination()) {
            this.destination = new Destination(other.destination);
        }
    }

    public SendMessageResponse deepCopy() {
        return new SendMessageResponse(this);
    }

    /**
     * Nulling a field is the same as unsetting it, because set-ness is null-ness for every field.
     */
    public void clear() {
        this.messageId = null;
        this.attributes = null;
        this.destination = null;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public SendMessageResponse setMessageId(String messageId) {
        this.messageId = messageId;
        return this;
    }

    public void unsetMessageId() {
        this.messageId = null;
    }

    public boolean isSetMessageId() {
        return this.messageId != null;
    }

    /**
     * Passing true does nothing, because a field becomes set only when a non-null value is
     * assigned; the readers call this with true right after assigning. Passing false clears the
     * field.
     */
    public void setMessageIdIsSet(boolean value) {
        if (!value) {
            this.messageId = null;
        }
    }

    public MessageAttributes getAttributes() {
        return this.attributes;
    }

    public SendMessageResponse setAttributes(MessageAttributes attributes) {
        this.attributes = attributes;
        return this;
    }

    public void unsetAttributes() {
        this.attributes = null;
    }

    public boolean isSetAttributes() {
        return this.attributes != null;
    }

    public void setAttributesIsSet(boolean value) {
        if (!value) {
            this.attributes = null;
        }
    }

    public Destination getDestination() {
        return this.destination;
    }

    public SendMessageResponse setDestination(Destination destination) {
        this.destination = destination;
        return this;
    }

    public void unsetDestination() {
        this.destination = null;
    }

    public boolean isSetDestination() {
        return this.destination != null;
    }

    public void setDestinationIsSet(boolean value) {
        if (!value) {
            this.destination = null;
        }
    }

    /**
     * A null value unsets the field instead of being stored through the setter. The cast throws
     * ClassCastException if value has the wrong type, and a null field makes the switch throw
     * NullPointerException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case MESSAGE_ID:
                if (value == null) {
                    unsetMessageId();
                    return;
                } else {
                    setMessageId((String) value);
                    return;
                }
            case ATTRIBUTES:
                if (value == null) {
                    unsetAttributes();
                    return;
                } else {
                    setAttributes((MessageAttributes) value);
                    return;
                }
            case DESTINATION:
                if (value == null) {
                    unsetDestination();
                    return;
                } else {
                    setDestination((Destination) value);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Returns null for an unset field, since each getter returns the raw field.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case MESSAGE_ID:
                return getMessageId();
            case ATTRIBUTES:
                return getAttributes();
            case DESTINATION:
                return getDestination();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Unlike getFieldValue, a null field is rejected explicitly with IllegalArgumentException.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case MESSAGE_ID:
                return isSetMessageId();
            case ATTRIBUTES:
                return isSetAttributes();
            case DESTINATION:
                return isSetDestination();
            default:
                throw new IllegalStateException();
        }
    }

    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof SendMessageResponse) {
            return equals((SendMessageResponse) that);
        }
        return false;
    }

    public int hashCode() {
        return 0;
    }

    /**
     * Two structs are equal when, for each field, both have it unset or both have it set to equal
     * values. e.g. two responses with the same messageId and attributes, where only one carries a
     * destination, are not equal.
     */
    public boolean equals(SendMessageResponse that) {
        if (that == null) {
            return false;
        }
        boolean this_present_messageId;
        boolean that_present_messageId;
        if (isSetMessageId()) {
            this_present_messageId = true;
        } else {
            this_present_messageId = false;
        }
        if (that.isSetMessageId()) {
            that_present_messageId = true;
        } else {
            that_present_messageId = false;
        }
        if (this_present_messageId || that_present_messageId) {
            if (!this_present_messageId || !that_present_messageId || !this.messageId.equals(that.messageId)) {
                return false;
            }
        }
        boolean this_present_attributes;
        boolean that_present_attributes;
        if (isSetAttributes()) {
            this_present_attributes = true;
        } else {
            this_present_attributes = false;
        }
        if (that.isSetAttributes()) {
            that_present_attributes = true;
        } else {
            that_present_attributes = false;
        }
        if (this_present_attributes || that_present_attributes) {
            if (!this_present_attributes || !that_present_attributes || !this.attributes.equals(that.attributes)) {
                return false;
            }
        }
        boolean this_present_destination;
        boolean that_present_destination;
        if (isSetDestination()) {
            this_present_destination = true;
        } else {
            this_present_destination = false;
        }
        if (that.isSetDestination()) {
            that_present_destination = true;
        } else {
            that_present_destination = false;
        }
        if (this_present_destination || that_present_destination) {
            if (!this_present_destination || !that_present_destination || !this.destination.equals(that.destination)) {
                return false;
            }
        }
        return true;
    }

    /**
     * When other is not exactly this class, the two are ordered by class name. Otherwise fields
     * are compared in id order: an unset field sorts before a set one because Boolean false
     * compares below true, and set values go through TBaseHelper.compareTo. The first non-zero
     * result wins, and a null other throws NullPointerException from getClass.
     */
    public int compareTo(SendMessageResponse other) {
        if (!SendMessageResponse.class.equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(isSetMessageId()).compareTo(Boolean.valueOf(other.isSetMessageId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMessageId()) {
            lastComparison = TBaseHelper.compareTo(this.messageId, other.messageId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAttributes()).compareTo(Boolean.valueOf(other.isSetAttributes()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAttributes()) {
            lastComparison = TBaseHelper.compareTo(this.attributes, other.attributes);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDestination()).compareTo(Boolean.valueOf(other.isSetDestination()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDestination()) {
            lastComparison = TBaseHelper.compareTo(this.destination, other.destination);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Nothing is reset before reading, so a field absent from the input keeps whatever value this
     * object already had.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Destination is listed only when set, while messageId and attributes always appear and print
     * as null when unset. e.g. an empty instance gives SendMessageResponse(messageId:null,
     * attributes:null).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SendMessageResponse(");
        sb.append("messageId:");
        if (this.messageId == null) {
            sb.append("null");
        } else {
            sb.append(this.messageId);
        }
        sb.append(", ");
        sb.append("attributes:");
        if (this.attributes == null) {
            sb.append("null");
        } else {
            sb.append(this.attributes);
        }
        if (isSetDestination()) {
            sb.append(", ");
            sb.append("destination:");
            if (this.destination == null) {
                sb.append("null");
            } else {
                sb.append(this.destination);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks messageId before attributes and reports only the first one missing, embedding
     * toString so the message shows the whole struct. Destination is not checked because it is
     * optional.
     */
    public void validate() throws TProtocolException {
        if (this.messageId == null) {
            throw new TProtocolException(new StringBuilder("Required field 'messageId' was not present! Struct: ").append(toString()).toString());
        } else if (this.attributes == null) {
            throw new TProtocolException(new StringBuilder("Required field 'attributes' was not present! Struct: ").append(toString()).toString());
        }
    }

    /**
     * TCompactProtocol reports the standard scheme, so Java serialization goes through the
     * field-tagged path, including its validate calls. TException is wrapped because this method
     * declares only IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Fills the fields of the object being deserialized in place, and fails with IOException when
     * the standard reader's validate finds a required field missing.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }
}
