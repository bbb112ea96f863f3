/*
 * Match kinds for LocalFilter: exact or case-insensitive equality.
 */
package com.sollera.rxrepocore;

public enum Check {
    Equal, EqualIgnoreCase
}
