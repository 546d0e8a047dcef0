package com.galvetia.custem

import android.app.ActionBar
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.galvetia.anandlegalstudiesapp.R

/**
 * Full-screen, non-cancelable custom loading dialog.
 */

class CustomLoadingDialog(private val context: Context) {
    private var dialog: Dialog? = null

    fun show() {
        // A new Dialog is built on each call unless one is already showing, so the reference
        // always points at the dialog that dismiss() must close.
        if (isShowing()) return
        dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.progressdialog_app)
        val lp = dialog!!.window!!.attributes
        // Zero dim keeps the screen behind fully visible through the transparent background.
        lp.dimAmount = 0.0f
        dialog!!.window!!.attributes = lp
        dialog!!.window!!.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back press cannot close it; only dismiss() does.
        dialog!!.setCancelable(false)
        dialog!!.show()
    }

    fun isShowing(): Boolean {
        return dialog != null && dialog!!.isShowing
    }

    fun dismiss() {
        // Throws if show() was never called, since dialog is still null.
        dialog!!.dismiss()
    }
}
