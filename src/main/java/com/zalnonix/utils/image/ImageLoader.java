package com.zalnonix.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zalnonix.http.HttpManager;
import com.zalnonix.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Shows images in views: an ImageView gets the image, any other view gets it as its background.
 * Resources and local files are set at once; a remote URL (resolved as HttpManager.resolveUrl
 * says) is fetched on the shared client off the main thread, with the placeholder shown until it
 * arrives and kept if it fails. Only the latest request for a view is applied. Fetches of a paused
 * context (see pauseRequests) start when it resumes.
 */
public class ImageLoader {

    /** Decoded images are scaled down to at most this many pixels per side. */
    private static final int MAX_SIDE = 1280;

    private static final Map<View, String> LATEST = Collections.synchronizedMap(new WeakHashMap<View, String>());
    private static final Map<Context, List<Runnable>> PAUSED = new WeakHashMap<>();

    public static void pauseRequests(Context context) {
        synchronized (PAUSED) {
            if (!PAUSED.containsKey(context)) {
                PAUSED.put(context, new ArrayList<Runnable>());
            }
        }
    }

    public static void resumeRequests(Context context) {
        List<Runnable> deferred;
        synchronized (PAUSED) {
            deferred = PAUSED.remove(context);
        }
        if (deferred != null) {
            for (Runnable runnable : deferred) {
                runnable.run();
            }
        }
    }

    public static void showImageView(Context context, int resId, int placeholderRes, View view) {
        if (view == null) {
            return;
        }
        LATEST.put(view, "res:" + resId);
        Drawable drawable = resId != 0 ? ContextCompat.getDrawable(context, resId) : null;
        setDrawable(view, drawable != null ? drawable : placeholder(context, placeholderRes));
    }

    public static void showImageView(Context context, File file, int placeholderRes, View view) {
        if (view == null) {
            return;
        }
        LATEST.put(view, file != null ? file.getAbsolutePath() : "");
        Bitmap bitmap = file != null ? decodeFile(file) : null;
        setDrawable(view, bitmap != null ? new BitmapDrawable(context.getResources(), bitmap)
                : placeholder(context, placeholderRes));
    }

    /**
     * url may be a local path, a content/file/resource Uri, or an http(s) URL or a path on the
     * API server.
     */
    public static void showImageView(Context context, String url, int placeholderRes, View view) {
        load(context, url, placeholderRes, view, false);
    }

    /**
     * As showImageView, the image cropped to a circle.
     */
    public static void showImageViewToCircle(Context context, String url, int placeholderRes, View view) {
        load(context, url, placeholderRes, view, true);
    }

    private static void load(final Context context, String url, int placeholderRes, final View view,
                             final boolean circle) {
        if (view == null) {
            return;
        }
        final String key = url != null ? url : "";
        LATEST.put(view, key);
        setDrawable(view, placeholder(context, placeholderRes));
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("/") && new File(url).isFile()) {
            Bitmap bitmap = decodeFile(new File(url));
            if (bitmap != null) {
                setBitmap(context, view, bitmap, circle);
            }
            return;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("content".equals(scheme) || "file".equals(scheme) || "android.resource".equals(scheme)) {
            Bitmap bitmap = decodeUri(context, uri);
            if (bitmap != null) {
                setBitmap(context, view, bitmap, circle);
            }
            return;
        }
        final String fetchUrl = HttpManager.getInstance().resolveUrl(url);
        final WeakReference<Context> contextRef = new WeakReference<>(context);
        final WeakReference<View> viewRef = new WeakReference<>(view);
        Runnable fetch = new Runnable() {
            @Override
            public void run() {
                Context c = contextRef.get();
                View v = viewRef.get();
                if (c != null && v != null) {
                    fetch(c, fetchUrl, key, v, circle);
                }
            }
        };
        synchronized (PAUSED) {
            List<Runnable> deferred = PAUSED.get(context);
            if (deferred != null) {
                deferred.add(fetch);
                return;
            }
        }
        fetch.run();
    }

    private static void fetch(final Context context, String url, final String key, final View view,
                              final boolean circle) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            LogUtils.i(url, e.getMessage());
            return;
        }
        HttpManager.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                LogUtils.i(call.request().url(), e.getMessage());
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        return;
                    }
                    final Bitmap bitmap = decodeBytes(body.bytes());
                    if (bitmap == null) {
                        return;
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (key.equals(LATEST.get(view))) {
                                setBitmap(context, view, bitmap, circle);
                            }
                        }
                    });
                } catch (IOException e) {
                    LogUtils.i(e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    private static Drawable placeholder(Context context, int placeholderRes) {
        return placeholderRes != 0 ? ContextCompat.getDrawable(context, placeholderRes) : null;
    }

    private static void setBitmap(Context context, View view, Bitmap bitmap, boolean circle) {
        if (circle) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                    (bitmap.getHeight() - side) / 2, side, side);
            RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(context.getResources(), square);
            rounded.setCircular(true);
            setDrawable(view, rounded);
        } else {
            setDrawable(view, new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    private static void setDrawable(View view, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else if (drawable != null) {
            ViewCompat.setBackground(view, drawable);
        }
    }

    private static Bitmap decodeFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = sampleSize(options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    private static Bitmap decodeBytes(byte[] bytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        options.inSampleSize = sampleSize(options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    private static Bitmap decodeUri(Context context, Uri uri) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return decodeBytes(bytes.toByteArray());
        } catch (IOException | RuntimeException e) {
            LogUtils.i(e.getMessage());
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static int sampleSize(BitmapFactory.Options options) {
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }
}
