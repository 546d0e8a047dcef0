// Stand-in for the nguyenhoanglam ImagePicker library (not served by any registry): only the builder
// members this app calls. start() opens ImagePickerActivity, which uses the system picker.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.nguyenhoanglam.imagepicker.model.Config;
import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

public class ImagePicker {

    static final String EXTRA_MULTIPLE = "ImagePickerMultiple";
    static final String EXTRA_MAX_SIZE = "ImagePickerMaxSize";
    static final String EXTRA_LIMIT_MESSAGE = "ImagePickerLimitMessage";
    static final String EXTRA_SELECTED = "ImagePickerSelected";

    private final Activity activity;
    private boolean multipleMode;
    private int maxSize = Integer.MAX_VALUE;
    private String limitMessage;
    private ArrayList<Image> selectedImages = new ArrayList<>();
    private int requestCode;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker with(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker setFolderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker setFolderTitle(String folderTitle) {
        return this;
    }

    public ImagePicker setRootDirectoryName(String rootDirectoryName) {
        return this;
    }

    public ImagePicker setDirectoryName(String directoryName) {
        return this;
    }

    public ImagePicker setShowNumberIndicator(boolean showNumberIndicator) {
        return this;
    }

    public ImagePicker setMultipleMode(boolean multipleMode) {
        this.multipleMode = multipleMode;
        return this;
    }

    public ImagePicker setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public ImagePicker setLimitMessage(String limitMessage) {
        this.limitMessage = limitMessage;
        return this;
    }

    public ImagePicker setSelectedImages(ArrayList<Image> selectedImages) {
        this.selectedImages = selectedImages;
        return this;
    }

    public ImagePicker setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(EXTRA_MULTIPLE, multipleMode);
        intent.putExtra(EXTRA_MAX_SIZE, maxSize);
        intent.putExtra(EXTRA_LIMIT_MESSAGE, limitMessage);
        intent.putParcelableArrayListExtra(EXTRA_SELECTED, selectedImages);
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean shouldHandleResult(int requestCode, int resultCode, Intent data, int expectedRequestCode) {
        return requestCode == expectedRequestCode && resultCode == Activity.RESULT_OK && data != null;
    }

    public static ArrayList<Image> getImages(Intent data) {
        if (data == null) {
            return new ArrayList<>();
        }
        data.setExtrasClassLoader(Image.class.getClassLoader());
        ArrayList<Image> images = data.getParcelableArrayListExtra(Config.EXTRA_IMAGES);
        return images != null ? images : new ArrayList<Image>();
    }
}
