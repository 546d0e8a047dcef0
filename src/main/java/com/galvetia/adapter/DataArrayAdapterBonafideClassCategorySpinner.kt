/*
 * Spinner adapter whose rows show each DataBeanBonaifideClassSpinner's stud_class value, read
 * through its one Java getter.
 */
package com.galvetia.adapter

import android.content.Context
import com.galvetia.model.DataBeanBonaifideClassSpinner

class DataArrayAdapterBonafideClassCategorySpinner(context: Context, mList: ArrayList<DataBeanBonaifideClassSpinner>) :
    BeanSpinnerAdapter<DataBeanBonaifideClassSpinner>(context, mList, { it.stud_class })
