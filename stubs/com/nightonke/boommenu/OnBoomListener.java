// Stand-in for BoomMenu's OnBoomListener: told which item of the menu was chosen.
package com.nightonke.boommenu;

import com.nightonke.boommenu.BoomButtons.BoomButton;

public interface OnBoomListener {
    void onClicked(int index, BoomButton boomButton);
}
