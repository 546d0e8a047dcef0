/*
 * Spinner adapter whose rows show each DataBeanEduYearSpinner's pass_year_spiner value, read
 * through its Java getter.
 */
package com.galvetia.adapter

import android.content.Context
import com.galvetia.model.DataBeanEduYearSpinner

class DataArrayAdapterAdmissionEduYearCategorySpinner(context: Context, mList: ArrayList<DataBeanEduYearSpinner>) :
    BeanSpinnerAdapter<DataBeanEduYearSpinner>(context, mList, { it.pass_year_spiner })
