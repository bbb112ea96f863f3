package io.realm;

/** Stand-in for Realm's RealmFieldType: the kinds of field the stand-in stores. */
public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, FLOAT, DOUBLE, OBJECT, LIST;

    static RealmFieldType of(Class<?> type) {
        if (type == String.class) return STRING;
        if (type == boolean.class || type == Boolean.class) return BOOLEAN;
        if (type == float.class || type == Float.class) return FLOAT;
        if (type == double.class || type == Double.class) return DOUBLE;
        if (RealmObject.class.isAssignableFrom(type)) return OBJECT;
        if (RealmList.class.isAssignableFrom(type)) return LIST;
        // Anything else, Date or byte[] included, counts as INTEGER here, while Realm has its own
        // DATE and BINARY kinds.
        return INTEGER;
    }
}
