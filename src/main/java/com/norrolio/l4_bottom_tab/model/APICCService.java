/*
 * Declares one Retrofit GET to api/video/v3 that sends the map as headers and emits a JSONObject.
 */
package com.norrolio.l4_bottom_tab.model;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface APICCService {

    @GET("api/video/v3")
    Observable<JSONObject> initProgram(@HeaderMap Map<String, String> params);
}
