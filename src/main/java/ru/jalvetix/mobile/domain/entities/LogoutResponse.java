/*
 * Empty target type for a logout reply; no body fields are read here.
 */
package ru.jalvetix.mobile.domain.entities;

public class LogoutResponse {

    public LogoutResponse() {
    }

}
