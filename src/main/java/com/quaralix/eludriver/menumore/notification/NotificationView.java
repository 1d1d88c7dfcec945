/*
 * Contract the notification presenter uses to read the title and API path, and to reach the
 * adapter.
 */
package com.quaralix.eludriver.menumore.notification;

import com.zalnonix.ui.view.BaseListView;

public interface NotificationView extends BaseListView {
    String getActivityTitle();

    String getNotificationUrl();

    NotificationAdapter getAdapter();
}
