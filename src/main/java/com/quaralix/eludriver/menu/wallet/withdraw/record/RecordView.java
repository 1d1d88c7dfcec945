/*
 * Marker view type for the record list; it adds nothing to BaseListView.
 */
package com.quaralix.eludriver.menu.wallet.withdraw.record;

import com.zalnonix.ui.view.BaseListView;

public interface RecordView extends BaseListView {
}
