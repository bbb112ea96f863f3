/*
 * Converts a stored flag value to a Boolean. A Boolean is returned as it is, and a String is
 * checked against two patterns on zzsj, giving true or false. Any other value, or a string
 * matching neither pattern, is logged under the tag "PhenotypeFlag" and yields null.
 */
package app.location.task;

import android.util.Log;

import app.util.CommonUtils;

import com.google.android.gms.internal.measurement.zzsj;
import com.google.android.gms.internal.measurement.zzsx;
import com.google.android.gms.internal.measurement.zztd;

public final class BooleanFlag extends zzsx {
	public BooleanFlag(zztd factory, String s, Boolean b) {
        super(factory, s, b, null);
    }

    @Override
    public final Object zzs(Object o) {
        if (o instanceof Boolean) {
            return (Boolean) o;
        }
        // The true pattern is tried before the false one, so a string matching both gives true.
        if (o instanceof String) {
            String s = (String) o;
            if (zzsj.zzbqz.matcher(s).matches()) {
                return Boolean.valueOf(true);
            }
            if (zzsj.zzbra.matcher(s).matches()) {
                return Boolean.valueOf(false);
            }
        }
        String s = super.zztr();
        String valueOf = String.valueOf(o);
        // The 28 is the length of the fixed text pieces, 26 for "Invalid boolean value for " plus
        // 2 for ": ".
        int sumLength = CommonUtils.sumLength(s, 28);
        Log.e("PhenotypeFlag",
                CommonUtils.buildString(valueOf.length() + sumLength, "Invalid boolean value for ", s, ": ", valueOf));
        return null;
    }
}
