package sdk.models;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The visible dialog attributes (name to value) sent with a destination.
 */
public class LTDialogAttributes implements Serializable {
    public HashMap<String, String> attributes;

    public LTDialogAttributes(HashMap<String, String> attributes) {
        this.attributes = attributes;
    }

    public Map<String, String> getDialogAttributes() {
        return attributes;
    }
}
