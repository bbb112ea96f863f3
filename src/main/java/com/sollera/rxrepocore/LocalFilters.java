package com.sollera.rxrepocore;

import java.util.ArrayList;
import java.util.List;

/** Filters on different fields must all hold; filters on the same field are alternatives. */
public class LocalFilters {

    public final List<LocalFilter> filters = new ArrayList<>();

    public void addFilter(LocalFilter filter) {
        filters.add(filter);
    }
}
