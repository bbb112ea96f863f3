package io.realm;

import io.realm.internal.Row;

/** Stand-in for Realm's ProxyState: the Realm and row behind a managed object. */
public final class ProxyState<E> {

    private final Realm realm;
    private final Row row;

    public ProxyState(Realm realm, Row row) {
        this.realm = realm;
        this.row = row;
    }

    public Realm getRealm$realm() {
        return realm;
    }

    public Row getRow$realm() {
        return row;
    }
}
