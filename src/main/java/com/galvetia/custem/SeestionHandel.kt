/*
 * Holds a single compile-time constant, TOKEN, whose value is "token".
 */
package com.galvetia.custem

object SeestionHandel {

    const val TOKEN = "token"
}
