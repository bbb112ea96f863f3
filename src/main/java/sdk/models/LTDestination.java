package sdk.models;

import java.io.Serializable;

import bradetro.queue_service.Destination;

/**
 * Wraps a queue destination so it can be put in a Parcel.
 */
public class LTDestination implements Serializable {
    public Destination destination;

    public LTDestination(Destination destination) {
        this.destination = destination;
    }

    public Destination getDestination() {
        return destination;
    }
}
