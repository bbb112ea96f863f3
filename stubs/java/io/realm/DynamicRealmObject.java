package io.realm;

import java.util.Map;

/** Stand-in for Realm's DynamicRealmObject: one stored row, read and written by field name. */
public class DynamicRealmObject {

    private final RealmObjectSchema schema;
    private final Map<String, Object> row;

    DynamicRealmObject(RealmObjectSchema schema, Map<String, Object> row) {
        this.schema = schema;
        this.row = row;
    }

    public String getString(String field) {
        schema.column(field);
        return (String) row.get(field);
    }

    public void setString(String field, String value) {
        set(field, value);
    }

    public void setFloat(String field, float value) {
        set(field, value);
    }

    public void setBoolean(String field, boolean value) {
        set(field, value);
    }

    /**
     * Checks only that the field exists; Realm also rejects a value whose type does not match the
     * field.
     */
    public void set(String field, Object value) {
        schema.column(field);
        row.put(field, value);
    }
}
