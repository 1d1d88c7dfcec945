package com.quaralix.eludriver.menu.wallet.withdraw.apply;

import com.zalnonix.ui.view.BaseView;

/**
 * @describe 提现申请 视图
 */
public interface ApplyView extends BaseView {


}
