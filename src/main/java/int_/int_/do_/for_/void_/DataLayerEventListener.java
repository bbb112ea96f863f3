/*
 * Data layer listener that converts the "event" entry of each update with toString and passes it,
 * with its tag manager, to TagManager.zza.
 */
package int_.int_.do_.for_.void_;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import java.util.Map;

public final class DataLayerEventListener implements DataLayer.if__2 {
    public final TagManager tagManager;

    public DataLayerEventListener(TagManager tagManager) {
        this.tagManager = tagManager;
    }

    @Override
    public final void do__4(Map<String, Object> dataLayerUpdate) {
        final Object eventName = dataLayerUpdate.get("event");
        // Updates with no event key, or a null value under it, are ignored.
        if (eventName != null) {
            TagManager.zza(tagManager, eventName.toString());
        }
    }
}
