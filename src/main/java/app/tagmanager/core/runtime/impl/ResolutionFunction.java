/*
 * A function that ignores its parameters and returns the default display's size as a width x
 * height string, such as 1080x1920. The metrics are read from the window manager on every evaluate
 * call.
 */
package app.tagmanager.core.runtime.impl;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.android.gms.internal.measurement.zza;
import com.google.android.gms.internal.measurement.zzp;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;

public final class ResolutionFunction extends BaseFunction {

    public static final String RESOLUTION_KEY = zza.RESOLUTION.toString();
    public final Context context;

    public ResolutionFunction(Context context) {
        super(RESOLUTION_KEY);
        this.context = context;
    }

    @Override
    public final zzp evaluate(Map<String, zzp> params) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
        // 23 is only the builder's starting capacity, and the builder grows if the text is longer;
        // width 720 and height 1280 give 720x1280.
        return zzgj.zzj(new StringBuilder(23).append(metrics.widthPixels).append("x").append(metrics.heightPixels).toString());
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }
}
