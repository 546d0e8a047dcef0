/*
 * Handles the reply that carries a video lecture address for VideoLectureActivity. On status 200
 * it resets the activity's WebView, turns on scripts, wide-viewport layout, zoom and plugins,
 * installs myWebClient, and loads the body's data field as the URL. Any other status, a missing
 * body or a transport failure instead shows a black Snackbar with white text over the WebView.
 * Every path dismisses the loading dialog first, so the caller must show it before enqueueing the
 * call.
 */
package com.galvetia.anandlegalstudiesapp

import android.view.View
import android.webkit.WebSettings
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.model.ModelResponceQuiz
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoLectureActivityGetvideoCallback(
    private val customLoadingDialog: CustomLoadingDialog,
    private val activity: VideoLectureActivity
) : Callback<ModelResponceQuiz?> {

    override fun onResponse(call: Call<ModelResponceQuiz?>, response: Response<ModelResponceQuiz?>) {
        // A missing body fails the status check, so the null check below always passes and its
        // else branch is never reached.
        if (response.body()?.statusCode == 200) {
            if (response.body() != null) {
                customLoadingDialog.dismiss()
                // Drops pages cached and visited by earlier loads, so the new address is fetched
                // afresh and earlier pages are not in the view's history.
                activity.WebView_video_lacture.clearCache(true)
                activity.WebView_video_lacture.clearHistory()
                // Lets scripts on the loaded page run and open windows without a user gesture.
                activity.WebView_video_lacture.settings.javaScriptEnabled = true
                activity.WebView_video_lacture.settings.javaScriptCanOpenWindowsAutomatically = true
                // Together with useWideViewPort, the page is laid out at its viewport width and
                // zoomed out to fit the screen; pinch zoom is then available.
                activity.WebView_video_lacture.settings.loadWithOverviewMode = true
                activity.WebView_video_lacture.settings.useWideViewPort = true
                activity.WebView_video_lacture.settings.builtInZoomControls = true
                activity.WebView_video_lacture.settings.pluginState = WebSettings.PluginState.ON
                // Set before loadUrl, so links followed from the loaded page go through
                // myWebClient and stay in this WebView.
                activity.WebView_video_lacture.webViewClient = VideoLectureActivity.myWebClient()
                activity.WebView_video_lacture.loadUrl(response.body()!!.data)
                // The Toast appears as soon as loading starts, before the page has finished, and
                // is shown even if the page later fails to load.
                Toast.makeText(activity, "Video added successfully", Toast.LENGTH_LONG).show()
            } else {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(activity.WebView_video_lacture, response.body()!!.message, Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                snackbar.show()
            }
        } else {
            // A status other than 200 shows the server's message, or a fixed one when there is
            // no body, on the WebView.
            customLoadingDialog.dismiss()
            val snackbar = Snackbar.make(activity.WebView_video_lacture, response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
            snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
            val sbView = snackbar.view
            sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
            val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
            textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
            snackbar.show()
        }
    }

    /**
     * Handles transport problems such as no network or an unconvertible reply; the WebView keeps
     * whatever it showed before, and t is neither shown nor logged.
     */
    override fun onFailure(call: Call<ModelResponceQuiz?>, t: Throwable) {
        customLoadingDialog.dismiss()
        val snackbar = Snackbar.make(activity.WebView_video_lacture, "Something went wrong...!!", Snackbar.LENGTH_LONG)
        snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
        val sbView = snackbar.view
        sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
        val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
        textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
        snackbar.show()
    }
}
