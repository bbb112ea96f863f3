package ru.jalvetix.mobile.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the host's and the user's part, no app logic. Robolectric boots the app from its
 * manifest (application class first), the manifest's launcher activity is launched, and a script of
 * user actions is read from the file named by -Djalvetix.script (or standard input), one per line:
 * tap ID|TEXT, type ID TEXT, row ID N, menu ID, back, allow, deny (the last permission request),
 * idle [SECONDS], push KEY=VALUE..., token VALUE (a new FCM token), notification open|dismiss, chat OPERATOR-LINE, screen,
 * shot FILE.png, page ID N (a pager turned as by a swipe), date YYYY-MM-DD (a day tapped in the shown
 * date picker). A view is named by its id or shown text (a number is a text), KEY#N for the Nth of
 * them, ID/N for ID's Nth child; while a dialog is shown, only its views are found. Intents for other
 * apps are printed with their data and extras in full.
 * Other programs' parts: load, link URL, submit FIELD=VALUE... (the WebView engine: the shown page finishes loading,
 * a link or its form is followed), scroll ID (to the view's end), map LAT LNG (Play services' map, its camera there),
 * pick FILE | pick NAME NUMBER (the camera, gallery or phone book answers the newest request for a result).
 * The stand-in API and chat servers run in the same process, on loopback. After each step it prints the screen.
 * Run by start.sh through JUnit, as Robolectric runs only inside its test runner.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "ru", shadows = ShadowDateFormat.class)
public class Start {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    private Application app;
    private int toasts;
    private int skip; // matches find() still passes over, for KEY#N

    /** Intents for other apps (dialer, browser, maps, SMS, pickers), in the order the app sent them. */
    public final List<Intent> outside = new ArrayList<>();
    public stubs.api.ApiServer api;
    public stubs.chat.ChatServer chat;

