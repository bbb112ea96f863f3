/*
 * Empty final class with no members, holding no state or behavior.
 */
package app.sdk.tagmanager.internal.impl;

public final class Placeholder {
}
