package io.realm.internal;

import io.realm.ProxyState;

/** Stand-in for Realm's RealmObjectProxy, the interface of managed proxy classes (the stand-in makes none). */
public interface RealmObjectProxy {

    ProxyState<?> realmGet$proxyState();

    void realm$injectObjectContext();
}
