/*
 * Spinner adapter showing each DataBeanLeavedaysssssSpinner's leave_days as row text;
 * leave_days_id is never displayed.
 */
package com.galvetia.adapter

import android.content.Context
import com.galvetia.model.DataBeanLeavedaysssssSpinner

class DataArrayAdapterLeaveDaysSpinner(context: Context, mList: ArrayList<DataBeanLeavedaysssssSpinner>) :
    BeanSpinnerAdapter<DataBeanLeavedaysssssSpinner>(context, mList, { it.leave_days })
