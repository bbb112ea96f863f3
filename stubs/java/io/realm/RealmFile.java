package io.realm;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the io.realm stand-in: the storage of one configuration, a JSON file holding the schema
 * version, the schema and the rows of every class. On first open an older file is migrated.
 */
final class RealmFile {

    private static final Map<File, RealmFile> OPEN = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    final transient File path;
    long version;
    RealmSchema schema;

    private RealmFile(File path) {
        this.path = path;
        load();
    }

    static synchronized RealmFile open(RealmConfiguration configuration) {
        RealmFile file = OPEN.get(configuration.path);
        if (file == null) {
            file = new RealmFile(configuration.path);
            if (file.path.exists() && file.version < configuration.schemaVersion) {
                configuration.migration.migrate(new DynamicRealm(file.schema), file.version, configuration.schemaVersion);
            }
            // A file stored with a higher version than the configured one is set back to the
            // configured version and kept, whereas Realm refuses to open it.
            file.version = configuration.schemaVersion;
            file.save();
            OPEN.put(configuration.path, file);
        }
        return file;
    }

    void load() {
        version = 0;
        schema = new RealmSchema();
        if (!path.exists()) return;
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            RealmFile stored = GSON.fromJson(reader, RealmFile.class);
            version = stored.version;
            schema = stored.schema;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void save() {
        path.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
            GSON.toJson(this, writer);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
