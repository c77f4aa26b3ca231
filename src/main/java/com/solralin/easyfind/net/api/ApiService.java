/*
 * Declares the backend endpoints as a Retrofit interface, which ApiClient.createService turns into
 * a proxy whose calls run through the shared OkHttp client. Every POST method takes a prebuilt
 * RequestBody, normally from RequestParams.toRequestBody, so a JSON body is signed by ApiClient's
 * header interceptor. Every method returns a Call wrapping BaseResponse. Because each path starts
 * with a slash, Retrofit resolves it against the host root of the base URL and drops any path the
 * base URL has.
 */
package com.solralin.easyfind.net.api;

import com.solralin.easyfind.entity.AddressList;
import com.solralin.easyfind.entity.BaseResponse;
import com.solralin.easyfind.entity.BuyData;
import com.solralin.easyfind.entity.BuyResult;
import com.solralin.easyfind.entity.Configs;
import com.solralin.easyfind.entity.DeviceList;
import com.solralin.easyfind.entity.EmergencyData;
import com.solralin.easyfind.entity.Friend;
import com.solralin.easyfind.entity.FriendData;
import com.solralin.easyfind.entity.LocalConfig;
import com.solralin.easyfind.entity.LoginInfo;
import com.solralin.easyfind.entity.MeInfo;
import com.solralin.easyfind.entity.OrderInfo;
import com.solralin.easyfind.entity.Passive;
import com.solralin.easyfind.entity.RequestData;
import com.solralin.easyfind.entity.SwitchData;
import com.solralin.easyfind.entity.UserBuyData;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Typed with LoginInfo as data; loginDevice at /v3/dlogin returns the same type.
     */
    @POST("/v2/login")
    Call<BaseResponse<LoginInfo>> login(@Body RequestBody body);

    /**
     * Raw BaseResponse, so the converter gets no type for the data field; the same holds for every
     * other raw-typed method here.
     */
    @POST("/v2/sendCode")
    Call<BaseResponse> sendCode(@Body RequestBody body);

    @POST("/v2/me")
    Call<BaseResponse<MeInfo>> getMe(@Body RequestBody body);

    /**
     * The only GET: version travels as a query parameter. Because the header interceptor acts only
     * on POST, this request gets no sign, no x-auth and no gzip header.
     */
    @GET("/v2/config")
    Call<BaseResponse<Configs>> getConfig(@Query("version") String version);

    @POST("/v2/friends")
    Call<BaseResponse<FriendData>> getFriends(@Body RequestBody body);

    @POST("/v2/friendNote")
    Call<BaseResponse> setFriendNote(@Body RequestBody body);

    @POST("/v2/inviteRequests")
    Call<BaseResponse<RequestData>> getInviteRequests(@Body RequestBody body);

    @POST("/v2/doInviteRequest")
    Call<BaseResponse> respondInvite(@Body RequestBody body);

    @POST("/v2/clocations")
    Call<BaseResponse<AddressList>> getAddressList(@Body RequestBody body);

    @POST("/v2/clocation/set")
    Call<BaseResponse> setAddress(@Body RequestBody body);

    @POST("/v2/clocation/clear")
    Call<BaseResponse> clearAddress(@Body RequestBody body);

    @POST("/v2/passive")
    Call<BaseResponse<Passive>> getPassive(@Body RequestBody body);

    /**
     * Returns OrderInfo, while queryPay at /v2/pay/query returns BuyResult.
     */
    @POST("/v2/pay")
    Call<BaseResponse<OrderInfo>> pay(@Body RequestBody body);

    @POST("/v2/cswitcs")
    Call<BaseResponse<SwitchData>> getSwitches(@Body RequestBody body);

    @POST("/v2/breakOff")
    Call<BaseResponse> breakOff(@Body RequestBody body);

    @POST("/v2/destory")
    Call<BaseResponse> destroyAccount(@Body RequestBody body);

    @POST("/v3/friend")
    Call<BaseResponse<Friend>> getFriend(@Body RequestBody body);

    @POST("/v2/pay/query")
    Call<BaseResponse<BuyResult>> queryPay(@Body RequestBody body);

    @POST("/v3/dlogin")
    Call<BaseResponse<LoginInfo>> loginDevice(@Body RequestBody body);

    @POST("/v3/buy")
    Call<BaseResponse<BuyData>> buy(@Body RequestBody body);

    @POST("/v3/contacts")
    Call<BaseResponse<EmergencyData>> getEmergencyContacts(@Body RequestBody body);

    @POST("/v3/contacts/set")
    Call<BaseResponse> setContacts(@Body RequestBody body);

    @POST("/v3/contacts/clear")
    Call<BaseResponse> clearContacts(@Body RequestBody body);

    @POST("/v3/buy/list")
    Call<BaseResponse<UserBuyData>> getBuyList(@Body RequestBody body);

    @POST("/v3/local/conf")
    Call<BaseResponse<LocalConfig>> getLocalConfig(@Body RequestBody body);

    /**
     * Uses the /v1 prefix, while the other endpoints are under /v2 or /v3.
     */
    @POST("/v1/search")
    Call<BaseResponse<DeviceList>> searchDevices(@Body RequestBody body);

    @POST("/v3/alarm")
    Call<BaseResponse> sendAlarm(@Body RequestBody body);

    @POST("/v2/report")
    Call<BaseResponse> reportLocation(@Body RequestBody body);

    @POST("/v3/update/avatar")
    Call<BaseResponse> updateAvatar(@Body RequestBody body);

    @POST("/v2/invite")
    Call<BaseResponse> invite(@Body RequestBody body);
}
