// Stand-in for adDialog's AdManager: a dialog over the activity showing the ads' images one page
// each (swipe between them) with a close button. Images are read from a file path, or fetched from
// an http(s) URL off the main thread. A click on an image calls the OnImageClickListener with that
// ad and closes the dialog. The animation type of the original is accepted and not used.
package com.uuch.adlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.uuch.adlibrary.bean.AdInfo;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a dialog 80% of the screen width and 1.4 times as tall (a 1080 px wide screen gives 864 ×
 * 1209), with one page per AdInfo through a ViewPager adapter. Each image loads as its page is
 * created: a file path is decoded on the calling thread, and an http(s) URL is fetched on a
 * background thread that posts the bitmap back to the main looper. A failed fetch leaves the page
 * blank.
 */
public class AdManager {

    public interface OnImageClickListener {
        void onImageClick(View view, AdInfo advInfo);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Activity context;
    private final List<AdInfo> advInfoListList;
    private OnImageClickListener onImageClickListener;
    private Dialog dialog;

    public AdManager(Activity context, List<AdInfo> advInfoListList) {
        this.context = context;
        this.advInfoListList = advInfoListList == null ? new ArrayList<AdInfo>() : advInfoListList;
    }

    public AdManager setOnImageClickListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
        return this;
    }

    /** Shows the dialog; nothing happens without ads or when the activity is going away. */
    public void showAdDialog(int animType) {
        if (advInfoListList.isEmpty() || context.isFinishing()) {
            return;
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = (int) (metrics.widthPixels * 0.8f);
        int height = (int) (width * 1.4f);

        FrameLayout root = new FrameLayout(context);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new AdAdapter());
        root.addView(pager, new FrameLayout.LayoutParams(width, height));

        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(24);
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        int size = (int) (40 * metrics.density);
        close.setOnClickListener(v -> dismissAdDialog());
        root.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    public void dismissAdDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private final class AdAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return advInfoListList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final AdInfo adInfo = advInfoListList.get(position);
            final ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(v -> {
                if (onImageClickListener != null) {
                    onImageClickListener.onImageClick(v, adInfo);
                }
                dismissAdDialog();
            });
            loadImage(image, adInfo.getActivityImg());
            container.addView(image, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private static void loadImage(final ImageView image, final String source) {
        if (source == null || source.isEmpty()) {
            return;
        }
        if (source.startsWith("http://") || source.startsWith("https://")) {
            new Thread(() -> {
                Bitmap bitmap = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(source).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } catch (Exception ignored) {
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                final Bitmap loaded = bitmap;
                if (loaded != null) {
                    MAIN.post(() -> image.setImageBitmap(loaded));
                }
            }, "ad-image").start();
        } else if (new File(source).isFile()) {
            image.setImageBitmap(BitmapFactory.decodeFile(source));
        }
    }
}
