/*
 * Checks address search on the choose-address screen, reached from creating an order. A query in
 * the current city loads a first page of 10 places, and scrolling to the end loads more, up to 14.
 * Switching the city to 广州市 searches again, and the chosen place then fills the create-order form.
 */
package com.quaralix.eludriver.main.chooseaddress;

import android.support.v7.widget.RecyclerView;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.main.createorder.CreateOrderActivity;
import com.quaralix.eludriver.menumore.MoreSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChooseAddressTest {

    @After
    public void tearDown() {
        MoreSteps.shutDown();
    }

    @Test
    public void placesOfTheCityArePagedAndAnotherCitySearchesAgainForTheChosenPlace() {
        MoreSteps.emptyAppFolders();
        AppStart.loginAsDriver();
        DriverService.Factory.getInstance().djOnLineV2(1).toBlocking().first();
        MoreSteps.tap("创建订单");
        AppStart.run(1);
        MoreSteps.tap("起点：");
        // Typing 区 and waiting half a second lets the search answer before the list size is read.
        ChooseAddressActivity screen = (ChooseAddressActivity) MoreSteps.steps("type:请输入地址=区;wait:0.5");
        assertEquals(10, screen.getAdapter().getData().size());

        RecyclerView list = screen.getXRecyclerView();
        // The list is scrolled to its last item and then told the scroll went idle; that is when
        // it loads the next page, and the 10 places grow to 14.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppStart.run(0.3);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        AppStart.run(0.5);
        assertEquals(14, screen.getAdapter().getData().size());

        // 城市 opens the city chooser, and typing the pinyin prefix narrows it so that 广州市 can be
        // tapped.
        MoreSteps.steps("click:城市;wait:1;type:输入城市名或拼音查询=guang");
        MoreSteps.tap("广州市");
        MoreSteps.steps("type:请输入地址=加油;wait:0.5");
        assertEquals(1, screen.getAdapter().getData().size());
        MoreSteps.tap("天河体育中心加油站");
        assertEquals(CreateOrderActivity.class, AppStart.top().getClass());
        assertTrue(AppStart.texts(AppStart.top().getWindow().getDecorView()).toString().contains("天河体育中心加油站"));
    }
}
