/*
 * Covers the chauffeur's create-order screen. One test picks start and end through the address
 * search, enters a passenger and creates the order, then checks the single-order screen and the
 * server's current orders. The other checks that a new location fix keeps the start city code
 * handed to the address search. choose() taps a field, types a query, waits half a second for
 * results and taps the named place.
 */
package com.quaralix.eludriver.main.createorder;

import android.Manifest;
import android.app.Activity;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.main.DeviceActs;
import com.quaralix.eludriver.main.bean.OrderBean;
import com.quaralix.eludriver.main.chooseaddress.ChooseAddressActivity;
import com.quaralix.eludriver.order.single.SingleOrderActivity;

import apiserver.DriverApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CreateOrderTest {

    @Before
    public void setUp() {
    }

    @After
    public void tearDown() {
        DeviceActs.closeAll();
    }

    static void choose(String field, String query, String place) {
        DeviceActs.tap(field);
        AppStart.step("type:请输入地址=" + query);
        AppStart.run(0.5);
        DeviceActs.tap(place);
    }

    @Test
    public void aChauffeurCreatesAnOrderBetweenTwoChosenPlacesAndGetsItsOrderScreen() {
        // online with the company's chauffeur (代驾) entry
        ShadowSettings.setCanDrawOverlays(true);
        AppStart.loginAsDriver();
        AppStart.step("click:上线");
        AppStart.run(1);
        // Picking 代驾 after the online click puts the driver online in the mode whose main screen
        // offers 创建订单.
        DeviceActs.tap("代驾");
        AppStart.run(1);
        DeviceActs.tap("创建订单");
        AppStart.run(1);
        assertEquals(CreateOrderActivity.class, AppStart.top().getClass());

        choose("起点：", "加油站", "车公庙加油站");
        choose("终点：", "火车站", "深圳北站");
        AppStart.step("type:乘客手机号=13912345678");
        AppStart.step("type:乘客姓名=王先生");
        DeviceActs.tap("创建订单");
        AppStart.run(1);

        Activity order = AppStart.top();
        assertEquals(SingleOrderActivity.class, order.getClass());
        OrderBean bean = (OrderBean) order.getIntent().getBundleExtra("bundle").getSerializable(OrderBean.class.getName());
        // The address kept on the order joins the place's name and its street address with a
        // hyphen.
        assertEquals("车公庙加油站-福田区深南大道6011号", bean.getReservationAddress());
        assertEquals("深圳北站-龙华区致远中路28号", bean.getDestination());
        // The expected distance is the straight-line distance between the start and end
        // coordinates, in metres divided by 1000, matched within 0.01 km.
        float km = AMapUtils.calculateLineDistance(new LatLng(22.5351, 114.026), new LatLng(22.609, 114.029)) / 1000;
        assertEquals(km, bean.getDistance(), 0.01);
        // The new order must be the first of the server's current orders.
        assertEquals(bean.getId(), DriverApiServer.current().summary().getJSONArray("currentOrders")
                .getJSONObject(0).getLongValue("id"));
    }

    @Test
    public void aNewFixKeepsTheStartCityForTheAddressSearch() {
        // online with the company's chauffeur (代驾) entry
        ShadowSettings.setCanDrawOverlays(true);
        AppStart.loginAsDriver();
        AppStart.step("click:上线");
        AppStart.run(1);
        DeviceActs.tap("代驾");
        AppStart.run(1);
        DeviceActs.tap("创建订单");
        AppStart.run(1);
        CreateOrderActivity screen = (CreateOrderActivity) AppStart.top();
        // The simulated fix is set before the permission answer, so the new fix the view model
        // then takes is at this point.
        AppStart.locate(22.5351, 114.0260);
        // The location permission's answer takes a new fix for the start.
        screen.getmViewModel().handlePermissionsGranted(1119, Collections.singletonList(Manifest.permission.ACCESS_FINE_LOCATION));
        AppStart.run(1);
        DeviceActs.tap("起点：");
        assertEquals(ChooseAddressActivity.class, AppStart.top().getClass());
        // The start city's code reaches the address search as the adCode extra.
        assertEquals("440300", AppStart.top().getIntent().getStringExtra("adCode"));
    }
}
