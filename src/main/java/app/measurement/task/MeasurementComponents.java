/*
 * Declares getters through which an implementer exposes a context, a clock and three library
 * objects; it holds no state itself.
 */
package app.measurement.task;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzaq;
import com.google.android.gms.measurement.internal.zzbp;
import com.google.android.gms.measurement.internal.zzl;

public interface MeasurementComponents {

    /** Returns the application context. */
    Context getContext();

    Clock getClock();

    zzbp getSettings();

    zzaq getLogger();

    zzl getConfig();
}
