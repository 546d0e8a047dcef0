/*
 * Spinner adapter whose rows show each DataBeanBonafideMonthSpinner's month value, read through
 * its Java getter.
 */
package com.galvetia.adapter

import android.content.Context
import com.galvetia.model.DataBeanBonafideMonthSpinner

class DataArrayAdapterBonafideMonthCategorySpinner(context: Context, mList: ArrayList<DataBeanBonafideMonthSpinner>) :
    BeanSpinnerAdapter<DataBeanBonafideMonthSpinner>(context, mList, { it.month })
