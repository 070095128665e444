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

import io.b.b_2;
import io.b.g_2;
import io.b.q;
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
 * JSON with snake_case keys. The user comes from the headers of HeaderInterceptor. Calls return the
 * io.b Rx types (Flowable, Single, Completable) whose operators the callers chain.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("api/v1/login")
    g_2<LoginResponse> login(@Field("email") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/v1/create_account")
    g_2<LoginResponse> createAccount(@Field("email") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/v1/login_with_facebook")
    q<LoginResponse> loginWithFacebook(@Field("facebook_token") String facebookToken);

    /**
     * Adds an e-mail login to the current account.
     */
    @FormUrlEncoded
    @POST("api/v1/forced_email_login")
    b_2 forcedEmailLogin(@Field("email") String email, @Field("password") String password);

    /**
     * login is a user name or an e-mail address.
     */
    @FormUrlEncoded
    @POST("api/v1/reset_password")
    g_2<TForgotPasswordResponse> resetPassword(@Field("login") String login);

    @FormUrlEncoded
    @POST("api/v1/update_profile")
    g_2<TUser> updateProfile(@FieldMap Map<String, String> profile);

    @FormUrlEncoded
    @POST("api/v1/update_profile_photo_url")
    g_2<TUser> updateProfilePhotoUrl(@Field("url") String url);

    @Multipart
    @POST("api/v1/upload_profile_photo")
    g_2<TUser> uploadProfilePhoto(@Part MultipartBody.Part profilePhoto);

    @GET("api/v1/check_username")
    g_2<TSearchResult> checkUsernameExists(@Query("username") String username);

    @FormUrlEncoded
    @POST("api/v1/register_fcm_token")
    g_2<GenericResponse> registerFcmToken(@Field("device_id") String deviceId, @Field("fcm_token") String fcmToken);

    @FormUrlEncoded
    @POST("api/v1/delete_fcm_token")
    g_2<GenericResponse> deleteFcmToken(@Field("user_token") String userToken, @Field("device_id") String deviceId,
                                             @Field("fcm_token") String fcmToken);

    @FormUrlEncoded
    @POST("api/v1/send_feedback")
    g_2<GenericResponse> sendFeedback(@Field("feedback") String feedback, @Field("email") String email);

    @GET("api/v1/get_announcements")
    g_2<TAnnouncement> getAnnouncements();

    /**
     * json is {"data_signature", "purchase_data"} of a store purchase.
     */
    @POST("api/v1/validate_iap")
    g_2<IabOrderResponse> validateIap(@Body String json);

    @GET("api/v1/get_featured_users")
    g_2<TFeaturedUsers> getFeaturedUsers();

    /**
     * The page after the one that gave this cursor.
     */
    @GET("api/v1/get_featured_users")
    g_2<TFeaturedUsers> getFeaturedUsers(@Query("cursor") String cursor);

    /**
     * Opens a chat with a featured user, paid in tokens.
     */
    @FormUrlEncoded
    @POST("api/v1/contact_featured_user")
    g_2<TChat> contactFeaturedUsers(@Field("user_id") String userId);

    /**
     * Opens a chat again with a user from the history, paid in tokens.
     */
    @FormUrlEncoded
    @POST("api/v1/rematch")
    g_2<TChat> rematch(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("api/v1/add_by_username")
    g_2<TTempChat> addByUsername(@Field("username") String username);

    @FormUrlEncoded
    @POST("api/v1/send_message")
    g_2<TMessage> sendMessage(@Field("message") String message, @Field("chat_id") String chatId,
                                   @Field("temp_id") String tempId);

    @Multipart
    @POST("api/v1/send_photo")
    q<TPhotoMessageResponse> sendPhoto(@Part MultipartBody.Part photo, @Part("chat_id") RequestBody chatId,
                                            @Part("temp_id") RequestBody tempId);

    @FormUrlEncoded
    @POST("api/v1/like_user")
    g_2<GenericResponse> likeUser(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("api/v1/block_user")
    g_2<GenericResponse> blockUser(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("api/v1/report_user")
    g_2<GenericResponse> reportUser(@Field("user_id") String userId);

    /**
     * Ends a chat for both users.
     */
    @FormUrlEncoded
    @POST("api/v1/disconnect")
    g_2<GenericResponse> disconnect(@Field("chat_id") String chatId, @Field("user_id") String userId);

    /**
     * Joins the random video chat queue; zone is a region code, gender "M" or "F", either may be
     * null (anyone).
     */
    @FormUrlEncoded
    @POST("api/v1/enqueue")
    g_2<GenericResponse> enqueue(@Field("zone") String zone, @Field("gender") String gender);

    @POST("api/v1/leave_queue")
    g_2<GenericResponse> leaveQueue();

    @FormUrlEncoded
    @POST("api/v1/leave_random_chat")
    g_2<GenericResponse> leaveRandomChat(@Field("chat_id") String chatId, @Field("user_id") String userId);

    /**
     * Sends an SDP offer or answer of a call; sessionId is null for the first offer.
     */
    @FormUrlEncoded
    @POST("api/v1/start_video_call")
    g_2<TSession> startVideoCall(@Field("chat_id") String chatId, @Field("session_id") String sessionId,
                                      @Field("sdp") String sdp);

    @FormUrlEncoded
    @POST("api/v1/end_video_call")
    g_2<Void> endVideoCall(@Field("chat_id") String chatId, @Field("session_id") String sessionId);

    /**
     * Declines or ends a direct call.
     */
    @FormUrlEncoded
    @POST("api/v1/end_video_call")
    g_2<Void> endVideoChat(@Field("chat_id") String chatId, @Field("session_id") String sessionId);

    /**
     * Starts or joins a direct call: chat_id, and requester_id, answerer_id, session_id when known.
     */
    @FormUrlEncoded
    @POST("api/v1/create_session")
    g_2<TSession> createSession(@FieldMap Map<String, String> ids);

    @Multipart
    @POST("api/v1/upload_moderation_image")
    g_2<GenericResponse> uploadModerationImage(@Part("chat_id") RequestBody chatId, @Part MultipartBody.Part photo,
                                                    @Part("user_id") RequestBody userId);
}
