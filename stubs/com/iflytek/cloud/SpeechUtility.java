// Stand-in for iFlytek MSC's SpeechUtility: records the "key=value,key=value" parameters (the app id)
// it is created with; synthesizers can only be created after it.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechUtility {

    private static SpeechUtility utility;

    private final Context context;
    private final Map<String, String> params = new HashMap<>();

    private SpeechUtility(Context context, String params) {
        this.context = context.getApplicationContext();
        if (params != null) {
            for (String pair : params.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    this.params.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(context, params);
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    Context getContext() {
        return context;
    }
}
