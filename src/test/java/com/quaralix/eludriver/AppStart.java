package com.quaralix.eludriver;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;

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
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app in its host here, Robolectric, on a phone-sized screen. It brings
 * up the API server stand-in on this machine (which points the app at it), grants the permissions a
 * driver would, places the device in Shenzhen with a camera and a gallery app, launches the activity
 * that the manifest's launcher intent resolves to, and acts as the system does for the activities
 * the app starts and finishes (with their launch modes and flags), the services it starts, the
 * permissions it asks for (granted where the driver granted them) and the screens of other apps
 * (printed; the camera and the gallery answer with a small picture; the app's settings screen is
 * where the driver turns on what the app asked for), prints each toast and turns the screen on for a
 * wake lock that wakes it. It then carries out the driver's steps given in the system property
 * {@code start.steps} and prints the screen it reaches (the activity, its texts that the driver can
 * see, the popup or dialog on top, the markers on a map and the address a web page loaded).
 * <p>
 * Steps, separated by ";": {@code click:LABEL} (a view on screen whose text, hint, description or
 * id name is LABEL, in the popup or dialog on top first; the one of them that takes clicks),
 * {@code type:LABEL=TEXT}, {@code wait:SECONDS} (the time passes, and the answers the app waits for
 * arrive), {@code scroll} or {@code scroll:ID} (a list to its end), {@code back}, {@code show} (print
 * the screen now), {@code locate:LAT,LNG} (a GPS fix there), {@code heading:DEGREES} (the phone
 * turned so), {@code sms:LABEL} (the code of the last SMS the phone received, typed into that field),
 * {@code screen:off}, {@code screen:on} (and unlock), {@code home} (the Home key) and {@code restart}
 * (close the app and start it again).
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
    /** The open activities that are stopped (below another, or the app is in the background). */
    private static final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    /** The services the app started, by class. */
    private static final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private static ShadowActivity.PermissionsRequest answered;
    private static int startId;
    /** Screens of other apps the app started (dialler, installer, settings): printed; none runs here. */
    private static final List<Intent> outsideStarts = new ArrayList<>();
    /** The toasts printed so far, and the last wake lock looked at. */
    private static int toasts;
    private static PowerManager.WakeLock seenLock;

    /** How long the start command waits at most for the answers to what the app asked in the background. */
    private static final long ANSWER_SECONDS = 30;
    /** The app's background work in hand: RxJava's io scheduler runs on a pool that counts its tasks. */
    private static final AtomicInteger ioTasks = new AtomicInteger();
    private static final Scheduler IO = Schedulers.from(new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60,
            TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), runnable -> {
                Thread thread = new Thread(runnable, "app-io");
                thread.setDaemon(true);
                return thread;
            }) {
        @Override
        public void execute(Runnable command) {
            ioTasks.incrementAndGet();
            super.execute(command);
        }

        @Override
        protected void afterExecute(Runnable runnable, Throwable thrown) {
            ioTasks.decrementAndGet();
        }
    });
    private static final Func1<Scheduler, Scheduler> IO_HOOK = scheduler -> IO;

    /** Starts the launcher as the system would and returns the activity on top once the app settles. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        DriverApiServer.start();
        DriverApiServer.setContext(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA);
        Intent gallery = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        for (Intent photos : new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE), gallery}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.android.gallery3d";
            info.activityInfo.name = "Photos";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(photos, info);
        }
        locate(22.5431, 114.0579);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));
        toasts = 0;
        stack.clear();
        requestCodes.clear();
        stopped.clear();
        return open();
    }

    /** Opens the launcher activity and returns the activity on top once the app settles. */
    private static Activity open() {
        Application app = RuntimeEnvironment.getApplication();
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
        close();
        answered = null;
        outsideStarts.clear();
        DriverApiServer server = DriverApiServer.current();
        if (server != null) {
            server.stop();
        }
    }

    /** Closes every screen and service of the app, as closing it on the phone does. */
    private static void close() {
        for (int i = 0; i < 20 && top() != null; i++) {
            top().finish();
            settle();
        }
        // what the app still asked the server is answered now, not in a later run
        answers();
        for (ServiceController<? extends Service> controller : services.values()) {
            controller.destroy();
        }
        services.clear();
    }

    /** Turns the phone to this heading (degrees clockwise from north): its rotation-vector sensor tells the app. */
    public static void heading(double degrees) {
        double half = Math.toRadians(degrees) / 2;
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensors.getDefaultSensor(
                Sensor.TYPE_ROTATION_VECTOR), new float[]{0, 0, (float) -Math.sin(half), (float) Math.cos(half)}).build());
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
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
    }

    public static Activity top() {
        return stack.isEmpty() ? null : topController().get();
    }

    /** The controller of the activity on top, or null. */
    private static ActivityController<? extends Activity> topController() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /**
     * Starts the activity the intent names, as the system does: an activity that is open and
     * singleTop (by its launch mode or the intent's flag) gets the intent when it is on top, or
     * once FLAG_ACTIVITY_CLEAR_TOP has finished the screens above it; otherwise a new one opens.
     */
    @SuppressWarnings("unchecked")
    private static void open(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            int open = -1;
            for (int i = 0; i < stack.size(); i++) {
                open = stack.get(i).get().getClass() == type ? i : open;
            }
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0);
            boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                    || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
            if (open >= 0 && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                while (stack.size() > open + 1) {
                    top().finish();
                    close(stack.size() - 1, false);
                }
                if (!singleTop) {
                    top().finish();
                    close(open, false);
                    open = -1;
                }
            }
            if (open >= 0 && open == stack.size() - 1 && singleTop) {
                ActivityController<? extends Activity> same = stack.get(open);
                if (stopped.remove(same)) {
                    same.newIntent(intent).restart().resume();
                } else {
                    same.pause().newIntent(intent).resume();
                }
                return;
            }
            ActivityController<? extends Activity> below = topController();
            if (below != null && !stopped.contains(below)) {
                below.pause();
            }
            stack.add(Robolectric.buildActivity(type, intent).setup());
            requestCodes.add(requestCode);
            if (below != null && !below.get().isFinishing() && stopped.add(below)) {
                below.stop();
            }
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs what the app has queued, opens the activities it started and closes the ones that
     * finished (handing their results back), until nothing changes (bounded).
     */
    public static void settle() {
        Application app = RuntimeEnvironment.getApplication();
        if (RxJavaHooks.getOnIOScheduler() != IO_HOOK) {
            RxJavaHooks.setOnIOScheduler(IO_HOOK);
        }
        for (int round = 0; round < 30; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (List<Toast> shown = shadowOf(app).getShownToasts(); toasts < shown.size(); toasts++) {
                System.out.println("Toast: " + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
            }
            boolean changed = wakeUp();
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
                } else {
                    outside(started, requestCode);
                }
                changed = true;
            }
            changed = changed || answerPermissions() || runServices();
            for (int i = stack.size() - 1; i >= 0 && !changed; i--) {
                if (stack.get(i).get().isFinishing()) {
                    close(i, true);
                    changed = true;
                }
            }
            if (!changed) {
                return;
            }
        }
    }

    /** A wake lock that the app took to wake the screen turns it on while it is off (not unlocked): printed. */
    private static boolean wakeUp() {
        Application app = RuntimeEnvironment.getApplication();
        PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        if (lock == seenLock) {
            return false;
        }
        seenLock = lock;
        if (lock == null || power.isInteractive() || !lock.isHeld()
                || (ReflectionHelpers.<Integer>getField(lock, "mFlags") & PowerManager.ACQUIRE_CAUSES_WAKEUP) == 0) {
            return false;
        }
        shadowOf(power).setIsInteractive(true);
        System.out.println("The screen comes on: the app's wake lock " + shadowOf(lock).getTag());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        return true;
    }

    /**
     * A screen of another app: printed. The camera and the gallery answer a request for a result with
     * a small picture; on the app's settings screen the driver turns on what the app last asked for.
     */
    private static void outside(Intent started, int requestCode) {
        System.out.println("Other app's screen: " + started.getAction()
                + (started.getData() == null ? "" : " " + started.getData())
                + (started.getType() == null ? "" : " (" + started.getType() + ")"));
        Application app = RuntimeEnvironment.getApplication();
        Intent answer = null;
        try {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(started.getAction())) {
                Uri out = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                // through the app's file provider's descriptor, which the stream closes
                try (OutputStream photo = "file".equals(out.getScheme()) ? new FileOutputStream(out.getPath())
                        : new FileOutputStream(app.getContentResolver().openFileDescriptor(out, "w").getFileDescriptor())) {
                    photo.write(picture());
                }
                answer = new Intent();
            } else if (Intent.ACTION_PICK.equals(started.getAction()) || Intent.ACTION_GET_CONTENT.equals(started.getAction())) {
                File picked = new File(app.getCacheDir(), "gallery.png");
                try (OutputStream photo = new FileOutputStream(picked)) {
                    photo.write(picture());
                }
                answer = new Intent().setData(Uri.fromFile(picked));
            } else if (Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(started.getAction()) && answered != null) {
                shadowOf(app).grantPermissions(answered.requestedPermissions);
                if (Arrays.asList(answered.requestedPermissions).contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                    ShadowSettings.setCanDrawOverlays(true);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (requestCode >= 0 && (answer != null || String.valueOf(started.getAction()).startsWith("android.settings."))) {
            shadowOf(top()).receiveResult(started, answer == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
        } else {
            outsideStarts.add(started);
        }
    }

    /** A small picture, as a camera takes or a gallery holds. */
    private static byte[] picture() throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        return png.toByteArray();
    }

    /** The next screen of another app that the app started and that no step answered, or null (a test may answer it). */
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

    private static void close(int index, boolean resumeBelow) {
        ActivityController<? extends Activity> finished = stack.remove(index);
        int requestCode = requestCodes.remove(index);
        boolean wasTop = index == stack.size();
        if (!stopped.remove(finished)) {
            finished.pause();
        }
        ActivityController<? extends Activity> below = index > 0 ? stack.get(index - 1) : null;
        if (below != null && requestCode >= 0) {
            ShadowActivity shadow = shadowOf(finished.get());
            Intent request = new Intent().setComponent(finished.get().getComponentName());
            shadowOf(below.get()).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        }
        if (below != null && wasTop && resumeBelow && !below.get().isFinishing()) {
            foreground();
        }
        finished.stop().destroy();
    }

    /** The top screen comes back to the front (restarted and resumed) if it was stopped. */
    private static void foreground() {
        ActivityController<? extends Activity> top = topController();
        if (top != null && stopped.remove(top)) {
            top.restart().resume();
        }
    }

    /** The app goes to the background: its top screen is paused and stopped. */
    private static void background() {
        ActivityController<? extends Activity> top = topController();
        if (top != null && stopped.add(top)) {
            top.pause().stop();
        }
    }

    /** Lets the app run for this long: its timers, and the answers of the server on other threads. */
    public static void run(double seconds) {
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos((long) (seconds * 1000))
                + TimeUnit.SECONDS.toNanos(ANSWER_SECONDS);
        long steps = Math.max(1, Math.round(seconds * 20));
        for (long i = 0; i < steps; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            awaitBackground(deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (top() != null) {
                computeScroll(top().getWindow().getDecorView());
            }
            settle();
        }
        answers(deadline);
    }

    /**
     * Waits (for 30 s at most) until what the app asked in the background has been answered, taking
     * each answer on the main looper, without moving the app's clock.
     */
    public static void answers() {
        answers(System.nanoTime() + TimeUnit.SECONDS.toNanos(ANSWER_SECONDS));
    }

    private static void answers(long deadline) {
        settle();
        while (ioTasks.get() > 0 && System.nanoTime() < deadline) {
            awaitBackground(deadline);
            settle();
        }
    }

    /** Waits until the app's background work in hand has ended, or the deadline. */
    private static void awaitBackground(long deadline) {
        while (ioTasks.get() > 0 && System.nanoTime() < deadline) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Carries out the steps (separated by ";") and returns what the start command printed meanwhile. */
    public static String steps(String steps) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            System.setOut(new PrintStream(printed, true, "UTF-8"));
            for (String step : steps.split(";")) {
                step(step);
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setOut(out);
        }
        String text = new String(printed.toByteArray(), StandardCharsets.UTF_8);
        out.print(text);
        return text;
    }

    /** Carries out one driver's step (see the class comment). */
    public static void step(String step) {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step.trim() : step.substring(0, colon).trim();
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        Application app = RuntimeEnvironment.getApplication();
        switch (verb) {
            case "click":
                click(arg);
                break;
            case "type":
                int eq = arg.indexOf('=');
                ((EditText) find(arg.substring(0, eq))).setText(arg.substring(eq + 1));
                break;
            case "wait":
                run(Double.parseDouble(arg));
                break;
            case "scroll":
                scroll(arg);
                break;
            case "back":
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "show":
                System.out.print(describe(top()));
                break;
            case "locate":
                String[] place = arg.split(",");
                locate(Double.parseDouble(place[0].trim()), Double.parseDouble(place[1].trim()));
                break;
            case "heading":
                heading(Double.parseDouble(arg));
                break;
            case "sms":
                // the code the app asked the server to send to this phone, the seeded driver's
                answers();
                String code = DriverApiServer.current().lastSmsCode(PHONE);
                if (code == null) {
                    throw new IllegalStateException("no SMS has reached the phone " + PHONE);
                }
                ((EditText) find(arg)).setText(code);
                break;
            case "screen":
                PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
                shadowOf(power).setIsInteractive(!"off".equals(arg));
                if ("off".equals(arg)) {
                    background();
                    app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
                } else {
                    app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
                    app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
                    settle();
                    foreground();
                }
                break;
            case "home":
                // the system tells of the key before the screen goes to the background
                app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
                settle();
                background();
                break;
            case "restart":
                // the process ends with the app's screens and services; files and settings stay
                close();
                app.onCreate();
                open();
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        settle();
    }

    /**
     * A tap on the label, as a finger's: of the views on screen showing it, the first that takes
     * clicks itself, else the first inside a clickable view (which gets the tap) or a list (its row).
     */
    private static void click(String label) {
        List<View> found = findAll(label);
        View tapped = null;
        for (View view : found) {
            tapped = tapped == null && view.isClickable() ? view : tapped;
        }
        for (int i = 0; tapped == null && i < found.size(); i++) {
            tapped = takerOf(found.get(i));
        }
        tapped = tapped == null ? found.get(0) : tapped;
        if (!tapped.isClickable() && tapped.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) tapped.getParent();
            int position = list.getPositionForView(tapped);
            list.performItemClick(tapped, position, list.getItemIdAtPosition(position));
        } else {
            tapped.performClick();
        }
    }

    /** The view that takes a tap on this one: itself or its nearest clickable parent, or its list row; null if none. */
    private static View takerOf(View view) {
        for (; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.isClickable() || view.getParent() instanceof AdapterView) {
                return view;
            }
        }
        return null;
    }

    /** Scrolls the list (the first on screen, or the one of this id name) to its end, as a finger's swipe does. */
    private static void scroll(String id) {
        View list = null;
        for (View window : windows()) {
            list = list != null ? list : scrollable(window, id);
        }
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            recycler.smoothScrollToPosition(Math.max(0, recycler.getAdapter().getItemCount() - 1));
        } else if (list instanceof AbsListView) {
            ((AbsListView) list).smoothScrollToPosition(((AbsListView) list).getCount() - 1);
        } else if (list instanceof ScrollView) {
            ((ScrollView) list).fullScroll(View.FOCUS_DOWN);
        } else {
            throw new IllegalStateException("no list \"" + id + "\" on\n" + describe(top()));
        }
        run(1);
    }

    private static View scrollable(View view, String id) {
        if (!seen(view)) {
            return null;
        }
        if ((view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView)
                && (id.isEmpty() || id.equals(idName(view)))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = scrollable(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The windows a step looks in, the one on top first: a popup window, the dialog on top (of the
     * top screen, of no screen, or an overlay over other screens), the top screen.
     */
    private static List<View> windows() {
        List<View> windows = new ArrayList<>();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && onTop(popup.getContentView().getContext())) {
            windows.add(popup.getContentView());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        int type = dialog == null ? 0 : dialog.getWindow().getAttributes().type;
        if (dialog != null && dialog.isShowing() && (onTop(dialog.getContext())
                || type == WindowManager.LayoutParams.TYPE_SYSTEM_ALERT || type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)) {
            windows.add(dialog.getWindow().getDecorView());
        }
        if (top() != null) {
            windows.add(top().getWindow().getDecorView());
        }
        return windows;
    }

    /** Whether a window of this context shows: one of the top screen, or of no screen. */
    private static boolean onTop(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || context == top();
    }

    /** The view on screen labelled so, in the popup or dialog on top first, then in the top activity. */
    public static View find(String label) {
        return findAll(label).get(0);
    }

    /** The views on screen labelled so, in the first window (popup, dialog, screen) that shows the label. */
    private static List<View> findAll(String label) {
        List<View> found = new ArrayList<>();
        for (View window : windows()) {
            find(window, label, found);
            if (!found.isEmpty()) {
                return found;
            }
        }
        throw new IllegalStateException("no view \"" + label + "\" on\n" + describe(top()));
    }

    private static void find(View view, String label, List<View> found) {
        if (!seen(view)) {
            return;
        }
        if (label.equals(idName(view)) || label.equals(String.valueOf(view.getContentDescription()))
                || (view instanceof TextView && (label.equals(((TextView) view).getText().toString())
                || label.equals(String.valueOf(((TextView) view).getHint()))))) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), label, found);
        }
    }

    /** Whether the driver can see the view: shown, and across the screen's width (not a pager's other page or a closed drawer). */
    private static boolean seen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return view.getVisibility() == View.VISIBLE && at[0] < view.getResources().getDisplayMetrics().widthPixels
                && at[0] + Math.max(1, view.getWidth()) > 0;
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

    /**
     * The screen as text: the activity, then the texts the driver can see in its window (with the
     * markers of a map) and in the popup or dialog on top.
     */
    public static String describe(Activity activity) {
        if (activity == null) {
            return "No screen is left: the app has closed its last screen.\n";
        }
        StringBuilder out = new StringBuilder("Screen: " + activity.getClass().getName() + "\n");
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            if (window != activity.getWindow().getDecorView()) {
                out.append(window.getParent() instanceof View ? "Popup:\n" : "Dialog:\n");
            }
            List<String> texts = new ArrayList<>();
            collect(window, texts, true);
            for (String text : texts) {
                out.append("  ").append(text).append('\n');
            }
        }
        return out.toString();
    }

    /** The visible texts in the view, on screen or not. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts, false);
        return texts;
    }

    private static void collect(View view, List<String> texts, boolean onScreen) {
        if (view.getVisibility() != View.VISIBLE || onScreen && !seen(view)) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof WebView && onScreen && shadowOf((WebView) view).getLastLoadedUrl() != null) {
            texts.add("[web page " + shadowOf((WebView) view).getLastLoadedUrl() + "]");
        }
        AMap map = view instanceof MapView ? ((MapView) view).getMap()
                : view instanceof TextureMapView ? ((TextureMapView) view).getMap() : null;
        for (Marker marker : map == null || !onScreen ? new ArrayList<Marker>() : map.getMapScreenMarkers()) {
            texts.add(String.format("[map marker%s%s at %.5f, %.5f]", marker.getTitle() == null ? "" : " " + marker.getTitle(),
                    marker.getSnippet() == null ? "" : " " + marker.getSnippet(),
                    marker.getPosition().latitude, marker.getPosition().longitude));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts, onScreen);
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
