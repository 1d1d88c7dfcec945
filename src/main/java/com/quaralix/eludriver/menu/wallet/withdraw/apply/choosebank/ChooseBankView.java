/*
 * The contract the bank-list view model uses to reach the search header and the list adapter.
 */
package com.quaralix.eludriver.menu.wallet.withdraw.apply.choosebank;

import com.quaralix.eludriver.binding.HeaderChooseBankBinding;
import com.zalnonix.ui.view.BaseListMoreView;

public interface ChooseBankView extends BaseListMoreView {
    HeaderChooseBankBinding getHeaderBinding();

    ChooseBankAdapter getAdapter();
}
