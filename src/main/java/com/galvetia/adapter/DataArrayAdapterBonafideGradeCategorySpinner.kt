/*
 * Spinner adapter whose rows show each DataBeanBonafidePassedGradeSpinner's passedgrade value,
 * read through its one Java getter.
 */
package com.galvetia.adapter

import android.content.Context
import com.galvetia.model.DataBeanBonafidePassedGradeSpinner

class DataArrayAdapterBonafideGradeCategorySpinner(context: Context, mList: ArrayList<DataBeanBonafidePassedGradeSpinner>) :
    BeanSpinnerAdapter<DataBeanBonafidePassedGradeSpinner>(context, mList, { it.passedgrade })
