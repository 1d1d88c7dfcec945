/*
 * Holds today's and yesterday's income as display strings; each setter stores its value and then
 * sends a property-change notification for that field.
 */
package com.quaralix.eludriver.main.bean;

import com.zalnonix.ui.bean.BaseBean;

public class ShowIncomeBean extends BaseBean
{
    /**
     * Public fields: assigning them directly skips the notification the setters send, so observers
     * are not told of the change.
     */
    public String income_today;//今日
    public String income_yesterday;//昨日

    public ShowIncomeBean()
    {
    }

    public ShowIncomeBean(String income_today, String income_yesterday)
    {
        this.income_today = income_today;
        this.income_yesterday = income_yesterday;
    }

    public String getIncome_today()
    {
        return income_today;
    }

    public void setIncome_today(String income_today)
    {
        this.income_today = income_today;
        //参数为数据绑定的属性id
        notifyPropertyChanged(51);
    }

    public String getIncome_yesterday()
    {
        return income_yesterday;
    }

    public void setIncome_yesterday(String income_yesterday)
    {
        this.income_yesterday = income_yesterday;
        notifyPropertyChanged(52);
    }

}
