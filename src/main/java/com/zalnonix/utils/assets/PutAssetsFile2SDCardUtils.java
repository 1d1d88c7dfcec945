package com.zalnonix.utils.assets;

import android.content.Context;
import android.content.res.AssetManager;

import com.zalnonix.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies files from the app's assets to storage.
 */
public class PutAssetsFile2SDCardUtils {

    /**
     * Copies the asset assetPath into the folder dir, under its own name; an asset folder is copied
     * with everything in it. Existing files are overwritten. Returns false if something could not
     * be copied.
     */
    public static boolean putAssetsToSDCard(Context context, String assetPath, String dir) {
        AssetManager assets = context.getAssets();
        try {
            String[] children = assets.list(assetPath);
            String name = assetPath.substring(assetPath.lastIndexOf('/') + 1);
            if (children != null && children.length > 0) {
                File folder = new File(dir, name);
                folder.mkdirs();
                boolean ok = true;
                for (String child : children) {
                    ok &= putAssetsToSDCard(context, assetPath + "/" + child, folder.getAbsolutePath());
                }
                return ok;
            }
            File target = new File(dir, name);
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            InputStream in = assets.open(assetPath);
            try {
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return true;
        } catch (IOException e) {
            LogUtils.i(e.getMessage());
            return false;
        }
    }
}
