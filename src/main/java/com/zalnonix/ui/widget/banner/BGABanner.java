/*
 * Shows a row of pages in a ViewPager, draws a strip of dots and a tip line over its bottom edge,
 * and turns the pages on a timer. Both setData forms produce a list of views and pass it to show.
 * show refills three parallel lists of views, paths and tips, rebuilds the dots, sets a fresh
 * PagerAdapter and marks page 0. Page changes go from the pager's listener into showPage and then
 * to any outside listener. The auto-play task is posted only while the banner is attached, enabled
 * and holds more than one page; touch, attach and detach each cancel it or post it again.
 */
package com.zalnonix.ui.widget.banner;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of images (or of given views) with page dots and an optional tip line at the bottom.
 * With more than one page it turns the pages by itself every few seconds, from the last page
 * back to the first, and pauses while touched.
 * <p>
 * {@link #setData(List, List)} makes one image per path: a file path or a URI string, shown
 * directly, or filled by the {@link Adapter} when one is set. {@link #setData(List)} shows the
 * given views as they are. Taps on a page go to the {@link Delegate}.
 */
public class BGABanner extends RelativeLayout {

    /**
     * Fills a page's image from its path, e.g. through an image loader.
     */
    public interface Adapter {
        /**
         * Called once per page during setData(List, List), before the page is added, with the path
         * at that index; that path may be null or empty.
         */
        void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position);
    }

    /**
     * Tap on a page; model is the page's path, or null for pages given as views.
     */
    public interface Delegate {
        void onBannerItemClick(BGABanner banner, View itemView, String model, int position);
    }

    /**
     * Default delay between automatic page turns, in milliseconds.
     */
    private static final int DEFAULT_INTERVAL = 3000;

    /**
     * show keeps views, models and tips the same length, padding models and tips with null where
     * the given lists are shorter or null.
     */
    private final List<View> views = new ArrayList<>();
    private final List<String> models = new ArrayList<>();
    private final List<String> tips = new ArrayList<>();

    private ViewPager viewPager;
    /**
     * Holds one dot per page, and none when there is only one page or none.
     */
    private LinearLayout pointContainer;
    private TextView tipView;

    private Adapter adapter;
    private Delegate delegate;
    /**
     * Only one outside listener is kept: setting another replaces it, and null stops the
     * forwarding.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private boolean autoPlayAble = true;
    private int autoPlayInterval = DEFAULT_INTERVAL;

    /**
     * Moves to the next page with animation and then posts itself again, so one posted task keeps
     * paging until it is removed. The modulo wraps from the last page to the first: with 3 pages,
     * page 2 goes to (2 + 1) % 3 = 0.
     */
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // With one page or none the task stops without posting itself again, which also avoids
            // a modulo by zero.
            if (getItemCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % getItemCount(), true);
                postDelayed(this, autoPlayInterval);
            }
        }
    };

    public BGABanner(Context context) {
        super(context);
        init(context);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Builds the fixed view tree once: the pager fills the whole banner, and a vertical strip over
     * its bottom holds the tip line above the dots. The pager's listener is also set here, so the
     * dots and the tip follow every page change.
     */
    private void init(Context context) {
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(8);
        bottom.setPadding(padding, padding, padding, padding);
        LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Pins the strip to the bottom edge; because it is added after the pager, it draws on top
        // of it.
        bottomParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottom, bottomParams);

        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tipView.setSingleLine(true);
        tipView.setEllipsize(TextUtils.TruncateAt.END);
        // Stays hidden until showPage finds a non-empty tip for the current page.
        tipView.setVisibility(GONE);
        bottom.addView(tipView);

        pointContainer = new LinearLayout(context);
        pointContainer.setOrientation(LinearLayout.HORIZONTAL);
        bottom.addView(pointContainer);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The dots and the tip are updated before the outside listener runs, so it sees
                // them already matching the new page.
                showPage(position);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * One image page per path, with an optional tip per page (matched by index; may be null).
     */
    public void setData(List<String> imagePaths, List<String> tips) {
        List<View> pages = new ArrayList<>();
        if (imagePaths != null) {
            for (int i = 0; i < imagePaths.size(); i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = imagePaths.get(i);
                // When an adapter is set it fills every page itself, even a page whose path is
                // null or empty.
                if (adapter != null) {
                    adapter.fillBannerItem(this, imageView, path, i);
                } else if (!TextUtils.isEmpty(path)) {
                    if (path.contains("://") && !path.startsWith("file://")) {
                        imageView.setImageURI(Uri.parse(path));
                    } else {
                        // A missing or unreadable file leaves the page empty.
                        imageView.setImageBitmap(BitmapFactory.decodeFile(path.replaceFirst("^file://", "")));
                    }
                }
                // A page is added even when no image was set, so page indexes stay equal to path
                // indexes.
                pages.add(imageView);
            }
        }
        // The paths are also kept as the models that taps report.
        show(pages, imagePaths, tips);
    }

    /**
     * The given views as pages.
     */
    public void setData(List<View> views) {
        // No models or tips: taps report a null model and the tip line stays hidden.
        show(views, null, null);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    /**
     * Turns automatic paging on or off; it is on by default.
     */
    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        // Turning it off works through startAutoPlay, which removes the pending task and posts no
        // new one.
        startAutoPlay();
    }

    public void setAutoPlayInterval(int intervalMillis) {
        this.autoPlayInterval = intervalMillis;
        // Restarts the countdown, so the next turn comes a full new interval from now.
        startAutoPlay();
    }

    public int getItemCount() {
        return views.size();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /**
     * Jumps without animation, unlike the turns made by auto-play.
     */
    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item, false);
    }

    private void show(List<View> pages, List<String> pageModels, List<String> pageTips) {
        // All three lists are cleared first, so the earlier pages are dropped entirely.
        views.clear();
        models.clear();
        tips.clear();
        if (pages != null) {
            views.addAll(pages);
        }
        for (int i = 0; i < views.size(); i++) {
            models.add(pageModels != null && i < pageModels.size() ? pageModels.get(i) : null);
            tips.add(pageTips != null && i < pageTips.size() ? pageTips.get(i) : null);
            // Copies are needed for the lambda, because position and page must be effectively
            // final; the model itself is looked up from the list at tap time.
            final int position = i;
            final View page = views.get(i);
            page.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onBannerItemClick(this, page, models.get(position), position);
                }
            });
        }

        pointContainer.removeAllViews();
        // A single page gets no dots. Each dot starts without a background until showPage colours
        // it.
        if (views.size() > 1) {
            for (int i = 0; i < views.size(); i++) {
                View point = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
                params.leftMargin = dp(3);
                params.rightMargin = dp(3);
                pointContainer.addView(point, params);
            }
        }

        // A new adapter each time makes the pager drop its old pages and read the new count.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = views.get(position);
                // A view can have only one parent, and addView throws if the page already has one,
                // so a page still attached elsewhere, for example a view passed to setData(List),
                // is detached first.
                if (page.getParent() instanceof ViewGroup) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages are only removed here, not discarded: they stay in views and
                // instantiateItem adds them again.
                container.removeView((View) object);
            }
        });
        // Marks page 0 directly. With no pages, tips is empty, so the tip line is hidden and there
        // are no dots to colour.
        showPage(0);
        startAutoPlay();
    }

    /**
     * Marks the page's dot and shows its tip.
     */
    private void showPage(int position) {
        // A new oval is made for each dot on every call; the current dot is white and the rest are
        // half-transparent white (alpha 0x80).
        for (int i = 0; i < pointContainer.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            pointContainer.getChildAt(i).setBackground(dot);
        }
        // The bound check covers an empty banner, where tips has no entries.
        String tip = position < tips.size() ? tips.get(position) : null;
        tipView.setText(tip);
        tipView.setVisibility(TextUtils.isEmpty(tip) ? GONE : VISIBLE);
    }

    private void startAutoPlay() {
        // Removing the task first keeps at most one task queued, however often this method is
        // called.
        removeCallbacks(autoPlayTask);
        // Nothing is posted before the banner is attached; onAttachedToWindow calls this method
        // again.
        if (autoPlayAble && getItemCount() > 1 && isAttachedToWindow()) {
            postDelayed(autoPlayTask, autoPlayInterval);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Paging waits while the user holds the banner and starts over when released.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Pressing removes the pending turn. Releasing or cancelling calls startAutoPlay,
            // which waits a full interval again. The event is still passed on, so the pager
            // scrolls as usual.
            removeCallbacks(autoPlayTask);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed so that the task does not keep running for a banner that is off screen.
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        // Converts dp to pixels for this display and truncates the result; at density 2.75, dp(6)
        // is 16.5 and becomes 16.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
