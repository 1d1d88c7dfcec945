/*
 * Wraps one online-time tip string as an observable bean; setTimeTip notifies bound views, but
 * writing the public field directly does not.
 */
package com.quaralix.eludriver.main.bean;

import com.zalnonix.ui.bean.BaseBean;

public class OnLineTime extends BaseBean {
    public String timeTip;

    public OnLineTime(String timeTip) {
        this.timeTip = timeTip;
    }

    public String getTimeTip() {
        return timeTip;
    }

    public void setTimeTip(String timeTip) {
        this.timeTip = timeTip;
        notifyPropertyChanged(149);
    }
}
