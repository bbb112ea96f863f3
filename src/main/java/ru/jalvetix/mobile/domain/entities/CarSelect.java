/*
 * Empty class with only a no-argument constructor, and it carries no data.
 */
package ru.jalvetix.mobile.domain.entities;

public class CarSelect {

    public CarSelect() {
    }
}
