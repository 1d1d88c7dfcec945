package com.zalnonix.utils.photo.picker;

import android.net.Uri;

import com.zalnonix.utils.takephoto.app.TakePhoto;

import java.io.File;

/**
 * Starts picking or taking a photo; the result reaches the TakePhoto's listener.
 */
public class PhotoPicker {

    public static void onPickFromGallery(TakePhoto takePhoto) {
        takePhoto.onPickFromGallery();
    }

    /**
     * Takes a photo with the camera into path, then offers to crop it.
     */
    public static void onPickFromCaptureWithCrop(TakePhoto takePhoto, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        takePhoto.onPickFromCaptureWithCrop(Uri.fromFile(file));
    }
}
