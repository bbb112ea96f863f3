/*
 * Holds a Thrift struct with two optional string fields, an employee id and a department id, where
 * a field counts as present exactly when it is non-null. Reads and writes go through `read` and
 * `write`, which look up a scheme factory by the protocol's scheme class. Field-tagged protocols
 * get the standard scheme; `TTupleProtocol` gets the tuple scheme, which writes a presence bitset
 * and then the present values. Java serialization is routed through the same `read` and `write` on
 * a compact protocol. Equality, ordering and copying all treat an unset field as distinct from any
 * set value.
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
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

@SuppressWarnings("all")
public class Conversation implements TBase<Conversation, Conversation._Fields>, Serializable,
    Cloneable, Comparable<Conversation> {

  public static final TStruct STRUCT_DESC = new TStruct("Conversation");
  /**
   * The field ids 1 and 2 must match the `_Fields` ids and the case labels in
   * `StandardSchemeImpl.read`, or values will be skipped when read back.
   */
  public static final TField EMPLOYEE_ID_FIELD_DESC = new TField("employeeId", TType.STRING, (short) 1);
  public static final TField DEPARTMENT_ID_FIELD_DESC = new TField("departmentId", TType.STRING, (short) 2);
  /**
   * Keyed by scheme class; `read` and `write` pick the entry with `protocol.getScheme()`, so every
   * protocol a `Conversation` passes through must report one of these two keys.
   */
  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  public _Fields[] optionals = new _Fields[]{_Fields.EMPLOYEE_ID, _Fields.DEPARTMENT_ID};
  public String employeeId;
  public String departmentId;

  static {
    schemes.put(StandardScheme.class, new StandardSchemeFactory());
    schemes.put(TupleScheme.class, new TupleSchemeFactory());
    // Registering the map under `Conversation.class` lets Thrift's generic metadata lookups find
    // the field names and types without an instance.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
    tmpMap.put(_Fields.EMPLOYEE_ID, new FieldMetaData("employeeId", (byte) 2,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEPARTMENT_ID, new FieldMetaData("departmentId", (byte) 2,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Conversation.class, metaDataMap);
  }

  public Conversation() {}

  // ------------------------------------------------------------------------------------------------------------------
  // ---- Internal Methods ----
  // ------------------------------------------------------------------------------------------------------------------
  // Java serialization is delegated to the Thrift compact protocol.
  private void readObject(ObjectInputStream stream) throws IOException {
    // The object stream is wrapped as a Thrift transport, and `TException` is rethrown as
    // `IOException` because that is the checked exception the serialization hook may throw.
    try {
      read(new TCompactProtocol(new TIOStreamTransport(stream)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  private void writeObject(ObjectOutputStream stream) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(stream)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  /**
   * Nulling both fields is the whole reset, since presence is tracked only by non-null values.
   */
  @Override
  public void clear() {
    this.employeeId = null;
    this.departmentId = null;
  }

  @Override
  public boolean equals(Object that) {
    // A non-`Conversation` argument, including a subclass-unrelated type, yields false; matching
    // types go to the typed overload below.
    if (that == null) {
      return false;
    } else {
      if (that instanceof Conversation) {
        return this.equals((Conversation) that);
      }

      return false;
    }
  }

  public String getDepartmentId() {
    return this.departmentId;
  }

  public String getEmployeeId() {
    return this.employeeId;
  }

  /**
   * Presence has no separate flag: a field set to null and a field never set look the same here
   * and on the wire.
   */
  public boolean isSetDepartmentId() {
    return this.departmentId != null;
  }

  public boolean isSetEmployeeId() {
    return this.employeeId != null;
  }

  @Override
  public void read(TProtocol protocol) throws TException {
    // Fills this instance in place; fields absent from the input keep whatever values they already
    // held.
    schemes.get(protocol.getScheme()).getScheme().read(protocol, this);
  }

  public Conversation setDepartmentId(String departmentId) {
    this.departmentId = departmentId;
    return this;
  }

  /**
   * Only false has an effect, clearing the value; true changes nothing, because the read paths
   * have already assigned a non-null string by then.
   */
  public void setDepartmentIdIsSet(boolean value) {
    if (!value) {
      this.departmentId = null;
    }

  }

  public Conversation setEmployeeId(String employeeId) {
    this.employeeId = employeeId;
    return this;
  }

  public void setEmployeeIdIsSet(boolean value) {
    if (!value) {
      this.employeeId = null;
    }

  }

  @Override
  public String toString() {
    // Unset fields are left out, and the comma is added only when `employeeId` was printed first;
    // for example, only `departmentId` = "d7" gives `Conversation(departmentId:d7)`.
    StringBuilder builder = new StringBuilder("Conversation(");
    boolean firstDefault = true;
    boolean first;
    if (this.isSetEmployeeId()) {
      builder.append("employeeId:");
      if (this.employeeId == null) {
        builder.append("null");
      } else {
        builder.append(this.employeeId);
      }

      first = false;
    } else {
      first = firstDefault;
    }

    if (this.isSetDepartmentId()) {
      if (!first) {
        builder.append(", ");
      }

      builder.append("departmentId:");
      if (this.departmentId == null) {
        builder.append("null");
      } else {
        builder.append(this.departmentId);
      }
    }

    builder.append(")");
    return builder.toString();
  }

  public void unsetDepartmentId() {
    this.departmentId = null;
  }

  public void unsetEmployeeId() {
    this.employeeId = null;
  }

  @Override
  public void write(TProtocol protocol) throws TException {
    schemes.get(protocol.getScheme()).getScheme().write(protocol, this);
  }

  @Override
  public int compareTo(Conversation other) {
    // Different runtime classes are ordered by class name, so the field comparison below only runs
    // between the same class.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    } else {
      int equalResult = 0;
      // `Boolean.compareTo` puts false before true, so an instance with `employeeId` unset sorts
      // before one where it is set, whatever the value.
      int result = Boolean.valueOf(this.isSetEmployeeId()).compareTo(Boolean.valueOf(other.isSetEmployeeId()));
      if (result != 0) {
        return result;
      }

      if (this.isSetEmployeeId()) {
        result = TBaseHelper.compareTo(this.employeeId, other.employeeId);
        if (result != 0) {
          return result;
        }
      }

      // Reached only when the `employeeId` presence and value tie; `departmentId` then decides
      // with the same unset-first rule.
      result = Boolean.valueOf(this.isSetDepartmentId()).compareTo(other.isSetDepartmentId());
      if (result != 0) {
        return result;
      }

      if (this.isSetDepartmentId()) {
        result = TBaseHelper.compareTo(this.departmentId, other.departmentId);
        if (result != 0) {
          return result;
        }
      }

      return equalResult;
    }
  }

  @Override
  public Conversation deepCopy() {
    // Sharing the string references is enough for a deep copy because `String` is immutable.
    return new Conversation(this);
  }

  @Override
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public Object getFieldValue(_Fields field) {
    // An out-of-range field throws here, while `setFieldValue` silently ignores the same case.
    switch (field) {
      case EMPLOYEE_ID:
        return this.getEmployeeId();
      case DEPARTMENT_ID:
        return this.getDepartmentId();
      default:
        throw new IllegalStateException();
    }
  }

  @Override
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    } else {
      switch (field) {
        case EMPLOYEE_ID:
          return this.isSetEmployeeId();
        case DEPARTMENT_ID:
          return this.isSetDepartmentId();
        default:
          throw new IllegalStateException();
      }
    }
  }

  @Override
  public void setFieldValue(_Fields field, Object value) {
    // A null value unsets the field instead of storing null; a non-`String` value fails on the
    // cast.
    switch (field) {
      case EMPLOYEE_ID:
        if (value == null) {
          this.unsetEmployeeId();
        } else {
          this.setEmployeeId((String) value);
        }
        break;
      case DEPARTMENT_ID:
        if (value == null) {
          this.unsetDepartmentId();
        } else {
          this.setDepartmentId((String) value);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Copies only present fields; absent ones stay null from field initialization, which gives the
   * same result.
   */
  public Conversation(Conversation other) {
    if (other.isSetEmployeeId()) {
      this.employeeId = other.employeeId;
    }
    if (other.isSetDepartmentId()) {
      this.departmentId = other.departmentId;
    }
  }

  public boolean equals(Conversation that) {
    if (that == null) {
      return false;
    } else {
      boolean thisPresent = this.isSetEmployeeId();
      boolean thatPresent = that.isSetEmployeeId();
      // When either side has `employeeId`, both must have it with equal text; when neither has it,
      // the check moves on.
      if (thisPresent || thatPresent) {
        if (!thisPresent || !thatPresent) {
          return false;
        }

        if (!this.employeeId.equals(that.employeeId)) {
          return false;
        }
      }

      thisPresent = this.isSetDepartmentId();
      thatPresent = that.isSetDepartmentId();
      // Equal when `departmentId` is unset on both sides, or set on both with equal strings; one
      // set and one unset gives false.
      return !thisPresent && !thatPresent || thisPresent && thatPresent && this.departmentId.equals(that.departmentId);
    }
  }

  /**
   * A constant hash stays consistent with `equals` for any field values, at the cost of every
   * instance sharing one hash bucket.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Called after each standard-scheme read and before each standard-scheme write, so a check added
   * here would run on both paths; the tuple scheme does not call it.
   */
  public void validate() {}

  public static class StandardSchemeFactory implements SchemeFactory {
    public StandardSchemeFactory() {}

    @Override
    public IScheme getScheme() {
      return new Conversation.StandardSchemeImpl();
    }
  }

  public static class StandardSchemeImpl extends StandardScheme<Conversation> {

    public StandardSchemeImpl() {}

    @SuppressWarnings("unchecked")
    public void read(TProtocol protocol, Conversation struct) throws TException {
      TField field;
      protocol.readStructBegin();
      // Loops over tagged fields until the stop marker, so fields may arrive in any order.
      while (true) {
        field = protocol.readFieldBegin();
        // Type 0 is Thrift's stop marker (`TType.STOP`), which ends the struct.
        if (field.type == 0) {
          protocol.readStructEnd();
          struct.validate();
          return;
        }
        switch (field.id) {
          case 1:
            // Type 11 is `TType.STRING`; a known id arriving with another type is skipped rather
            // than failing, and so is an unknown id below.
            if (field.type == (byte) 11) {
              struct.employeeId = protocol.readString();
              struct.setEmployeeIdIsSet(true);
            } else {
              TProtocolUtil.skip(protocol, field.type);
            }
            break;
          case 2:
            if (field.type == (byte) 11) {
              struct.departmentId = protocol.readString();
              struct.setDepartmentIdIsSet(true);
            } else {
              TProtocolUtil.skip(protocol, field.type);
            }
            break;
          default:
            TProtocolUtil.skip(protocol, field.type);
        }
        protocol.readFieldEnd();
      }
    }

    @SuppressWarnings("unchecked")
    public void write(TProtocol protocol, Conversation struct) throws TException {
      struct.validate();
      protocol.writeStructBegin(Conversation.STRUCT_DESC);
      // The null check alone decides this, since `isSetEmployeeId` tests the same condition; unset
      // fields are simply not written.
      if (struct.employeeId != null && struct.isSetEmployeeId()) {
        protocol.writeFieldBegin(Conversation.EMPLOYEE_ID_FIELD_DESC);
        protocol.writeString(struct.employeeId);
        protocol.writeFieldEnd();
      }

      if (struct.departmentId != null && struct.isSetDepartmentId()) {
        protocol.writeFieldBegin(Conversation.DEPARTMENT_ID_FIELD_DESC);
        protocol.writeString(struct.departmentId);
        protocol.writeFieldEnd();
      }

      // The stop marker is what ends the reader's loop.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }

  public enum _Fields implements TFieldIdEnum {
    EMPLOYEE_ID((short) 1, "employeeId"),
    DEPARTMENT_ID((short) 2, "departmentId");

    /**
     * Filled once in the static block from all constants; `findByName` returns null for an unknown
     * name.
     */
    public static final Map<String, _Fields> byName = new HashMap<>();
    public final String _fieldName;
    public final short _thriftId;

    static {
      Iterator iterator = EnumSet.allOf(_Fields.class).iterator();

      while (iterator.hasNext()) {
        _Fields field = (_Fields) iterator.next();
        byName.put(field.getFieldName(), field);
      }

    }

    private _Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    /**
     * Returns null for an id not listed here, which `findByThriftIdOrThrow` turns into an
     * exception.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1:
          return EMPLOYEE_ID;
        case 2:
          return DEPARTMENT_ID;
        default:
          return null;
      }
    }

    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields field = findByThriftId(fieldId);
      if (field == null) {
        throw new IllegalArgumentException(CommonUtils.joinIntBetween("Field ", fieldId, " doesn't exist!"));
      } else {
        return field;
      }
    }

    public String getFieldName() {
      return this._fieldName;
    }

    public short getThriftFieldId() {
      return this._thriftId;
    }
  }

  public static class TupleSchemeFactory implements SchemeFactory {
    public TupleSchemeFactory() {}

    @Override
    public IScheme getScheme() {
      return new Conversation.TupleSchemeImpl();
    }
  }

  public static class TupleSchemeImpl extends TupleScheme<Conversation> {
    public TupleSchemeImpl() {}

    @Override
    @SuppressWarnings("unchecked")
    public void read(TProtocol protocol, Conversation struct) throws TException {
      TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
      // The two bits must come in the same order the writer used: bit 0 for `employeeId`, bit 1
      // for `departmentId`.
      BitSet incoming = tupleProtocol.readBitSet(2);
      if (incoming.get(0)) {
        struct.employeeId = tupleProtocol.readString();
        struct.setEmployeeIdIsSet(true);
      }

      if (incoming.get(1)) {
        struct.departmentId = tupleProtocol.readString();
        struct.setDepartmentIdIsSet(true);
      }

    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(TProtocol protocol, Conversation struct) throws TException {
      TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
      // With only `departmentId` set, bit 1 is set and exactly one string follows the bitset.
      BitSet optionals = new BitSet();
      if (struct.isSetEmployeeId()) {
        optionals.set(0);
      }

      if (struct.isSetDepartmentId()) {
        optionals.set(1);
      }

      // The bitset is written before any value, so the reader knows which strings follow without
      // per-field tags; the value order below must match the reader.
      tupleProtocol.writeBitSet(optionals, 2);
      if (struct.isSetEmployeeId()) {
        tupleProtocol.writeString(struct.employeeId);
      }

      if (struct.isSetDepartmentId()) {
        tupleProtocol.writeString(struct.departmentId);
      }

    }
  }
}