    @Test
    public void run() throws Exception {
        begin();
        String script = System.getProperty("jalvetix.script", "");
        BufferedReader in = new BufferedReader(script.isEmpty() || script.equals("-")
                ? new InputStreamReader(System.in) : new FileReader(script));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) {
                String action = line;
                step(line, () -> command(action.split("\\s+", 3)));
            }
        }
    }

    /** Brings the servers up, creates the application and launches the launcher activity. */
    public void begin() throws Exception {
        api = stubs.api.ApiServer.start(0);
        chat = stubs.chat.ChatServer.start(0);
        System.setProperty("jalvetix.api.url", api.url());
        System.setProperty("jalvetix.chat.auth.url", chat.authUrl());
        System.setProperty("jalvetix.chat.upload.url", chat.uploadUrl());
        System.out.println("== api server " + api.url() + ", chat server " + chat.authUrl());
        app = RuntimeEnvironment.getApplication();
        System.out.println("== application " + app.getClass().getName() + " created");
        install();
        bindableServices();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        step("launch", () -> launch(launch, -1));
    }

    /** One script action for tests: done, the app left to work, the screen printed; errors thrown. */
    public void act(String line) throws Exception {
        System.out.println("\n> " + line);
        command(line.split("\\s+", 3));
        idle(2);
        print();
    }

    /** The user leaves: the app's screens stop and close as on a device, then the servers go down. */
    public void end() {
        while (!stack.isEmpty()) {
            try {
                stack.remove(stack.size() - 1).pause().stop().destroy();
            } catch (RuntimeException e) {
                System.out.println("! closing: " + e);
            }
        }
        api.stop();
        chat.stop();
    }

    private interface Action {
        void run() throws Exception;
    }

    private void step(String what, Action action) {
        System.out.println("\n> " + what);
        try {
            action.run();
            idle(2);
        } catch (Throwable e) {
            System.out.println("! " + e);
            for (Throwable c = e.getCause(); c != null; c = c.getCause()) {
                System.out.println("!   caused by " + c);
            }
        }
        print();
    }

    private void command(String[] w) throws Exception {
        String arg = w.length > 1 ? w[1] : "";
        switch (w[0]) {
            case "tap":
                View v = find(w.length > 2 ? arg + " " + w[2] : arg);
                if (!v.isEnabled()) {
                    throw new IllegalStateException("'" + arg + "' is disabled");
                }
                if (!v.performClick()) {
                    v.callOnClick();
                }
                break;
            case "type":
                ((EditText) find(arg)).setText(w.length > 2 ? w[2] : "");
                break;
            case "row":
                pickRow(find(arg), Integer.parseInt(w[2]));
                break;
            case "menu":
                int id = app.getResources().getIdentifier(arg, "id", app.getPackageName());
                shadowOf(top()).clickMenuItem(id);
                break;
            case "back":
                Dialog dialog = null;
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    dialog = d.isShowing() ? d : dialog;
                }
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "allow":
            case "deny":
                answerPermissions(w[0].equals("allow"));
                break;
            case "idle":
                idle(arg.isEmpty() ? 5 : Double.parseDouble(arg));
                break;
            case "push":
                push(w);
                break;
            case "token":
                messagingService().onNewToken(arg);
                break;
            case "notification":
                notification(arg);
                break;
            case "chat":
                chat.console(w.length > 2 ? arg + " " + w[2] : arg);
                break;
            case "load":
                loadPage();
                break;
            case "link":
            case "submit":
                navigate(w[0].equals("link") ? arg : form() + "?" + query(w.length > 2 ? arg + " " + w[2] : arg));
                break;
            case "scroll":
                scrollToEnd(find(arg));
                break;
            case "map":
                mapReady(Double.parseDouble(arg), Double.parseDouble(w[2]));
                break;
            case "pick":
                pick(w.length > 2 ? arg + " " + w[2] : arg);
                break;
            case "shot":
                shot(arg);
                break;
            case "screen":
                break;
            case "page":
                View pager = find(arg);
                int page = Integer.parseInt(w[2]);
                boolean viewPager = pager instanceof androidx.viewpager.widget.ViewPager;
                if (page >= (viewPager ? ((androidx.viewpager.widget.ViewPager) pager).getAdapter().getCount()
                        : ((RecyclerView) pager).getAdapter().getItemCount())) {
                    throw new IllegalArgumentException("page " + page + " is not there");
                }
                if (viewPager) { // a swipe's fling ends in either call
                    ((androidx.viewpager.widget.ViewPager) pager).setCurrentItem(page, true);
                } else {
                    ((RecyclerView) pager).smoothScrollToPosition(page);
                }
                break;
            case "date":
                pickDate(java.time.LocalDate.parse(arg));
                break;
            default:
                throw new IllegalArgumentException("unknown command " + w[0]);
        }
    }

    public Activity top() {
        if (stack.isEmpty()) {
            throw new IllegalStateException("no activity");
        }
        return stack.get(stack.size() - 1).get();
    }

    /** Starts an activity the way the system would, or says which outside app it was meant for. */
    private void launch(Intent intent, int requestCode) {
        ComponentName c = intent.getComponent();
        if (c == null) {
            ResolveInfo r = app.getPackageManager().resolveActivity(intent, 0);
            c = r == null ? null : new ComponentName(r.activityInfo.packageName, r.activityInfo.name);
        }
        Class<? extends Activity> cls = null;
        try {
            cls = c == null ? null : Class.forName(c.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // an outside app's activity
        }
        if (cls == null) {
            outside.add(intent);
            System.out.println("  -> outside app: " + full(intent));
            return;
        }
        int flags = intent.getFlags();
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().getClass() == cls && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                    || ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && i == stack.size() - 1))) {
                while (stack.size() > i + 1) {
                    stack.remove(stack.size() - 1).pause().stop().destroy();
                }
                stack.get(i).newIntent(intent).resume();
                return;
            }
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        if (requestCode >= 0) {
            requestCodes.put(controller.get(), requestCode);
            shadowOf(controller.get()).setCallingActivity(stack.get(stack.size() - 2).get().getComponentName()); // as the system tells it
        }
        controller.setup();
    }

    /** Runs a started service, as the system would. */
    private void startService(Intent intent) throws ClassNotFoundException {
        ResolveInfo r = app.getPackageManager().resolveService(intent, 0);
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : r == null ? null : r.serviceInfo.name;
        if (name == null) {
            System.out.println("  -> no service for " + intent);
            return;
        }
        System.out.println("  -> service " + intent);
        // A ResultReceiver's results go to the Handler it was made with (Robolectric's shadow
        // calls it at once, on the service's thread).
        android.os.Bundle extras = intent.getExtras();
        for (String key : extras == null ? new java.util.HashSet<String>() : extras.keySet()) {
            if (extras.get(key) instanceof android.os.ResultReceiver) {
                android.os.ResultReceiver to = (android.os.ResultReceiver) extras.get(key);
                android.os.Handler h = org.robolectric.util.ReflectionHelpers.getField(to, "mHandler");
                intent.putExtra(key, new android.os.ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int code, android.os.Bundle data) {
                        if (h == null) {
                            to.send(code, data);
                        } else {
                            h.post(() -> to.send(code, data));
                        }
                    }
                });
            }
        }
        Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().startCommand(0, 1);
    }

    /** The app's own bound services (not started, not push), ready for bindService. */
    private void bindableServices() throws Exception {
        for (android.content.pm.ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_SERVICES).services) {
            Class<?> cls;
            try {
                cls = Class.forName(info.name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            if (android.app.IntentService.class.isAssignableFrom(cls) || FirebaseMessagingService.class.isAssignableFrom(cls)
                    || !cls.getName().startsWith("sdk.") && !cls.getName().startsWith(app.getPackageName())) {
                continue;
            }
            ComponentName name = new ComponentName(app, info.name);
            Service service = Robolectric.buildService(cls.asSubclass(Service.class)).create().get();
            shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent().setComponent(name)));
        }
    }

    /** Follows what the app did: started activities, finished ones (with results to the caller). */
    private void follow() throws ClassNotFoundException {
        boolean changed = true;
        while (changed) {
            changed = false;
            if (!stack.isEmpty()) {
                Activity top = top();
                org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(top).getNextStartedActivityForResult();
                if (r != null) {
                    shadowOf(app).getNextStartedActivity(); // the same start, as the application saw it
                    System.out.println("  -> start " + full(r.intent));
                    launch(r.intent, r.requestCode);
                    changed = true;
                    continue;
                }
            }
            Intent started = shadowOf(app).getNextStartedService();
            if (started != null) {
                startService(started);
                changed = true;
                continue;
            }
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null) {
                // the same start, as the activity's list saw it (read above only while an activity is shown)
                ReflectionHelpers.callInstanceMethod(shadowOf(InstrumentationRegistry.getInstrumentation()), "getNextStartedActivityForResult");
                System.out.println("  -> start " + full(i));
                launch(i, -1);
                changed = true;
                continue;
            }
            for (int k = stack.size() - 1; k >= 0; k--) {
                Activity a = stack.get(k).get();
                if (a.isFinishing()) {
                    ActivityController<? extends Activity> done = stack.remove(k);
                    boolean wasTop = k == stack.size();
                    done.pause().stop().destroy();
                    Integer code = requestCodes.remove(a);
                    if (wasTop && !stack.isEmpty()) {
                        Activity caller = top();
                        if (code != null) {
                            shadowOf(caller).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                        }
                        stack.get(stack.size() - 1).restart().resume();
                    }
                    changed = true;
                    break;
                }
            }
        }
    }

    /** Lets the app run: main looper tasks (with the clock moving in real time) and background work. */
    public void idle(double seconds) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        long quiet = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || backgroundBusy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            follow();
            if (busy) {
                quiet = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quiet > 600) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /** Rx and OkHttp threads at work (a network call in flight included). */
    private static boolean backgroundBusy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getState() == Thread.State.RUNNABLE && (t.getName().startsWith("Rx") || t.getName().startsWith("OkHttp"))) {
                return true;
            }
        }
        return false;
    }

    public View find(String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(.+)([#/])(\\d+)").matcher(key);
        boolean nth = m.matches() && (m.group(2).equals("#") || id(m.group(1)) != 0);
        if (nth && m.group(2).equals("/")) { // ID/N: ID's Nth child
            return ((ViewGroup) find(m.group(1))).getChildAt(Integer.parseInt(m.group(3)) - 1);
        }
        String name = nth ? m.group(1) : key; // KEY#N: the Nth of those shown
        skip = nth ? Integer.parseInt(m.group(3)) - 1 : 0;
        int id = id(name);
        for (View root : roots()) {
            View v = id != 0 ? findId(root, id) : findText(root, name);
            if (v != null) {
                return v;
            }
        }
        throw new IllegalArgumentException("no view shown with id or text '" + key + "'");
    }

    /** The id of a view named so; none for a number, which is a text. */
    private int id(String name) {
        return name.matches("\\d+") ? 0 : app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private View findId(View v, int id) {
        if (v.getId() == id && v.isShown() && skip-- == 0) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findId(((ViewGroup) v).getChildAt(i), id);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown() && skip-- == 0) {
            return v.isClickable() || !(v.getParent() instanceof View) ? v : clickableParent(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private View clickableParent(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable()) {
                return p;
            }
        }
        return v;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (d.isShowing() && (stack.isEmpty() || c == top())) { // the top screen's own
                roots.add(0, d.getWindow().getDecorView());
            }
        }
        if (!stack.isEmpty() && roots.isEmpty()) { // a shown dialog keeps the screen behind it from the user
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    private void pickRow(View list, int position) {
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            rv.scrollToPosition(position);
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
            if (holder == null) {
                throw new IllegalArgumentException("row " + position + " is not shown");
            }
            holder.itemView.performClick();
        } else {
            AdapterView<?> av = (AdapterView<?>) list;
            if (av instanceof android.widget.Spinner) {
                av.setSelection(position);
            } else {
                av.performItemClick(av.getAdapter().getView(position, null, av), position, av.getAdapter().getItemId(position));
            }
        }
    }

    /** The user taps a day in the shown date picker; its month view hands such a tap on so. */
    private void pickDate(java.time.LocalDate day) {
        for (Fragment f : ((FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof DatePickerDialog && f.isVisible()) {
                if (((DatePickerDialog) f).isOutOfRange(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth())) {
                    throw new IllegalArgumentException(day + " can't be picked");
                }
                ((DatePickerDialog) f).onDayOfMonthSelected(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
                return;
            }
        }
        throw new IllegalStateException("no date picker shown");
    }

    /** The user answers the system's permission dialog for the newest request. */
    private void answerPermissions(boolean allow) throws Exception {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest r = shadowOf(top()).getLastRequestedPermission();
        if (r == null) {
            throw new IllegalStateException("no permission request");
        }
        int[] results = new int[r.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(app).grantPermissions(r.requestedPermissions);
        }
        Field pending = Activity.class.getDeclaredField("mHasCurrentPermissionsRequest");
        pending.setAccessible(true);
        pending.setBoolean(top(), false); // the system's dialog is closed
        top().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
    }

    /** Delivers a data message to the app's messaging service, as FCM does. */
    private void push(String[] w) throws Exception {
        Map<String, String> data = new HashMap<>();
        for (String pair : String.join(" ", java.util.Arrays.copyOfRange(w, 1, w.length)).split("\\s+(?=\\w+=)")) {
            int eq = pair.indexOf('=');
            data.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        messagingService().onMessageReceived(new RemoteMessage.Builder("app@fcm").setData(data).build());
    }

    /** The app's messaging service, created as FCM does for a message or a new token. */
    private FirebaseMessagingService messagingService() throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(event, 0);
        if (services.isEmpty()) {
            throw new IllegalStateException("no service for com.google.firebase.MESSAGING_EVENT in the manifest");
        }
        Class<? extends Service> cls = Class.forName(services.get(0).serviceInfo.name).asSubclass(Service.class);
        return (FirebaseMessagingService) Robolectric.buildService(cls).create().get();
    }

    /** The user opens or swipes away the newest notification. */
    private void notification(String what) throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        android.service.notification.StatusBarNotification newest = null;
        for (android.service.notification.StatusBarNotification n : nm.getActiveNotifications()) {
            if (newest == null || n.getPostTime() >= newest.getPostTime()) {
                newest = n;
            }
        }
        if (newest == null) {
            throw new IllegalStateException("no notification");
        }
        Notification n = newest.getNotification();
        boolean dismiss = what.equals("dismiss");
        (dismiss ? n.deleteIntent : n.contentIntent).send();
        if (dismiss || (n.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            nm.cancel(newest.getTag(), newest.getId());
        }
    }

    /**
     * The system's part for the app's process: the manifest's normal permissions granted at install, its content
     * providers created (on a device before the application; here Robolectric has made it already); the phone book;
     * the map apps that answer a route (Google Maps, Yandex.Navigator, Yandex.Maps).
     */
    private void install() throws Exception {
        for (android.content.pm.ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(android.content.ContentProvider.class)).create(info);
            System.out.println("== content provider " + info.name);
        }
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.ContactsContract.AUTHORITY, phoneBook);
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(app.getPackageManager());
        for (String[] maps : new String[][]{{"com.google.android.apps.maps", Intent.ACTION_VIEW}, // a route as google.navigation:q=LAT,LNG
                {"ru.yandex.yandexnavi", "ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP"},
                {"ru.yandex.yandexmaps", "ru.yandex.yandexmaps.action.BUILD_ROUTE_ON_MAP"}}) {
            ComponentName route = new ComponentName(maps[0], maps[0] + ".RouteActivity");
            android.content.IntentFilter filter = new android.content.IntentFilter(maps[1]);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            if (maps[1].equals(Intent.ACTION_VIEW)) {
                filter.addDataScheme("google.navigation");
            }
            pm.addActivityIfNotPresent(route);
            pm.addIntentFilterForActivity(route, filter);
        }
        for (String p : app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions) {
            if (p.matches("android\\.permission\\.(INTERNET|ACCESS_NETWORK_STATE|WAKE_LOCK|VIBRATE)")) {
                shadowOf(app).grantPermissions(p); // normal permissions, granted at install
            }
        }
    }

    /** The WebView engine's part: the page last finished (its links and form lead on from it). */
    private String pageUrl = "about:blank";
    private String pageHtml = "";

    /** A WebView not gone (one still loading may be invisible). */
    private android.webkit.WebView webView(View v) {
        if (v instanceof android.webkit.WebView && v.getVisibility() != View.GONE) {
            return (android.webkit.WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && v.getVisibility() != View.GONE && i < ((ViewGroup) v).getChildCount(); i++) {
            android.webkit.WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    private android.webkit.WebView webView() {
        for (View root : roots()) {
            android.webkit.WebView web = webView(root);
            if (web != null) {
                return web;
            }
        }
        throw new IllegalStateException("no web page shown");
    }

    private android.webkit.WebViewClient client(android.webkit.WebView web) {
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        return client != null ? client : new android.webkit.WebViewClient();
    }

    /** Finishes loading what the shown WebView was asked for: its URL (fetched) or its data. */
    private void loadPage() throws Exception {
        android.webkit.WebView web = webView();
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL data = shadowOf(web).getLastLoadDataWithBaseURL();
        if (shadowOf(web).getLastLoadedUrl() != null) {
            load(web, shadowOf(web).getLastLoadedUrl());
        } else {
            finish(web, data == null || data.baseUrl == null ? "about:blank" : data.baseUrl, data == null ? "" : data.data);
        }
    }

    /** A link or form on the page goes to URL (relative to the page): the app's client may take it, else it loads. */
    private void navigate(String url) throws Exception {
        android.webkit.WebView web = webView();
        url = new java.net.URL(new java.net.URL(pageUrl), url).toString();
        if (!client(web).shouldOverrideUrlLoading(web, url)) {
            load(web, url);
        }
    }

    /** Fetches URL, each server redirect offered to the app's client as the engine does, and finishes the page. */
    private void load(android.webkit.WebView web, String url) throws Exception {
        client(web).onPageStarted(web, url, null);
        while (true) {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            c.setInstanceFollowRedirects(false);
            String next = c.getHeaderField("Location");
            if (next == null) {
                try (java.io.InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream()) {
                    finish(web, url, new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
                }
                return;
            }
            url = new java.net.URL(new java.net.URL(url), next).toString();
            if (client(web).shouldOverrideUrlLoading(web, url)) {
                return;
            }
        }
    }

    /** The page is shown (its text printed), laid out taller than the screen as a long text is, and reported finished. */
    private void finish(android.webkit.WebView web, String url, String html) {
        pageUrl = url;
        pageHtml = html;
        System.out.println("  page " + url + ": " + html.replaceAll("(?is)<(head|script|style)\\b.*?</\\1>", " ")
                .replaceAll("(?i)<input[^>]*name=\"([^\"]*)\"[^>]*>", "[$1] ").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
        shadowOf(web).pushEntryToHistory(url);
        web.setMinimumHeight(2 * app.getResources().getDisplayMetrics().heightPixels);
        web.requestLayout();
        client(web).onPageFinished(web, url);
    }

    /** The action of the page's form. */
    private String form() {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)<form[^>]*action=\"([^\"]*)\"").matcher(pageHtml);
        if (!m.find()) {
            throw new IllegalStateException("no form on the page");
        }
        return m.group(1);
    }

    /** FIELD=VALUE ... as a form's query. */
    private static String query(String fields) {
        List<String> pairs = new ArrayList<>();
        for (String pair : fields.split("\\s+(?=\\S+=)")) {
            int eq = pair.indexOf('=');
            pairs.add(pair.substring(0, eq) + "=" + java.net.URLEncoder.encode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8));
        }
        return String.join("&", pairs);
    }

    /** The user scrolls the view to its end; the next frame tells the scroll listeners. */
    private void scrollToEnd(View v) {
        if (v instanceof RecyclerView) {
            ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
        } else {
            v.scrollTo(0, Math.max(0, ((ViewGroup) v).getChildAt(0).getHeight() - v.getHeight()));
        }
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(v.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    /**
     * Play services' part: the shown map fragments hand their waiting OnMapReadyCallbacks a map whose
     * camera stands at LAT LNG (a GoogleMap over a delegate that answers here).
     */
    private void mapReady(double lat, double lng) throws Exception {
        com.google.android.gms.maps.model.CameraPosition camera = new com.google.android.gms.maps.model.CameraPosition(
                new com.google.android.gms.maps.model.LatLng(lat, lng), 15, 0, 0);
        com.google.android.gms.maps.GoogleMap map = new com.google.android.gms.maps.GoogleMap(
                delegate(com.google.android.gms.maps.internal.IGoogleMapDelegate.class, camera));
        int ready = 0;
        for (Fragment f : allFragments(((FragmentActivity) top()).getSupportFragmentManager().getFragments(), new ArrayList<>())) {
            if (f instanceof com.google.android.gms.maps.SupportMapFragment && f.isVisible()) {
                List<?> waiting = (List<?>) fieldOf(fieldOf(f, com.google.android.gms.dynamic.DeferredLifecycleHelper.class), List.class);
                for (Object callback : new ArrayList<>(waiting)) {
                    ((com.google.android.gms.maps.OnMapReadyCallback) callback).onMapReady(map);
                    ready++;
                }
                waiting.clear();
            }
        }
        if (ready == 0) {
            throw new IllegalStateException("no map shown waits for its map");
        }
    }

    private List<Fragment> allFragments(List<Fragment> list, List<Fragment> all) {
        for (Fragment f : list) {
            all.add(f);
            allFragments(f.getChildFragmentManager().getFragments(), all);
        }
        return all;
    }

    private static Object fieldOf(Object o, Class<?> type) throws IllegalAccessException {
        for (Field f : o.getClass().getDeclaredFields()) {
            if (type.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                return f.get(o);
            }
        }
        throw new IllegalStateException("no " + type.getSimpleName() + " in " + o.getClass().getName());
    }

    /** The map's side of a maps interface: the camera where the user put it, other answers empty. */
    private static <T> T delegate(Class<T> type, com.google.android.gms.maps.model.CameraPosition camera) {
        return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> r = method.getReturnType();
            if (r == com.google.android.gms.maps.model.CameraPosition.class) {
                return camera;
            }
            if (r.isInterface()) {
                return delegate(r, camera);
            }
            return r.isPrimitive() && r != void.class ? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(r, 1), 0) : null;
        }));
    }

    /** The phone book's contacts, by id (the contacts provider's part). */
    private final List<String[]> contacts = new ArrayList<>();

    private final android.content.ContentProvider phoneBook = new android.content.ContentProvider() {
        @Override
        public boolean onCreate() {
            return true;
        }

        /** A contact by its URI's id or number, or by "contact_id = ID"; columns _id, contact_id, display_name, data1 (number). */
        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{"_id", "contact_id", "display_name", "data1"});
            for (int i = 0; i < contacts.size(); i++) {
                String id = String.valueOf(i + 1);
                if (id.equals(uri.getLastPathSegment()) || contacts.get(i)[1].equals(uri.getLastPathSegment())
                        || String.valueOf(selection).matches("contact_id\\s*=\\s*" + id)) {
                    c.addRow(new Object[]{id, id, contacts.get(i)[0], contacts.get(i)[1]});
                }
            }
            return c;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    };

    /**
     * The app the newest outside intent for a result went to answers it: the phone book with the contact
     * NAME NUMBER, the camera by writing the image FILE where it was asked to, a gallery with FILE.
     */
    private void pick(String what) throws Exception {
        if (outside.isEmpty()) {
            throw new IllegalStateException("no outside app was asked");
        }
        Intent asked = outside.get(outside.size() - 1);
        Intent answer = null;
        if (Intent.ACTION_PICK.equals(asked.getAction()) && asked.getData() != null
                && android.provider.ContactsContract.AUTHORITY.equals(asked.getData().getAuthority())) {
            java.util.regex.Matcher contact = java.util.regex.Pattern.compile("(.+?)\\s+([+\\d][\\d ()-]*)").matcher(what);
            if (!contact.matches()) {
                throw new IllegalArgumentException("a contact is NAME NUMBER");
            }
            contacts.add(new String[]{contact.group(1), contact.group(2)});
            answer = new Intent().setData(android.net.Uri.withAppendedPath(android.provider.ContactsContract.Contacts.CONTENT_URI,
                    String.valueOf(contacts.size())));
        } else if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            try (OutputStream out = app.getContentResolver().openOutputStream(asked.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT))) {
                java.nio.file.Files.copy(java.nio.file.Paths.get(what), out);
            }
        } else {
            answer = new Intent().setData(android.net.Uri.fromFile(new java.io.File(what).getAbsoluteFile()));
        }
        shadowOf(top()).receiveResult(asked, Activity.RESULT_OK, answer);
    }

    /** An intent in full: on SDK 35 its toString masks the data and leaves the extras out. */
    private static String full(Intent intent) {
        android.os.Bundle extras = intent.getExtras();
        return intent.toInsecureString().replace("(has extras)", extras == null || extras.isEmpty() ? "" : "extras=" + extras);
    }

    private void shot(String file) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot " + file);
    }

    /** The texts shown now on the top activity. */
    public String screen() {
        return texts(top().getWindow().getDecorView(), new StringBuilder()).toString();
    }

    private void print() {
        if (stack.isEmpty()) {
            System.out.println("= no activity");
            return;
        }
        Activity a = top();
        StringBuilder s = new StringBuilder("= activity " + a.getClass().getSimpleName());
        if (a instanceof FragmentActivity) {
            s.append("  fragments ").append(fragments(((FragmentActivity) a).getSupportFragmentManager().getFragments()));
        }
        System.out.println(s);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                System.out.println("= dialog " + texts(d.getWindow().getDecorView(), new StringBuilder()));
            }
        }
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            Toast t = ShadowToast.getLatestToast();
            String text = ShadowToast.getTextOfLatestToast();
            System.out.println("= toast " + (text != null ? text : t.getView() == null ? "" : texts(t.getView(), new StringBuilder())));
        }
        System.out.println("= texts " + texts(a.getWindow().getDecorView(), new StringBuilder()));
    }

    private String fragments(List<Fragment> list) {
        List<String> names = new ArrayList<>();
        for (Fragment f : list) {
            if (f.isVisible()) {
                List<Fragment> children = f.getChildFragmentManager().getFragments();
                names.add(f.getClass().getSimpleName() + (children.isEmpty() ? "" : fragments(children)));
            }
        }
        return names.toString();
    }

    private StringBuilder texts(View v, StringBuilder out) {
        if (!v.isShown()) {
            return out;
        }
        if (v instanceof EditText) {
            String name = "field";
            try {
                name = app.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                // a view without a resource id
            }
            out.append("[").append(name).append(": ").append(((EditText) v).getText()).append("] ");
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append('"').append(((TextView) v).getText()).append("\" ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }
}
