/*
 * Spinner adapter whose rows show each DataBeanBonafideYearSpinner's years value, read through its
 * Java getter.
 */
package com.galvetia.adapter

import android.content.Context
import com.galvetia.model.DataBeanBonafideYearSpinner

class DataArrayAdapterBonafideYearCategorySpinner(context: Context, mList: ArrayList<DataBeanBonafideYearSpinner>) :
    BeanSpinnerAdapter<DataBeanBonafideYearSpinner>(context, mList, { it.years })
