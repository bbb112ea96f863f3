package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for Realm's RealmResults: objects built from the rows a query matched. */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Map<String, Object>> rows;

    RealmResults(Realm realm, Class<E> clazz, List<Map<String, Object>> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
        for (Map<String, Object> row : rows) add(RealmObjectSchema.fromRow(clazz, row));
    }

    /**
     * No open write transaction is needed here, unlike Realm, which throws IllegalStateException.
     */
    public boolean deleteAllFromRealm() {
        clear();
        return realm.file.schema.table(clazz).rows.removeAll(rows);
    }
}
