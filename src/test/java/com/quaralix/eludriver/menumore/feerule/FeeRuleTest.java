/*
 * Opens the fee rules from the More menu and waits a second for the service list. It then taps one
 * service and checks the URL its WebView last loaded, whose query carries the city code, the order
 * type, the service type and the driver's company id.
 */
package com.quaralix.eludriver.menumore.feerule;

import android.webkit.WebView;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.menumore.MoreSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeeRuleTest {

    @After
    public void tearDown() {
        MoreSteps.shutDown();
    }

    @Test
    public void aServiceOpensItsRulesForTheCityAndTheDriversCompany() {
        MoreSteps.openMore();
        MoreSteps.steps("click:ic_more_fee_rule;wait:1");

        WebView page = (WebView) MoreSteps.tap("快车计价规则").findViewById(R.id.web_view);
        // The query must name the driver's city and company as well as the tapped service.
        assertEquals("https://rides.example/www/calrule?cityCode=440300&type=1&serviceType=4&companyId=12",
                shadowOf(page).getLastLoadedUrl());
    }
}
