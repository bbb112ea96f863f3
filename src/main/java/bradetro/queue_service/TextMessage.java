/*
 * Holds a queue text message made of a required text and created string and an optional sender,
 * and encodes it with Apache Thrift. Whether a field is present depends only on whether it is
 * non-null, so unset and null are the same state. read and write look up a scheme factory by the
 * protocol's scheme class and hand off to either the field-tagged standard scheme or the
 * positional tuple scheme. The standard scheme calls validate, which rejects a message lacking
 * text or created. Java serialization goes through the same write and read, using the compact
 * protocol.
 */
package bradetro.queue_service;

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
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Equality, ordering and text output look only at the three string fields, comparing them in the
 * order text, created, sender.
 */
@SuppressWarnings({"PMD.TooManyFields", "UnusedAssignment", "unchecked", "PMD.ExcessivePublicCount"})
public class TextMessage
    implements TBase<TextMessage, TextMessage._Fields>, Serializable, Cloneable, Comparable<TextMessage> {

  public static final TStruct STRUCT_DESC = new TStruct("TextMessage");

  // Ids 1, 2 and 3 must match the ids in _Fields and the case labels in the standard scheme's read
  // switch. All three fields go on the wire as STRING.
  public static final TField TEXT_FIELD_DESC = new TField("text", TType.STRING, (short) 1);
  public static final TField CREATED_FIELD_DESC = new TField("created", TType.STRING, (short) 2);
  public static final TField SENDER_FIELD_DESC = new TField("sender", TType.STRING, (short) 3);

  // Keyed by the scheme class that a protocol reports, so read and write can pick the standard or
  // the tuple encoding. Only these two keys are registered in the static block below.
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes
      = new HashMap<Class<? extends IScheme>, SchemeFactory>();

  static {
    schemes.put(StandardScheme.class, new StandardTextMessageSchemeFactory());
    schemes.put(TupleScheme.class, new TupleTextMessageSchemeFactory());
  }

  // Filled once in the static block below. It marks text and created REQUIRED and sender OPTIONAL,
  // and tags created with the typedef name Timestamp.
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  // Names SENDER as the one optional field, matching its OPTIONAL entry in metaDataMap.
  @SuppressWarnings("PMD.ImmutableField")
  public _Fields[] optionals = new _Fields[] {_Fields.SENDER};

  // Ties each field to its wire id and name. Lookup by id goes through a switch, and lookup by
  // name goes through byName.
  public enum _Fields implements TFieldIdEnum {
    TEXT((short) 1, "text"),
    CREATED((short) 2, "created"),
    SENDER((short) 3, "sender");

    /**
     * Filled from every constant when the enum class initialises, so findByName returns null for
     * any name other than text, created or sender.
     */
    public static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (final _Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByName(final String name) {
      return byName.get(name);
    }

    public final short _thriftId;
    public final String _fieldName;

    _Fields(final short thriftId, final String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    /**
     * Returns null for any other id; for example, 0 or 4 yields null.
     */
    public static _Fields findByThriftId(final int fieldId) {
      switch (fieldId) {
      case 1:
        return TEXT;
      case 2:
        return CREATED;
      case 3:
        return SENDER;
      default:
        return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id such as 7 raises IllegalArgumentException
     * instead of returning null.
     */
    public static _Fields findByThriftIdOrThrow(final int fieldId) {
      final _Fields fields = findByThriftId(fieldId);
      if (fields == null) {
        throw new IllegalArgumentException(CommonUtils.joinIntBetween("Field ", fieldId, " doesn't exist!"));
      }
      return fields;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  static {
    // The map is built in field order, then wrapped as unmodifiable. addStructMetaDataMap
    // registers it under TextMessage.class so library code can find the field metadata from the
    // struct class.
    final Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
    tmpMap.put(_Fields.TEXT, new FieldMetaData("text", TFieldRequirementType.REQUIRED,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CREATED, new FieldMetaData("created", TFieldRequirementType.REQUIRED,
        new FieldValueMetaData(TType.STRING, "Timestamp")));
    tmpMap.put(_Fields.SENDER, new FieldMetaData("sender", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TextMessage.class, metaDataMap);
  }

  public TextMessage() {
  }

  // sender stays null, meaning unset. Nothing is checked here, so null text or created is accepted
  // until validate runs.
  public TextMessage(
      final String text,
      final String created)
  {
    this();
    this.text = text;
    this.created = created;
  }

  // Copies only the fields that are non-null in other. Strings are immutable, so sharing the
  // references is enough for deepCopy to give an independent message.
  public TextMessage(final TextMessage other) {
    if (other.isSetText()) {
      this.text = other.text;
    }
    if (other.isSetCreated()) {
      this.created = other.created;
    }
    if (other.isSetSender()) {
      this.sender = other.sender;
    }
  }

  public TextMessage deepCopy() {
    return new TextMessage(this);
  }

  // Returns all three fields to the unset state.
  @Override
  public void clear() {
    this.text = null;
    this.created = null;
    this.sender = null;
  }

  public String text;

  public String getText() {
    return this.text;
  }

  public TextMessage setText(final String text) {
    this.text = text;
    return this;
  }

  public void unsetText() {
    this.text = null;
  }

  /** Returns true if field text is set (has been assigned a value) and false otherwise */
  public boolean isSetText() {
    return this.text != null;
  }

  // Passing true changes nothing, because presence is simply non-null; passing false clears the
  // field. The scheme readers call this with true right after assigning a value.
  public void setTextIsSet(final boolean value) {
    if (!value) {
      this.text = null;
    }
  }

  public String created;

  public String getCreated() {
    return this.created;
  }

  public TextMessage setCreated(final String created) {
    this.created = created;
    return this;
  }

  public void unsetCreated() {
    this.created = null;
  }

  /** Returns true if field created is set (has been assigned a value) and false otherwise */
  public boolean isSetCreated() {
    return this.created != null;
  }

  public void setCreatedIsSet(final boolean value) {
    if (!value) {
      this.created = null;
    }
  }

  public String sender;

  public String getSender() {
    return this.sender;
  }

  public TextMessage setSender(final String sender) {
    this.sender = sender;
    return this;
  }

  public void unsetSender() {
    this.sender = null;
  }

  /** Returns true if field sender is set (has been assigned a value) and false otherwise */
  public boolean isSetSender() {
    return this.sender != null;
  }

  public void setSenderIsSet(final boolean value) {
    if (!value) {
      this.sender = null;
    }
  }

  // A null value unsets the field. Any other value is cast to String, so a non-String value raises
  // ClassCastException.
  public void setFieldValue(final _Fields field, final Object value) {
    switch (field) {
    case TEXT:
      if (value == null) {
        unsetText();
      } else {
        setText((String) value);
      }
      break;

    case CREATED:
      if (value == null) {
        unsetCreated();
      } else {
        setCreated((String) value);
      }
      break;

    case SENDER:
      if (value == null) {
        unsetSender();
      } else {
        setSender((String) value);
      }
      break;
    }
  }

  // Returns null for an unset field. Every enum constant is handled above, so the throw is reached
  // only if the switch matches no case.
  public Object getFieldValue(final _Fields field) {
    switch (field) {
    case TEXT:
      return getText();

    case CREATED:
      return getCreated();

    case SENDER:
      return getSender();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(final _Fields field) {
    // A null field is rejected up front with IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case TEXT:
      return isSetText();
    case CREATED:
      return isSetCreated();
    case SENDER:
      return isSetSender();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(final Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof TextMessage) {
      return this.equals((TextMessage) that);
    }
    return false;
  }

  // Fields missing on both sides count as equal, and a field present on only one side makes the
  // messages unequal. For example, two messages with the same text and created, where only one has
  // sender "a", are not equal.
  public boolean equals(final TextMessage that) {
    if (that == null) {
      return false;
    }

    boolean thisPresentText = true && this.isSetText();
    boolean thatPresentText = true && that.isSetText();
    if (thisPresentText || thatPresentText) {
      if (!(thisPresentText && thatPresentText)) {
        return false;
      }
      if (!this.text.equals(that.text)) {
        return false;
      }
    }

    boolean thisPresentCreated = true && this.isSetCreated();
    boolean thatPresentCreated = true && that.isSetCreated();
    if (thisPresentCreated || thatPresentCreated) {
      if (!(thisPresentCreated && thatPresentCreated)) {
        return false;
      }
      if (!this.created.equals(that.created)) {
        return false;
      }
    }

    boolean thisPresentSender = true && this.isSetSender();
    boolean thatPresentSender = true && that.isSetSender();
    if (thisPresentSender || thatPresentSender) {
      if (!(thisPresentSender && thatPresentSender)) {
        return false;
      }
      if (!this.sender.equals(that.sender)) {
        return false;
      }
    }

    return true;
  }

  // Every instance hashes to 0, which keeps hashCode consistent with equals whatever the field
  // values are.
  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public int compareTo(final TextMessage other) {
    // Objects of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field, presence is compared first: Boolean false sorts before true, so an unset
    // field orders first. Values are compared only when both sides are set. For example, with
    // equal text and created, a message without sender sorts before one that has a sender.
    lastComparison = Boolean.valueOf(isSetText()).compareTo(other.isSetText());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetText()) {
      lastComparison = TBaseHelper.compareTo(this.text, other.text);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCreated()).compareTo(other.isSetCreated());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreated()) {
      lastComparison = TBaseHelper.compareTo(this.created, other.created);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSender()).compareTo(other.isSetSender());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSender()) {
      lastComparison = TBaseHelper.compareTo(this.sender, other.sender);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(final int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  // Each call takes a fresh scheme object from the factory that matches the protocol. write below
  // does the same.
  public void read(final TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(final TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // text and created are always printed, as "null" when absent, while sender appears only when
    // it is set.
    StringBuilder builder = CommonUtils.newBuilderFrom("TextMessage(", "text:");
    if (this.text == null) {
      builder.append("null");
    } else {
      builder.append(this.text);
    }
    builder.append(", ");
    builder.append("created:");
    if (this.created == null) {
      builder.append("null");
    } else {
      builder.append(this.created);
    }
    if (isSetSender()) {
      builder.append(", ");
      builder.append("sender:");
      if (this.sender == null) {
        builder.append("null");
      } else {
        builder.append(this.sender);
      }
    }
    return builder.append(")").toString();
  }

  // Only text and created are checked, and text is checked first. The exception message includes
  // toString of the partial struct.
  public void validate() throws TProtocolException {
    // check for required fields
    if (this.text == null) {
      throw new TProtocolException(CommonUtils.newBuilder("Required field 'text' was not present! Struct: ")
      .append(toString()).toString());
    }
    if (this.created == null) {
      throw new TProtocolException(CommonUtils.newBuilder("Required field 'created' was not present! Struct: ")
      .append(toString()).toString());
    }
  }

  // Java serialization writes the compact-protocol encoding through the standard scheme, so a
  // message without text or created fails here. The resulting TProtocolException is wrapped in an
  // IOException.
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  // Reads the same compact encoding back into this instance. Any TException, including a failed
  // required-field check, surfaces as an IOException.
  private void readObject(ObjectInputStream in) throws IOException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  public static class StandardTextMessageSchemeFactory implements SchemeFactory {
    public StandardScheme getScheme() {
      return new StandardTextMessageScheme();
    }
  }

  public static class StandardTextMessageScheme extends StandardScheme<TextMessage> {

    /**
     * Reads fields until a STOP marker, assigning each one by id. A known id with an unexpected
     * wire type, or an unknown id, is skipped rather than rejected, so data from a wider schema
     * still parses. validate runs only after the struct end, so a missing text or created is
     * detected after the whole struct is consumed.
     */
    public void read(final TProtocol iprot, final TextMessage struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1:
            if (schemeField.type == TType.STRING) {
              struct.text = iprot.readString();
              struct.setTextIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRING) {
              struct.created = iprot.readString();
              struct.setCreatedIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.STRING) {
              struct.sender = iprot.readString();
              struct.setSenderIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields
      struct.validate();
    }

    public void write(final TProtocol oprot, final TextMessage struct) throws TException {
      // Validation comes before writeStructBegin, so a message missing a required field throws
      // before any bytes reach the protocol.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.text != null) {
        oprot.writeFieldBegin(TEXT_FIELD_DESC);
        oprot.writeString(struct.text);
        oprot.writeFieldEnd();
      }
      if (struct.created != null) {
        oprot.writeFieldBegin(CREATED_FIELD_DESC);
        oprot.writeString(struct.created);
        oprot.writeFieldEnd();
      }
      // sender is emitted only when non-null. An unset sender is left out of the stream entirely
      // and reads back as null.
      if (struct.sender != null) {
        if (struct.isSetSender()) {
          oprot.writeFieldBegin(SENDER_FIELD_DESC);
          oprot.writeString(struct.sender);
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker is what ends the reader's loop. Without it, read would keep consuming
      // bytes past this struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  public static class TupleTextMessageSchemeFactory implements SchemeFactory {
    public TupleScheme getScheme() {
      return new TupleTextMessageScheme();
    }
  }

  public static class TupleTextMessageScheme extends TupleScheme<TextMessage> {

    @Override
    public void write(final TProtocol prot, final TextMessage struct) throws TException {
      // This scheme is chosen only for protocols that report TupleScheme, which is why the cast to
      // TTupleProtocol is expected to hold.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      oprot.writeString(struct.text);
      // Bit 0 of the returned BitSet flags whether sender follows. The width of 1 passed to
      // writeBitSet must equal the readBitSet(1) call in read, or the two sides go out of step.
      final BitSet optionals = CommonUtils.writeStringReturnBitSet(oprot, struct.created);
      if (struct.isSetSender()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetSender()) {
        oprot.writeString(struct.sender);
      }
    }

    @Override
    public void read(final TProtocol prot, final TextMessage struct) throws TException {
      final TTupleProtocol iprot = (TTupleProtocol) prot;
      // Fields carry no ids in this encoding, so the order here must match write: text, created,
      // the one-bit set, then sender only when bit 0 is set. validate is not called here, so
      // required-field checks depend on the writer.
      struct.text = iprot.readString();
      struct.setTextIsSet(true);
      struct.created = iprot.readString();
      struct.setCreatedIsSet(true);
      final BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.sender = iprot.readString();
        struct.setSenderIsSet(true);
      }
    }
  }
}
