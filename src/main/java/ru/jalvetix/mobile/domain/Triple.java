/*
 * Groups three values of independent types; the fields are public and assignable, so a write
 * through a field shows in the matching getter.
 */
package ru.jalvetix.mobile.domain;

public class Triple<A, B, C> {

    public A first;
    public B second;
    public C third;

    public Triple(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    public C getThird() {
        return third;
    }
}
