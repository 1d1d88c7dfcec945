// Stand-in for the list part of FlycoDialog's NormalListDialog and ActionSheetDialog: an optional
// title over a list; a click on row i calls the OnOperItemClickL (read at click time) with i, or
// dismisses the dialog when none is set.
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;

public abstract class BaseListDialog<T extends BaseListDialog<T>> extends BaseDialog<T> {

    protected final BaseAdapter mAdapter;
    protected String mTitle = "";
    protected boolean mTitleShow = true;
    protected int mTitleBgColor = 0xFF303030;
    protected int mTitleTextColor = Color.WHITE;
    private OnOperItemClickL mListener;

    private TextView mTitleView;
    private ListView mListView;

    public BaseListDialog(Context context, BaseAdapter adapter) {
        super(context);
        mAdapter = adapter;
    }

    public BaseListDialog(Context context, String[] items) {
        this(context, new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                items == null ? new String[0] : items));
    }

    public T title(String title) {
        mTitle = title == null ? "" : title;
        refresh();
        return self();
    }

    public T isTitleShow(boolean show) {
        mTitleShow = show;
        refresh();
        return self();
    }

    public T titleBgColor(int color) {
        mTitleBgColor = color;
        refresh();
        return self();
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        mListener = listener;
    }

    /** The list view, once the dialog has been shown. */
    public ListView getListView() {
        return mListView;
    }

    @Override
    public View onCreateView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        mTitleView = new TextView(context);
        mTitleView.setTextSize(17);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setPadding(dp2px(16), dp2px(12), dp2px(16), dp2px(12));
        root.addView(mTitleView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mListView = new ListView(context);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            if (mListener != null) {
                mListener.onOperItemClick(parent, view, position, id);
            } else {
                dismiss();
            }
        });
        root.addView(mListView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        onCreateExtraViews(root);
        return root;
    }

    /** Room for views under the list (the action sheet's cancel row). */
    protected void onCreateExtraViews(LinearLayout root) {
    }

    @Override
    public void setUiBeforShow() {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setVisibility(mTitleShow && mTitle.length() > 0 ? View.VISIBLE : View.GONE);
        mTitleView.setText(mTitle);
        mTitleView.setBackgroundColor(mTitleBgColor);
        mTitleView.setTextColor(mTitleTextColor);
    }

    private void refresh() {
        if (isShowing()) {
            setUiBeforShow();
        }
    }
}
