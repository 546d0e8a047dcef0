/*
 * Callback with one method that is handed a web-service result as a plain Object.
 */
package com.galvetia.retrofit;

public interface WebserviceCallBack {

    void onResponse(Object response);
}
