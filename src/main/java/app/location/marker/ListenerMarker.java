/*
 * Declares an empty interface; implementing it adds no methods or behaviour.
 */
package app.location.marker;

public interface ListenerMarker {
}
