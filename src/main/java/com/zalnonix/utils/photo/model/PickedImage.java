package com.zalnonix.utils.photo.model;

import java.io.File;

/**
 * A picked or taken image, as a file on this device.
 */
public class PickedImage {

    private final File image;

    public PickedImage(File image) {
        this.image = image;
    }

    public File getImage() {
        return image;
    }
}
