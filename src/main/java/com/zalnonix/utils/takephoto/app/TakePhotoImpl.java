/*
 * Drives two flows through the host Activity's result callback. A gallery pick goes out through
 * start under REQUEST_PICK, and onActivityResult hands the returned Uri to copyToCache, then to
 * the listener. A camera shot records its target path in outPath and withCrop before the capture
 * screen opens. When the capture returns, the file is checked and handed to startCrop, which
 * writes back into the same file and finishes under REQUEST_CROP. outPath and withCrop are the
 * only state carried between a start and its result, so the host must forward onSaveInstanceState
 * and onCreate for them to survive recreation.
 */
package com.zalnonix.utils.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.takephoto.model.TakeResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * TakePhoto over the system screens: ACTION_PICK (or ACTION_GET_CONTENT) for the gallery,
 * ACTION_IMAGE_CAPTURE for the camera and the crop screen where one exists. A picked image is
 * copied into the cache folder, so the listener always gets a file.
 */
public class TakePhotoImpl implements TakePhoto {

    /**
     * Request codes the host must forward to onActivityResult; any other code is ignored there, so
     * the host's own codes must differ from these three.
     */
    public static final int REQUEST_PICK = 2001;
    public static final int REQUEST_CAPTURE = 2002;
    public static final int REQUEST_CROP = 2003;

    /**
     * Bundle keys under which outPath and withCrop survive Activity recreation between a start and
     * its result.
     */
    private static final String KEY_OUT_PATH = "takephoto_out_path";
    private static final String KEY_CROP = "takephoto_crop";
    private static final String CROP_ACTION = "com.android.camera.action.CROP";

    private final Activity activity;
    private final TakeResultListener listener;
    /**
     * Absolute path of the photo file the camera was asked to write; null until a capture starts
     * or a saved state restores it.
     */
    private String outPath;
    private boolean withCrop;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Restores the pending capture's path and crop choice; on a fresh start the Bundle is null and
     * both fields keep their defaults.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPath = savedInstanceState.getString(KEY_OUT_PATH);
            withCrop = savedInstanceState.getBoolean(KEY_CROP);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_OUT_PATH, outPath);
        outState.putBoolean(KEY_CROP, withCrop);
    }

    @Override
    public void onPickFromGallery() {
        // Tries the media gallery first and falls back to a generic openable image chooser when no
        // app handles ACTION_PICK.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        start(intent, REQUEST_PICK, "没有找到可选择图片的应用");
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri) {
        // Only the path of outPutUri is used, so a content Uri here would yield a meaningless
        // file; the result of mkdirs is not checked.
        File file = new File(outPutUri.getPath());
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // Set before the camera starts so that the REQUEST_CAPTURE result, possibly after
        // recreation, knows which file to inspect.
        outPath = file.getAbsolutePath();
        withCrop = true;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFor(file));
        // The camera app writes through the Uri from uriFor, so it needs write as well as read
        // permission on it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, REQUEST_CAPTURE, "没有找到相机应用");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unrelated results return without touching the listener, so the host can forward every
        // result here.
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE && requestCode != REQUEST_CROP) {
            return;
        }
        // Any non-OK result reports a cancel, including a cancelled crop, even though the
        // uncropped photo is then already on disk.
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        switch (requestCode) {
            case REQUEST_PICK:
                Uri uri = data != null ? data.getData() : null;
                File picked = uri != null ? copyToCache(uri) : null;
                if (picked != null) {
                    listener.takeSuccess(TakeResult.of(picked));
                } else {
                    listener.takeFail(TakeResult.of(null), "读取图片失败");
                }
                break;
            case REQUEST_CAPTURE:
                File photo = outPath != null ? new File(outPath) : null;
                // A camera may answer OK without writing anything, so a missing or empty file
                // counts as a failure rather than a success.
                if (photo == null || !photo.isFile() || photo.length() == 0) {
                    listener.takeFail(TakeResult.of(null), "拍照失败");
                } else if (!(withCrop && startCrop(photo))) {
                    listener.takeSuccess(TakeResult.of(photo));
                }
                break;
            case REQUEST_CROP:
                // The crop wrote over the same file, so outPath names the result.
                listener.takeSuccess(TakeResult.of(new File(outPath)));
                break;
        }
    }

    /**
     * Crops the photo in place. Returns false if there is no crop screen.
     */
    private boolean startCrop(File photo) {
        // The same Uri serves as input and as EXTRA_OUTPUT, which is what makes the crop overwrite
        // the photo in place.
        Uri uri = uriFor(photo);
        Intent intent = new Intent(CROP_ACTION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("outputFormat", "JPEG");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        try {
            activity.startActivityForResult(intent, REQUEST_CROP);
            return true;
        } catch (RuntimeException e) {
            LogUtils.i(e.getMessage());
            return false;
        }
    }

    private void start(Intent intent, int requestCode, String noAppMsg) {
        // Every failure to launch, whether no matching app or a refused start, reaches the
        // listener as takeFail with the given message.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            listener.takeFail(TakeResult.of(null), noAppMsg);
            return;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            // no such screen, or a file Uri that may not leave the app
            listener.takeFail(TakeResult.of(null), noAppMsg);
        }
    }

    /**
     * A content Uri from the app's FileProvider ("<package>.fileProvider"); a file Uri if the
     * provider does not cover the file.
     */
    private Uri uriFor(File file) {
        try {
            // Needs a FileProvider declared under this authority whose paths include the file;
            // getUriForFile throws otherwise.
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
        } catch (RuntimeException e) {
            return Uri.fromFile(file);
        }
    }

    private File copyToCache(Uri uri) {
        // A file Uri is returned as it stands, not copied, so the listener gets the gallery's own
        // file.
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath());
        }
        // Prefers external cache and falls back to internal cache when external storage is
        // unavailable.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        // Names come from the current millisecond; two picks within the same millisecond would
        // write the same file.
        File target = new File(dir, "picked_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            // openInputStream may return null for a provider that has no data, which counts as a
            // failed read.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return target;
        } catch (IOException | RuntimeException e) {
            LogUtils.i(e.getMessage());
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
