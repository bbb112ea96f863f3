package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Realm's RealmSchema: the stored classes by name, each with its fields and rows. */
public class RealmSchema {

    final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    /**
     * A typed Realm's schema in Realm is immutable and throws UnsupportedOperationException; this
     * stub always creates the class.
     */
    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) throw new IllegalArgumentException("Class already exists: " + className);
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }

    /**
     * An unknown class name is ignored here, while Realm throws IllegalArgumentException.
     */
    public void remove(String className) {
        classes.remove(className);
    }

    /** The stored class of a model; a class not stored yet is described from the model's fields. */
    RealmObjectSchema table(Class<?> model) {
        RealmObjectSchema schema = get(model.getSimpleName());
        if (schema != null) return schema;
        schema = create(model.getSimpleName());
        for (Field field : RealmObjectSchema.fields(model)) {
            RealmObjectSchema.Column column = new RealmObjectSchema.Column(RealmFieldType.of(field.getType()));
            if (column.type == RealmFieldType.OBJECT) column.linkedClass = table(field.getType()).className;
            if (column.type == RealmFieldType.LIST) {
                Class<?> element = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                column.linkedClass = table(element).className;
            }
            column.primaryKey = field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class);
            column.indexed = column.primaryKey || field.isAnnotationPresent(io.realm.annotations.Index.class);
            column.required = field.getType().isPrimitive() || field.isAnnotationPresent(io.realm.annotations.Required.class);
            schema.columns.put(field.getName(), column);
        }
        return schema;
    }
}
