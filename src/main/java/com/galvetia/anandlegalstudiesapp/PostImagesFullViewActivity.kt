package com.galvetia.anandlegalstudiesapp

import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class PostImagesFullViewActivity : AppCompatActivity() {
    var url : String =""
    lateinit var photofullimageviewpost: ImageView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_images_full_view)
        // Falls back to an empty url if doc_url is missing or null; the adapter always supplies it,
        // though its value may be null.
        url = intent.getStringExtra("doc_url") ?: ""
        photofullimageviewpost = findViewById(R.id.photofullimageviewpost)
        // The placeholder is also used as the error image, so a failed load looks the same as a
        // loading one.
        Glide.with(this).load(url)
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(photofullimageviewpost)
    }
}
