/*
 * Robolectric tests of the carpool and dedicated-line hub, driven through TripSteps. They cover
 * the trip-type tabs, taking a demand twice, paging the demand list, searching by place and by
 * time, publishing a trip with its form checks, and choosing a line. Each test logs in and opens
 * the hub with openHub, and tearDown calls end so the server and shared app state are reset
 * between tests. demand() places passenger orders on the server before login, so they reach the
 * hall list rather than arriving as pushes; the remaining helpers read the seat counter, walk up
 * to a list and count its rows without the footer.
 */
package com.quaralix.eludriver.traver;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityTraverPublishBinding;
import com.quaralix.eludriver.traver.bean.TraverPublishParams;
import com.quaralix.eludriver.traver.execution.TraverExecutionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import apiserver.DriverApiServer;

import static com.quaralix.eludriver.traver.TripSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The traver hub, the carpool demands and their search, publishing a trip, the lines. */
@RunWith(RobolectricTestRunner.class)
public class TraverHubTest {

    @After
    public void tearDown() {
        // end() shuts the app down, unregisters every activity created since login from the
        // Messenger, clears the in-order flag and resets the Rx hooks, so nothing leaks into the
        // next test.
        end();
    }

    private static void openHub() {
        login();
        click("顺风车/专线");
        // Two seconds for the hub's first lists to load from the server.
        run(2);
    }

    /** A passenger's carpool demand in the hall, made before the driver logs in (so not pushed). */
    private static void demand(String start, int startInMinutes) {
        Map<String, String> p = new HashMap<>();
        p.put("type", "carpool");
        p.put("start", start);
        p.put("end", "福田区会展中心");
        // Minutes from now until the passenger wants to leave, sent as text like every other form
        // parameter.
        p.put("startInMinutes", String.valueOf(startInMinutes));
        // start() returns the server that is already running or brings one up, so demands can be
        // placed before login.
        DriverApiServer.start().passengerOrder(p);
    }

    @Test
    public void hubFromTheMainScreenShowsDemandsByTripTypeAndTheLines() {
        openHub();

        assertEquals(TraverActivity.class, AppStart.top().getClass());
        // Text is collected from each tab in turn and joined, so the checks below can span all
        // four tabs.
        String screen = screen();
        tap("城际");
        run(1);
        screen += screen();
        tap("专线");
        run(1);
        screen += screen();
        tap("接机");
        run(1);
        screen += screen();
        // Texts expected across the tabs; the assertion message names the one that is missing.
        for (String shown : new String[]{"市内", "城际", "专线", "发布行程", "龙华区民治", "天河区体育中心",
                "东莞市", "拼车价：￥19.8", "接机", "全程约 35.0 km,大约需要 50分钟"}) {
            assertTrue(shown, screen.contains(shown));
        }
    }

    @Test
    public void goingAlongWithADemandTakesItOnce() {
        openHub();
        click("接单");
        // Taking a demand asks for confirmation first; nothing is taken until it is confirmed.
        assertTrue(screen().contains("是否确认同行？"));
        click("确定");
        run(2);
        assertTrue(screen().contains("接单成功"));

        click("接单");
        click("确定");
        run(2);
        // The second take of the same demand is refused with the server's message.
        assertTrue(screen().contains("订单已经被别人抢走了"));
    }

    @Test
    public void demandListLoadsTheNextPageAtItsEnd() {
        // Twelve demands starting 61 to 72 minutes from now, placed on top of what the server
        // already holds.
        for (int i = 1; i <= 12; i++) {
            demand("上车点" + i, 60 + i);
        }
        openHub();
        // The demand list is found by walking up from a row showing a known passenger name.
        RecyclerView list = list(AppStart.find("王女士"));
        // The first page shows ten rows.
        assertEquals(10, items(list));

        AppStart.step("scroll");
        run(2);
        // Scrolling to the end loads the next page: thirteen rows are counted in all.
        assertEquals(13, items(list));
    }

    @Test
    public void searchFiltersIntercityDemandsByTheChosenPlaces() {
        openHub();
        tap("城际");
        click("fab_search");
        click("出发地");
        type("请输入地址", "深圳");
        run(1);
        tap("深圳北站");
        click("目的地");
        type("请输入地址", "广州");
        run(1);
        tap("广州南站");
        // The start place picked is shown on the search form before searching.
        assertTrue(screen().contains("深圳北站"));
        click("搜索");
        run(2);

        assertEquals(TraverActivity.class, AppStart.top().getClass());
        assertTrue(screen().contains("刘小姐"));
        // Demands outside the chosen places drop out of the result.
        assertFalse(screen().contains("东莞市"));
    }

