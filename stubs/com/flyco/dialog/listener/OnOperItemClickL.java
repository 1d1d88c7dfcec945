// Stand-in for FlycoDialog's OnOperItemClickL: called with the clicked row of a list or action sheet dialog.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
