/*
 * Empty view type the nearby menu activity implements for its view model.
 */
package com.quaralix.eludriver.menumore.nearby;

import com.zalnonix.ui.view.BaseView;

public interface NearbyView extends BaseView {
}
