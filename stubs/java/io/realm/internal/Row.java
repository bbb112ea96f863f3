package io.realm.internal;

/** Stand-in for Realm's Row. */
public interface Row {

    long getIndex();

    Table getTable();
}
