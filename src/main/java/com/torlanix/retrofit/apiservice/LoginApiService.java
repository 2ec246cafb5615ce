/*
 * Declares login and registration calls whose arguments all travel as query parameters, even on
 * the POST methods, which send no body. Through Retrofit's RxJava adapter, each Flowable sends its
 * request when subscribed and emits the parsed reply once. Subscribing twice sends the request
 * twice. A null String argument drops its key from the query.
 */
package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.data.model.login.LoginThirdPartyReturnCode;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The member login API (WEB domain), sent through the login client.
 */
public interface LoginApiService {

    /**
     * Sends seven keys, with the new password under pwd. The reply parses into LoginReturnCode,
     * the same type loginTorlaNixMember returns.
     */
    @POST("webapi/Login/CreateTorlaNixMemberResetPasswordRequest")
    Flowable<LoginReturnCode> createTorlaNixMemberResetPasswordRequest(@Query("loginId") String loginId,
            @Query("shopId") int shopId, @Query("countryCode") String countryCode,
            @Query("countryProfileId") int countryProfileId, @Query("cellPhone") String cellPhone,
            @Query("authSessionToken") String authSessionToken, @Query("pwd") String pwd);

    /** Logs a member in with the account and password; the reply sets the login cookie. */
    @POST("webapi/Login/TorlaNixMemberLogin")
    Flowable<LoginReturnCode> loginTorlaNixMember(@Query("loginId") String loginId,
            @Query("password") String password, @Query("shopId") int shopId);

    /**
     * Takes no password, and the reply is the generic ReturnCode.
     */
    @POST("webapi/Login/CreateThirdpartyMemberRegisterRequest")
    Flowable<ReturnCode> createThirdpartyMemberRegisterRequest(@Query("authSessionToken") String authSessionToken,
            @Query("countryCode") String countryCode, @Query("countryProfileId") int countryProfileId,
            @Query("cellPhone") String cellPhone, @Query("shopId") int shopId);

    /** Registers a member with a verified phone, a password and an e-mail. */
    @POST("webapi/Login/CreateTorlaNixMemberRegisterRequest")
    Flowable<ReturnCode> createTorlaNixMemberRegisterRequest(@Query("shopId") int shopId,
            @Query("countryCode") String countryCode, @Query("cellPhone") String cellPhone,
            @Query("verifyCode") String verifyCode, @Query("password") String password,
            @Query("email") String email, @Query("isFromThirdParty") boolean isFromThirdParty,
            @Query("extraInfo") String extraInfo);

    /**
     * Sends the old and new password side by side; the reply is a ReturnCode.
     */
    @POST("webapi/Login/UpdateTorlaNixMemberPassword")
    Flowable<ReturnCode> updateTorlaNixMemberPassword(@Query("shopId") int shopId,
            @Query("oldPassword") String oldPassword, @Query("newPassword") String newPassword);

    /**
     * Sends the same three keys as loginTorlaNixMember, but as a GET, and parses the reply into
     * LoginThirdPartyReturnCode.
     */
    @GET("webapi/Login/GetThirdpartyMemberRegisterStatus")
    Flowable<LoginThirdPartyReturnCode> getThirdpartyMemberRegisterStatus(@Query("loginId") String loginId,
            @Query("password") String password, @Query("shopId") int shopId);
}
