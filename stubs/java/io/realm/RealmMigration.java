package io.realm;

/** Stand-in for Realm's RealmMigration, run when a stored file has an older schema version. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
