/*
 * Implements a Thrift union whose only member is a PushNotificationServiceOptions struct under
 * field id 1, built on the TUnion base from the Apache Thrift library. The base class holds the
 * shared state in setField_ and value_, and it calls the read, write, lookup and type-check hooks
 * here whenever the union is serialized or deserialized. In the standard scheme, fields with an
 * unknown id or wire type are skipped, while the tuple scheme rejects unknown ids. Java
 * serialization goes through the Thrift compact protocol, and a static block registers the field
 * metadata with Thrift's global registry when the class loads.
 */
package bradetro.authentication_private;

import app.util.CommonUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TIOStreamTransport;

public class ServiceOptions extends TUnion<ServiceOptions, ServiceOptions._Fields> {
  public static final TStruct STRUCT_DESC = new TStruct("ServiceOptions");

  /**
   * Names the member, sets its wire type to STRUCT and gives it id 1; the standard-scheme reader
   * compares an incoming field's type against this descriptor's type.
   */
  public static final TField PUSH_NOTIFICATION_SERVICE_OPTIONS_FIELD_DESC = new TField("pushNotificationServiceOptions", org.apache.thrift.protocol.TType.STRUCT, (short)1);

  public PushNotificationServiceOptions getPushNotificationServiceOptions() {
    // Returns the value only while this member is the one set; otherwise it throws with the
    // current member's name. On a union with nothing set, getFieldDesc receives null, and
    // switching on a null enum raises NullPointerException instead.
    if (getSetField() == _Fields.PUSH_NOTIFICATION_SERVICE_OPTIONS) {
      return (PushNotificationServiceOptions)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'pushNotificationServiceOptions' because union is currently set to " + getFieldDesc(getSetField()).name);
    }
  }

	public void setPushNotificationServiceOptions(PushNotificationServiceOptions value) {
    // Rejecting null means this member is never set with a null value; setField_ and value_ are
    // assigned together, so the cast in the writers holds.
    if (value == null) throw new NullPointerException();
    setField_ = _Fields.PUSH_NOTIFICATION_SERVICE_OPTIONS;
    value_ = value;
  }

  @Override
  public Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    _Fields setField;
    Object value;
    // Any id other than 1 gives null here and falls through to the skip branch at the bottom.
    setField = _Fields.findByThriftId(field.id);
    if (setField != null) {
      switch (setField) {
        case PUSH_NOTIFICATION_SERVICE_OPTIONS:
          // If the id matches but the wire type is not STRUCT, the bytes are skipped so the stream
          // stays aligned, and null is returned instead of a value.
          if (field.type == PUSH_NOTIFICATION_SERVICE_OPTIONS_FIELD_DESC.type) {
            PushNotificationServiceOptions pushNotificationServiceOptions;
            pushNotificationServiceOptions = new PushNotificationServiceOptions();
            pushNotificationServiceOptions.read(iprot);
            value = pushNotificationServiceOptions;
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
            value = null;
          }
          break;
        default:
          // Cannot be reached while the enum has a single constant, because findByThriftId returns
          // only that constant or null.
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
      value = null;
    }
    return value;
  }

