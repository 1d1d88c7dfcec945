// Stand-in for BoomMenu's OnBoomListenerAdapter: an OnBoomListener that does nothing, to override.
package com.nightonke.boommenu;

import com.nightonke.boommenu.BoomButtons.BoomButton;

public class OnBoomListenerAdapter implements OnBoomListener {
    @Override
    public void onClicked(int index, BoomButton boomButton) {
    }
}
