package com.quaralix.eludriver.app;

import java.io.File;

/**
 * The app's folders, under its external files dir (its internal files dir when there is no
 * external storage). They are computed when the class is first used, after DrApp.onCreate.
 */
public class AppPaths {
    private static final String ROOT = root();

    /** 启动页广告图片 */
    public static final String AD_DIR = ROOT + File.separator + "ad";
    /** 个性化地图样式文件 */
    public static final String MAP_STYLE_DIR = ROOT + File.separator + "mapstyle";
    /** 安装包下载目录 */
    public static final String DOWNLOAD_PATH = ROOT + File.separator + "download";
    /** 车辆照片 */
    public static final String IMAGE_DIR = ROOT + File.separator + "image";

    private AppPaths() {
    }

    private static String root() {
        DrApp app = DrApp.getInstance();
        File dir = app.getExternalFilesDir(null);
        if (dir == null) {
            dir = app.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
