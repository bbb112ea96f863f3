/*
 * Like EmptyMarker, a final class that declares nothing and holds no state.
 */
package app.measurement.task;

public final class EmptyTaskHolder {

}
