/*
 * Spinner adapter whose rows show each DataBeanBonafideYearRangeSpinner's year_ranges value, read
 * through its one Java getter.
 */
package com.galvetia.adapter

import android.content.Context
import com.galvetia.model.DataBeanBonafideYearRangeSpinner

class DataArrayAdapterBonafideYearRangesCategorySpinner(context: Context, mList: ArrayList<DataBeanBonafideYearRangeSpinner>) :
    BeanSpinnerAdapter<DataBeanBonafideYearRangeSpinner>(context, mList, { it.year_ranges })
