/*
 * Holds a second table filled exactly like ValueTypeMap: at class load, each of seven zzvx.zze
 * constants, minus one, indexes a slot set to 1 through 7.
 */
package app.location.task;

import com.google.android.gms.internal.measurement.zzvx;

// Maps zzvx.zze constants to switch indices.
public final class ValueTypeMapAlt {
    /**
     * Sized to the length of the array zzww returns; any slot not named below stays 0.
     */
    public static final int[] switchMap = new int[zzvx.zze.zzww().length];

    static {
        // Catching NoSuchFieldError per slot lets the remaining slots still be filled when one
        // constant is absent.
        try {
            switchMap[zzvx.zze.zzbzr - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[zzvx.zze.zzbzs - 1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            switchMap[zzvx.zze.zzbzq - 1] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            switchMap[zzvx.zze.zzbzt - 1] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            switchMap[zzvx.zze.zzbzu - 1] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            switchMap[zzvx.zze.zzbzo - 1] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            switchMap[zzvx.zze.zzbzp - 1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
