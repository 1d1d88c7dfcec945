// Stand-in for FlycoDialog's NormalListDialog: a titled list, from an adapter or from strings.
package com.flyco.dialog.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.flyco.dialog.widget.base.BaseListDialog;

public class NormalListDialog extends BaseListDialog<NormalListDialog> {

    public NormalListDialog(Context context, BaseAdapter adapter) {
        super(context, adapter);
    }

    public NormalListDialog(Context context, String[] items) {
        super(context, items);
    }
}
