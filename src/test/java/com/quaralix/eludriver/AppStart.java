package com.quaralix.eludriver;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.DriverApiServer;


import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app in its host here, Robolectric. It brings up the API server
 * stand-in on this machine (which points the app at it), grants the permissions a driver would,
 * places the device in Shenzhen, launches the activity that the manifest's launcher intent
 * resolves to, and acts as the system does for the activities the app starts and finishes, the
 * services it starts and the permissions it asks for (granted where the driver granted them). It
 * then carries out the driver's steps given in the system property {@code start.steps} and prints
 * the screen it reaches (the activity, its visible texts and any dialog on top).
 * <p>
 * Steps, separated by ";": {@code click:LABEL} (a view whose text, hint, description or id name is
 * LABEL, in the dialog on top first), {@code type:LABEL=TEXT}, {@code wait:SECONDS}, {@code back},
 * {@code show} (print the screen now).
 */
public class AppStart {

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The activities the app has open, bottom first, with the request each was started for. */
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private static final List<Integer> requestCodes = new ArrayList<>();
    /** The services the app started, by class. */
    private static final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private static ShadowActivity.PermissionsRequest answered;
    private static int startId;
    /** Screens of other apps the app started (dialler, installer, camera, gallery): none runs here. */
    private static final List<Intent> outsideStarts = new ArrayList<>();

    /** Starts the launcher as the system would and returns the activity on top once the app settles. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        DriverApiServer.start();
        DriverApiServer.setContext(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA);
        locate(22.5431, 114.0579);
        stack.clear();
        requestCodes.clear();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, info.activityInfo.name);
        open(main, -1);
        settle();
        return top();
    }

    /** The seeded driver of the API server stand-in. */
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "abc123";

    /** From a first start: agrees to the privacy terms and logs the seeded driver in; returns the main screen. */
    public static Activity loginAsDriver() {
        launch();
        for (String step : ("click:同意;type:请输入手机号=" + PHONE + ";type:请输入密码=" + PASSWORD
                + ";click:cb_agreement;click:登录;wait:2").split(";")) {
            step(step);
        }
        return top();
    }

    /**
     * Ends a run of the app: closes the screens and services it left (their timers and requests
     * would otherwise reach the next run) and stops the API server stand-in, so that the next start
     * begins again from its seed.
     */
    public static void shutDown() {
        for (int i = 0; i < 20 && top() != null; i++) {
            top().finish();
            settle();
        }
        for (ServiceController<? extends Service> controller : services.values()) {
            controller.destroy();
        }
        services.clear();
        answered = null;
        outsideStarts.clear();
        DriverApiServer server = DriverApiServer.current();
        if (server != null) {
            server.stop();
        }
    }

    /** Gives the device a GPS fix at this place, as a moving car would. */
    public static void locate(double latitude, double longitude) {
        System.setProperty("amap.stub.adcode", "440300");
        System.setProperty("amap.stub.city", "深圳市");
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
    }

