/*
 * Shows the images picked for an event as a row of thumbnails, each with its own delete button.
 * The hosting activity passes in the starting list and later swaps its contents through
 * updateData. Binding loads each image's uri with Glide. A tap on delete calls deleteImage on the
 * activity with that row's position, so the activity decides what removal means.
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
import com.galvetia.anandlegalstudiesapp.StaffAddEventsActivity
import com.nguyenhoanglam.imagepicker.model.Image

/**
 * mContext must be a StaffAddEventsActivity, because the delete click casts it to that type and
 * would throw ClassCastException with any other activity.
 */
class AddEventImageSelectedAdapter (
    val mContext: Activity,
    private var mGetImageSelected: ArrayList<Image>
) : RecyclerView.Adapter<AddEventImageSelectedAdapter.AllPackagesViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewtype: Int): AllPackagesViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.view_photo_selected_event, parent, false)
        return AllPackagesViewHolder(v)

    }

    override fun getItemCount(): Int {

        return mGetImageSelected.size
    }

    fun updateData(
        mGetImageSelected : ArrayList<Image>
    ) {
        // The held list is refilled in place rather than reassigned, and notifyDataSetChanged then
        // redraws every row, since no finer change is reported.
        this.mGetImageSelected.clear()
        this.mGetImageSelected.addAll(mGetImageSelected)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AllPackagesViewHolder, position: Int) {

        val mGetLocationsItemsIndex =  mGetImageSelected[position]
        Glide
            .with(mContext)
            .load(mGetLocationsItemsIndex.uri)
            .into(holder.selectedImage_event)
        // The position captured here is the one from this bind; tapping the third thumbnail passes
        // 2 to the activity.
        holder.deleteImage_event.setOnClickListener {
            (mContext as StaffAddEventsActivity).deleteImage(position)

        }

    }
    class AllPackagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The !! makes an inflated layout that lacks either id fail when the holder is built, not
         * later when a row is bound.
         */
        val deleteImage_event = itemView.findViewById<ImageView>(R.id.deleteImage_event)!!
        val selectedImage_event = itemView.findViewById<ImageView>(R.id.selectedImage_event)!!
    }
}
