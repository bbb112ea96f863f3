/*
 * FileMessage is a Thrift struct with three string fields: url and created are required, sender is
 * optional, and a null value means the field is unset. Reading and writing are handed off through
 * the static schemes map, keyed by the protocol's scheme class, to FileMessageStandardScheme or
 * FileMessageTupleScheme, which read and write the public fields directly. Java serialization uses
 * the same path over a compact protocol. The _Fields enum and metaDataMap tie each field id to its
 * name, type and whether it is required.
 */
package bradetro.queue_service;

import app.util.CommonUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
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
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/*
此类用于解析FileMessage对象
 */
public class FileMessage implements TBase<FileMessage, FileMessage._Fields>, Serializable, Cloneable, Comparable<FileMessage> {
    /**
     * Struct header that FileMessageStandardScheme writes before the fields.
     */
    public static final TStruct STRUCT_DESC = new TStruct("FileMessage");

    /**
     * Type code 11 is Thrift's string type, and ids 1 to 3 must match the _Fields constants and
     * the case labels in FileMessageStandardScheme.read.
     */
    public static final TField URL_FIELD_DESC = new TField("url", (byte)11, (short)1);
    public static final TField CREATED_FIELD_DESC = new TField("created", (byte)11, (short)2);
    public static final TField SENDER_FIELD_DESC = new TField("sender", (byte)11, (short)3);

    /**
     * Filled in the static block with one factory for the standard scheme and one for the tuple
     * scheme; read and write look up the factory by protocol.getScheme().
     */
    public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    /**
     * The scheme classes assign these fields directly, and presence is tested only as non-null.
     */
    public String url;
    public String created;
    public String sender;
    /**
     * Unmodifiable copy of the map built in the static block, also registered with FieldMetaData
     * under this class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    public _Fields[] optionals = {_Fields.SENDER};

    public FileMessage() {
    }

    /**
     * Sets both required fields and leaves sender null, so sender counts as unset.
     */
    public FileMessage(String url, String created) {
        this();
        this.url = url;
        this.created = created;
    }

    /**
     * Copies only the fields that are set, so unset fields stay null in the copy; the strings are
     * immutable, so sharing the references is enough for deepCopy.
     */
    public FileMessage(FileMessage other) {
        if (other.isSetUrl()) {
            this.url = other.url;
        }

        if (other.isSetCreated()) {
            this.created = other.created;
        }

        if (other.isSetSender()) {
            this.sender = other.sender;
        }

    }

    public void clear() {
        this.url = null;
        this.created = null;
        this.sender = null;
    }

