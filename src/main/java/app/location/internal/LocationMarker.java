package app.location.internal;

/**
 * Empty marker interface with no methods.
 */
public interface LocationMarker {}
