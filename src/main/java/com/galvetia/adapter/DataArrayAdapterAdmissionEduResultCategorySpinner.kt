/*
 * Spinner adapter whose rows show each DataBeanEduResultSpinner's result_spiner value, read
 * through its Java getter.
 */
package com.galvetia.adapter

import android.content.Context
import com.galvetia.model.DataBeanEduResultSpinner

class DataArrayAdapterAdmissionEduResultCategorySpinner(context: Context, mList: ArrayList<DataBeanEduResultSpinner>) :
    BeanSpinnerAdapter<DataBeanEduResultSpinner>(context, mList, { it.result_spiner })
