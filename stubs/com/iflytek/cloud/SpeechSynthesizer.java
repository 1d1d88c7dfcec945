// Stand-in for iFlytek MSC's SpeechSynthesizer. Creating it reports ErrorCode.SUCCESS to the
// InitListener (on the main looper) once SpeechUtility exists. startSpeaking "speaks" the text for
// 50 ms per character, at most 3 s: on the main looper the listener gets onSpeakBegin, the buffer
// progress, speak progress about every 100 ms and onCompleted(null). The text is also handed to
// Android's TextToSpeech when that is available; the callbacks do not wait for it. What it says
// is printed ("Speaks: ..."), as a speaker would make it heard.
// stopSpeaking ends the current text without further callbacks.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private static final long MS_PER_CHAR = 50;
    private static final long MAX_MS = 3000;
    private static final long STEP_MS = 100;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static SpeechSynthesizer instance;

    private final Map<String, String> params = new HashMap<>();
    private final int initCode;
    private TextToSpeech textToSpeech;
    private volatile boolean textToSpeechReady;
    private Object current;     // token of the text being spoken, null when idle
    private boolean destroyed;

    private SpeechSynthesizer(Context context, int initCode) {
        this.initCode = initCode;
        try {
            textToSpeech = new TextToSpeech(context.getApplicationContext(),
                    status -> textToSpeechReady = status == TextToSpeech.SUCCESS);
        } catch (RuntimeException e) {
            textToSpeech = null;
        }
    }

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        final int code = SpeechUtility.getUtility() != null ? ErrorCode.SUCCESS : ErrorCode.ERROR_NO_UTILITY;
        instance = new SpeechSynthesizer(context, code);
        if (listener != null) {
            MAIN.post(() -> listener.onInit(code));
        }
        return instance;
    }

    public static synchronized SpeechSynthesizer getSynthesizer() {
        return instance;
    }

    /** Sets a parameter; PARAMS with null clears them all. */
    public synchronized boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public synchronized String getParameter(String key) {
        return params.get(key);
    }

    /** Starts speaking text, ending any text still being spoken; returns an ErrorCode. */
    public synchronized int startSpeaking(final String text, final SynthesizerListener listener) {
        int code = initCode;
        if (code == ErrorCode.SUCCESS && (destroyed || text == null || text.isEmpty())) {
            code = ErrorCode.ERROR_INVALID_TEXT;
        }
        if (code != ErrorCode.SUCCESS) {
            final SpeechError error = new SpeechError(code, "cannot speak");
            if (listener != null) {
                MAIN.post(() -> listener.onCompleted(error));
            }
            return code;
        }
        stopSpeaking();
        System.out.println("Speaks: " + text);
        final Object token = new Object();
        current = token;
        final int length = text.length();
        final long total = Math.min(MAX_MS, length * MS_PER_CHAR);
        final int steps = (int) Math.max(1, total / STEP_MS);
        long start = SystemClock.uptimeMillis();
        post(token, start, () -> {
            if (listener != null) {
                listener.onSpeakBegin();
                listener.onBufferProgress(100, 0, length, null);
            }
        });
        for (int i = 1; i <= steps; i++) {
            final int percent = i * 100 / steps;
            final int endPos = length * i / steps;
            final int beginPos = length * (i - 1) / steps;
            post(token, start + total * i / steps, () -> {
                if (listener != null) {
                    listener.onSpeakProgress(percent, beginPos, endPos);
                }
            });
        }
        post(token, start + total, () -> {
            synchronized (SpeechSynthesizer.this) {
                if (current == token) {
                    current = null;
                }
            }
            if (listener != null) {
                listener.onCompleted(null);
            }
        });
        if (textToSpeech != null && textToSpeechReady) {
            try {
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(token.hashCode()));
            } catch (RuntimeException ignored) {
            }
        }
        return ErrorCode.SUCCESS;
    }

    private static void post(Object token, long atUptime, Runnable runnable) {
        MAIN.postAtTime(runnable, token, atUptime);
    }

    public synchronized boolean isSpeaking() {
        return current != null;
    }

    public synchronized void stopSpeaking() {
        if (current != null) {
            MAIN.removeCallbacksAndMessages(current);
            current = null;
        }
        if (textToSpeech != null && textToSpeechReady) {
            try {
                textToSpeech.stop();
            } catch (RuntimeException ignored) {
            }
        }
    }

    public synchronized boolean destroy() {
        stopSpeaking();
        destroyed = true;
        if (textToSpeech != null) {
            try {
                textToSpeech.shutdown();
            } catch (RuntimeException ignored) {
            }
            textToSpeech = null;
        }
        synchronized (SpeechSynthesizer.class) {
            if (instance == this) {
                instance = null;
            }
        }
        return true;
    }
}
