/*
 * Walks from More through settings, car management and add car into the city field, and checks the
 * city chooser. The located city is listed first, and a city can be found by pinyin or by
 * characters. Picking a city opens the district screen, and picking a district returns to the
 * add-car form with it filled in. screen() collects every text on the top screen.
 */
package com.quaralix.eludriver.main.choosecity;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.menumore.MoreSteps;
import com.quaralix.eludriver.menumore.setting.carmanager.addcar.AddCarActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChooseCityTest {

    @After
    public void tearDown() {
        MoreSteps.shutDown();
    }

    private static List<String> screen() {
        return AppStart.texts(AppStart.top().getWindow().getDecorView());
    }

    @Test
    public void aCarsCityIsFoundByNameOrPinyinAndNarrowedToADistrict() {
        MoreSteps.openMore();
        MoreSteps.steps("click:ic_more_settings;wait:1;click:车辆管理;wait:1;click:添加车辆;wait:1;click:所在城市");
        // Texts 1 and 2 are the located-city heading and 深圳市; text 0 is not checked.
        assertEquals(Arrays.asList("当前定位", "深圳市"), screen().subList(1, 3));

        MoreSteps.steps("type:输入城市名或拼音查询=shen");
        // Searching "shen" leaves only the query, the cancel button, the letter heading S and the
        // one matching city.
        assertEquals(Arrays.asList("shen", "取消", "S", "深圳市"), screen());
        MoreSteps.steps("type:输入城市名或拼音查询=广");
        MoreSteps.tap("广州市");
        assertEquals(ChooseDistrictActivity.class, AppStart.top().getClass());
        assertTrue(screen().contains("白云区"));

        MoreSteps.tap("白云区");
        assertEquals(AddCarActivity.class, AppStart.top().getClass());
        assertTrue(screen().contains("白云区"));
    }
}
