/*
 * Spinner adapter showing each DataBeanAssignmentSubjectSpinner's subject, giving the same rows as
 * DataArrayAdapterAssignmentSubjectSpinner for one list.
 */
package com.galvetia.adapter

import android.content.Context
import com.galvetia.model.DataBeanAssignmentSubjectSpinner

class DataArrayAdapterMyAssignmentSubjectSpinner(context: Context, mList: ArrayList<DataBeanAssignmentSubjectSpinner>) :
    BeanSpinnerAdapter<DataBeanAssignmentSubjectSpinner>(context, mList, { it.subject })
