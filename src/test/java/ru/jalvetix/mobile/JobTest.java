package ru.jalvetix.mobile;

import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import ru.jalvetix.mobile.data.cashes.RealmHelper;
import ru.jalvetix.mobile.data.fcm.FirebaseHelper;
import ru.jalvetix.mobile.start.ShadowDateFormat;
import ru.jalvetix.mobile.start.Start;

/**
 * Base of the job tests: the app as the start runs it (stand-in servers on loopback, FitApp, the
 * launcher activity), driven by the start's user actions through {@link #host}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru", shadows = ShadowDateFormat.class)
public abstract class JobTest {

    protected final Start host = new Start();

    @Before
    public void startApp() throws Exception {
        host.begin();
    }

    /** A device runs FitApp.onCreate once per process; here every test does, in one JVM. */
    @After
    public void stopApp() throws Exception {
        host.end();
        for (Object[] singleton : new Object[][]{{Picasso.class, "singleton"}, {RealmHelper.class, "instance"},
                {FirebaseHelper.class, "instance"}}) {
            Field f = ((Class<?>) singleton[0]).getDeclaredField((String) singleton[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
