package com.sollera.rxrepocore;

import java.util.ArrayList;
import java.util.List;

/** Sorts in the order added: later ones break ties of earlier ones. */
public class LocalSorts {

    public final List<LocalSort> sorts = new ArrayList<>();

    public void addSort(LocalSort sort) {
        sorts.add(sort);
    }
}
