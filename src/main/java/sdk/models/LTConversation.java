package sdk.models;

import java.io.Serializable;

/**
 * Marks that a dialog has a conversation; it carries no fields.
 */
public class LTConversation implements Serializable {

    public LTConversation() {
    }
}
