package com.galvetia.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.galvetia.anandlegalstudiesapp.R

/**
 * Spinner adapter that shows one field of each bean, one TextView per row; the DataArrayAdapter*Spinner
 * classes name the bean and the field.
 */
open class BeanSpinnerAdapter<T : Any>(
    private val context: Context,
    private val mList: List<T>,
    private val label: (T) -> Any?
) : BaseAdapter() {

    /**
     * Always the full list size; an empty list gives a spinner with no rows.
     */
    override fun getCount(): Int = mList.size

    override fun getItem(position: Int): Any = mList[position]

    /**
     * Row ids are positions, so an item's id changes if the list is reordered.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    @SuppressLint("ViewHolder", "InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Recycled rows are reused as they are, and new rows are inflated without a parent.
        val v = convertView ?: View.inflate(context, R.layout.category_spiner, null)
        // String concatenation shows a null field as "null" instead of throwing.
        v.findViewById<TextView>(R.id.categroyName).text = "" + label(mList[position])
        return v
    }
}
