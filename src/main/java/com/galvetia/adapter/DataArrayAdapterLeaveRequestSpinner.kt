/*
 * Spinner adapter showing each DataBeanLeaveRequestSpinner's first_name as row text; emp_id is
 * never displayed.
 */
package com.galvetia.adapter

import android.content.Context
import com.galvetia.model.DataBeanLeaveRequestSpinner

class DataArrayAdapterLeaveRequestSpinner(context: Context, mList: ArrayList<DataBeanLeaveRequestSpinner>) :
    BeanSpinnerAdapter<DataBeanLeaveRequestSpinner>(context, mList, { it.first_name })
