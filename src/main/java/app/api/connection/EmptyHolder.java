/*
 * Declares an empty class with no fields, methods or constructors.
 */
package app.api.connection;

public final class EmptyHolder
{
}
