/*
 * Retrofit interface for fetching the report list; its base URL comes from the api.base system
 * property when that is set.
 */
package com.fensarix.ranereports;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface Api {
    String BASE_URL = System.getProperty("api.base", "https://api.myjson.com/bins/");
    @GET("ew290")
    Call<List<Report>> getReports();
}
