/*
 * Declares an empty type with no fields or behaviour of its own.
 */
package ru.jalvetix.mobile.domain.entities;

public class BodyTypeItem {
}
