package ru.jalvetix.mobile;

import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import sdk.Bradetro;

import ru.jalvetix.mobile.data.cashes.RealmHelper;
import ru.jalvetix.mobile.data.fcm.FirebaseHelper;
import ru.jalvetix.mobile.livetexchat.BradetroChatActivity;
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

    /** First start: Moscow picked, the location offer declined. */
    protected void pickCity() throws Exception {
        host.act("tap Москва");
        host.act("tap Нет");
    }

    /** SMS login from a screen that offers it: the phone, the consent ticked, the code the server sent. */
    protected void logIn(String phone) throws Exception {
        host.act("tap Войти");
        host.act("type auth_phone " + phone);
        host.act("tap checkbox_container");
        host.act("tap confirm");
        host.act("type auth_code " + host.api.smsCode(phone));
        host.act("tap confirm");
    }

    /** Lets the app work until done, for at most 10 s; false if it never is. */
    protected boolean until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            host.idle(0.2);
        }
        return done.getAsBoolean();
    }

    /** Waits up to 10 s for a view shown with this id or text; false if it never comes. */
    protected boolean see(String key) throws Exception {
        return until(() -> {
            try {
                host.find(key);
                return true;
            } catch (IllegalArgumentException e) {
                return false;
            }
        });
    }

    /** The text of the newest message dialog. */
    protected String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_error)).getText().toString().trim();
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
        Field paths = FileProvider.class.getDeclaredField("sCache"); // its roots, read from this test's folders
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        BradetroChatActivity.sBradeTro = null;
        Bradetro.dialogHandler = null;
    }
}
