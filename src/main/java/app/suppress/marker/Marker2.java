package app.suppress.marker;

/**
 * Empty marker interface with no methods.
 */
public interface Marker2 {
}
