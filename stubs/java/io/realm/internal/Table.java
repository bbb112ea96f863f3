package io.realm.internal;

/** Stand-in for Realm's Table. */
public class Table {

    private final String name;

    public Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
