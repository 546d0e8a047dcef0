/*
 * Spinner adapter whose rows show each DataBeanBonafideAtampSpinner's atemp value, read through
 * its Java getter.
 */
package com.galvetia.adapter

import android.content.Context
import com.galvetia.model.DataBeanBonafideAtampSpinner

class DataArrayAdapterBonafideAttempCategorySpinner(context: Context, mList: ArrayList<DataBeanBonafideAtampSpinner>) :
    BeanSpinnerAdapter<DataBeanBonafideAtampSpinner>(context, mList, { it.atemp })
