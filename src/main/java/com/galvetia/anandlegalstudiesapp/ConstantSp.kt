/*
 * Holds a preference file name and key names as compile-time string constants.
 */
package com.galvetia.anandlegalstudiesapp

object ConstantSp {
    const val PREFERENCE = "pref"
    const val ID = "id"
    const val USERNAME = "username"
    const val EMAIL = "email"
}
