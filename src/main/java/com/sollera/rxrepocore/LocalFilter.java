/*
 * One condition: field must equal value under check; equal fields combine as alternatives.
 */
package com.sollera.rxrepocore;

public class LocalFilter {

    public final String field;
    public final Check check;
    public final Object value;

    public LocalFilter(String field, Check check, Object value) {
        this.field = field;
        this.check = check;
        this.value = value;
    }
}