    @Test
    public void searchTimeTypesKeepTheHourOrTomorrow() {
        Calendar noon = Calendar.getInstance();
        noon.add(Calendar.DAY_OF_MONTH, 1);
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        // Minutes from now until noon tomorrow, for example 15:30 today gives 20.5 hours, so 1230
        // minutes; this is always more than one hour ahead.
        demand("明天的上车点", (int) ((noon.getTimeInMillis() - System.currentTimeMillis()) / 60000));
        openHub();

        click("fab_search");
        click("搜索");
        run(2);
        // The default time type keeps both the near demand and tomorrow's.
        assertTrue(screen().contains("龙华区民治") && screen().contains("明天的上车点"));

        click("fab_search");
        click("一小时内");
        click("搜索");
        run(2);
        // The within-one-hour type keeps the near demand and leaves out tomorrow's.
        assertTrue(screen().contains("龙华区民治") && !screen().contains("明天的上车点"));

        click("fab_search");
        click("明天");
        click("搜索");
        run(2);
        // The tomorrow type keeps only tomorrow's demand.
        assertTrue(!screen().contains("龙华区民治") && screen().contains("明天的上车点"));
    }

    @Test
    public void publishingAPricedIntercityTripPutsItAmongTheDriversTrips() {
        openHub();
        click("发布行程");
        run(1);
        pickAddress("出发地点", "深圳", "深圳北站");
        tap("到达城市");
        type("输入城市名或拼音查询", "广州");
        run(1);
        tap("广州市");
        pickAddress("到达地点", "广州", "广州南站");
        run(2);
        // The arrival place is shown together with its address.
        assertTrue(screen().contains("广州南站-番禺区南站北路"));
        click("最早出发");
        click("确定");
        click("最晚出发");
        click("确定");
        // The counter starts at one seat; two taps on + give three.
        assertEquals("1", seats());
        click("+");
        click("+");
        assertEquals("3", seats());
        // The bound params are taken before publishing, because afterwards the top activity is the
        // hub and asb_seat is no longer found.
        TraverPublishParams form = ((ActivityTraverPublishBinding) DataBindingUtil.findBinding(
                AppStart.top().findViewById(R.id.asb_seat))).getParams();
        click("发布行程");
        run(2);

        assertEquals("发布行程成功", ShadowToast.getTextOfLatestToast());
        // The form sent three people.
        assertEquals(3, form.getTotalPeople());
        assertEquals(TraverActivity.class, AppStart.top().getClass());
        // The driver's trips are opened directly to find the published trip.
        TraverExecutionActivity.start(AppStart.top());
        run(2);
        assertTrue(screen().contains("深圳市-深圳北站-龙华区致远中路28号"));
        assertTrue(screen().contains("暂无乘客"));
        assertTrue(screen().contains("拼车价：￥54.31"));
    }

    @Test
    public void publishChecksPlacesTimesTripTypeAndSeats() {
        openHub();
        click("发布行程");
        run(1);
        // With nothing filled in, publishing stops at the first check, the start and end places.
        click("发布行程");
        assertTrue(screen().contains("请选择起终点位置"));

        pickAddress("出发地点", "深圳", "深圳北站");
        pickAddress("到达地点", "机场", "深圳宝安国际机场");
        run(2);
        // Once both places are set, a price is shown.
        assertTrue(screen().contains("￥23.13"));
        click("发布行程");
        // The departure time window is checked next.
        assertTrue(screen().contains("请确认出发时间段"));

        click("最早出发");
        click("确定");
        click("最晚出发");
        click("确定");
        // Switching to intercity shows its price range.
        tap("城际");
        assertTrue(screen().contains("￥30.0") && screen().contains("￥120.0"));
        click("发布行程");
        // Both places are in the same city, so an intercity trip is refused.
        assertTrue(screen().contains("相同城市请选择 市内 行程"));

        // Eight taps on + stop at the maximum of seven seats and show a notice.
        for (int i = 0; i < 8; i++) {
            click("+");
        }
        assertTrue(screen().contains("最多7座"));
        assertEquals("7", seats());
        // From seven, six taps on − reach one and the seventh would go below it, so the counter
        // stays at one and shows a notice.
        for (int i = 0; i < 7; i++) {
            click("−");
        }
        assertTrue(screen().contains("最少1座，已为您设置1座"));
        assertEquals("1", seats());
    }

    /** The seat count that the publish form's counter shows. */
    private static String seats() {
        // The count is the second child (index 1) of the asb_seat group.
        return ((TextView) ((ViewGroup) AppStart.top().findViewById(R.id.asb_seat)).getChildAt(1)).getText().toString();
    }

    @Test
    public void choosingALineTakesTheSeatsPicked() {
        openHub();
        tap("专线");
        run(1);
        click("接单");
        // Taking a line first asks how many seats to offer.
        assertTrue(screen().contains("座位数选择"));
        click("确定");
        run(2);
        assertTrue(screen().contains("选择专线成功，请等待乘客下单"));

        click("接单");
        click("确定");
        run(2);
        // Choosing the same line again is refused.
        assertTrue(screen().contains("您已选择该专线"));
    }

    private static void pickAddress(String label, String query, String place) {
        click(label);
        type("请输入地址", query);
        run(1);
        // tap rather than click, so a result row inside an AdapterView gets an item click.
        tap(place);
    }

    private static RecyclerView list(View row) {
        View view = row;
        // Climbs parents until the first RecyclerView; the row must sit inside one, or the walk
        // ends in a failed cast.
        while (!(view instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return (RecyclerView) view;
    }

    /** Rows of the list, without its footer. */
    private static int items(RecyclerView list) {
        // The adapter counts one more item for the footer, so ten rows give an item count of 11.
        return list.getAdapter().getItemCount() - 1;
    }
}
