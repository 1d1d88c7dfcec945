// Stand-in for the AMap search SDK's settings: records the privacy calls, readable through the
// static getters.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {

    private static boolean privacyContains;
    private static boolean privacyShown;
    private static boolean privacyAgreed;
    private static int privacyShowCalls;
    private static int privacyAgreeCalls;

    public static synchronized void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShown = isShow;
        privacyShowCalls++;
    }

    public static synchronized void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
        privacyAgreeCalls++;
    }

    public static synchronized boolean isPrivacyContains() {
        return privacyContains;
    }

    public static synchronized boolean isPrivacyShown() {
        return privacyShown;
    }

    public static synchronized boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    /**
     * These call counters are not in the SDK; they only let app code check how often each privacy
     * call was made.
     */
    public static synchronized int getPrivacyShowCalls() {
        return privacyShowCalls;
    }

    public static synchronized int getPrivacyAgreeCalls() {
        return privacyAgreeCalls;
    }
}
