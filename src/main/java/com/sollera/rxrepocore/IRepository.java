package com.sollera.rxrepocore;

import com.google.common.base.Optional;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * A store of one entity type. Reads and removals are cold Singles; the instant variants run on the
 * caller's thread. removeBeforeSave empties the store before the objects are written.
 */
public interface IRepository<T> {

    Single<Long> count(LocalFilters filters);

    Single<Optional<List<T>>> fetch(LocalFilters filters, LocalSorts sorts);

    Single<Optional<T>> first(LocalFilters filters, LocalSorts sorts);

    Long instantCount(LocalFilters filters);

    Optional<List<T>> instantFetch(LocalFilters filters, LocalSorts sorts);

    Optional<T> instantFirst(LocalFilters filters, LocalSorts sorts);

    Single<T> modifyFirst(Consumer<T> consumer);

    Single<Integer> removeInChain(LocalFilters filters);

    Single<List<T>> saveAll(List<? extends T> list);

    Consumer<List<T>> saveAllInChain();

    Consumer<T> saveInChain();

    Single<List<T>> saveAll(List<? extends T> list, boolean removeBeforeSave);

    Consumer<List<T>> saveAllInChain(boolean removeBeforeSave);

    Consumer<T> saveInChain(boolean removeBeforeSave);

    Single<T> save(T t);

    Single<T> save(T t, boolean removeBeforeSave);
}
