// Stand-in for FlycoDialog's MaterialDialog: title, content and text buttons at the end of the last row.
package com.flyco.dialog.widget;

import android.content.Context;

import com.flyco.dialog.widget.base.BaseAlertDialog;

public class MaterialDialog extends BaseAlertDialog<MaterialDialog> {

    public MaterialDialog(Context context) {
        super(context);
        mEvenButtons = false;
    }
}
