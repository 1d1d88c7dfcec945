/*
 * A list footer that shows a spinning progress image with a message while more items load,
 * switches to a no-more message, or hides itself. Both constructors run initView first, because
 * setState relies on the views and the drawable that initView looks up.
 */
package com.zalnonix.xrecyclerview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingMoreFooter extends LinearLayout {

    private TextView messageView;
    private ImageView progressImage;
    private AnimationDrawable progressDrawable;

    public LoadingMoreFooter(Context context) {
        super(context);
        initView(context);
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflating with this as the root attaches the layout as this view's child. The cast requires
     * iv_progress to hold an AnimationDrawable. The animation starts at once, so a new footer is
     * already spinning.
     */
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.yun_refresh_footer,this);
        messageView = (TextView) findViewById(R.id.msg);
        progressImage = (ImageView) findViewById(R.id.iv_progress);
        progressDrawable = (AnimationDrawable) progressImage.getDrawable();
        if (!progressDrawable.isRunning()){
            progressDrawable.start();
        }
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param state
     *  1 dismiss
     *  0 loading
     *  2 nomore
     */
    public void setState(int state) {
        // Any value other than 0, 1 or 2 leaves the footer unchanged.
        switch (state) {
            case 0://正在加载
                if (!progressDrawable.isRunning()){
                    progressDrawable.start();
                }
                progressImage.setVisibility(View.VISIBLE);
                messageView.setText(getContext().getText(R.string.listview_loading));
                this.setVisibility(View.VISIBLE);
                break;
            case 1:// dismiss
                if (progressDrawable.isRunning()){
                    progressDrawable.stop();
                }
                // Resets the text to the loading message while the footer is hidden. The progress
                // image keeps whatever visibility it had; state 0 makes it visible again.
                messageView.setText(getContext().getText(R.string.listview_loading));
                this.setVisibility(View.GONE);
                break;
            case 2:
                if (progressDrawable.isRunning()){
                    progressDrawable.stop();
                }
                messageView.setText(getContext().getText(R.string.nomore_loading));
                // Only the image is hidden here, and state 0 is what shows it again.
                progressImage.setVisibility(View.GONE);
                this.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void reSet(){
        // Only hides the footer. The animation and the text keep their current state, unlike state
        // 1, which also stops the animation.
        this.setVisibility(View.GONE);
    }
}
