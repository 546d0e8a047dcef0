/*
 * Spinner adapter showing each DataBeanVideoDepartmentSpinner's name as row text; the bean's id is
 * never displayed.
 */
package com.galvetia.adapter

import android.content.Context
import com.galvetia.model.DataBeanVideoDepartmentSpinner

class DataArrayAdapterVideoDepartmentSpinner(context: Context, mList: ArrayList<DataBeanVideoDepartmentSpinner>) :
    BeanSpinnerAdapter<DataBeanVideoDepartmentSpinner>(context, mList, { it.name })
