// Stand-in for the AMap navi SDK's next-turn icon view: a plain View (inflatable from layouts) that
// keeps the icon code it is given (see NaviInfo's ICON_* codes).
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NextTurnTipView extends View {

    private int iconType;

    public NextTurnTipView(Context context) {
        super(context);
    }

    public NextTurnTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NextTurnTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
        invalidate();
    }

    public int getIconType() {
        return iconType;
    }
}
