/*
 * Generic class with key and value type parameters and no members.
 */
package app.location.task;

public final class MapEntryMetadata<K, V> {
}
