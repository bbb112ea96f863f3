/*
 * Data layer listener that finds a URL in each update, reads its referrer query parameter and
 * passes it with the context to zzcw.zzh.
 */
package int_.int_.do_.for_.void_;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.zzcw;

import java.util.Map;

public final class ReferrerListener implements DataLayer.if__2 {
    public final Context context;

    public ReferrerListener(Context context) {
        this.context = context;
    }

    @Override
    public final void do__4(Map<String, Object> dataLayerUpdate) {
        Object rawValue = dataLayerUpdate.get("gtm.url");
        // Falls back to the "url" entry of a nested "gtm" map when the flat "gtm.url" key is
        // absent or null.
        if (rawValue == null) {
            Object wrapper = dataLayerUpdate.get("gtm");
            if (wrapper != null && (wrapper instanceof Map)) {
                rawValue = ((Map) wrapper).get("url");
            }
        }
        // Non-string values are skipped, and a URL whose query lacks referrer yields null, so
        // nothing is sent.
        if (rawValue != null && (rawValue instanceof String)) {
            String referrer = Uri.parse((String) rawValue).getQueryParameter("referrer");
            if (referrer != null) {
                zzcw.zzh(context, referrer);
            }
        }
    }
}
