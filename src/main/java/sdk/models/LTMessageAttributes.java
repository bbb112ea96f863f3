/*
 * Wraps a queue-service MessageAttributes reference that is set once by the constructor and
 * exposed through both the public field and the getter.
 */
package sdk.models;

import java.io.Serializable;

import bradetro.queue_service.MessageAttributes;

public class LTMessageAttributes implements Serializable {
    public MessageAttributes messageAttributes;
    
    public LTMessageAttributes(MessageAttributes messageAttributes) {
        this.messageAttributes = messageAttributes;
    }
    
    public MessageAttributes getMessageAttributes() {
        return messageAttributes;
    }
}
