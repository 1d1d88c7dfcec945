package com.quaralix.eludriver.main.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalnonix.ui.view.LoadView;

/**
 * View contract for main screens. The header setters take display-ready strings.
 */
public interface MainBaseView extends LoadView {

    /**
     * 设置头像
     * @param userHeader
     */
    void setUserHeader(String userHeader);

    /**
     * 设置用户名
     * @param userName
     */
    void setUserName(String userName);


    /**
     * 设置本月收入
     * @param income
     */
    void setIncomeMonth(String income);


    /**
     * 设置余额
     * @param balance
     */
    void setBalance(String balance);

    /**
     * 返回Activity
     * @return
     */
    AppCompatActivity getmActivity();


    /**
     * 页面初始化
     * @param savedInstanceState
     */
    void onActivityStart(Bundle savedInstanceState);

    /**
     * 是否显示ToolBar
     *
     * @param isShow
     */
    void showToolbar(boolean isShow);
}
