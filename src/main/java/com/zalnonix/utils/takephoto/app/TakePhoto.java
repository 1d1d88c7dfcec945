package com.zalnonix.utils.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zalnonix.utils.takephoto.model.TakeResult;

/**
 * Takes a photo with the camera or picks one from the gallery; the host Activity forwards its
 * onCreate, onSaveInstanceState and onActivityResult, and the result reaches the listener.
 */
public interface TakePhoto {

    void onPickFromGallery();

    /**
     * Takes a photo into outPutUri (a file Uri), then offers it to a crop screen if there is one.
     */
    void onPickFromCaptureWithCrop(Uri outPutUri);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TakeResult result);

        void takeFail(TakeResult result, String msg);

        void takeCancel();
    }
}
