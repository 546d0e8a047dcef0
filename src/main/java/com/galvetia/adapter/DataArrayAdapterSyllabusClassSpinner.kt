/*
 * Spinner adapter showing each DataBeanAttendanceClassSpinner's classname, matching
 * DataArrayAdapterAttendanceClassSpinner row for row.
 */
package com.galvetia.adapter

import android.content.Context
import com.galvetia.model.DataBeanAttendanceClassSpinner

class DataArrayAdapterSyllabusClassSpinner(context: Context, mList: ArrayList<DataBeanAttendanceClassSpinner>) :
    BeanSpinnerAdapter<DataBeanAttendanceClassSpinner>(context, mList, { it.classname })
