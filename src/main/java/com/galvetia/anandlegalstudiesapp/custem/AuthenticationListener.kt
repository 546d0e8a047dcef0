/*
 * Callback that receives a token string, which may be null.
 */
package com.galvetia.anandlegalstudiesapp.custem

interface AuthenticationListener {
    fun onTokenReceived(auth_token: String?)
}
