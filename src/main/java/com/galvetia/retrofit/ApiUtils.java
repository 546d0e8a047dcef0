/*
 * Holds one NetworkService proxy, created once from NetworkClient's shared Retrofit instance.
 */
package com.galvetia.retrofit;

public class ApiUtils {

    public static NetworkService apiService = NetworkClient.getClient().create(NetworkService.class);

    public static NetworkService getApiService() {
        return apiService;
    }
}
