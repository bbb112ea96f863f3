package io.realm;

/** Stand-in for Realm's Case. */
public enum Case {
    SENSITIVE, INSENSITIVE
}
