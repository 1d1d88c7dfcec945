package com.zalnonix.utils.security;

import android.content.Context;
import android.text.TextUtils;

import com.zalnonix.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Tamper check of the installed APK against the values the server holds for this version.
 */
public class AppCheckUtils {

    /**
     * Returns true if the APK counts as changed:
     * - crc (CRC32 of the APK's classes.dex, decimal or hex) differs, or is given but the APK or
     *   its classes.dex cannot be read;
     * - hvalue (MD5 of the whole APK file, hex) differs, or is given but the APK cannot be read.
     * An empty value is not checked, so with both empty the APK counts as unchanged.
     */
    public static boolean checkAppChanged(Context context, String crc, String hvalue) {
        String apkPath = context.getApplicationInfo() != null ? context.getApplicationInfo().sourceDir : null;
        if (!TextUtils.isEmpty(crc)) {
            Long dexCrc = readDexCrc(apkPath);
            if (dexCrc == null || !crcMatches(crc.trim(), dexCrc)) {
                return true;
            }
        }
        if (!TextUtils.isEmpty(hvalue)) {
            String md5 = fileMd5(apkPath);
            if (md5 == null || !md5.equalsIgnoreCase(hvalue.trim())) {
                return true;
            }
        }
        return false;
    }

    private static Long readDexCrc(String apkPath) {
        if (apkPath == null || !new File(apkPath).isFile()) {
            return null;
        }
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkPath);
            ZipEntry entry = zipFile.getEntry("classes.dex");
            if (entry == null || entry.getCrc() == -1) {
                return null;
            }
            return entry.getCrc();
        } catch (IOException e) {
            LogUtils.i(e.getMessage());
            return null;
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static boolean crcMatches(String expected, long actual) {
        try {
            if (Long.parseLong(expected) == actual) {
                return true;
            }
        } catch (NumberFormatException ignored) {
        }
        String hex = expected.startsWith("0x") || expected.startsWith("0X") ? expected.substring(2) : expected;
        try {
            return Long.parseLong(hex, 16) == actual;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String fileMd5(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(path);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            LogUtils.i(e.getMessage());
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
