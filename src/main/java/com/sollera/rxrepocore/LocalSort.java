/*
 * One ordering key: a field name and its direction.
 */
package com.sollera.rxrepocore;

public class LocalSort {

    public final String field;
    public final SortDir dir;

    public LocalSort(String field, SortDir dir) {
        this.field = field;
        this.dir = dir;
    }
}
