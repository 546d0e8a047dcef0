/*
 * Spinner adapter whose rows show each DataBeanHandicapSpinner's handicap_spiner value, read
 * through its Java getter.
 */
package com.galvetia.adapter

import android.content.Context
import com.galvetia.model.DataBeanHandicapSpinner

class DataArrayAdapterAdmissionHandicapSpinner(context: Context, mList: ArrayList<DataBeanHandicapSpinner>) :
    BeanSpinnerAdapter<DataBeanHandicapSpinner>(context, mList, { it.handicap_spiner })
