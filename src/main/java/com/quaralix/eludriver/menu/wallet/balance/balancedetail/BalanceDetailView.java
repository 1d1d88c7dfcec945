/*
 * Marker interface: the balance-detail screen needs only the list operations of BaseListView.
 */
package com.quaralix.eludriver.menu.wallet.balance.balancedetail;

import com.zalnonix.ui.view.BaseListView;

public interface BalanceDetailView extends BaseListView {

}
