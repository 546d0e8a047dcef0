/*
 * Spinner adapter showing each DataBeanCollegeProfessorSpinner's name as row text; the bean's id
 * is never displayed in rows.
 */
package com.galvetia.adapter

import android.content.Context
import com.galvetia.model.DataBeanCollegeProfessorSpinner

class DataArrayAdapterProfessorCollegeSpinner(context: Context, mList: ArrayList<DataBeanCollegeProfessorSpinner>) :
    BeanSpinnerAdapter<DataBeanCollegeProfessorSpinner>(context, mList, { it.name })
