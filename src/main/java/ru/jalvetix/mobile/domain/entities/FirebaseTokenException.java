/*
 * Extends Throwable directly rather than Exception, so catch (Exception e) does not catch it and
 * methods that throw it must declare it.
 */
package ru.jalvetix.mobile.domain.entities;

public class FirebaseTokenException extends Throwable {
}
