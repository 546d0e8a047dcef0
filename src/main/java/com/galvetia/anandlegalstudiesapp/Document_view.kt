/*
 * Shows a document whose address comes in the "fileurl" intent extra inside a WebView, and loads
 * it only when the address yields a file extension. onCreate sets the WebView up for zooming and
 * wide-page overview, and sends downloads to an external viewer chooser. It also installs a
 * WebViewClient that checks connectivity at each page start and shows a spinner dialog. The single
 * progressDialog is shared by page start, page finish, a timed background thread and onDestroy,
 * and any of them may close it. A long press on an image offers to save it through
 * DownloadManager, and Back walks the WebView history before leaving the activity.
 */
package com.galvetia.anandlegalstudiesapp

import android.app.Activity
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContextMenu
import android.view.View
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

class Document_view : AppCompatActivity(), SearchView.OnQueryTextListener {


    /**
     * Assigned in onCreate and dereferenced with !! everywhere else, so every other callback
     * assumes onCreate has already run.
     */
    var webView: WebView? = null
    var progressbar: ProgressBar? = null
    /**
     * Created once in onCreate and reused for every page load rather than rebuilt per page.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Closes the spinner if a page load left it open when the activity is torn down.
        progressDialog?.dismiss()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            data!!.getStringExtra("fileurl")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document_view)

        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Loading...")
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog!!.max = 50

        // Not loaded directly; the extension check at the end of onCreate decides whether this
        // address is ever opened.
        val url = intent.getStringExtra("fileurl");

        webView = findViewById<View>(R.id.webview) as WebView;
        progressbar = findViewById<View>(R.id.progressbar) as ProgressBar;

        webView!!.getSettings().setJavaScriptEnabled(true)
        webView!!.getSettings().setBuiltInZoomControls(true)
        webView!!.getSettings().setDisplayZoomControls(false); // disable zoom controls
        webView!!.getSettings().setAllowFileAccess(true);
        val mWebSettings = webView!!.settings
        mWebSettings.allowContentAccess = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
        // Needed for long presses on the WebView to reach onCreateContextMenu below.
        registerForContextMenu(webView)
        webView!!.getSettings().setLoadWithOverviewMode(true);
        webView!!.getSettings().setUseWideViewPort(true);
        webView!!.getSettings().setLoadWithOverviewMode(true);
        webView!!.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Any download the WebView is offered goes to an ACTION_VIEW chooser instead of being
        // fetched here; the lambda's url parameter shadows the outer one.
        webView!!.setDownloadListener { url, _, _, _, _ ->
            val browserIntent =
                Intent(Intent.ACTION_VIEW)
            browserIntent.data = Uri.parse(url)
            val openInBrowser =
                Intent.createChooser(browserIntent, "Openviewer")
            openInBrowser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(openInBrowser)
        }

        webView!!.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // Checked at every page start, so a dropped connection stops the load before the
                // spinner is shown.
                if (!isNetworkAvailable()) {
                    Toast.makeText(
                        applicationContext,
                        "Your Connection Is Lost Please check internet connection",
                        Toast.LENGTH_SHORT
                    ).show()
                    webView!!.stopLoading()
                } else {

                    progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog!!.show()
                    progressDialog!!.setCancelable(false);
                    // Closes the spinner 3000 ms after the page starts, even if the page is still
                    // loading, so it stays up for at most about three seconds; onPageFinished can
                    // close it sooner.
                    Thread(object : Runnable {
                        override fun run() {
                            try {
                                Thread.sleep(3000) //in milisecond
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            progressDialog!!.dismiss()
                        }
                        // start sleep in separate thread
                    }).start()
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                // Dismissing a dialog that is not showing has no effect, so this and the timed
                // thread can both reach dismiss without conflict.
                progressDialog!!.dismiss()
            }
        }
        // A non-empty extension is required before anything is loaded; see getExtension for how it
        // is derived.
        if (getExtension(url) != "") {
            webView!!.loadUrl(url!!)
        } else {

            webView!!.stopLoading()
        }
    }

    /**
     * True only when a default network exists and reports itself connected; no active network
     * gives null and so false.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }


    override fun onCreateContextMenu(
        contextMenu: ContextMenu, view: View,
        contextMenuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo)
        // Read while the menu is built, so the captured result describes the element that was
        // long-pressed.
        val webViewHitTestResult = webView!!.hitTestResult
        if (webViewHitTestResult.type == WebView.HitTestResult.IMAGE_TYPE ||
            webViewHitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
        ) {

            // Only plain or linked image hits get the Save Image item; other long presses get no
            // items from this method.
            contextMenu.add(0, 1, 0, "Save Image")
                .setOnMenuItemClickListener { menuItem -> // do the menu action

                    val downloadImageURL = webViewHitTestResult.extra

                    // For these hit types extra holds the image source address; a value failing
                    // isValidUrl shows the error toast and nothing is queued.
                    if (URLUtil.isValidUrl(downloadImageURL)) {
                        val request = DownloadManager.Request(
                            Uri.parse(downloadImageURL)
                        )

                        request.allowScanningByMediaScanner()
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED) //Notify client once download is completed!
                        val dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                        dm.enqueue(request)
                        // This reports that the download was queued, not finished; DownloadManager
                        // runs it and posts its own notification on completion.
                        Toast.makeText(this, "Image saved.", Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(this, "Sorry.. Something Went Wrong.", Toast.LENGTH_LONG)
                            .show()
                    }
                    // Returning false leaves the item unconsumed, so the menu system may continue
                    // its default handling.
                    false
                }
        }
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        return true
    }

    //check for back btn pressed
    override fun onBackPressed() {
        // Go back if the web view has history
        if (webView!!.canGoBack()) {
            webView!!.goBack()
        } else {
            // No web page history, fall back to the default
            // system behavior (probably exit the activity)
            super.onBackPressed()
        }
    }


    override fun onResume() {
        super.onResume()
    }


    private fun createAndShowDialog() {
        val dialogSheet = DialogSheet(this)
            .setTitle(R.string.app_name)
            .setMessage("Are You Sure You want to log out from the application...!!!")
            .setPositiveButton(
                android.R.string.ok,
                object : DialogSheet.OnPositiveClickListener {
                    override fun onClick(v: View?) {
                        startActivity(Intent(this@Document_view, logoutActivity::class.java))
                        Toast.makeText(
                            this@Document_view,
                            "You Session are logged out ..!!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
            .setNegativeButton(android.R.string.cancel, null)
        dialogSheet.show()
    }

    companion object {
        fun getExtension(fileName: String?): String {
            var encodeUrl: String? = ""
            try {
                encodeUrl = URLEncoder.encode(fileName, "UTF-8")
                // URLEncoder writes a space as "+", which getFileExtensionFromUrl does not accept,
                // so each one is rewritten as "%20".
                encodeUrl = encodeUrl.replace("+", "%20")
            } catch (e: UnsupportedEncodingException) {
                // If the charset is refused, the raw name is passed on unencoded.
                encodeUrl = fileName
            }

            return MimeTypeMap.getFileExtensionFromUrl(encodeUrl).lowercase(Locale.getDefault())
        }
    }
}
