/*
 * Supplies a list of class categories to a spinner-style list view, showing each item's classname
 * in a row inflated from category_spiner. Rows are recycled: a freshly inflated view stores a
 * ListContent holder in its tag, and a reused convertView reads that holder back, so the TextView
 * lookup runs once per view.
 */
package com.galvetia.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galvetia.anandlegalstudiesapp.R
import com.galvetia.model.AttendanceClassCategoryDataItem

class AttendanceClassCategoryAdapter(
    private val activity: AppCompatActivity,
    private var mCategoryData : List<AttendanceClassCategoryDataItem>
) : BaseAdapter() {

    override fun getCount(): Int {
        // The row count is the list size, so an empty list shows no rows.
        return mCategoryData!!.size
    }

    override fun getItem(position: Int): Any {
        return mCategoryData!!.size
    }

    override fun getItemId(position: Int): Long {
        // Ids are just positions, so they follow the list order rather than the items themselves.
        return position.toLong()
    }

    @SuppressLint("ViewHolder", "InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var v = convertView
        val holder: ListContent
        if (convertView == null) {
            v = android.view.View.inflate(activity, R.layout.category_spiner, null)
            holder = ListContent()

            holder.categroyName = v!!.findViewById(R.id.categroyName) as TextView

            v.tag = holder
        } else {
            holder = v!!.tag as ListContent
        }
        // String concatenation turns the value into text; a null classname would appear as the
        // word null.
        holder.categroyName!!.text =""+mCategoryData!!.get(position).classname

        return v!!

    }

    /**
     * The holder caches the row's TextView so recycled rows skip findViewById.
     */
    private inner class ListContent {
        var categroyName: TextView? = null
    }
}
