/*
 * RecyclerView adapter that lists images chosen in the image picker, loading each Image's uri into
 * a row with Glide and giving each row a delete button. A delete click hands that row's position
 * to ProfileUpdateActivity.deleteImage, so mContext has to be that activity. updateData replaces
 * the whole list in place and rebinds every row.
 */
package com.galvetia.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galvetia.anandlegalstudiesapp.ProfileUpdateActivity
import com.galvetia.anandlegalstudiesapp.R
import com.nguyenhoanglam.imagepicker.model.Image

class EditProfileImageSelectedAdapter (
    val mContext: Activity,
    private var mGetImageSelected: ArrayList<Image>
) : RecyclerView.Adapter<EditProfileImageSelectedAdapter.AllPackagesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewtype: Int): AllPackagesViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.view_profile_photo_selected, parent, false)
        return AllPackagesViewHolder(v)
    }

    override fun getItemCount(): Int {
        return mGetImageSelected.size
    }

    fun updateData(
        mGetImageSelected : ArrayList<Image>
    ) {
        // The list held here is the one passed to the constructor, so clearing it also empties
        // that caller's list; passing that same list back would leave zero rows.
        this.mGetImageSelected.clear()
        this.mGetImageSelected.addAll(mGetImageSelected)
        // Rebinding every row also refreshes the positions captured by the delete listeners below.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AllPackagesViewHolder, position: Int) {
        val mGetLocationsItemsIndex =  mGetImageSelected[position]
        Glide
            .with(mContext)
            .load(mGetLocationsItemsIndex.uri)
            .into(holder.selectedImage_profile)
        // Passes the position this row was last bound at; with any other Activity in mContext the
        // cast throws ClassCastException on click.
        holder.deleteImage_profile.setOnClickListener {
            (mContext as ProfileUpdateActivity).deleteImage(position)
        }
    }

    class AllPackagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes a layout without these ids fail when the holder is created, not later at
         * bind.
         */
        val deleteImage_profile = itemView.findViewById<ImageView>(R.id.deleteImage_profile)!!
        val selectedImage_profile = itemView.findViewById<ImageView>(R.id.selectedImage_profile)!!
    }
}
