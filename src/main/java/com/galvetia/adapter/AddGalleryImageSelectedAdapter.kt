/*
 * Lists the images chosen for the gallery as thumbnails, each paired with a delete icon. The
 * activity supplies the backing list and refreshes it through updateData. Each bind loads the
 * image uri with Glide into the thumbnail view. The delete icon hands the row position back to
 * deleteImage on the activity, so the adapter never removes an entry by itself.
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
import com.galvetia.anandlegalstudiesapp.StaffAddGalleryActivity
import com.nguyenhoanglam.imagepicker.model.Image

/**
 * The context has to be a StaffAddGalleryActivity; the cast in the delete listener throws
 * ClassCastException for any other activity.
 */
class AddGalleryImageSelectedAdapter (
    val mContext: Activity,
    private var mGetImageSelected: ArrayList<Image>
) : RecyclerView.Adapter<AddGalleryImageSelectedAdapter.AllPackagesViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewtype: Int): AllPackagesViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.view_gallery_photo_selected, parent, false)
        return AllPackagesViewHolder(v)

    }

    override fun getItemCount(): Int {

        return mGetImageSelected.size
    }

    fun updateData(
        mGetImageSelected : ArrayList<Image>
    ) {
        // Clearing and then adding keeps the same list object, and the full-data notification
        // makes every visible row rebind against the new contents.
        this.mGetImageSelected.clear()
        this.mGetImageSelected.addAll(mGetImageSelected)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AllPackagesViewHolder, position: Int) {

        val mGetLocationsItemsIndex =  mGetImageSelected[position]
        Glide
            .with(mContext)
            .load(mGetLocationsItemsIndex.uri)
            .into(holder.selectedImage_gallery)
        // deleteImage receives the index held by this row at bind time; with two images, tapping
        // the first sends 0.
        holder.deleteImage_gallery.setOnClickListener {
            (mContext as StaffAddGalleryActivity).deleteImage(position)

        }

    }
    class AllPackagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Both lookups use !!, so a layout without these ids throws while the holder is created.
         */
        val deleteImage_gallery = itemView.findViewById<ImageView>(R.id.deleteImage_gallery)!!
        val selectedImage_gallery = itemView.findViewById<ImageView>(R.id.selectedImage_gallery)!!
    }
}
