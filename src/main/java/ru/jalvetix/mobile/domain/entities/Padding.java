/*
 * Empty placeholder type with no fields and only a no-argument constructor.
 */
package ru.jalvetix.mobile.domain.entities;

public class Padding {

    public Padding() {
    }


}
