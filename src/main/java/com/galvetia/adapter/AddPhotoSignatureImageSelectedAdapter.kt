/*
 * Displays the signature images picked on the admission form as thumbnails, each with a delete
 * icon. It works beside AddPhotoImageSelectedAdapter on the same activity but inflates a different
 * layout and calls deletesignatureImage rather than deleteImage, so signature and photo removals
 * reach separate handlers. The activity provides the list and updates it through updateData, and
 * binding loads each uri with Glide.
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
 * The delete click casts mContext to AdmissionFormOthersDetailsActivity, so any other activity
 * passed here raises ClassCastException on the first tap.
 */
class AddPhotoSignatureImageSelectedAdapter (
    val mContext: Activity,
    private var mGetImageSelected: ArrayList<Image>
) : RecyclerView.Adapter<AddPhotoSignatureImageSelectedAdapter.AllPackagesViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewtype: Int): AllPackagesViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.view_admission_photo_signature_selected, parent, false)
        return AllPackagesViewHolder(v)

    }

    override fun getItemCount(): Int {

        return mGetImageSelected.size
    }

    fun updateData(
        mGetImageSelected : ArrayList<Image>
    ) {
        // The existing list object is cleared and refilled, and notifyDataSetChanged then makes
        // every visible row rebind against the new contents.
        this.mGetImageSelected.clear()
        this.mGetImageSelected.addAll(mGetImageSelected)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AllPackagesViewHolder, position: Int) {

        val mGetLocationsItemsIndex =  mGetImageSelected[position]
        Glide
            .with(mContext)
            .load(mGetLocationsItemsIndex.uri)
            .into(holder.selectedImage_admission_signature)
        // deletesignatureImage gets this row's bound position; a single signature passes 0.
        holder.deleteImage_admission_signature.setOnClickListener {
            (mContext as AdmissionFormOthersDetailsActivity).deletesignatureImage(position)

        }

    }
    class AllPackagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The !! calls make a layout that lacks these ids fail as soon as the holder is created.
         */
        val deleteImage_admission_signature = itemView.findViewById<ImageView>(R.id.deleteImage_admission_signature)!!
        val selectedImage_admission_signature = itemView.findViewById<ImageView>(R.id.selectedImage_admission_signature)!!
    }
}
