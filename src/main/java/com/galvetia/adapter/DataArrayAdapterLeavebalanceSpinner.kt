/*
 * Spinner adapter whose rows show each DataBeanLeavebalanceSpinner's leave_balance value, read
 * through its Java getter.
 */
package com.galvetia.adapter

import android.content.Context
import com.galvetia.model.DataBeanLeavebalanceSpinner

class DataArrayAdapterLeavebalanceSpinner(context: Context, mList: ArrayList<DataBeanLeavebalanceSpinner>) :
    BeanSpinnerAdapter<DataBeanLeavebalanceSpinner>(context, mList, { it.leave_balance })
