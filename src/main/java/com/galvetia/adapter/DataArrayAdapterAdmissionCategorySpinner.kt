/*
 * Spinner adapter whose rows show each DataBeanCatagorySpinner's catagory_spiner value, read
 * through its Java getter.
 */
package com.galvetia.adapter

import android.content.Context
import com.galvetia.model.DataBeanCatagorySpinner

class DataArrayAdapterAdmissionCategorySpinner(context: Context, mList: ArrayList<DataBeanCatagorySpinner>) :
    BeanSpinnerAdapter<DataBeanCatagorySpinner>(context, mList, { it.catagory_spiner })