    public static Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private static void open(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (below != null) {
                below.pause();
            }
            stack.add(Robolectric.buildActivity(type, intent).setup());
            requestCodes.add(requestCode);
            if (below != null && !below.get().isFinishing()) {
                below.stop();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs what the app has queued, opens the activities it started and closes the ones that
     * finished (handing their results back), until nothing changes (bounded).
     */
    public static void settle() {
        Application app = RuntimeEnvironment.getApplication();
        for (int round = 0; round < 30; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            // Every start is queued once for the application; one made for a result is queued
            // again with its request code, which the result goes back with.
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                int requestCode = -1;
                ShadowActivity.IntentForResult forResult = top() == null ? null
                        : shadowOf(top()).peekNextStartedActivityForResult();
                if (forResult != null && forResult.intent == started) {
                    requestCode = shadowOf(top()).getNextStartedActivityForResult().requestCode;
                }
                if (started.getComponent() != null) {
                    open(started, requestCode);
                    changed = true;
                } else {
                    outsideStarts.add(started);
                }
            }
            changed = changed || answerPermissions() || runServices();
            for (int i = stack.size() - 1; i >= 0 && !changed; i--) {
                if (stack.get(i).get().isFinishing()) {
                    close(i);
                    changed = true;
                }
            }
            if (!changed) {
                return;
            }
        }
    }

    /** The next screen of another app that the app started, or null (a test may answer it). */
    public static Intent takeOutsideStart() {
        return outsideStarts.isEmpty() ? null : outsideStarts.remove(0);
    }

    /** Answers the top screen's last permission request as the system does: granted where held. */
    private static boolean answerPermissions() {
        Activity top = top();
        ShadowActivity.PermissionsRequest request = top == null ? null : shadowOf(top).getLastRequestedPermission();
        if (request == null || request == answered) {
            return false;
        }
        answered = request;
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = top.checkSelfPermission(request.requestedPermissions[i]) == PackageManager.PERMISSION_GRANTED
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /** Creates (once) and starts each service the app asked to start; binding by its component then finds it. */
    @SuppressWarnings("unchecked")
    private static boolean runServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedService();
        if (intent == null || intent.getComponent() == null) {
            return false;
        }
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            ServiceController<? extends Service> controller = services.get(type);
            if (controller == null) {
                controller = Robolectric.buildService(type, intent).create();
                services.put(type, controller);
                ComponentName component = intent.getComponent();
                IBinder binder = controller.get().onBind(intent);
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                        new Intent().setComponent(component), component, binder);
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                        new Intent(component.getClassName()).setComponent(component), component, binder);
            }
            controller.withIntent(intent).startCommand(0, ++startId);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    /** The running service of this class, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Service> T service(Class<T> type) {
        ServiceController<? extends Service> controller = services.get(type);
        return controller == null ? null : (T) controller.get();
    }

    /** Lets running view animations (a drawer sliding) take their next frame, as drawing would. */
    private static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void close(int index) {
        ActivityController<? extends Activity> finished = stack.remove(index);
        int requestCode = requestCodes.remove(index);
        boolean wasTop = index == stack.size();
        finished.pause();
        ActivityController<? extends Activity> below = index > 0 ? stack.get(index - 1) : null;
        if (below != null && requestCode >= 0) {
            ShadowActivity shadow = shadowOf(finished.get());
            Intent request = new Intent().setComponent(finished.get().getComponentName());
            shadowOf(below.get()).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        }
        if (below != null && wasTop && !below.get().isFinishing()) {
            below.restart().resume();
        }
        finished.stop().destroy();
    }

    /** Lets the app run for this long: its timers, and the answers of the server on other threads. */
    public static void run(double seconds) {
        long steps = Math.max(1, Math.round(seconds * 20));
        for (long i = 0; i < steps; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (top() != null) {
                computeScroll(top().getWindow().getDecorView());
            }
            settle();
        }
    }

    /** Carries out one driver's step (see the class comment). */
    public static void step(String step) {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step.trim() : step.substring(0, colon).trim();
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "click":
                // A tap reaches the nearest view that takes clicks (a list row, a drawer item), as a finger's does.
                View view = find(arg);
                while (!view.isClickable() && view.getParent() instanceof View) {
                    if (view.getParent() instanceof AdapterView) {
                        AdapterView<?> list = (AdapterView<?>) view.getParent();
                        int position = list.getPositionForView(view);
                        list.performItemClick(view, position, list.getItemIdAtPosition(position));
                        view = null;
                        break;
                    }
                    view = (View) view.getParent();
                }
                if (view != null) {
                    view.performClick();
                }
                break;
            case "type":
                int eq = arg.indexOf('=');
                ((EditText) find(arg.substring(0, eq))).setText(arg.substring(eq + 1));
                break;
            case "wait":
                run(Double.parseDouble(arg));
                break;
            case "back":
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "show":
                System.out.print(describe(top()));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        settle();
    }

    /** The visible view labelled so, in the dialog on top first, then in the top activity. */
    public static View find(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = null;
        if (dialog != null && dialog.isShowing()) {
            found = find(dialog.getWindow().getDecorView(), label);
        }
        if (found == null) {
            found = find(top().getWindow().getDecorView(), label);
        }
        if (found == null) {
            throw new IllegalStateException("no view \"" + label + "\" on\n" + describe(top()));
        }
        return found;
    }

    private static View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (label.equals(idName(view)) || label.equals(String.valueOf(view.getContentDescription()))
                || (view instanceof TextView && (label.equals(((TextView) view).getText().toString())
                || label.equals(String.valueOf(((TextView) view).getHint()))))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The screen as text: the activity, then the visible texts of its window and of the dialog on top. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("Screen: " + activity.getClass().getName() + "\n");
        for (String text : texts(activity.getWindow().getDecorView())) {
            out.append("  ").append(text).append('\n');
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("Dialog:\n");
            for (String text : texts(dialog.getWindow().getDecorView())) {
                out.append("  ").append(text).append('\n');
            }
        }
        return out.toString();
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void start() {
            launch();
            String steps = System.getProperty("start.steps", "");
            for (String step : steps.split(";")) {
                if (!step.trim().isEmpty()) {
                    System.out.println("> " + step.trim());
                    step(step.trim());
                }
            }
            System.out.print(describe(top()));
        }
    }
}
