package com.norrolio.l3_login.model;

import com.norrolio.l3_common.model.HttpModel;
import com.norrolio.l3_common.model.bean.User;
import com.norrolio.l3_login.model.bean.PrepareLogin;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Login calls; relative paths resolve against the base URL of API.
 */
public interface ApiLoginService {

    // 短信验证码, the payload is the code sent
    @FormUrlEncoded
    @POST("smsVCode")
    Observable<HttpModel<String>> smsVCode(@Field("phone") String phone, @Field("type") String type);

    // 登录预检: is the account bound to a phone
    @FormUrlEncoded
    @POST("preLogin")
    Observable<HttpModel<PrepareLogin>> preLogin(@Field("openUid") String openUid);

    // 登录, sets the session cookie; an unknown phone is registered
    @FormUrlEncoded
    @POST("login")
    Observable<HttpModel<User>> login(@Field("phone") String phone,
                                      @Field("validateCode") String validateCode,
                                      @Field("invitationCode") String invitationCode);
}
