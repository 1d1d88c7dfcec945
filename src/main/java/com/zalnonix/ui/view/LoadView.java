package com.zalnonix.ui.view;

import android.view.View;

/**
 * What an observer reports to while a request runs: the loading state, tips, the error page and
 * an expired login. showContent and showProgress take 0 for loading, 1 for content, 2 for error.
 */
public interface LoadView {

    /**
     * 切换页面状态
     *
     * @param what 0 加载中, 1 内容, 2 加载失败
     */
    void showContent(int what);

    /**
     * 提示信息
     */
    void showTip(String tip);

    /**
     * Toast提示
     */
    void showToast(String toast);

    /**
     * 加载进度
     *
     * @param isShow 显示或隐藏
     * @param type   0 加载对话框, 1 加载页面
     */
    void showProgress(boolean isShow, int type);

    /**
     * 错误页面点击重试
     */
    void errorRefresh(View view);

    /**
     * 登录失效
     */
    void noAuth();

    /**
     * 网络变化
     */
    void onNetChange(boolean isConnected);
}
