/*
 * The Single methods wrap the instant ones in fromCallable, so nothing runs until subscription and
 * the Realm is opened on the subscribing thread. Reads and removals build their Realm query
 * through query(), which turns LocalFilters into grouped conditions. Writes are handed to new
 * StoringListDataTask or StoringDataTask consumers, set up with the removeBeforeSave flag and the
 * updateData value fixed in the constructor, and run as doOnSuccess side effects.
 */
package com.sollera.rxreporealm;

import com.google.common.base.Optional;
import com.sollera.rxrepocore.Check;
import com.sollera.rxrepocore.IRepository;
import com.sollera.rxrepocore.LocalFilter;
import com.sollera.rxrepocore.LocalFilters;
import com.sollera.rxrepocore.LocalSorts;
import com.sollera.rxrepocore.SortDir;
import com.sollera.rxreporealm.rx.StoringDataTask;
import com.sollera.rxreporealm.rx.StoringListDataTask;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * IRepository over the default Realm. Each call opens the Realm on the thread it runs on and hands
 * out unmanaged copies. Saves update by primary key when the class has one (Realm can update by
 * nothing else) and insert otherwise; the overloads without a flag empty the class first.
 */
public class DataRepository<T extends RealmObject> implements IRepository<T> {

    private final Class<T> clazz;
    /**
     * Fixed at construction; every save task created later gets this same value.
     */
    private final boolean updateData;

    public DataRepository(Class<T> clazz) {
        this.clazz = clazz;
        boolean hasPrimaryKey = false;
        // getDeclaredFields sees only fields declared in clazz itself, so a @PrimaryKey inherited
        // from a superclass leaves updateData false.
        for (Field field : clazz.getDeclaredFields()) {
            hasPrimaryKey |= field.isAnnotationPresent(PrimaryKey.class);
        }
        this.updateData = hasPrimaryKey;
    }

    @Override
    public Single<Long> count(LocalFilters filters) {
        return Single.fromCallable(() -> instantCount(filters));
    }

    @Override
    public Single<Optional<List<T>>> fetch(LocalFilters filters, LocalSorts sorts) {
        return Single.fromCallable(() -> instantFetch(filters, sorts));
    }

    @Override
    public Single<Optional<T>> first(LocalFilters filters, LocalSorts sorts) {
        return Single.fromCallable(() -> instantFirst(filters, sorts));
    }

    @Override
    public Long instantCount(LocalFilters filters) {
        // try-with-resources closes this thread's Realm instance after the count is taken.
        try (Realm realm = Realm.getDefaultInstance()) {
            return query(realm, filters).count();
        }
    }

