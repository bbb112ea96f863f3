package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.realm.annotations.Ignore;

/**
 * Stand-in for Realm's RealmObjectSchema: one stored class, its fields and its rows (field name to
 * value; a linked object is a nested row, a RealmList a list of them). It also turns model objects
 * into rows and back, field by field (static, transient and @Ignore fields are not stored).
 */
public class RealmObjectSchema {

    final String className;
    final Map<String, Column> columns = new LinkedHashMap<>();
    final List<Map<String, Object>> rows = new ArrayList<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    static final class Column {
        RealmFieldType type;
        String linkedClass;
        boolean primaryKey;
        boolean indexed;
        boolean required;

        Column(RealmFieldType type) {
            this.type = type;
        }

        /** What an existing row gets for a new field, or for a null when the field becomes required. */
        Object defaultValue() {
            if (type == RealmFieldType.LIST) return new ArrayList<>();
            if (!required) return null;
            if (type == RealmFieldType.STRING) return "";
            if (type == RealmFieldType.BOOLEAN) return false;
            return 0L;
        }
    }

    public Set<String> getFieldNames() {
        return columns.keySet();
    }

    public RealmFieldType getFieldType(String field) {
        return column(field).type;
    }

    public boolean isPrimaryKey(String field) {
        return column(field).primaryKey;
    }

    public boolean isRequired(String field) {
        return column(field).required;
    }

    public RealmObjectSchema addField(String field, Class<?> type, FieldAttribute... attributes) {
        Column column = new Column(RealmFieldType.of(type));
        column.required = type.isPrimitive();
        for (FieldAttribute attribute : attributes) {
            if (attribute == FieldAttribute.PRIMARY_KEY) column.primaryKey = column.indexed = true;
        }
        return add(field, column);
    }

    public RealmObjectSchema addRealmObjectField(String field, RealmObjectSchema schema) {
        Column column = new Column(RealmFieldType.OBJECT);
        column.linkedClass = schema.className;
        return add(field, column);
    }

    public RealmObjectSchema addRealmListField(String field, RealmObjectSchema schema) {
        Column column = new Column(RealmFieldType.LIST);
        column.linkedClass = schema.className;
        return add(field, column);
    }

    public RealmObjectSchema setNullable(String field, boolean nullable) {
        return setRequired(field, !nullable);
    }

    /**
     * Realm does not let a link field become required; here it is accepted, and each null row of
     * an OBJECT field then gets 0L.
     */
    public RealmObjectSchema setRequired(String field, boolean required) {
        Column column = column(field);
        column.required = required;
        for (Map<String, Object> row : rows) {
            if (row.get(field) == null) row.put(field, column.defaultValue());
        }
        return this;
    }

    /**
     * Realm throws when the field already has an index; here indexing it again changes nothing.
     */
    public RealmObjectSchema addIndex(String field) {
        column(field).indexed = true;
        return this;
    }

    /**
     * Realm throws when the class already has a primary key or the stored values repeat; here a
     * further key is set unchecked, and upsert then keys by the last one in field order.
     */
    public RealmObjectSchema addPrimaryKey(String field) {
        Column column = column(field);
        column.primaryKey = column.indexed = true;
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        for (Column column : columns.values()) {
            if (column.primaryKey) column.primaryKey = column.indexed = false;
        }
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (Map<String, Object> row : rows) function.apply(new DynamicRealmObject(this, row));
        return this;
    }

    Column column(String field) {
        Column column = columns.get(field);
        if (column == null) throw new IllegalArgumentException("Field '" + field + "' does not exist in " + className);
        return column;
    }

    private RealmObjectSchema add(String field, Column column) {
        if (columns.containsKey(field)) throw new IllegalArgumentException("Field already exists in " + className + ": " + field);
        columns.put(field, column);
        for (Map<String, Object> row : rows) row.put(field, column.defaultValue());
        return this;
    }

    /** Stores a row; a row whose primary key is already stored replaces it when update is set. */
    void upsert(Map<String, Object> row, boolean update) {
        String key = null;
        for (Map.Entry<String, Column> entry : columns.entrySet()) {
            if (entry.getValue().primaryKey) key = entry.getKey();
        }
        if (key == null && update) throw new IllegalArgumentException(className + " has no primary key to update by");
        for (int i = 0; key != null && i < rows.size(); i++) {
            Object stored = rows.get(i).get(key);
            boolean same = stored instanceof Number && row.get(key) instanceof Number
                    ? ((Number) stored).doubleValue() == ((Number) row.get(key)).doubleValue()
                    : stored != null && stored.equals(row.get(key));
            if (!same) continue;
            if (!update) throw new IllegalArgumentException("Primary key value already exists in " + className + ": " + stored);
            rows.set(i, row);
            return;
        }
        rows.add(row);
    }

    static List<Field> fields(Class<?> model) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = model; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(Ignore.class)) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static Map<String, Object> toRow(Object object) {
        Map<String, Object> row = new LinkedHashMap<>();
        try {
            for (Field field : fields(object.getClass())) row.put(field.getName(), toValue(field.get(object)));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return row;
    }

    private static Object toValue(Object value) {
        // A linked object is kept as a copy inside its owner's row, not as a row of its own class
        // as Realm stores it, so queries on that class never see it.
        if (value instanceof RealmObject) return toRow(value);
        if (!(value instanceof List)) return value;
        List<Object> list = new ArrayList<>();
        for (Object element : (List<?>) value) list.add(toValue(element));
        return list;
    }

    @SuppressWarnings("unchecked")
    static <E> E fromRow(Class<E> model, Map<String, Object> row) {
        try {
            E object = model.getDeclaredConstructor().newInstance();
            for (Field field : fields(model)) {
                Object value = row.get(field.getName());
                if (value != null || !field.getType().isPrimitive()) {
                    field.set(object, value == null ? null : fromValue(value, field.getType(), field.getGenericType()));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object fromValue(Object value, Class<?> type, Type genericType) {
        if (value instanceof Map) return fromRow(type, (Map<String, Object>) value);
        if (value instanceof List) {
            Class<?> element = (Class<?>) ((ParameterizedType) genericType).getActualTypeArguments()[0];
            RealmList<Object> list = new RealmList<>();
            for (Object item : (List<?>) value) list.add(fromValue(item, element, element));
            return list;
        }
        if (!(value instanceof Number)) return value;
        Number number = (Number) value;
        if (type == int.class || type == Integer.class) return number.intValue();
        if (type == float.class || type == Float.class) return number.floatValue();
        if (type == double.class || type == Double.class) return number.doubleValue();
        // Short and byte fields get a Long here, which Field.set rejects, while Realm stores and
        // reads such fields.
        return number.longValue();
    }
}
