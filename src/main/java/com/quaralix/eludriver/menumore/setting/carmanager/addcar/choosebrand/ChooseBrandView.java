/*
 * View contract for the brand picker activity; it adds no methods.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar.choosebrand;

import com.zalnonix.ui.view.ActivityView;

interface ChooseBrandView extends ActivityView {
}
