/*
 * Shows one event image full screen. Glide loads the address from the "document" intent extra into
 * the image view, shows a placeholder drawable while loading and on failure, and caches both the
 * fetched data and the transformed result on disk.
 */
package com.galvetia.anandlegalstudiesapp

import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class EventImagesFullViewActivity : AppCompatActivity() {

    var url = ""
    lateinit var photofullimageviewevent: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_images_full_view)

        // A missing or null "document" extra falls back to an empty url.
        url = intent.getStringExtra("document") ?: ""

        photofullimageviewevent = findViewById(R.id.photofullimageviewevent);

        Glide.with(this)
            .load(url)
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(photofullimageviewevent)

    }
}
