/*
 * Spinner adapter whose rows show each DataBeanMinoritySpinner's minority_spiner value, read
 * through its Java getter.
 */
package com.galvetia.adapter

import android.content.Context
import com.galvetia.model.DataBeanMinoritySpinner

class DataArrayAdapterAdmissionMinoritySpinner(context: Context, mList: ArrayList<DataBeanMinoritySpinner>) :
    BeanSpinnerAdapter<DataBeanMinoritySpinner>(context, mList, { it.minority_spiner })
