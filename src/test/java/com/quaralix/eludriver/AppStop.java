package com.quaralix.eludriver;

/**
 * Ends a test's run of the app: closes the screens it left open (their presenters end their
 * timers and requests, which would otherwise reach the next test) and stops the API server stand-in.
 */
public final class AppStop {

    private AppStop() {
    }

    public static void stop() {
        for (int i = 0; i < 20 && AppStart.top() != null; i++) {
            AppStart.top().finish();
            AppStart.settle();
        }
        AppStart.shutDown();
    }
}
