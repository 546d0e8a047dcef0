/*
 * Exposes the one Retrofit instance that NetworkClient builds at class load.
 */
package com.galvetia.retrofit;

import retrofit2.Retrofit;

public class ApiClient {

    public static Retrofit client = NetworkClient.getClient();
}
