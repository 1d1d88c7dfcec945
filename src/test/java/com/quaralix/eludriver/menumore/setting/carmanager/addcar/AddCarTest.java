package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.menumore.bean.CarManagerBean;
import com.quaralix.eludriver.app.AppPaths;
import com.quaralix.eludriver.menumore.MoreSteps;
import com.quaralix.eludriver.menumore.setting.carmanager.CarManagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddCarTest {

    @After
    public void tearDown() {
        MoreSteps.shutDown();
    }

    private static List<String> screen() {
        return AppStart.texts(AppStart.top().getWindow().getDecorView());
    }

    /** A camera and a gallery app on the device. */
    private static void installPhotoApps() {
        Intent gallery = new Intent(Intent.ACTION_PICK);
        gallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        for (Intent intent : new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE), gallery}) {
            ResolveInfo app = new ResolveInfo();
            app.activityInfo = new ActivityInfo();
            app.activityInfo.packageName = "com.android.gallery3d";
            app.activityInfo.name = "Photos";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, app);
        }
    }

    private static byte[] picture() throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        return png.toByteArray();
    }

    /** Chooses the photo row's source, then answers as the camera or gallery app would. */
    private static void photo(String row, String source) throws IOException {
        Activity addCar = MoreSteps.tap(row);
        MoreSteps.press(source);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(addCar).getNextStartedActivityForResult();
        Intent answer = new Intent();
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.intent.getAction())) {
            Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Files.write(new File(AppPaths.IMAGE_DIR, out.getLastPathSegment()).toPath(), picture());
        } else {
            File picked = new File(addCar.getCacheDir(), "gallery.png");
            Files.write(picked.toPath(), picture());
            answer.setData(Uri.fromFile(picked));
        }
        shadowOf(addCar).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        AppStart.run(2);
    }

    @Test
    public void aCarFilledInRowByRowIsSavedAndListed() throws IOException {
        MoreSteps.openMore();
        MoreSteps.shareAppFolders();
        installPhotoApps();
        MoreSteps.steps("click:ic_more_settings;wait:1;click:车辆管理;wait:1;click:添加车辆;wait:1;click:品牌;wait:1");
        MoreSteps.tap("本田");
        MoreSteps.steps("click:型号;wait:1");
        MoreSteps.tap("雅阁");
        MoreSteps.steps("click:车牌号;type:请输入车牌号码=粤B88888;click:确定"
                + ";click:车架号;type:请输入车架号码=LSVAM4187C2184847;click:确定;click:车身颜色");
        MoreSteps.tap("红色");
        MoreSteps.steps("click:行驶里程;click:确定;click:所在城市;wait:1");
        MoreSteps.tap("深圳市");
        MoreSteps.tap("福田区");
        MoreSteps.steps("click:登记日期;click:OK");
        photo("车辆照片", "拍照");
        photo("运输证照片", "从相册选择");
        assertTrue(screen().toString(), screen().containsAll(java.util.Arrays.asList("本田", "雅阁", "粤B88888",
                "LSVAM4187C2184847", "红色", "21000 km", "福田区")));

        Activity manager = MoreSteps.steps("click:确定;wait:1");
        assertEquals(CarManagerActivity.class, manager.getClass());
        // the new car is the last of the list, below the seeded ones: scrolled to as the driver would
        RecyclerView cars = (RecyclerView) AppStart.find("recycler_view");
        cars.scrollToPosition(cars.getAdapter().getItemCount() - 1);
        AppStart.settle();
        assertTrue(screen().toString(), screen().contains("添加成功") && screen().contains("粤B88888"));
        CarManagerBean saved = car("粤B88888");
        assertEquals("440304 440300 440304", saved.getCityCode() + " " + saved.getCity() + " " + saved.getCounty());
        assertEquals("本田 雅阁 43 红色 21000 LSVAM4187C2184847", saved.getBrandName() + " " + saved.getModelName()
                + " " + saved.getType() + " " + saved.getColor() + " " + saved.getDistance() + " " + saved.getVin());
        assertEquals("1", saved.getCarStatus());
        assertTrue(saved.getPicture().contains("/files/") && saved.getTransportation().contains("/files/"));
    }

    /** The car of this plate as the server holds it. */
    private static CarManagerBean car(String plate) {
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
        MoreSteps.steps("click:ic_more_settings;wait:1;click:车辆管理;wait:1;click:添加车辆;wait:1;click:型号");
        assertTrue(screen().contains("请先选择车辆品牌"));
        MoreSteps.steps("click:品牌;wait:1");
        MoreSteps.tap("丰田");
        MoreSteps.steps("click:型号;wait:1");
        MoreSteps.tap("凯美瑞");
        MoreSteps.steps("click:品牌;wait:1");
        MoreSteps.tap("本田");
        assertTrue(screen().contains("本田") && !screen().contains("凯美瑞"));
    }

    @Test
    public void theServerChecksPlateAndVinBeforeAnEditIsSaved() {
        MoreSteps.openMore();
        MoreSteps.steps("click:ic_more_settings;wait:1;click:车辆管理;wait:1");
        MoreSteps.tap("粤B6D789");
        MoreSteps.steps("wait:1;click:车牌号;type:请输入车牌号码=粤B6D78;click:确定;click:确定;wait:1");
        assertTrue(screen().contains("车牌号格式错误"));
        MoreSteps.steps("click:车牌号;type:请输入车牌号码=粤B6D780;click:确定"
                + ";click:车架号;type:请输入车架号码=LGXCE4CB5J065432O;click:确定;click:确定;wait:1");
        assertTrue(screen().contains("车架号应为17位字母数字"));
        MoreSteps.steps("click:车架号;type:请输入车架号码=LGXCE4CB5J0654320;click:确定;click:确定;wait:1");
        assertTrue(screen().contains("修改成功"));
        assertEquals("LGXCE4CB5J0654320", car("粤B6D780").getVin());
    }
}