    @Override
    public Optional<List<T>> instantFetch(LocalFilters filters, LocalSorts sorts) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<T> query = query(realm, filters);
            // With null or empty sorts, results keep Realm's own order.
            if (sorts != null && !sorts.sorts.isEmpty()) {
                String[] fields = new String[sorts.sorts.size()];
                Sort[] orders = new Sort[fields.length];
                for (int i = 0; i < fields.length; i++) {
                    fields[i] = sorts.sorts.get(i).field;
                    // A null dir falls into the else branch and sorts descending.
                    orders[i] = sorts.sorts.get(i).dir == SortDir.Asc ? Sort.ASCENDING : Sort.DESCENDING;
                }
                // The arrays run in parallel, so [name Asc, age Desc] sorts by name and breaks
                // ties by age descending.
                query.sort(fields, orders);
            }
            // Copies are taken before the Realm closes; the Optional is always present and may
            // hold an empty list.
            return Optional.of(realm.copyFromRealm(query.findAll()));
        }
    }

    @Override
    public Optional<T> instantFirst(LocalFilters filters, LocalSorts sorts) {
        // get() cannot fail here because instantFetch always returns a present Optional; note that
        // every match is copied just to take the first.
        List<T> list = instantFetch(filters, sorts).get();
        return list.isEmpty() ? Optional.absent() : Optional.of(list.get(0));
    }

    @Override
    public Single<T> modifyFirst(Consumer<T> consumer) {
        // With no filters or sorts this takes the first object in Realm order; on an empty class
        // Optional.get throws and the Single errors before the consumer runs. Otherwise the
        // consumer edits the copy, which is then saved with removeBeforeSave false, so the other
        // rows stay.
        return first(null, null).map(Optional::get).doOnSuccess(consumer).doOnSuccess(saveInChain(false));
    }

    @Override
    public Single<Integer> removeInChain(LocalFilters filters) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // A one-element array because the transaction lambda cannot assign a captured
                // local.
                int[] removed = new int[1];
                // The query is built on the transaction's Realm r so that the deletion takes place
                // inside this transaction.
                realm.executeTransaction(r -> {
                    RealmResults<T> found = query(r, filters).findAll();
                    removed[0] = found.size();
                    found.deleteAllFromRealm();
                });
                // The size was read before deleting, so this is the number of objects removed.
                return removed[0];
            }
        });
    }

    @Override
    public Single<List<T>> saveAll(List<? extends T> list) {
        return saveAll(list, true);
    }

    @Override
    public Consumer<List<T>> saveAllInChain() {
        return saveAllInChain(true);
    }

    @Override
    public Consumer<T> saveInChain() {
        return saveInChain(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Single<List<T>> saveAll(List<? extends T> list, boolean removeBeforeSave) {
        // The list is captured now, but the save runs at subscription time, once per subscriber.
        return Single.just((List<T>) list).doOnSuccess(saveAllInChain(removeBeforeSave));
    }

    @Override
    public Consumer<List<T>> saveAllInChain(boolean removeBeforeSave) {
        // A new task per call, so one caller's flags never affect another's.
        StoringListDataTask<T> task = new StoringListDataTask<>(clazz);
        task.setRemoveBeforeSave(removeBeforeSave);
        task.setUpdateData(updateData);
        return task;
    }

    @Override
    public Consumer<T> saveInChain(boolean removeBeforeSave) {
        StoringDataTask<T> task = new StoringDataTask<>(clazz);
        task.setRemoveBeforeSave(removeBeforeSave);
        task.setUpdateData(updateData);
        return task;
    }

    @Override
    public Single<T> save(T t) {
        return save(t, true);
    }

    @Override
    public Single<T> save(T t, boolean removeBeforeSave) {
        return Single.just(t).doOnSuccess(saveInChain(removeBeforeSave));
    }

    /** Filters on one field become a group of alternatives; the groups must all hold. */
    private RealmQuery<T> query(Realm realm, LocalFilters filters) {
        RealmQuery<T> query = realm.where(clazz);
        // Null filters match every object of the class.
        if (filters == null) return query;
        // LinkedHashMap keeps groups in the order their field first appears; e.g. city=A, city=B,
        // active=true gives (city==A OR city==B) AND (active==true).
        Map<String, List<LocalFilter>> byField = new LinkedHashMap<>();
        for (LocalFilter filter : filters.filters) {
            if (!byField.containsKey(filter.field)) byField.put(filter.field, new ArrayList<>());
            byField.get(filter.field).add(filter);
        }
        for (List<LocalFilter> alternatives : byField.values()) {
            query.beginGroup();
            for (int i = 0; i < alternatives.size(); i++) {
                LocalFilter filter = alternatives.get(i);
                // or() goes only between alternatives of one field; consecutive groups are joined
                // by Realm's implicit AND.
                if (i > 0) query.or();
                // Order matters: EqualIgnoreCase casts to String whatever the value, and Double
                // and Float are tested before Number so they are not cut to long; Integer 5
                // becomes 5L. Null and any other type fall to the String cast, where a non-String
                // value throws ClassCastException.
                if (filter.check == Check.EqualIgnoreCase) query.equalTo(filter.field, (String) filter.value, Case.INSENSITIVE);
                else if (filter.value instanceof Boolean) query.equalTo(filter.field, (Boolean) filter.value);
                else if (filter.value instanceof Double) query.equalTo(filter.field, (Double) filter.value);
                else if (filter.value instanceof Float) query.equalTo(filter.field, (Float) filter.value);
                else if (filter.value instanceof Number) query.equalTo(filter.field, ((Number) filter.value).longValue());
                else if (filter.value instanceof Date) query.equalTo(filter.field, (Date) filter.value);
                else query.equalTo(filter.field, (String) filter.value);
            }
            query.endGroup();
        }
        return query;
    }
}
