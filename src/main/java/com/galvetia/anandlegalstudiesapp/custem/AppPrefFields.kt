/*
 * Shared string constants: the preferences file name and the keys SessionManager stores values
 * under, plus other string keys and one mutable timer value.
 */
package com.galvetia.anandlegalstudiesapp.custem

object AppPrefFields {

    /**
     * SessionManager opens this file on every call, so renaming it leaves values saved under the
     * old name unreachable.
     */
    const val PREF_NAME = "cabme"
    const val PREF_IS_LOGIN = "is_login"
    const val PREF_DOB: String = "dob"
    const val PREF_HEADER_TOKEN: String = "token"
    const val PREF_USER_NAME: String = "user_name"
    const val PREF_EMAIL: String = "email"
    const val PREF_USER_ID: String = "user_id"
    const val PREF_MOBILE: String = "mobile"
    const val PREF_COUNTRY_CODE: String = "country_code"
    const val PREF_CURRENT_USER_KEY = "current_user_key"
    const val PREF_VERIFICATION_ID = "verificationId"
    const val PREF_IS_VERIFIED = "is_verified"
    const val PREF_RANDOM = "random"
    const val PREF_VERIFICATION_TYPE = "verification_type"

    const val UP_LANDSCAPE = "UP_LANDSCAPE"
    const val DOWN_LANDSCAPE = "DOWN_LANDSCAPE"
    const val DOWN_PORTRAIT = "DOWN_PORTRAIT"

    const val MOOD_ID = "MOOD_ID"
    const val MOOD_URL = "MOODS_URL"
    const val FROM_GALLERY = "FROM_GALLERY"
    const val CAPTURED_VIDEO_PATH = "CAPTURED_VIDEO_PATH"
    const val CAPTURED_IMAGE_PATH = "CAPTURED_IMAGE_PATH"
    const val POSITION = "-1"

    /**
     * Unlike the constants, this is a var, so a change made at runtime is seen by every later
     * reader.
     */
    var RECORD_TIMER: Long = 20500
}
