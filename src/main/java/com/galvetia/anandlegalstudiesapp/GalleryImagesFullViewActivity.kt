/*
 * Shows one image full screen, loading the url from the "small" extra with Glide into a single
 * ImageView. The placeholder shows while the image loads and also if loading fails.
 * DiskCacheStrategy.ALL stores both the original and the transformed data on disk, so reopening
 * the same image can load from the cache.
 */
package com.galvetia.anandlegalstudiesapp

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class GalleryImagesFullViewActivity : AppCompatActivity() {

    var url = ""
    lateinit var photofullimageview: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery_images_full_view)
        // A missing or null extra falls back to an empty url, which shows the placeholder.
        url = intent.getStringExtra("small") ?: ""
        photofullimageview = findViewById(R.id.photofullimageview)

        Glide.with(this)
            .load(url)
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(photofullimageview)
    }
}
