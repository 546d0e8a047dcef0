/*
 * Spinner adapter showing each DataBeanLeavetypeSpinner's leave_component as row text;
 * leave_component_id is never displayed.
 */
package com.galvetia.adapter

import android.content.Context
import com.galvetia.model.DataBeanLeavetypeSpinner

class DataArrayAdapterLeaveTypeCategorySpinner(context: Context, mList: ArrayList<DataBeanLeavetypeSpinner>) :
    BeanSpinnerAdapter<DataBeanLeavetypeSpinner>(context, mList, { it.leave_component })
