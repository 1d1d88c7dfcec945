// Stand-in for BoomMenu's OnBMClickListener: set on a builder, called with the item's index when it is chosen.
package com.nightonke.boommenu.BoomButtons;

public interface OnBMClickListener {
    void onBoomButtonClick(int index);
}
