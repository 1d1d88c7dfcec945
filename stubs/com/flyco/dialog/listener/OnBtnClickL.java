// Stand-in for FlycoDialog's OnBtnClickL: called when one of an alert dialog's buttons is clicked.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
