package com.quaralix.eludriver.main;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.app.AppPaths;
import com.quaralix.eludriver.order.single.OrderStateHolder;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationHolder;
import com.quaralix.eludriver.thirdparty.speech.TtsController;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Acts as the parts of the system that AppStart leaves out: answers permission requests, runs the
 * services the app starts, taps list rows, and closes the app after a test.
 */
public final class DeviceActs {

    private static final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private static ShadowActivity.PermissionsRequest answered;
    private static int startId;

    private DeviceActs() {
    }

    /**
     * Call before the app starts. Ads downloaded by an earlier test are removed (they would send
     * the start to the ad screen). Robolectric logs each started screen in two lists and
     * AppStart.settle opens it from both; the second entry is dropped as the first copy is created
     * (a no-op once AppStart takes each start once).
     */
    public static void freshStart() {
        FileUtils.deleteAllInDir(AppPaths.AD_DIR);
        final Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                if (shadowOf(app).peekNextStartedActivity() == activity.getIntent()) {
                    shadowOf(app).getNextStartedActivity();
                }
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    /** Answers the top screen's last permission request as the system does: granted where held. */
    public static void answerPermissions() {
        Activity top = AppStart.top();
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = top.checkSelfPermission(request.requestedPermissions[i]) == PackageManager.PERMISSION_GRANTED
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        AppStart.settle();
    }

    /** Creates (once) and starts each service the app asked to start. */
    @SuppressWarnings("unchecked")
    public static void runServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                ServiceController<? extends Service> controller = services.get(type);
                if (controller == null) {
                    controller = Robolectric.buildService(type, intent).create();
                    services.put(type, controller);
                    // Binds by its component, or by its component and its class name as action.
                    ComponentName component = intent.getComponent();
                    IBinder binder = controller.get().onBind(intent);
                    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                            new Intent().setComponent(component), component, binder);
                    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                            new Intent(component.getClassName()).setComponent(component), component, binder);
                }
                controller.withIntent(intent).startCommand(0, ++startId);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        AppStart.settle();
    }

    /** The running service of this class, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Service> T service(Class<T> type) {
        ServiceController<? extends Service> controller = services.get(type);
        return controller == null ? null : (T) controller.get();
    }

    /** Taps the text as a finger would: the list row or the nearest clickable view that holds it gets the click. */
    public static void tap(String label) {
        View view = clickable(AppStart.top().getWindow().getDecorView(), label);
        if (view == null || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            view = AppStart.find(label);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                AppStart.settle();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        AppStart.settle();
    }

    /** A visible clickable text view showing exactly this label (a button rather than a title). */
    private static View clickable(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.isClickable() && view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A fresh speech engine (the app's TtsController over Android's TextToSpeech), ready to speak. */
    public static void freshSpeech() {
        TtsController.getInstance().destroy();
        TtsController.getInstance();
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    /** What the app has said since freshSpeech(). */
    public static List<String> spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    /** Closes every screen and service and stops the server, so that the next test starts clean. */
    public static void closeAll() {
        for (int i = 0; i < 20 && AppStart.top() != null; i++) {
            AppStart.top().finish();
            AppStart.settle();
        }
        for (ServiceController<? extends Service> controller : services.values()) {
            controller.destroy();
        }
        services.clear();
        answered = null;
        FileUtils.deleteAllInDir(AppPaths.AD_DIR);
        LocationHolder.getInstance().setNeedUpdateLocation(false);
        OrderStateHolder.getInstance().setNeedCalDistance(false);
        AppStart.shutDown();
    }
}
