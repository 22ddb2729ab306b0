/*
 * Declares the Retrofit calls for the current user's account. They cover reading and updating the
 * profile, devices and policies; deleting data; login, merge and logout; login-token emails; file
 * upload; a support JWT; streaks; a billing management URL; and a lifetime-value estimate. Calls
 * typed Response<Unit> report HTTP failures through the returned status instead of throwing, and
 * every other call throws on a non-2xx reply.
 */
package app.dogo.android.network.endpoints.user

import app.dogo.externalmodel.model.requests.LoginLinkRequest
import app.dogo.externalmodel.model.requests.LoginTokenResendRequest
import app.dogo.externalmodel.model.requests.LoginTokenVerifyRequest
import app.dogo.externalmodel.model.requests.UserDeviceUpdateRequest
import app.dogo.externalmodel.model.requests.UserDogParentUpdateRequest
import app.dogo.externalmodel.model.requests.UserLoginRequest
import app.dogo.externalmodel.model.requests.UserLogoutRequest
import app.dogo.externalmodel.model.requests.UserMergeRequest
import app.dogo.externalmodel.model.requests.UserPolicyUpdateRequest
import app.dogo.externalmodel.model.responses.CustomerLifetimeValueResponse
import app.dogo.externalmodel.model.responses.KustomerJwtResponse
import app.dogo.externalmodel.model.responses.LoginTokenVerifyResponse
import app.dogo.externalmodel.model.responses.StripeManagementResponse
import app.dogo.externalmodel.model.responses.UserApiModel
import app.dogo.externalmodel.model.responses.UserAttachmentResponse
import app.dogo.externalmodel.model.responses.UserStreakResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface UserManagementEndpoints {
    
    // User Core
    @GET("/users/me")
    suspend fun getUserApiModel(): UserApiModel
    
    @PUT("/users/me")
    suspend fun updateUserData(@Body request: UserDogParentUpdateRequest): UserApiModel
    
    /**
     * deviceId goes into the path URL-encoded, and the call returns the full user model, not just
     * the device.
     */
    @PUT("/users/me/devices/{deviceId}")
    suspend fun updateUserDeviceData(
        @Path("deviceId") deviceId: String,
        @Body request: UserDeviceUpdateRequest
    ): UserApiModel
    
    @DELETE("/users/me/delete")
    suspend fun deleteAllUserData(): Response<Unit>
    
    /**
     * With no leading slash, this path is resolved against the base URL's own path, while the
     * slashed paths resolve from the host root.
     */
    @PUT("users/me/policies")
    suspend fun updatePolicies(@Body request: UserPolicyUpdateRequest): UserApiModel
    
    @POST("/users/me/restore_purchases")
    suspend fun restoreUserPurchases(): UserApiModel
    
    /**
     * Each query value is sent as its text form; for example, price 4.99 and freeTrial false
     * become price=4.99&free_trial=false.
     */
    @GET("marketing/customer_lifetime_value")
    suspend fun getCustomerLifetimeValue(
        @Query("price") price: Double,
        @Query("currency") currency: String,
        @Query("country_code") countryCode: String,
        @Query("platform") platform: String,
        @Query("free_trial") freeTrial: Boolean,
        @Query("non_subscription_purchase") nonSubscriptionPurchase: Boolean,
        @Query("subscription_duration") subscriptionDuration: String,
    ): CustomerLifetimeValueResponse
    
    // User Authentication
    @POST("/users/me/login")
    suspend fun loginUser(@Body request: UserLoginRequest): UserApiModel
    
    @POST("/users/me/merge")
    suspend fun mergeUsers(@Body request: UserMergeRequest): UserApiModel
    
    /**
     * Logout sends a request body yet returns Response<Unit>, so the caller must inspect a failing
     * status itself.
     */
    @POST("/users/me/logout")
    suspend fun logoutUser(@Body request: UserLogoutRequest): Response<Unit>
    
    @POST("/users/send_login_email")
    suspend fun sendLoginEmail(@Body request: LoginLinkRequest): Response<Unit>
    
    /**
     * Both login-token paths lack a leading slash, so they resolve under the base URL's path.
     */
    @POST("auth/login-token/resend")
    suspend fun resendLoginToken(@Body request: LoginTokenResendRequest): Response<Unit>
    
    /**
     * Unlike resend, this call returns a typed body, so an error status throws instead of coming
     * back as a Response.
     */
    @POST("auth/login-token/verify")
    suspend fun verifyLoginToken(@Body request: LoginTokenVerifyRequest): LoginTokenVerifyResponse
    
    // User Attachments
    @Multipart
    @POST("/users/me/attachments")
    suspend fun uploadUserAttachment(@Part file: MultipartBody.Part): UserAttachmentResponse
    
    // Kustomer Integration
    @POST("/dranebex/jwt")
    suspend fun getKustomerJwt(): KustomerJwtResponse
    
    // User Streaks
    @GET("/users/me/streaks")
    suspend fun getUserStreaks(): UserStreakResponse
    
    // Stripe Management
    @GET("/users/me/stripe_management_url")
    suspend fun getStripeManagementUrl(): StripeManagementResponse

}
