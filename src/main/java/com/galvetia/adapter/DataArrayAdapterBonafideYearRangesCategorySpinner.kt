package com.galvetia.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.galvetia.anandlegalstudiesapp.R
import com.galvetia.model.DataBeanBonafideYearRangeSpinner

class DataArrayAdapterBonafideYearRangesCategorySpinner(
    private val context: Context,
    private var mList: ArrayList<DataBeanBonafideYearRangeSpinner>
) : BaseAdapter() {

    override fun getCount(): Int {
        return mList.size
    }

    override fun getItem(position: Int): Any {
        return mList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("ViewHolder", "InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var v = convertView
        val holder: ListContent
        if (convertView == null) {
            v = View.inflate(context, R.layout.category_spiner, null)
            holder = ListContent()
            holder.categroyName = v!!.findViewById(R.id.categroyName) as TextView
            v.tag = holder
        } else {
            holder = v!!.tag as ListContent
        }
        holder.categroyName!!.text = "" + mList[position].year_ranges
        return v!!
    }

    private inner class ListContent {
        var categroyName: TextView? = null
    }
}
