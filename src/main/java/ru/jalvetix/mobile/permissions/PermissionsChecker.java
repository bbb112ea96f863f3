package ru.jalvetix.mobile.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Предназначен для проверки разрешений, которые могут быть запрещены
 *
 * 1) в приложении
 * 2) в настройках операционной системы
 */
public class PermissionsChecker {

    public final Context context;

    public PermissionsChecker(Context context) {
        this.context = context;
    }

    /**
     * Выполняет проверку на запрет к разрешению.
     *
     * На Android ниже 6.0 разрешения не запрашиваются во время работы,
     * поэтому всегда возвращается false.
     *
     * @param permissions array of Permissions for check
     * @return true - если хотя бы один пермишен из permissions denied
     */
    public boolean permissionsDenied(String ... permissions) {
        // Runtime permissions start at Android 6.0; below it every permission is granted at
        // install, so nothing can be denied here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return false;
        // Stops at the first denied permission; an empty argument list yields false.
        for (String permission : permissions)
            if (permissionDenied(permission))
                return true;
        return false;
    }

    private boolean permissionDenied(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Дополнительно нужно проверить не нажата ли пользователем кнопка Don't ask again
     * @param activity activity для проверки
     * @param permissions Permissions
     * @return true, если для каждого запрещённого разрешения нажата кнопка Don't ask again
     */
    public boolean clickedNeverAskAgain(Activity activity, String ... permissions) {
        // Granted permissions are skipped; the result turns false as soon as one denied permission
        // can still be asked again. An empty list yields true.
        for (String permission : permissions) {
            boolean permissionDenied = permissionDenied(permission);
            boolean clickedNeverAskAgain = clickedNeverAskAgain(activity, permission);
            if (permissionDenied && !clickedNeverAskAgain) {
                return false;
            }
        }
        return true;
    }


    /**
     * shouldShowRequestPermissionRationale is also false for a permission never requested yet, so
     * that case counts as clicked too.
     */
    private boolean clickedNeverAskAgain(Activity activity, String permission) {
        return !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

}
