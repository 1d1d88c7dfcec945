// Stand-in for FlycoDialog's ActionSheetDialog: the items in a sheet along the bottom of the screen,
// with a cancel row that dismisses it. The animation view of the original is accepted and unused.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseListDialog;

public class ActionSheetDialog extends BaseListDialog<ActionSheetDialog> {

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context, items);
        mTitleBgColor = 0xFFEEEEEE;
        mTitleTextColor = 0xFF8F8F8F;
        widthScale(1f);
    }

    @Override
    protected void onCreateExtraViews(LinearLayout root) {
        View gap = new View(getContext());
        gap.setBackgroundColor(0xFFEEEEEE);
        root.addView(gap, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(6)));
        TextView cancel = new TextView(getContext());
        cancel.setText("取消");
        cancel.setTextSize(17);
        cancel.setTextColor(0xFF444444);
        cancel.setBackgroundColor(Color.WHITE);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, dp2px(12), 0, dp2px(12));
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
