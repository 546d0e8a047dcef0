// Stand-in for the UnicornFilePicker library (not served by any registry): only the builder members
// this app calls. forResult() opens FilePickerActivity, which uses the system file picker.
package abhishekti7.unicorn.filepicker;

import android.app.Activity;
import android.content.Intent;

public class UnicornFilePicker {

    static final String EXTRA_MULTIPLE = "UnicornMultiple";
    static final String EXTRA_FILTERS = "UnicornFilters";

    private final Activity activity;
    private boolean multipleFiles;
    private String[] filters;

    private UnicornFilePicker(Activity activity) {
        this.activity = activity;
    }

    public static UnicornFilePicker from(Activity activity) {
        return new UnicornFilePicker(activity);
    }

    public UnicornFilePicker addConfigBuilder() {
        return this;
    }

    public UnicornFilePicker selectMultipleFiles(boolean multipleFiles) {
        this.multipleFiles = multipleFiles;
        return this;
    }

    public UnicornFilePicker setRootDirectory(String rootDirectory) {
        return this;
    }

    public UnicornFilePicker showHiddenFiles(boolean showHiddenFiles) {
        return this;
    }

    public UnicornFilePicker setFilters(String[] filters) {
        this.filters = filters;
        return this;
    }

    public UnicornFilePicker addItemDivider(boolean addItemDivider) {
        return this;
    }

    public UnicornFilePicker theme(int themeResId) {
        return this;
    }

    public UnicornFilePicker build() {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, FilePickerActivity.class);
        intent.putExtra(EXTRA_MULTIPLE, multipleFiles);
        intent.putExtra(EXTRA_FILTERS, filters);
        activity.startActivityForResult(intent, requestCode);
    }
}
