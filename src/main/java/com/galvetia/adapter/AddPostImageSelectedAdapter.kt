/*
 * Shows the images picked for a post as thumbnails, each with a delete button. The upload activity
 * creates the adapter with a list and replaces its contents through updateData. Binding loads each
 * image's uri with Glide. A delete tap returns the row position to deleteImage on the activity,
 * which handles the removal.
 */
package com.galvetia.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galvetia.anandlegalstudiesapp.R
import com.galvetia.anandlegalstudiesapp.StafPostimageUploadActivity
import com.nguyenhoanglam.imagepicker.model.Image

/**
 * mContext has to be a StafPostimageUploadActivity; the cast in the delete listener throws
 * ClassCastException otherwise.
 */
class AddPostImageSelectedAdapter (
    val mContext: Activity,
    private var mGetImageSelected: ArrayList<Image>
) : RecyclerView.Adapter<AddPostImageSelectedAdapter.AllPackagesViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewtype: Int): AllPackagesViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.view_photo_selected, parent, false)
        return AllPackagesViewHolder(v)

    }

    override fun getItemCount(): Int {

        return mGetImageSelected.size
    }

    fun updateData(
        mGetImageSelected : ArrayList<Image>
    ) {
        // The list is refilled in place, and the full refresh that follows redraws every row
        // because no item-level change is reported.
        this.mGetImageSelected.clear()
        this.mGetImageSelected.addAll(mGetImageSelected)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AllPackagesViewHolder, position: Int) {

        val mGetLocationsItemsIndex =  mGetImageSelected[position]
        Glide
            .with(mContext)
            .load(mGetLocationsItemsIndex.uri)
            .into(holder.selectedImage)
        // The activity receives the position from this bind; tapping the second thumbnail sends 1.
        holder.deleteImage.setOnClickListener {
            (mContext as StafPostimageUploadActivity).deleteImage(position)

        }

    }
    class AllPackagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The !! makes a missing id in the layout throw when the holder is built.
         */
        val deleteImage = itemView.findViewById<ImageView>(R.id.deleteImage)!!
      val selectedImage = itemView.findViewById<ImageView>(R.id.selectedImage)!!
    }
}
