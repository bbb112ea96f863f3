package io.realm;

/** Stand-in for Realm's FieldAttribute. */
public enum FieldAttribute {
    PRIMARY_KEY
}
