// Stand-in for the nguyenhoanglam ImagePicker library (not served by any registry): only the
// constants this app and the stand-in picker use.
package com.nguyenhoanglam.imagepicker.model;

public final class Config {

    public static final String ROOT_DIR_DCIM = "DCIM";
    public static final String EXTRA_IMAGES = "ImagePickerImages";

    private Config() {
    }
}
