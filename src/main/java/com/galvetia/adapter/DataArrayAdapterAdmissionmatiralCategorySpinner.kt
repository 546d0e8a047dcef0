/*
 * Spinner adapter whose rows show each DataBeanMaritalStatusSpinner's marital_spiner value, read
 * through its one Java getter.
 */
package com.galvetia.adapter

import android.content.Context
import com.galvetia.model.DataBeanMaritalStatusSpinner

class DataArrayAdapterAdmissionmatiralCategorySpinner(context: Context, mList: ArrayList<DataBeanMaritalStatusSpinner>) :
    BeanSpinnerAdapter<DataBeanMaritalStatusSpinner>(context, mList, { it.marital_spiner })
