/*
 * Spinner adapter showing each DataBeanQuizSpinner's subject as row text; exam_id is never
 * displayed.
 */
package com.galvetia.adapter

import android.content.Context
import com.galvetia.model.DataBeanQuizSpinner

class DataArrayAdapterQuizSpinner(context: Context, mList: ArrayList<DataBeanQuizSpinner>) :
    BeanSpinnerAdapter<DataBeanQuizSpinner>(context, mList, { it.subject })
