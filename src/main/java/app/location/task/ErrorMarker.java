/*
 * Declares an empty interface; implementing it adds no methods or behaviour.
 */
package app.location.task;

public interface ErrorMarker {
}
