package io.realm;

import java.io.File;

/** Stand-in for Realm's RealmConfiguration: the default file in the dir given to Realm.init. */
public class RealmConfiguration {

    final File path;
    final long schemaVersion;
    final RealmMigration migration;

    private RealmConfiguration(File path, long schemaVersion, RealmMigration migration) {
        this.path = path;
        this.schemaVersion = schemaVersion;
        this.migration = migration;
    }

    public static class Builder {

        private long schemaVersion;
        private RealmMigration migration;

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            // Without Realm.init, filesDir is null and this gives the relative path default.realm,
            // whereas Realm throws when a configuration is built before init.
            return new RealmConfiguration(new File(Realm.filesDir, "default.realm"), schemaVersion, migration);
        }
    }
}
