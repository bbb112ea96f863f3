/*
 * Checks PermissionsChecker.permissionsDenied against permissions granted through Robolectric's
 * application shadow. With fine location alone the pair still counts as denied, and once coarse
 * location is granted too it no longer does.
 */
package ru.jalvetix.mobile.permissions;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionsCheckerTest {

    @Test
    public void deniedUntilEveryAskedPermissionIsGranted() {
        Application app = RuntimeEnvironment.getApplication();
        PermissionsChecker checker = new PermissionsChecker(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        // One missing permission out of the two asked is enough for denial.
        assertTrue(checker.permissionsDenied(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertFalse(checker.permissionsDenied(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION));
    }
}
