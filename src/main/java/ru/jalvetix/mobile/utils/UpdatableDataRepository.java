/*
 * Implements IRepository over a delegate: each count, read, modifyFirst and removeInChain call
 * goes straight to the delegate, while every save method skips it and builds a Realm storing task
 * for the stored class with update mode on. The save variants without a flag pass removeBeforeSave
 * as true. save and saveAll wrap the input in Single.just and run the storing task as a
 * doOnSuccess side effect, so storing happens only when the returned Single is subscribed, and the
 * emitted value is the input itself.
 */
package ru.jalvetix.mobile.utils;

import com.google.common.base.Optional;
import com.sollera.rxrepocore.IRepository;
import com.sollera.rxrepocore.LocalFilters;
import com.sollera.rxrepocore.LocalSorts;
import com.sollera.rxreporealm.rx.StoringDataTask;
import com.sollera.rxreporealm.rx.StoringListDataTask;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.realm.RealmObject;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UpdatableDataRepository<T extends RealmObject> implements IRepository<T>{

    /**
     * Source for all reads and removals, and never used for saving.
     */
    public IRepository<T> delegate;
    /**
     * Passed to every StoringDataTask and StoringListDataTask as the Realm type to store.
     */
    public Class<T> clazz;

    public UpdatableDataRepository(IRepository<T> delegate, Class<T> clazz) {
        this.delegate = delegate;
        this.clazz = clazz;
    }

    @NotNull
    @Override
    public Single<Long> count(@Nullable LocalFilters filters) {
        return delegate.count(filters);
    }

    @NotNull
    @Override
    public Single<Optional<List<T>>> fetch(@Nullable LocalFilters filters, @Nullable LocalSorts sorts) {
        return delegate.fetch(filters, sorts);
    }

    @NotNull
    @Override
    public Single<Optional<T>> first(@Nullable LocalFilters filters, @Nullable LocalSorts sorts) {
        return delegate.first(filters,sorts);
    }

    @Nullable
    @Override
    public Long instantCount(@Nullable LocalFilters filters) {
        return delegate.instantCount(filters);
    }

    @NotNull
    @Override
    public Optional<List<T>> instantFetch(@Nullable LocalFilters filters, @Nullable LocalSorts localSorts) {
        return delegate.instantFetch(filters, localSorts);
    }

    @NotNull
    @Override
    public Optional<T> instantFirst(@Nullable LocalFilters filters, @Nullable LocalSorts localSorts) {
        return delegate.instantFirst(filters, localSorts);
    }

    @NotNull
    @Override
    public Single<T> modifyFirst(@NotNull Consumer<T> classifierConsumer) {
        return delegate.modifyFirst(classifierConsumer);
    }

    @NotNull
    @Override
    public Single<Integer> removeInChain(@Nullable LocalFilters filters) {
        return delegate.removeInChain(filters);
    }

    @NotNull
    @Override
    public Single<List<T>> saveAll(@NotNull List<? extends T> list) {
        return this.saveAll(list, true);
    }

    @NotNull
    @Override
    public Consumer<List<T>> saveAllInChain() {
        return this.saveAllInChain(true);
    }

    @NotNull
    @Override
    public Consumer<T> saveInChain() {
        return this.saveInChain(true);
    }

    @NotNull
    @Override
    @SuppressWarnings("unchecked")
    public Single<List<T>> saveAll(@NotNull List<? extends T> list, boolean removeBeforeSave) {
        // The unchecked cast lets the list be emitted as List<T>, and its elements are still T or
        // subtypes, so the storing consumer reads them as T.
        return Single.just((List<T>) list).doOnSuccess(this.saveAllInChain(removeBeforeSave));
    }

    @NotNull
    @Override
    public Consumer<List<T>> saveAllInChain(boolean removeBeforeSave) {
        // A new task is built on each call, so flags set here do not carry over into other chains.
        StoringListDataTask<T> storingListDataTask = new StoringListDataTask<>(clazz);
        storingListDataTask.setRemoveBeforeSave(removeBeforeSave);
        storingListDataTask.setUpdateData(true);
        return storingListDataTask;
    }

    @NotNull
    @Override
    public Consumer<T> saveInChain(boolean removeBeforeSave) {
        StoringDataTask<T> storingDataTask = new StoringDataTask<>(clazz);
        storingDataTask.setRemoveBeforeSave(removeBeforeSave);
        storingDataTask.setUpdateData(true);
        return storingDataTask;
    }

    @NotNull
    @Override
    public Single<T> save(T t) {
        return this.save(t, true);
    }

    @NotNull
    @Override
    public Single<T> save(T t, boolean removeBeforeSave) {
        // If t is null, Single.just throws NullPointerException at once instead of emitting.
        return Single.just(t).doOnSuccess(saveInChain(removeBeforeSave));
    }
}
