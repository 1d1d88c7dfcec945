package com.quaralix.eludriver.traver.publish;

import com.zalnonix.ui.view.BaseView;
import com.zalnonix.utils.permission.impl.FcPermissionsCallbacks;

/**
 * Adds the permission callbacks, so location grants and denials reach the presenter.
 */
interface TraverPublishActivityView extends BaseView, FcPermissionsCallbacks {
}
