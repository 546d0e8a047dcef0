/*
 * Spinner adapter showing each DataBeanLeaveduringSpinner's name as row text; the bean's id is
 * never displayed.
 */
package com.galvetia.adapter

import android.content.Context
import com.galvetia.model.DataBeanLeaveduringSpinner

class DataArrayAdapterLeaveDuringSpinner(context: Context, mList: ArrayList<DataBeanLeaveduringSpinner>) :
    BeanSpinnerAdapter<DataBeanLeaveduringSpinner>(context, mList, { it.name })
