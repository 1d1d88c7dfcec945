/*
 * Holds the account balance and the today, yesterday and month amounts as strings; each setter
 * stores its value and then calls notifyPropertyChanged with that property's id.
 */
package com.quaralix.eludriver.main.bean;

import com.zalnonix.ui.bean.BaseBean;

public class YEAmount extends BaseBean
{
    /**
     * Public fields: assigning them directly bypasses the setters, so no change notification is
     * sent. The values are kept as strings and never parsed here, so whoever supplies them decides
     * the number format.
     */
    public String ye;//账户余额
    public String today;//今日金额
    public String yesterday;//昨日金额
    public String month;

    public YEAmount()
    {
    }

    public YEAmount(String ye, String today, String yesterday, String month)
    {
        this.ye = ye;
        this.today = today;
        this.yesterday = yesterday;
        this.month = month;
    }

    public String getYe()
    {
        return ye;
    }

    public void setYe(String ye)
    {
        this.ye = ye;
        //参数为数据绑定的属性id
        notifyPropertyChanged(169);
    }

    public String getToday()
    {
        return today;
    }

    public void setToday(String today)
    {
        this.today = today;
        notifyPropertyChanged(151);
    }

    public String getYesterday()
    {
        return yesterday;
    }

    public void setYesterday(String yesterday)
    {
        this.yesterday = yesterday;
        notifyPropertyChanged(170);

    }

    public String getMonth()
    {
        return month;
    }

    public void setMonth(String month)
    {
        this.month = month;
        notifyPropertyChanged(65);
    }
}
