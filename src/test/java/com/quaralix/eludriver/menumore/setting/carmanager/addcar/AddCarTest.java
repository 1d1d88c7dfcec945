/*
 * Drives the add-car and car-edit screens through MoreSteps step strings ("click:",
 * "type:hint=value", "wait:seconds"), then checks both what the top window shows and what the
 * server stores. Visible texts come from AppStart.texts over the top activity's decor view. The
 * server's copy is read back through a blocking DriverService call. MoreSteps.shutDown runs after
 * each test. The last test needs no screen: it writes a ProgressRequestBody twice, the way a
 * retried upload does.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import android.app.Activity;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.menumore.bean.CarManagerBean;
import com.quaralix.eludriver.menumore.MoreSteps;
import com.quaralix.eludriver.menumore.setting.carmanager.CarManagerActivity;
import com.zalnonix.http.upload.ProgressRequestBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddCarTest {

    @After
    public void tearDown() {
        MoreSteps.shutDown();
    }

    /**
     * Re-reads the top activity's texts on every call, so each assertion sees the screen as it is
     * after the latest step.
     */
    private static List<String> screen() {
        return AppStart.texts(AppStart.top().getWindow().getDecorView());
    }

    /** Chooses the photo row's source; the camera or gallery app answers with a picture. */
    private static void photo(String row, String source) {
        MoreSteps.steps("click:" + row + ";click:" + source + ";wait:1");
    }

    @Test
    public void aCarFilledInRowByRowIsSavedAndListed() {
        MoreSteps.openMore();
        MoreSteps.shareAppFolders();
        // Opens settings, then car management, then the add-car form, then the brand picker; each
        // wait lets the next screen or list load.
        MoreSteps.steps("click:ic_more_settings;wait:1;click:车辆管理;wait:1;click:添加车辆;wait:1;click:品牌;wait:1");
        MoreSteps.tap("本田");
        MoreSteps.steps("click:型号;wait:1");
        MoreSteps.tap("雅阁");
        // Each text row opens an input dialog whose hint names the field; the following 确定
        // confirms it and writes the value back into the row.
        MoreSteps.steps("click:车牌号;type:请输入车牌号码=粤B88888;click:确定"
                + ";click:车架号;type:请输入车架号码=LSVAM4187C2184847;click:确定;click:车身颜色");
        MoreSteps.tap("红色");
        // The mileage dialog is confirmed without typing, yet the assertion below expects "21000
        // km", so the value the dialog starts with is the one that is saved.
        MoreSteps.steps("click:行驶里程;click:确定;click:所在城市;wait:1");
        MoreSteps.tap("深圳市");
        MoreSteps.tap("福田区");
        // Accepts the date picker's preset date.
        MoreSteps.steps("click:登记日期;click:OK");
        photo("车辆照片", "拍照");
        photo("运输证照片", "从相册选择");
        // The screen's text list is passed as the failure message, so a missing value can be
        // spotted at once.
        assertTrue(screen().toString(), screen().containsAll(java.util.Arrays.asList("本田", "雅阁", "粤B88888",
                "LSVAM4187C2184847", "红色", "21000 km", "福田区")));

        // steps returns the activity on top once the steps are done; confirming the form must land
        // back on the car list.
        Activity manager = MoreSteps.steps("click:确定;wait:1");
        assertEquals(CarManagerActivity.class, manager.getClass());
        assertTrue(screen().toString(), screen().contains("添加成功"));
        // the new car is the last of the list, below the seeded ones
        AppStart.step("scroll:recycler_view");
        assertTrue(screen().toString(), screen().contains("粤B88888"));
        CarManagerBean saved = car("粤B88888");
        // Joined with spaces in the order cityCode, city, county, so a mismatch shows which of the
        // three fields differs.
        assertEquals("440304 440300 440304", saved.getCityCode() + " " + saved.getCity() + " " + saved.getCounty());
        assertEquals("本田 雅阁 43 红色 21000 LSVAM4187C2184847", saved.getBrandName() + " " + saved.getModelName()
                + " " + saved.getType() + " " + saved.getColor() + " " + saved.getDistance() + " " + saved.getVin());
        assertEquals("1", saved.getCarStatus());
        // Both photo rows must have been uploaded, and each stored path must lie under /files/.
        assertTrue(saved.getPicture().contains("/files/") && saved.getTransportation().contains("/files/"));
    }

    /** The car of this plate as the server holds it. */
    private static CarManagerBean car(String plate) {
        // toBlocking().first() waits for the list's first emission; a plate that is not found
        // returns null, so a caller that dereferences the result throws.
        for (CarManagerBean car : DriverService.Factory.getInstance().getCarList().toBlocking().first().getData()) {
            if (plate.equals(car.getPlateNumber())) {
                return car;
            }
        }
        return null;
    }

    @Test
    public void brandsAndModelsAreFoundBySearch() {
        MoreSteps.openMore();
        MoreSteps.steps("click:ic_more_settings;wait:1;click:车辆管理;wait:1;click:添加车辆;wait:1"
                + ";click:品牌;wait:1;type:请输入品牌名称=田;click:搜索;wait:1");
        // Checks both sides of the filter: two matching brands stay and a non-matching one is
        // gone.
        assertTrue(screen().contains("丰田") && screen().contains("本田") && !screen().contains("大众"));
        MoreSteps.tap("丰田");
        MoreSteps.steps("click:型号;wait:1;type:请输入型号名称=罗;click:搜索;wait:1");
        assertTrue(screen().contains("卡罗拉") && !screen().contains("凯美瑞"));
        MoreSteps.tap("卡罗拉");
        assertTrue(screen().contains("丰田") && screen().contains("卡罗拉"));
    }

    @Test
    public void aModelNeedsABrandAndAnotherBrandClearsIt() {
        MoreSteps.openMore();
        // Tapping the model row before a brand is chosen only shows a prompt.
        MoreSteps.steps("click:ic_more_settings;wait:1;click:车辆管理;wait:1;click:添加车辆;wait:1;click:型号");
        assertTrue(screen().contains("请先选择车辆品牌"));
        MoreSteps.steps("click:品牌;wait:1");
        MoreSteps.tap("丰田");
        MoreSteps.steps("click:型号;wait:1");
        MoreSteps.tap("凯美瑞");
        MoreSteps.steps("click:品牌;wait:1");
        MoreSteps.tap("本田");
        // Choosing a different brand keeps the new brand and drops the model picked for the old
        // one.
        assertTrue(screen().contains("本田") && !screen().contains("凯美瑞"));
    }

    @Test
    public void theServerChecksPlateAndVinBeforeAnEditIsSaved() {
        MoreSteps.openMore();
        MoreSteps.steps("click:ic_more_settings;wait:1;click:车辆管理;wait:1");
        MoreSteps.tap("粤B6D789");
        // The plate is one character short; the second 确定 submits the whole form, and the server's
        // error text is shown.
        MoreSteps.steps("wait:1;click:车牌号;type:请输入车牌号码=粤B6D78;click:确定;click:确定;wait:1");
        assertTrue(screen().contains("车牌号格式错误"));
        MoreSteps.steps("click:车牌号;type:请输入车牌号码=粤B6D780;click:确定"
                + ";click:车架号;type:请输入车架号码=LGXCE4CB5J065432O;click:确定;click:确定;wait:1");
        assertTrue(screen().contains("车架号应为17位字母数字"));
        MoreSteps.steps("click:车架号;type:请输入车架号码=LGXCE4CB5J0654320;click:确定;click:确定;wait:1");
        assertTrue(screen().contains("修改成功"));
        // The car is looked up by its new plate, which proves that the plate change was saved
        // along with the VIN.
        assertEquals("LGXCE4CB5J0654320", car("粤B6D780").getVin());
    }

    /** A retried upload writes the photo's body once more: the new connection gets all of it. */
    @Test
    public void aPhotoWrittenAgainOnARetryReachesTheNewConnectionWhole() throws IOException {
        // Wraps a five-byte body with a no-op progress listener.
        RequestBody body = new ProgressRequestBody(RequestBody.create(MediaType.parse("image/png"), "photo"),
                (bytesWritten, totalSize) -> { });
        // The first write goes into a buffer that is thrown away, as when a connection fails
        // partway through an upload.
        body.writeTo(new Buffer());
        Buffer retry = new Buffer();
        body.writeTo(retry);
        assertEquals("photo", retry.readUtf8());
    }
}
