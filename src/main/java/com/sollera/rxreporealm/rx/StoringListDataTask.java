package com.sollera.rxreporealm.rx;

import io.reactivex.functions.Consumer;
import io.realm.Realm;
import io.realm.RealmObject;

import java.util.List;

/**
 * Writes a list to the default Realm in one transaction: the class is emptied first when
 * removeBeforeSave is set, and objects replace stored ones with the same primary key when
 * updateData is set.
 */
public class StoringListDataTask<T extends RealmObject> implements Consumer<List<T>> {

    private final Class<T> clazz;
    private boolean removeBeforeSave;
    private boolean updateData;

    public StoringListDataTask(Class<T> clazz) {
        this.clazz = clazz;
    }

    public void setRemoveBeforeSave(boolean removeBeforeSave) {
        this.removeBeforeSave = removeBeforeSave;
    }

    public void setUpdateData(boolean updateData) {
        this.updateData = updateData;
    }

    @Override
    public void accept(List<T> list) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                if (removeBeforeSave) r.delete(clazz);
                if (updateData) r.copyToRealmOrUpdate(list);
                else r.copyToRealm(list);
            });
        }
    }
}