  @Override
  public void standardSchemeWriteValue(TProtocol oprot) throws TException {
    // Writes just the member struct's body, casting value_ back to its declared type.
    switch (setField_) {
      case PUSH_NOTIFICATION_SERVICE_OPTIONS:
        PushNotificationServiceOptions pushNotificationServiceOptions = (PushNotificationServiceOptions)value_;
        pushNotificationServiceOptions.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  @Override
  public Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    // The tuple scheme receives the id from the caller and does no wire-type check; unlike the
    // standard scheme, an unknown id throws TProtocolException instead of being skipped.
    _Fields setField = _Fields.findByThriftId(fieldID);
    if (setField != null) {
      switch (setField) {
        case PUSH_NOTIFICATION_SERVICE_OPTIONS:
          PushNotificationServiceOptions pushNotificationServiceOptions;
          pushNotificationServiceOptions = new PushNotificationServiceOptions();
          pushNotificationServiceOptions.read(iprot);
          return pushNotificationServiceOptions;
        default:
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      throw new TProtocolException(CommonUtils.appendInt("Couldn't find a field with field id ", fieldID));
    }
  }

  @Override
  public void tupleSchemeWriteValue(TProtocol oprot) throws TException {
    switch (setField_) {
      case PUSH_NOTIFICATION_SERVICE_OPTIONS:
        PushNotificationServiceOptions pushNotificationServiceOptions = (PushNotificationServiceOptions)value_;
        pushNotificationServiceOptions.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  @Override
  public TField getFieldDesc(_Fields setField) {
    // Maps a member to its descriptor; the getter's error message uses this to name the member
    // that is currently set.
    switch (setField) {
      case PUSH_NOTIFICATION_SERVICE_OPTIONS:
        return PUSH_NOTIFICATION_SERVICE_OPTIONS_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  public TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  @Override
  public _Fields enumForId(short id) {
    // Strict lookup: an unknown id throws IllegalArgumentException.
    return _Fields.findByThriftIdOrThrow(id);
  }

  @Override
  public _Fields fieldForId(int fieldId) {
    // Lenient lookup: an unknown id returns null.
    return _Fields.findByThriftId(fieldId);
  }


  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    PUSH_NOTIFICATION_SERVICE_OPTIONS((short)1, "pushNotificationServiceOptions");

    /**
     * Filled once by the static block below and keyed by Thrift field name, so
     * "pushNotificationServiceOptions" resolves to PUSH_NOTIFICATION_SERVICE_OPTIONS.
     */
    public static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // PUSH_NOTIFICATION_SERVICE_OPTIONS
          return PUSH_NOTIFICATION_SERVICE_OPTIONS;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // For example, id 2 finds nothing and throws with a message built around that id.
      if (fields == null) throw new IllegalArgumentException(CommonUtils.joinIntBetween("Field ", fieldId, " doesn't exist!"));
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    public final short _thriftId;
    public final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    @Override
    public String getFieldName() {
      return _fieldName;
    }
  }

  public static final java.util.Map<_Fields, FieldMetaData> metaDataMap;
  static {
    java.util.Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Records the member as a DEFAULT-requirement field whose value is a struct of class
    // PushNotificationServiceOptions.
    tmpMap.put(_Fields.PUSH_NOTIFICATION_SERVICE_OPTIONS, new FieldMetaData("pushNotificationServiceOptions", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, PushNotificationServiceOptions.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the read-only map under this class, so Thrift's metadata lookups by class can find
    // it.
    FieldMetaData.addStructMetaDataMap(ServiceOptions.class, metaDataMap);
  }

  /**
   * Creates an empty union with no member set until a setter or the read path fills it.
   */
  public ServiceOptions() {
    super();
  }

  /**
   * Hands the member and value straight to the TUnion constructor.
   */
  public ServiceOptions(_Fields setField, Object value) {
    super(setField, value);
  }

  public ServiceOptions(ServiceOptions other) {
    super(other);
  }
  @Override
  public ServiceOptions deepCopy() {
    // Copies through the copy constructor, which passes this instance to TUnion.
    return new ServiceOptions(this);
  }

  /**
   * Factory for a union holding this member; a null argument throws NullPointerException through
   * the setter.
   */
  public static ServiceOptions pushNotificationServiceOptions(PushNotificationServiceOptions value) {
    ServiceOptions x = new ServiceOptions();
    x.setPushNotificationServiceOptions(value);
    return x;
  }


  @Override
  public void checkType(_Fields setField, Object value) throws ClassCastException {
    switch (setField) {
      case PUSH_NOTIFICATION_SERVICE_OPTIONS:
        // A null value fails instanceof and reaches the throw, where value.getClass() raises
        // NullPointerException rather than ClassCastException.
        if (value instanceof PushNotificationServiceOptions) {
          break;
        }
        throw new ClassCastException(CommonUtils.newBuilder("Was expecting value of type PushNotificationServiceOptions for field 'pushNotificationServiceOptions', but got ").append(value.getClass().getSimpleName()).toString());
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  private void readObject(ObjectInputStream iprot) throws IOException {
    try {
      // Java deserialization reads the compact Thrift encoding from the object stream, and a
      // TException is wrapped in an IOException to fit the readObject signature.
      read(new TCompactProtocol(new TIOStreamTransport(iprot)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void writeObject(ObjectOutputStream oprot) throws IOException {
    try {
      // Mirrors readObject, so an object written here can be read back there in the same compact
      // encoding.
      write(new TCompactProtocol(new TIOStreamTransport(oprot)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  @Override
  public int compareTo(ServiceOptions other) {
    // Orders first by which member is set and then by value. With one member, two set unions
    // always tie on the first step and are ordered by their struct values.
    int lastComparison = TBaseHelper.compareTo(this.getSetField(), other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }


  @Override
  public int hashCode() {
    // Every instance has the same hash, which keeps hashCode consistent with equals because equal
    // unions always hash alike.
    return 0;
  }

  @Override
  public boolean equals(Object other) {
    // Null and objects of other types are never equal; everything else goes to the typed overload.
    if (other instanceof ServiceOptions) {
      return equals((ServiceOptions)other);
    } else {
      return false;
    }
  }

  public boolean equals(ServiceOptions other) {
    // Equal only when both unions have the same member set and the values are equal by the value's
    // own equals.
    return other != null && getSetField() == other.getSetField() && getFieldValue().equals(other.getFieldValue());
  }


}
