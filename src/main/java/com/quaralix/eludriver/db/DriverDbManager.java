package com.quaralix.eludriver.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.quaralix.eludriver.app.DrApp;
import com.quaralix.eludriver.db.entity.AMapCityEntity;
import com.quaralix.eludriver.db.entity.AMapCityEntityDao;
import com.quaralix.eludriver.db.entity.DaoMaster;
import com.quaralix.eludriver.db.entity.DaoSession;
import com.quaralix.eludriver.db.entity.PushIdEntity;
import com.quaralix.eludriver.db.entity.PushIdEntityDao;
import com.quaralix.eludriver.order.pushManager.PushBean;
import com.zalnonix.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库（greenDAO）：城市表、已处理的推送id、订单轨迹点。
 * The city table is filled from assets/amap_city.csv the first time it is needed.
 */
public class DriverDbManager {
    private static final String DB_NAME = "driver.db";
    private static final String CITY_ASSET = "amap_city.csv";

    private static volatile DriverDbManager instance;

    private final Context context;
    private final DaoSession mDaoSession;

    private DriverDbManager(Context context) {
        this.context = context.getApplicationContext();
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(this.context, DB_NAME).getWritableDatabase();
        mDaoSession = new DaoMaster(db).newSession();
    }

    /**
     * Opens the database; DrApp calls it in onCreate. getInstance() opens it on first use when
     * this has not run.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (DriverDbManager.class) {
                if (instance == null) {
                    instance = new DriverDbManager(context);
                }
            }
        }
    }

    public static DriverDbManager getInstance() {
        if (instance == null) {
            init(DrApp.getInstance());
        }
        return instance;
    }

    public DaoSession getmDaoSession() {
        return mDaoSession;
    }

    /**
     * Fills the city table from the asset when it is empty. Each line is
     * adcode,name,citycode,level,parentAdcode,pinyin; lines starting with '#' are skipped.
     */
    public void initAmapCityEntityIfNeeded() {
        final AMapCityEntityDao dao = mDaoSession.getAMapCityEntityDao();
        if (dao.count() > 0) {
            return;
        }
        final List<AMapCityEntity> cities = new ArrayList<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(CITY_ASSET), "UTF-8"));
            String line;
            boolean header = true;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                if (header) {//第一行是列名
                    header = false;
                    continue;
                }
                String[] cols = line.split(",", -1);
                if (cols.length < 6) {
                    continue;
                }
                cities.add(new AMapCityEntity(null, cols[0].trim(), cols[1].trim(), emptyToNull(cols[2]),
                        cols[3].trim(), emptyToNull(cols[4]), emptyToNull(cols[5])));
            }
        } catch (IOException e) {
            LogUtils.i("initAmapCityEntityIfNeeded: " + e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (!cities.isEmpty()) {
            dao.insertInTx(cities);
        }
    }

    /**
     * The city for an adcode: a city row is returned as is, a district gives its city. An adcode
     * missing from the table falls back to its city code (first 4 digits + "00") and then to its
     * first 2 digits + "0000" (Beijing, Shanghai, ...). Returns null when no city is found, e.g.
     * for a province or for text that is not an adcode.
     */
    public AMapCityEntity getCityAMapCityEntity(String adcode) {
        if (TextUtils.isEmpty(adcode)) {
            return null;
        }
        AMapCityEntity entity = findByAdcode(adcode);
        if (entity == null && adcode.length() == 6 && TextUtils.isDigitsOnly(adcode)) {
            entity = findByAdcode(adcode.substring(0, 4) + "00");
            if (entity == null) {
                entity = findByAdcode(adcode.substring(0, 2) + "0000");
            }
        }
        if (entity != null && AMapCityEntity.LEVEL_DISTRICT.equals(entity.getLevel())) {
            entity = findByAdcode(entity.getParentAdcode());
        }
        return entity != null && AMapCityEntity.LEVEL_CITY.equals(entity.getLevel()) ? entity : null;
    }

    private AMapCityEntity findByAdcode(String adcode) {
        if (TextUtils.isEmpty(adcode)) {
            return null;
        }
        List<AMapCityEntity> list = mDaoSession.getAMapCityEntityDao().queryBuilder()
                .where(AMapCityEntityDao.Properties.adcode.eq(adcode))
                .limit(1)
                .list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Whether a push message with this id was already handled. A message without an id (0) is
     * never taken as a repeat.
     */
    public boolean hasPushId(long uniquelyId) {
        return uniquelyId != 0 && mDaoSession.getPushIdEntityDao().queryBuilder()
                .where(PushIdEntityDao.Properties.uniquelyId.eq(uniquelyId))
                .count() > 0;
    }

    public void insertPushId(PushBean pushBean) {
        if (pushBean == null || pushBean.getUniquelyId() == 0) {
            return;
        }
        mDaoSession.getPushIdEntityDao().insertOrReplace(
                new PushIdEntity(null, pushBean.getUniquelyId(), pushBean.getTitle(), System.currentTimeMillis()));
    }

    private static String emptyToNull(String s) {
        s = s == null ? null : s.trim();
        return TextUtils.isEmpty(s) ? null : s;
    }
}
