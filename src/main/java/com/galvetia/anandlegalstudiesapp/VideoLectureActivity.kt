/*
 * Shows a video lecture page for the logged-in user inside a WebView. onCreate binds the layout
 * and views, then starts getvideo only when GeneralCode reports a connection, and otherwise shows
 * GeneralCode's dialog. getvideo shows a loading dialog and passes it, with this activity, to
 * VideoLectureActivityGetvideoCallback, which sets up WebView_video_lacture and loads the returned
 * address. For that reason the field must be assigned before the request starts.
 */
package com.galvetia.anandlegalstudiesapp

import android.graphics.Bitmap
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

class VideoLectureActivity : AppCompatActivity() {
    lateinit var WebView_video_lacture: WebView//Web Video lecture
    lateinit var sharedPreferences: SharedPreferences//For getting data from shared preferences
    override fun onCreate(savedInstanceState: Bundle?) {//when activity strated..
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_lecture)
        sharedPreferences = getSharedPreferences(" logindata", MODE_PRIVATE)
        WebView_video_lacture = findViewById(R.id.WebView_video_lacture)
        if (GeneralCode.isConnectingToInternet(this)) {
            getvideo()
        } else {
            GeneralCode.showDialog(this)
        }
    }

    private fun getvideo() {//For get video lecture from server.....
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val retrofit = NetworkClient.getClient()!!
        val networkService = retrofit.create(NetworkService::class.java)
        // The user id is read from the preferences opened in onCreate, so getvideo must not run
        // before that assignment.
        val videolecturecall = networkService.getvideoapi(sharedPreferences.getString("userid", ""))
        videolecturecall?.enqueue(VideoLectureActivityGetvideoCallback(customLoadingDialog,this))
    }

    /**
     * Keeps link navigation inside the WebView: each URL the page tries to open is loaded into the
     * same view, and returning true stops the system from handing it to another app.
     */
    class myWebClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }

    /**
     * Takes a View parameter, which is the signature an XML onClick handler needs, and behaves
     * like the system Back button.
     */
    fun onBack(view: View) {//For back button
        onBackPressed()
    }

}
