// Stand-in for the DialogSheet library (not served by any registry): only the members this app
// calls, shown as a plain AlertDialog. The app uses it without an import, hence this package.
package com.galvetia.anandlegalstudiesapp;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class DialogSheet {

    public interface OnPositiveClickListener {
        void onClick(View v);
    }

    public interface OnNegativeClickListener {
        void onClick(View v);
    }

    private final Context context;
    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private OnPositiveClickListener positiveListener;
    private CharSequence negativeText;
    private OnNegativeClickListener negativeListener;

    public DialogSheet(Context context) {
        this.context = context;
    }

    public DialogSheet setTitle(int titleRes) {
        title = context.getText(titleRes);
        return this;
    }

    public DialogSheet setMessage(int messageRes) {
        message = context.getText(messageRes);
        return this;
    }

    public DialogSheet setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public DialogSheet setPositiveButton(int textRes, OnPositiveClickListener listener) {
        positiveText = context.getText(textRes);
        positiveListener = listener;
        return this;
    }

    public DialogSheet setNegativeButton(int textRes, OnNegativeClickListener listener) {
        negativeText = context.getText(textRes);
        negativeListener = listener;
        return this;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, (dialog, which) -> {
                if (positiveListener != null) {
                    positiveListener.onClick(((AlertDialog) dialog).getButton(which));
                }
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (dialog, which) -> {
                if (negativeListener != null) {
                    negativeListener.onClick(((AlertDialog) dialog).getButton(which));
                }
            });
        }
        builder.show();
    }
}
