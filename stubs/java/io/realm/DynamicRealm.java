package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Realm's DynamicRealm: the stored schema and rows, by class and field name, during a migration. */
public class DynamicRealm {

    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public DynamicRealmObject createObject(String className) {
        RealmObjectSchema objectSchema = schema.get(className);
        Map<String, Object> row = new LinkedHashMap<>();
        for (Map.Entry<String, RealmObjectSchema.Column> column : objectSchema.columns.entrySet()) {
            row.put(column.getKey(), column.getValue().defaultValue());
        }
        objectSchema.rows.add(row);
        return new DynamicRealmObject(objectSchema, row);
    }
}
