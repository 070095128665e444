package com.zaltevia.b.network;

import com.zaltevia.entity.GenericResponse;
import com.zaltevia.entity.LoginResponse;
import com.zaltevia.entity.TAnnouncement;
import com.zaltevia.entity.TFeaturedUsers;
import com.zaltevia.entity.TForgotPasswordResponse;
import com.zaltevia.entity.TPhotoMessageResponse;
import com.zaltevia.entity.TSearchResult;
import com.zaltevia.entity.chat.TSession;
import com.zaltevia.entity.iab.IabOrderResponse;
import com.zaltevia.entity.socket.TChat;
import com.zaltevia.entity.socket.TMessage;
import com.zaltevia.entity.socket.TTempChat;
import com.zaltevia.entity.socket.TUser;

import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The REST API, relative to the base URL. Every path is api/v1/&lt;name&gt;; requests with
 * parameters send them as a form (a null one is left out) or as multipart parts, and answers are
 * JSON with snake_case keys. The user comes from the headers of HeaderInterceptor.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("api/v1/login")
    Flowable<LoginResponse> login(@Field("email") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/v1/create_account")
    Flowable<LoginResponse> createAccount(@Field("email") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/v1/login_with_facebook")
    Single<LoginResponse> loginWithFacebook(@Field("facebook_token") String facebookToken);

    /**
     * Adds an e-mail login to the current account.
     */
    @FormUrlEncoded
    @POST("api/v1/forced_email_login")
    Completable forcedEmailLogin(@Field("email") String email, @Field("password") String password);

    /**
     * login is a user name or an e-mail address.
     */
    @FormUrlEncoded
    @POST("api/v1/reset_password")
    Flowable<TForgotPasswordResponse> resetPassword(@Field("login") String login);

    @FormUrlEncoded
    @POST("api/v1/update_profile")
    Flowable<TUser> updateProfile(@FieldMap Map<String, String> profile);

    @FormUrlEncoded
    @POST("api/v1/update_profile_photo_url")
    Flowable<TUser> updateProfilePhotoUrl(@Field("url") String url);

    @Multipart
    @POST("api/v1/upload_profile_photo")
    Flowable<TUser> uploadProfilePhoto(@Part MultipartBody.Part profilePhoto);

    @GET("api/v1/check_username")
    Flowable<TSearchResult> checkUsernameExists(@Query("username") String username);

    @FormUrlEncoded
    @POST("api/v1/register_fcm_token")
    Flowable<GenericResponse> registerFcmToken(@Field("device_id") String deviceId, @Field("fcm_token") String fcmToken);

    @FormUrlEncoded
    @POST("api/v1/delete_fcm_token")
    Flowable<GenericResponse> deleteFcmToken(@Field("user_token") String userToken, @Field("device_id") String deviceId,
                                             @Field("fcm_token") String fcmToken);

    @FormUrlEncoded
    @POST("api/v1/send_feedback")
    Flowable<GenericResponse> sendFeedback(@Field("feedback") String feedback, @Field("email") String email);

    @GET("api/v1/get_announcements")
    Flowable<TAnnouncement> getAnnouncements();

    /**
     * json is {"data_signature", "purchase_data"} of a store purchase.
     */
    @POST("api/v1/validate_iap")
    Flowable<IabOrderResponse> validateIap(@Body String json);

    @GET("api/v1/get_featured_users")
    Flowable<TFeaturedUsers> getFeaturedUsers();

    /**
     * The page after the one that gave this cursor.
     */
    @GET("api/v1/get_featured_users")
    Flowable<TFeaturedUsers> getFeaturedUsers(@Query("cursor") String cursor);

    /**
     * Opens a chat with a featured user, paid in tokens.
     */
    @FormUrlEncoded
    @POST("api/v1/contact_featured_user")
    Flowable<TChat> contactFeaturedUsers(@Field("user_id") String userId);

    /**
     * Opens a chat again with a user from the history, paid in tokens.
     */
    @FormUrlEncoded
    @POST("api/v1/rematch")
    Flowable<TChat> rematch(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("api/v1/add_by_username")
    Flowable<TTempChat> addByUsername(@Field("username") String username);

    @FormUrlEncoded
    @POST("api/v1/send_message")
    Flowable<TMessage> sendMessage(@Field("message") String message, @Field("chat_id") String chatId,
                                   @Field("temp_id") String tempId);

    @Multipart
    @POST("api/v1/send_photo")
    Single<TPhotoMessageResponse> sendPhoto(@Part MultipartBody.Part photo, @Part("chat_id") RequestBody chatId,
                                            @Part("temp_id") RequestBody tempId);

    @FormUrlEncoded
    @POST("api/v1/like_user")
    Flowable<GenericResponse> likeUser(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("api/v1/block_user")
    Flowable<GenericResponse> blockUser(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("api/v1/report_user")
    Flowable<GenericResponse> reportUser(@Field("user_id") String userId);

    /**
     * Ends a chat for both users.
     */
    @FormUrlEncoded
    @POST("api/v1/disconnect")
    Flowable<GenericResponse> disconnect(@Field("chat_id") String chatId, @Field("user_id") String userId);

    /**
     * Joins the random video chat queue; zone is a region code, gender "M" or "F", either may be
     * null (anyone).
     */
    @FormUrlEncoded
    @POST("api/v1/enqueue")
    Flowable<GenericResponse> enqueue(@Field("zone") String zone, @Field("gender") String gender);

    @POST("api/v1/leave_queue")
    Flowable<GenericResponse> leaveQueue();

    @FormUrlEncoded
    @POST("api/v1/leave_random_chat")
    Flowable<GenericResponse> leaveRandomChat(@Field("chat_id") String chatId, @Field("user_id") String userId);

    /**
     * Sends an SDP offer or answer of a call; sessionId is null for the first offer.
     */
    @FormUrlEncoded
    @POST("api/v1/start_video_call")
    Flowable<TSession> startVideoCall(@Field("chat_id") String chatId, @Field("session_id") String sessionId,
                                      @Field("sdp") String sdp);

    @FormUrlEncoded
    @POST("api/v1/end_video_call")
    Flowable<Void> endVideoCall(@Field("chat_id") String chatId, @Field("session_id") String sessionId);

    /**
     * Declines or ends a direct call.
     */
    @FormUrlEncoded
    @POST("api/v1/end_video_call")
    Flowable<Void> endVideoChat(@Field("chat_id") String chatId, @Field("session_id") String sessionId);

    /**
     * Starts or joins a direct call: chat_id, and requester_id, answerer_id, session_id when known.
     */
    @FormUrlEncoded
    @POST("api/v1/create_session")
    Flowable<TSession> createSession(@FieldMap Map<String, String> ids);

    @Multipart
    @POST("api/v1/upload_moderation_image")
    Flowable<GenericResponse> uploadModerationImage(@Part("chat_id") RequestBody chatId, @Part MultipartBody.Part photo,
                                                    @Part("user_id") RequestBody userId);
}
