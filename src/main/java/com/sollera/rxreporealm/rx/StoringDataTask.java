/*
 * A Consumer that saves one object by wrapping it in a list and passing it to an inner
 * StoringListDataTask; both setters only forward their flag to that task.
 */
package com.sollera.rxreporealm.rx;

import io.reactivex.functions.Consumer;
import io.realm.RealmObject;

import java.util.Collections;

/** StoringListDataTask for a single object. */
public class StoringDataTask<T extends RealmObject> implements Consumer<T> {

    private final StoringListDataTask<T> task;

    public StoringDataTask(Class<T> clazz) {
        task = new StoringListDataTask<>(clazz);
    }

    public void setRemoveBeforeSave(boolean removeBeforeSave) {
        task.setRemoveBeforeSave(removeBeforeSave);
    }

    public void setUpdateData(boolean updateData) {
        task.setUpdateData(updateData);
    }

    @Override
    public void accept(T t) {
        // singletonList holds exactly this object, null included.
        task.accept(Collections.singletonList(t));
    }
}
