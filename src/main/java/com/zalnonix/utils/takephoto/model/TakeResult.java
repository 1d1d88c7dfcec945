package com.zalnonix.utils.takephoto.model;

import com.zalnonix.utils.photo.model.PickedImage;

import java.io.File;

/**
 * The image a TakePhoto call delivered; null image on failure.
 */
public class TakeResult extends PickedImage {

    private TakeResult(File image) {
        super(image);
    }

    public static TakeResult of(File image) {
        return new TakeResult(image);
    }
}
