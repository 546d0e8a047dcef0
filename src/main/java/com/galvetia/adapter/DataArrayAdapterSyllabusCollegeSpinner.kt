/*
 * Spinner adapter showing each DataBeanCollegeSyllabuysSpinner's subject as row text; the bean's
 * id is never displayed in rows.
 */
package com.galvetia.adapter

import android.content.Context
import com.galvetia.model.DataBeanCollegeSyllabuysSpinner

class DataArrayAdapterSyllabusCollegeSpinner(context: Context, mList: ArrayList<DataBeanCollegeSyllabuysSpinner>) :
    BeanSpinnerAdapter<DataBeanCollegeSyllabuysSpinner>(context, mList, { it.subject })
