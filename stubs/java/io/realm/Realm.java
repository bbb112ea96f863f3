package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's io.realm.Realm (the served Realm needs Android's native library). All instances
 * of one configuration share one RealmFile. Objects handed out are unmanaged: a change is kept only
 * when the object is stored again.
 */
public class Realm implements Closeable {

    static File filesDir;
    private static RealmConfiguration defaultConfiguration;

    final RealmFile file;

    private Realm(RealmFile file) {
        this.file = file;
    }

    public static void init(Context context) {
        filesDir = context.getFilesDir();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return new Realm(RealmFile.open(defaultConfiguration));
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Runs under the file's lock; on failure the file's last committed state is read back. */
    public void executeTransaction(Transaction transaction) {
        synchronized (file) {
            try {
                transaction.execute(this);
                file.save();
            } catch (RuntimeException e) {
                file.load();
                throw e;
            }
        }
    }

    public <E extends RealmObject> void copyToRealm(Iterable<E> objects) {
        for (E object : objects) file.schema.table(object.getClass()).upsert(RealmObjectSchema.toRow(object), false);
    }

    public <E extends RealmObject> void copyToRealmOrUpdate(Iterable<E> objects) {
        for (E object : objects) file.schema.table(object.getClass()).upsert(RealmObjectSchema.toRow(object), true);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        file.schema.table(clazz).rows.clear();
    }

    /** Query results are already built from the stored rows, so they are returned as a new list. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) copies.add(object);
        return copies;
    }

    public String getPath() {
        return file.path.getPath();
    }

    @Override
    public void close() {
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
