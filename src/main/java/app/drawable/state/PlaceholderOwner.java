/*
 * Empty final class with no members; PlaceholderConstantState takes an instance in its constructor
 * but never reads it.
 */
package app.drawable.state;

public final class PlaceholderOwner {
}