    /**
     * Anything that is not a FileMessage, including null, is never equal; a FileMessage goes to
     * the typed overload.
     */
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (other instanceof FileMessage) {
            return this.equals((FileMessage)other);
        } else {
            return false;
        }
    }

    public boolean equals(FileMessage other) {
        if (other == null) {
            return false;
        }

        // For each field, two messages that both lack it match on it, a field present on only one
        // side makes them unequal, and present values are compared with String.equals.
        boolean thisHasUrl = this.isSetUrl();
        boolean otherHasUrl = other.isSetUrl();
        if (thisHasUrl || otherHasUrl) {
            if (!thisHasUrl || !otherHasUrl) {
                return false;
            }
            if (!this.url.equals(other.url)) {
                return false;
            }
        }

        boolean thisHasCreated = this.isSetCreated();
        boolean otherHasCreated = other.isSetCreated();
        if (thisHasCreated || otherHasCreated) {
            if (!thisHasCreated || !otherHasCreated) {
                return false;
            }
            if (!this.created.equals(other.created)) {
                return false;
            }
        }

        boolean thisHasSender = this.isSetSender();
        boolean otherHasSender = other.isSetSender();
        if (thisHasSender || otherHasSender) {
            if (!thisHasSender || !otherHasSender) {
                return false;
            }
            if (!this.sender.equals(other.sender)) {
                return false;
            }
        }

        return true;
    }

    public String getCreated() {
        return this.created;
    }

    public String getSender() {
        return this.sender;
    }

    public String getUrl() {
        return this.url;
    }

    public int hashCode() {
        return 0;
    }

    public boolean isSetCreated() {
        return this.created != null;
    }

    public boolean isSetSender() {
        return this.sender != null;
    }

    public boolean isSetUrl() {
        return this.url != null;
    }

    /**
     * Java deserialization hook that fills this object from a compact-protocol stream and wraps
     * TException in IOException, since the hook may only throw I/O-type exceptions.
     */
    private void readObject(ObjectInputStream stream) throws IOException {
        try {
            this.read(new TCompactProtocol(new TIOStreamTransport(stream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    public void read(TProtocol protocol) throws TException {
        // The protocol's scheme class selects the factory, and a new scheme object is made on each
        // call; a scheme class other than the two registered ones finds no entry.
        schemes.get(protocol.getScheme()).getScheme().read(protocol, this);
    }

    public FileMessage setCreated(String created) {
        this.created = created;
        return this;
    }

    /**
     * Presence is just the field being non-null, so true leaves the value unchanged and false
     * clears it; the same holds for the other two IsSet setters.
     */
    public void setCreatedIsSet(boolean isSet) {
        if (!isSet) {
            this.created = null;
        }

    }

    public FileMessage setSender(String sender) {
        this.sender = sender;
        return this;
    }

    public void setSenderIsSet(boolean isSet) {
        if (!isSet) {
            this.sender = null;
        }

    }

    public FileMessage setUrl(String url) {
        this.url = url;
        return this;
    }

    public void setUrlIsSet(boolean isSet) {
        if (!isSet) {
            this.url = null;
        }

    }

    /**
     * url and created are always printed, as the word null when missing, but the sender part
     * appears only when sender is set.
     */
    public String toString() {
        StringBuilder builder = CommonUtils.newBuilderFrom("FileMessage(", "url:");
        String value = this.url;
        if (value == null) {
            builder.append("null");
        } else {
            builder.append(value);
        }

        builder.append(", ");
        builder.append("created:");
        value = this.created;
        if (value == null) {
            builder.append("null");
        } else {
            builder.append(value);
        }

        if (this.isSetSender()) {
            builder.append(", ");
            builder.append("sender:");
            value = this.sender;
            if (value == null) {
                builder.append("null");
            } else {
                builder.append(value);
            }
        }

        builder.append(")");
        return builder.toString();
    }

    public void unsetCreated() {
        this.created = null;
    }

    public void unsetSender() {
        this.sender = null;
    }

    public void unsetUrl() {
        this.url = null;
    }

    /**
     * url is checked first, so a message missing both required fields reports only url; the
     * message text includes toString for context.
     */
    public void validate() throws TProtocolException {
        if (this.url == null) {
            throw new TProtocolException(CommonUtils.newBuilder("Required field 'url' was not present! Struct: ").append(this.toString()).toString());
        } else if (this.created == null) {
            throw new TProtocolException(CommonUtils.newBuilder("Required field 'created' was not present! Struct: ").append(this.toString()).toString());
        }
    }

    /**
     * Java serialization hook, the mirror of readObject: the message goes out through the compact
     * protocol, and validate runs inside the scheme, so a message without url or created fails
     * with an IOException.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(stream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    public void write(TProtocol protocol) throws TException {
        schemes.get(protocol.getScheme()).getScheme().write(protocol, this);
    }

    /**
     * Orders first by class name and then field by field in id order, checking presence before
     * value, so an unset field sorts before a set one.
     */
    public int compareTo(FileMessage other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            // Example: if this has a url and other does not, Boolean true compared with false
            // gives 1, so this sorts after other and the later fields are never examined.
            int result = Boolean.valueOf(this.isSetUrl()).compareTo(other.isSetUrl());
            if (result != 0) {
                return result;
            } else {
                if (this.isSetUrl()) {
                    result = TBaseHelper.compareTo(this.url, other.url);
                    if (result != 0) {
                        return result;
                    }
                }

                result = Boolean.valueOf(this.isSetCreated()).compareTo(other.isSetCreated());
                if (result != 0) {
                    return result;
                } else {
                    if (this.isSetCreated()) {
                        result = TBaseHelper.compareTo(this.created, other.created);
                        if (result != 0) {
                            return result;
                        }
                    }

                    result = Boolean.valueOf(this.isSetSender()).compareTo(other.isSetSender());
                    if (result != 0) {
                        return result;
                    } else {
                        if (this.isSetSender()) {
                            result = TBaseHelper.compareTo(this.sender, other.sender);
                            if (result != 0) {
                                return result;
                            }
                        }

                        return 0;
                    }
                }
            }
        }
    }

    public FileMessage deepCopy() {
        return new FileMessage(this);
    }

    /**
     * Returns null for an id outside 1 to 3.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * A null field fails at the switch with a NullPointerException instead of reaching the default
     * case.
     */
    public Object getFieldValue(_Fields fields) {
        switch (fields) {
            case URL:
                return this.getUrl();
            case CREATED:
                return this.getCreated();
            case SENDER:
                return this.getSender();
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
        } else {
            switch (field) {
                case URL:
                    return this.isSetUrl();
                case CREATED:
                    return this.isSetCreated();
                case SENDER:
                    return this.isSetSender();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * A null value unsets the field; any other value is cast to String, so a value of another type
     * throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case URL:
                if (value == null) {
                    this.unsetUrl();
                } else {
                    this.setUrl((String)value);
                }
                break;
            case CREATED:
                if (value == null) {
                    this.unsetCreated();
                } else {
                    this.setCreated((String)value);
                }
                break;
            case SENDER:
                if (value == null) {
                    this.unsetSender();
                } else {
                    this.setSender((String)value);
                }
        }

    }

    static {
        // Runs at class load and must finish before read or write can find a scheme.
        schemes.put(StandardScheme.class, new FileMessageStandardSchemeFactory());
        schemes.put(TupleScheme.class, new FileMessageTupleSchemeFactory());
        Map map = new EnumMap(_Fields.class);
        // Requirement code 1 marks url and created as required and 2 marks sender as optional;
        // created also carries the typedef name Timestamp.
        map.put(_Fields.URL, new FieldMetaData("url", (byte)1, new FieldValueMetaData((byte)11)));
        map.put(_Fields.CREATED, new FieldMetaData("created", (byte)1, new FieldValueMetaData((byte)11, "Timestamp")));
        map.put(_Fields.SENDER, new FieldMetaData("sender", (byte)2, new FieldValueMetaData((byte)11)));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(FileMessage.class, metaDataMap);
    }

    /**
     * Links each Thrift field id to its name for generic access through fieldForId, getFieldValue,
     * isSet and setFieldValue.
     */
    public enum _Fields implements TFieldIdEnum {
        URL((short)1, "url"),
        CREATED((short)2, "created"),
        SENDER((short)3, "sender");

        /**
         * Filled once in the enum's static block and keyed by the lowercase field names, not the
         * constant names.
         */
        public static final Map<String, _Fields> byName = new HashMap();
        public final short _thriftId;
        public final String _fieldName;

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        /**
         * Mirrors the ids given to the constructors, so a new field needs a case here as well.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return URL;
                case 2:
                    return CREATED;
                case 3:
                    return SENDER;
                default:
                    return null;
            }
        }

        /**
         * Strict form of findByThriftId for callers that treat an unknown id as an error instead
         * of a null.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields field = findByThriftId(fieldId);
            if (field == null) {
                throw new IllegalArgumentException(CommonUtils.joinIntBetween("Field ", fieldId, " doesn't exist!"));
            } else {
                return field;
            }
        }

        static {
            Iterator iterator = EnumSet.allOf(_Fields.class).iterator();

            while(iterator.hasNext()) {
                _Fields field = (_Fields)iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }
    }
}
