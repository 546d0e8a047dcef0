/*
 * Presents the photos picked on the admission form as thumbnails, each with a delete control. The
 * form activity owns the flow: it builds the adapter with a list and pushes later selections
 * through updateData. Binding loads each uri with Glide. A tap on delete sends that row's position
 * to deleteImage on the form activity, which carries out the removal.
 */
package com.galvetia.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galvetia.anandlegalstudiesapp.AdmissionFormOthersDetailsActivity
import com.galvetia.anandlegalstudiesapp.R
import com.nguyenhoanglam.imagepicker.model.Image

/**
 * mContext is expected to be an AdmissionFormOthersDetailsActivity, because the delete click casts
 * it to that class and fails with ClassCastException otherwise.
 */
class AddPhotoImageSelectedAdapter(
  val mContext: Activity,
  private var mGetImageSelected: ArrayList<Image>
) : RecyclerView.Adapter<AddPhotoImageSelectedAdapter.AllPackagesViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewtype: Int): AllPackagesViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.view_admission_photo_selected, parent, false)
        return AllPackagesViewHolder(v)

    }

    override fun getItemCount(): Int {

        return mGetImageSelected.size
    }

    fun updateData(
      mGetImageSelected : ArrayList<Image>
    ) {
        // The internal list is emptied and refilled with the new selection, then
        // notifyDataSetChanged makes the view redraw every row.
        this.mGetImageSelected.clear()
        this.mGetImageSelected.addAll(mGetImageSelected)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AllPackagesViewHolder, position: Int) {

        val mGetLocationsItemsIndex =  mGetImageSelected[position]
        Glide
            .with(mContext)
            .load(mGetLocationsItemsIndex.uri)
            .into(holder.selectedImage_admission)
        // The index handed over is the position this row had when bound; the first photo sends 0.
        holder.deleteImage_admission.setOnClickListener {
            (mContext as AdmissionFormOthersDetailsActivity).deleteImage(position)

        }

    }
    class AllPackagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * With !!, a missing view id in the inflated layout throws at holder creation instead of
         * on first use.
         */
        val deleteImage_admission = itemView.findViewById<ImageView>(R.id.deleteImage_admission)!!
        val selectedImage_admission = itemView.findViewById<ImageView>(R.id.selectedImage_admission)!!
    }
}
