/*
 * Function macro that builds a device name from the manufacturer and model. It is cacheable
 * because both come from fixed build fields.
 */
package int_.int_.do_.for_.void_;

import android.os.Build;

import app.util.CommonUtils;

import com.google.android.gms.internal.measurement.zza;
import com.google.android.gms.internal.measurement.zzp;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;

// 获取设备厂商和型号
public final class DeviceNameMacro extends BaseFunction {

    public static final String FUNCTION_NAME = zza.DEVICE_NAME.toString();

    public DeviceNameMacro() {
        super(FUNCTION_NAME);
    }

    @Override
    public final zzp evaluate(Map<String, zzp> flags) {
        String deviceName = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The manufacturer is prefixed only when the model does not already start with it and it
        // is not "unknown". For example, manufacturer "Acme" with model "Acme X1" is returned as
        // is.
        if (!model.startsWith(deviceName) && !deviceName.equals("unknown")) {
            int length = deviceName.length() + 1;
            // The size argument equals the length of the joined string: for "Acme" and "X1" it is
            // 2 + 4 + 1 = 7, the length of "Acme X1".
            model = CommonUtils.concat(model.length() + length, deviceName, " ", model);
        }
        return zzgj.zzj(model);
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }
}
