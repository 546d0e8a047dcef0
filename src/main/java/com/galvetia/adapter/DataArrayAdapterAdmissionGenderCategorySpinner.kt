/*
 * Spinner adapter whose rows show each DataBeanGenderSpinner's gender_spiner value, read through
 * its Java getter.
 */
package com.galvetia.adapter

import android.content.Context
import com.galvetia.model.DataBeanGenderSpinner

class DataArrayAdapterAdmissionGenderCategorySpinner(context: Context, mList: ArrayList<DataBeanGenderSpinner>) :
    BeanSpinnerAdapter<DataBeanGenderSpinner>(context, mList, { it.gender_spiner })
