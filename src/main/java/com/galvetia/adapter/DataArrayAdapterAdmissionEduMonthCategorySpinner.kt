/*
 * Spinner adapter whose rows show each DataBeanEduMonthSpinner's pass_month_spiner value, read
 * through its Java getter.
 */
package com.galvetia.adapter

import android.content.Context
import com.galvetia.model.DataBeanEduMonthSpinner

class DataArrayAdapterAdmissionEduMonthCategorySpinner(context: Context, mList: ArrayList<DataBeanEduMonthSpinner>) :
    BeanSpinnerAdapter<DataBeanEduMonthSpinner>(context, mList, { it.pass_month_spiner })
