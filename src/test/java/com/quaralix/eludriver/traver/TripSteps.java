package com.quaralix.eludriver.traver;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.kelin.mvvmlight.messenger.Messenger;
import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.order.OrderState;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;


/**
 * A driver's steps for the reservation, carpool and dedicated-line tests, on top of AppStart.
 * The app's timers (Rx computation scheduler) run on a clock the test advances, so that no timer
 * outlives its test.
 */
public final class TripSteps {

    private static TestScheduler clock;
    private static final List<Activity> created = new ArrayList<>();
    private static final List<Intent> started = new ArrayList<>();
    private static final Tracker TRACKER = new Tracker();

    private TripSteps() {
    }

    /** Logs the seeded driver in and returns the main screen. */
    public static Activity login() {
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(TRACKER);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(TRACKER);
        AppStart.launch();
        if (screen().contains("同意")) {
            AppStart.step("click:同意");
        }
        while (screen().contains("跳过")) {
            // the launch ads an earlier login of this app downloaded
            click("跳过");
        }
        for (String step : ("type:请输入手机号=" + AppStart.PHONE + ";type:请输入密码=" + AppStart.PASSWORD
                + ";click:cb_agreement").split(";")) {
            AppStart.step(step);
        }
        // from here on (the main screen's timers) the clock is the test's
        clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        AppStart.find("登录").performClick();
        run(1);
        advance(1);
        return AppStart.top();
    }

    /** Moves the app's timers on by this many seconds. */
    public static void advance(long seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        run(0.5);
    }

    /** Stops the server and drops what the app left behind in process-wide state. */
    public static void end() {
        AppStart.shutDown();
        for (Activity activity : created) {
            Messenger.getDefault().unregister(activity);
        }
        created.clear();
        started.clear();
        OrderState.getInstance().setIsInOrder(false);
        RxJavaHooks.reset();
    }

    /** Lets the app and the server work for this long, and the answers it waits for arrive. */
    public static void run(double seconds) {
        AppStart.run(seconds);
        settle();
    }

    public static void settle() {
        AppStart.settle();
        Intent intent;
        while ((intent = AppStart.takeOutsideStart()) != null) {
            started.add(intent);
        }
    }

    /** The screens of other apps (e.g. a call) that the app started since login, in order. */
    public static List<Intent> started() {
        return started;
    }

    /** Clicks the view labelled so (AppStart's click: on screen, the dialog on top first, the view that takes it). */
    public static void click(String label) {
        AppStart.step("click:" + label);
        settle();
    }

    /** Taps where the label is shown: the row, tab, list item or button around it that takes the tap. */
    public static void tap(String label) {
        View view = AppStart.find(label);
        while (!view.hasOnClickListeners() && !view.getClass().getName().endsWith("TabView")
                && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        settle();
    }

    public static void type(String label, String text) {
        AppStart.step("type:" + label + "=" + text);
    }

    /** The screen as text (activity, visible texts, dialog on top). */
    public static String screen() {
        return AppStart.describe(AppStart.top());
    }

    private static final class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
            created.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
