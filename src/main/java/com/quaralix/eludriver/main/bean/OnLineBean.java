/*
 * Declares no fields, so a response mapped into it carries no data of its own.
 */
package com.quaralix.eludriver.main.bean;

import com.zalnonix.ui.bean.BaseBean;

/**
 * 上线接口的返回数据
 */
public class OnLineBean extends BaseBean {
    private static final long serialVersionUID = 1L;


    public OnLineBean() {
    }
}
