package com.quaralix.eludriver.app;

import java.io.File;

/**
 * The app's folders, under its external files dir (its internal files dir when there is no
 * external storage). DrApp.onCreate sets them for the application that starts.
 */
public class AppPaths {
    /** 启动页广告图片 */
    public static String AD_DIR;
    /** 个性化地图样式文件 */
    public static String MAP_STYLE_DIR;
    /** 安装包下载目录 */
    public static String DOWNLOAD_PATH;
    /** 车辆照片 */
    public static String IMAGE_DIR;

    private AppPaths() {
    }

    static void init(DrApp app) {
        String root = root(app);
        AD_DIR = root + File.separator + "ad";
        MAP_STYLE_DIR = root + File.separator + "mapstyle";
        DOWNLOAD_PATH = root + File.separator + "download";
        IMAGE_DIR = root + File.separator + "image";
    }

    private static String root(DrApp app) {
        File dir = app.getExternalFilesDir(null);
        if (dir == null) {
            dir = app.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
