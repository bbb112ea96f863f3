/*
 * Interface that declares no members.
 */
package app.location.task;

public interface SchemaMarker {
}
