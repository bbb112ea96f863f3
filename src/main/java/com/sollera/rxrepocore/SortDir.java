/*
 * Sort direction; DataRepository treats anything but Asc as descending.
 */
package com.sollera.rxrepocore;

public enum SortDir {
    Asc, Desc
}
