/*
 * Checks notices and messages from the More menu. row finds a list row by its title and returns
 * its NotificationHolder, so a test can read the row's content visibility or badge after each tap.
 * A first tap expands a row and a second opens its page, and opening an unread message clears its
 * badge on the server too.
 */
package com.quaralix.eludriver.menumore.notification;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.menumore.MoreSteps;
import com.quaralix.eludriver.webview.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @After
    public void tearDown() {
        MoreSteps.shutDown();
    }

    private static NotificationAdapter.NotificationHolder row(String title) {
        View view = AppStart.find(title);
        // Climbs from the title's view to the ancestor whose parent is the RecyclerView, the view
        // the holder is bound to.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return (NotificationAdapter.NotificationHolder) ((RecyclerView) view.getParent()).getChildViewHolder(view);
    }

    @Test
    public void aTapExpandsANoticeAndASecondOpensItsPage() {
        MoreSteps.openMore();
        MoreSteps.steps("click:ic_more_notice;wait:1");
        // Content starts hidden; the first tap shows it rather than opening the page.
        assertEquals(View.GONE, row("安全驾驶提醒").binding.tvContent.getVisibility());

        MoreSteps.tap("安全驾驶提醒");
        assertEquals(View.VISIBLE, row("安全驾驶提醒").binding.tvContent.getVisibility());
        // Lets 0.6 s pass between the two taps before the second one opens the notice's page.
        AppStart.run(0.6);
        MoreSteps.tap("安全驾驶提醒");

        WebViewActivity page = (WebViewActivity) AppStart.top();
        WebView web = (WebView) page.findViewById(R.id.web_view);
        // The page is chosen by the notice's id in the query.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/www/notice?id=2"));
    }

    @Test
    public void openingAnUnreadMessageMarksItReadOnTheServer() {
        MoreSteps.openMore();
        MoreSteps.steps("click:ic_more_msg;wait:1");
        // An empty badge text marks an unread message, and null means no badge at all.
        assertEquals("", row("提现到账").badgeView.getBadgeText());
        assertNull(row("车辆审核通过").badgeView.getBadgeText());

        MoreSteps.tap("提现到账");
        AppStart.run(0.6);
        MoreSteps.tap("提现到账");
        AppStart.run(1);
        // Opening the message removes its badge on the spot.
        assertNull(row("提现到账").badgeView.getBadgeText());

        // Reopening the list fetches it again from the server, so the cleared badge shows the read
        // state was stored there, while another unread message keeps its badge.
        MoreSteps.steps("back;click:ic_more_msg;wait:1");
        assertNull(row("提现到账").badgeView.getBadgeText());
        assertEquals("", row("本周奖励").badgeView.getBadgeText());
    }
}
