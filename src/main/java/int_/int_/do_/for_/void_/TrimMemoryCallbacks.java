/*
 * Component callback that calls dispatch on its TagManager when the trim level equals
 * TRIM_MEMORY_UI_HIDDEN, which the system reports once the app's UI is no longer visible.
 */
package int_.int_.do_.for_.void_;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.google.android.gms.tagmanager.TagManager;

public final class TrimMemoryCallbacks implements ComponentCallbacks2 {
    public final TagManager tagManager;

    public TrimMemoryCallbacks(TagManager tagManager) {
        this.tagManager = tagManager;
    }

    /**
     * Configuration changes and low-memory events are deliberately ignored.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public final void onLowMemory() {
    }

    @Override
    public final void onTrimMemory(int i) {
        if (i == TRIM_MEMORY_UI_HIDDEN) {
            tagManager.dispatch();
        }

    }
}
