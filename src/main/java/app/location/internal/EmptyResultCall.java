/*
 * Final subclass of zzs that adds no members or behavior.
 */
package app.location.internal;

import com.google.android.gms.location.zzs;

public final class EmptyResultCall extends zzs {
}
