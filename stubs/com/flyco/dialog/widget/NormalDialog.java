// Stand-in for FlycoDialog's NormalDialog: a centred title over a line, the content, and buttons sharing the last row.
package com.flyco.dialog.widget;

import android.content.Context;
import android.view.Gravity;

import com.flyco.dialog.widget.base.BaseAlertDialog;

public class NormalDialog extends BaseAlertDialog<NormalDialog> {

    public NormalDialog(Context context) {
        super(context);
        mEvenButtons = true;
        mTitleLineShow = true;
        mContentGravity = Gravity.CENTER;
    }
}
