/*
 * Converts the server's transport objects (chats, text, photo and media messages, users, profiles,
 * announcements, regions, direct video sessions) into the app's model objects, and builds outgoing
 * message objects and request parameter maps. Every method is static and keeps no state of its
 * own. The one piece of shared state is the static config field, whose selected flag decides
 * whether fromChat, fromMessage, fromPhotoMessageResponse and fromMediaMessage first pass their
 * input to Validator.validate. toAnnouncementConfig copies the server's flags one by one and then
 * hands groups of related fields to small private helpers.
 */
package com.zaltevia.b.network;

import com.zaltevia.di.module.NetworkModule;
import com.zaltevia.b.model.ChatInfo;
import com.zaltevia.core.Item;
import com.zaltevia.core.model.Chat;
import com.zaltevia.core.model.Conversation;
import com.zaltevia.core.model.Message;
import com.zaltevia.core.model.MessageBody;
import com.zaltevia.core.model.MessageDetails;
import com.zaltevia.core.model.MessageState;
import com.zaltevia.core.model.MessageType;
import com.zaltevia.core.model.User;
import com.zaltevia.core.config.AnnouncementConfig;
import com.zaltevia.core.config.CurrentUserInfo;
import com.zaltevia.core.geo.GeoRegionItem;
import com.zaltevia.core.geo.GeoRegionResponse;
import com.zaltevia.core.geo.SubscriptionConfig;
import com.zaltevia.core.model.UserProfile;
import com.zaltevia.entity.TAnnouncement;
import com.zaltevia.entity.TPhotoMessageResponse;
import com.zaltevia.entity.Validator;
import com.zaltevia.entity.chat.TDirectVideo;
import com.zaltevia.entity.iab.TRegion;
import com.zaltevia.entity.iab.TTokenPackage;
import com.zaltevia.entity.socket.TChat;
import com.zaltevia.entity.socket.TMediaMessage;
import com.zaltevia.entity.socket.TMessage;
import com.zaltevia.entity.socket.TProfileMessage;
import com.zaltevia.entity.socket.TTempChat;
import com.zaltevia.entity.socket.TUser;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageMapper {

	/**
	 * Shared switch for validation, read by every validating mapper; it must be assigned before
	 * any of them runs, or reading selected throws NullPointerException.
	 */
	public static Item config;

	public static int randomId()
	{
		Random r = new Random();
		// nextInt(n) yields 0 to n-1, so with n = 536,870,912 the result lies between 1 and
		// 536,870,912 and is never zero; values are random, not unique, so two calls can collide.
		return r.nextInt(512 * 1024 * 1024) + 1;
	}

	/**
	 * Goes through fromChat, so validation applies, then fills a fresh user list with each TUser
	 * mapped by toUserModel in the order received; a null users list throws.
	 */
	public static Conversation fromTempChat(TTempChat tChat)
	{
		Conversation chat = fromChat(tChat.chat);
		chat.setUsers(new RealmList<User>());

		for (TUser user : tChat.users)
			chat.getUsers().add(toUserModel(user));

		return chat;
	}

	/**
	 * Maps only chat-level fields and always leaves the user list empty; fromTempChat is the path
	 * that fills users.
	 */
	public static Conversation fromChat(TChat tempChat)
	{
		if (config.selected)
			Validator.validate(tempChat);

		Conversation conversation = new Conversation();
		conversation.setChatId(tempChat.chatId);
		conversation.setSpecial(tempChat.isSpecial);
		conversation.setLastRead(tempChat.lastRead);
		conversation.setQueueId(tempChat.queueId);
		conversation.setCreatedAt(tempChat.createdAt);
		// The comparison ignores case and is false for null, so "ONLINE" gives ONLINE while "away"
		// or a missing status gives OFFLINE.
		conversation.setStatus("online".equalsIgnoreCase(tempChat.status) ? Conversation.ChatStatus.ONLINE : Conversation.ChatStatus.OFFLINE);
		conversation.setTempId(tempChat.tempId);
		conversation.setUsers(new RealmList<User>());
		return conversation;
	}

	public static Message fromMessage(TMessage message)
	{
		// Passing false treats the message as coming from another user, so it is validated
		// whenever config.selected is set.
		return fromMessageWithFlag(message, false);
	}

	/**
	 * A photo response has no separate delivery or seen times, so both are taken from createdAt,
	 * the photo id reuses the message id, and the state is fixed at SENT.
	 */
	public static Message fromPhotoMessageResponse(TPhotoMessageResponse message)
	{
		if (config.selected)
			Validator.validate(message);

		final Message m = new Message();
		m.setMessageId(message.messageId);
		m.setConversationId(message.chatId);
		m.setUserId(message.userId);
		m.setTimestamp(message.createdAt);
		m.setTempId(message.tempId);
		m.setType(MessageType.PICTURE);

		MessageDetails details = new MessageDetails();
		details.setDeliveredAt(message.createdAt);
		details.setPhotoId(message.messageId);
		details.setSeenAt(message.createdAt);

		m.setDetails(details);
		m.setState(MessageState.SENT);

		return m;
	}

	/**
	 * isMe marks a locally built message, which skips validation; everything else is validated
	 * when config.selected is set. The state is RECEIVED either way.
	 */
	public static Message fromMessageWithFlag(TMessage message, boolean isMe)
	{
		if (config.selected && !isMe)
			Validator.validate(message);

		final Message m = new Message();
		// The model id joins the type and the server id, so type "message" with id "42" becomes
		// "message42"; ids from different message types therefore stay apart.
		m.setMessageId(message.type + message.messageId);
		m.setConversationId(message.chatId);
		m.setTimestamp(message.createdAt);
		m.setTempId(message.tempId);

		// The pattern is compiled on every call and run with matches(), so only text that is one
		// whole YouTube link becomes YOUTUBE. A link with words around it stays CHAT, and a null
		// message.message throws.
		Pattern youtubeRegex = Pattern.compile("((?:https?:\\/\\/)?(?:[0-9A-Z-]+\\.)?(?:youtu\\.be\\/|youtube\\.com\\S*[^\\w\\-\\s])([\\w\\-]{11})(?=[^\\w\\-]|$)(?![?=&+%\\w]*(?:['\"][^<>]*>|<\\/a>))[?=&+%\\w]*)",
				Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

		Matcher matcher = youtubeRegex.matcher(message.message);

		m.setType(matcher.matches() ? MessageType.YOUTUBE : MessageType.CHAT);

		MessageBody body = new MessageBody();
		body.setText(message.message);
		body.setMessageId(message.messageId);

		m.setBody(body);
		m.setUserId(message.userId);
		m.setState(MessageState.RECEIVED);

		return m;
	}

	/**
	 * Overwrites type, text and chat id on the caller's TMessage itself before mapping it, and
	 * passes isMe = true so no validation runs.
	 */
	public static Message sendTextMessage(TMessage tMessage, String message, String chatId)
	{
		tMessage.type = "message";
		tMessage.message = message;
		tMessage.chatId = chatId;
		return fromMessageWithFlag(tMessage, true);
	}

	/**
	 * received selects RECEIVED for incoming media and SENDING for media created on this device.
	 * isMe is copied straight from the transport object.
	 */
	public static Message fromMediaMessage(TMediaMessage message, boolean received)
	{
		if (config.selected)
			Validator.validate(message);

		final Message m = new Message();
		m.setMessageId(message.messageId);
		m.setConversationId(message.chatId);
		m.setTempId(message.tempId);
		m.setUserId(message.userId);
		m.setMe(message.isMe);
		m.setTimestamp(message.createdAt);

		// Only "photo", "audio" and "video" set a type; any other string leaves the model type
		// unset, and a null type makes the string switch throw NullPointerException.
		switch (message.type)
		{
			case "photo":
				m.setType(MessageType.PICTURE);
				break;
			case "audio":
				m.setType(MessageType.AUDIO);
				break;
			case "video":
				m.setType(MessageType.VIDEO);
				break;
		}

		MessageDetails details = new MessageDetails();
		details.setDeliveredAt(message.deliveredAt);
		details.setPhotoId(message.photoId);
		details.setSeenAt(message.seenAt);
		details.setTimeout(message.timeout);

		m.setDetails(details);
		if (received)
			m.setState(MessageState.RECEIVED);
		else
			m.setState(MessageState.SENDING);

		return m;
	}

	public static Conversation.ChatStatus toChatStatus(boolean online)
	{
		return online ? Conversation.ChatStatus.ONLINE : Conversation.ChatStatus.OFFLINE;
	}

	/**
	 * Builds an outgoing text message that has no server id yet: messageId repeats the random
	 * tempId, and createdAt is the current instant; the locale does not change the Date returned.
	 */
	public static TMessage createTextMessage(String message, String chatId)
	{
		TMessage tMessage = new TMessage();
		Calendar c = Calendar.getInstance(Locale.US);

		tMessage.tempId = randomId() + "";
		tMessage.chatId = chatId;
		tMessage.createdAt = c.getTime();
		tMessage.message = message;
		tMessage.messageId = tMessage.tempId;
		tMessage.type = "message";

		return tMessage;
	}

	/**
	 * Builds an outgoing media message with independent random temp and photo ids; ts and
	 * createdAt share the same Date instance.
	 */
	public static TMediaMessage createMediaMessage(String chatId, int mediaType)
	{
		Calendar c = Calendar.getInstance(Locale.US);
		TMediaMessage media = new TMediaMessage();
		media.chatId = chatId;
		media.tempId = randomId() + "";
		media.isMe = true;
		media.photoId = randomId() + "";
		media.ts = c.getTime();
		media.createdAt = media.ts;

		// Codes 1 and 2 both mean photo, 3 audio, 4 video. Any other code leaves type null, which
		// makes fromMediaMessage throw when it switches on the type.
		switch (mediaType)
		{
			case 1:
			case 2:
				media.type = "photo";
				break;

			case 3:
				media.type = "audio";
				break;

			case 4:
				media.type = "video";
				break;
		}

		return media;
	}

	public static UserProfile fromProfileMessage(TProfileMessage message)
	{
		UserProfile user = new UserProfile();
		user.username = message.username;
		// null maps to ANYONE, "M" or "m" to MALE, and every other string, such as "F" or "x", to
		// FEMALE.
		user.gender = message.gender == null ? Chat.ANYONE : ("M".equalsIgnoreCase(message.gender) ? Chat.MALE : Chat.FEMALE);
		user.screenname = message.screenname;
		user.location = message.location;
		user.about = message.about;
		user.profilePhoto = message.profilePhoto;
		user.userId = message.userId;
		user.birthdate = message.birthdate;
		user.email = message.email;
		user.likes = message.likes;
		return user;
	}

	/**
	 * Reuses toUserModel and toProfileModel, then copies email separately because the User model
	 * path does not carry it.
	 */
	public static UserProfile fromUser(TUser message)
	{
		UserProfile profile = toProfileModel(toUserModel(message));
		profile.email = message.email;
		return profile;
	}

	/**
	 * Copies the shared fields from the stored User; email is never set here, so callers that need
	 * it must add it, as fromUser does.
	 */
	public static UserProfile toProfileModel(User user)
	{
		UserProfile profile = new UserProfile();
		profile.about = user.getAbout();
		profile.birthdate = user.getBirthdate();
		profile.language = user.getLanguage();
		profile.gender = user.getGender();
		profile.profilePhotoIcon = user.getProfilePhotoIcon();
		profile.location = user.getLocation();
		profile.profilePhoto = user.getProfilePhoto();
		profile.screenname = user.getScreenname();
		profile.username = user.getUsername();
		profile.userId = user.getUserId();
		profile.likes = user.getLikes();
		return profile;
	}

	public static User toUserModel(TUser user)
	{
		User userModel = new User();
		userModel.setUserId(user.userId);
		userModel.setUsername(user.username);
		userModel.setLocation(user.location);
		userModel.setLanguage(user.language);
		userModel.setAbout(user.about);
		userModel.setBirthdate(user.birthdate);
		userModel.setProfilePhoto(user.profilePhoto);
		userModel.setScreenname(user.screenname);
		userModel.setLikedOtherUser(user.likedOtherUser);
		userModel.setLikes(user.likes);
		// Gender goes through genderOf rather than being copied, so the raw string becomes ANYONE,
		// MALE or FEMALE.
		userModel.setGender(genderOf(user));
		userModel.setProfilePhotoIcon(user.profilePhotoIcon);
		return userModel;
	}

	/**
	 * Same rule as fromProfileMessage: null gives ANYONE, "M" in any case gives MALE, and anything
	 * else gives FEMALE.
	 */
	public static Chat genderOf(TUser user)
	{
		return user.gender == null ? Chat.ANYONE : ("M".equalsIgnoreCase(user.gender) ? Chat.MALE : Chat.FEMALE);
	}

	/**
	 * Nested server objects (team chat, geofilter, subscription, version, token packages) are each
	 * applied only when present, so missing sections leave those config fields at their defaults.
	 */
	public static AnnouncementConfig toAnnouncementConfig(TAnnouncement tAnnouncement)
	{
		AnnouncementConfig announcementConfig = new AnnouncementConfig();
		announcementConfig.setShowGenderFilter(tAnnouncement.androidShowGenderFilter);
		announcementConfig.setGenderFilterPrice(tAnnouncement.androidGenderFilterPrice);
		announcementConfig.setReconnectPrice(tAnnouncement.androidReconnectPrice);
		announcementConfig.setUseDefaultAge(tAnnouncement.androidUseDefaultAge);
		announcementConfig.setShowGenderPopup(tAnnouncement.androidShowGenderPopup);
		announcementConfig.setShowGenderPopupAfterMs(tAnnouncement.androidShowGenderPopupAfterMs);
		announcementConfig.setShowGenderPopupAfterChats(tAnnouncement.androidShowGenderPopupAfterChats);
		announcementConfig.setShowEnqueueForNewUser(tAnnouncement.androidShowEnqueueForNewUser);
		announcementConfig.setShowDiscountPopup(tAnnouncement.androidShowDiscountPopup);
		announcementConfig.setShowDiscountPopupAfterMs(tAnnouncement.androidShowDiscountPopupAfterMs);
		announcementConfig.setTokenDiscountPackage(tAnnouncement.androidTokenDiscountPackage);
		announcementConfig.setReviewPopupTriggerCount(tAnnouncement.androidReviewPopupTriggerCount);
		announcementConfig.setReviewPopupMatchCount(tAnnouncement.androidReviewPopupMatchCount);
		announcementConfig.setEnableDirectVideoCall(tAnnouncement.androidEnableDirectVideoCall);
		announcementConfig.setRefreshFeaturedUsersAfterMs(tAnnouncement.androidRefreshFeaturedUsersAfterMs);
		announcementConfig.setFeaturedUsersState(tAnnouncement.androidFeaturedUsersState);
		announcementConfig.setAdSource(tAnnouncement.androidAdSource);
		announcementConfig.setEnablePhotoMessage(tAnnouncement.androidEnablePhotoMessage);
		announcementConfig.setShowEmailSignup(tAnnouncement.androidShowEmailSignup);
		announcementConfig.setEnableGeoFilter(tAnnouncement.androidEnableGeoFilter);
		announcementConfig.setShowFacebookSignup(tAnnouncement.androidShowFacebookSignup);
		announcementConfig.setShowRegionPopup(tAnnouncement.androidShowRegionPopup);
		announcementConfig.setShowRegionPopupAfterMs(tAnnouncement.androidShowRegionPopupAfterMs);
		announcementConfig.setWebrtcHwAccelerationEnabled(tAnnouncement.androidWebrtcHwAccelerationEnabled);

		applyTeamChat(tAnnouncement, announcementConfig);
		applyCountry(tAnnouncement, announcementConfig);
		applyGeofilter(announcementConfig, tAnnouncement);
		applySubscription(announcementConfig, tAnnouncement);

		if (tAnnouncement.androidVersion != null)
		{
			announcementConfig.setMinimumVersion(tAnnouncement.androidVersion.minimum);
			announcementConfig.setRecommendedVersion(tAnnouncement.androidVersion.recommended);
		}

		announcementConfig.setEnableReplyInMelonChat(tAnnouncement.androidEnableReplyInMelonChat);

		// Keeps only each package's key, in server order; with no packages the config gets an
		// empty list, not null.
		List<String> packages = new ArrayList<>();
		if (tAnnouncement.androidTokenPackages != null)
			for (TTokenPackage tTokenPackage : tAnnouncement.androidTokenPackages)
				packages.add(tTokenPackage.key);

		if (tAnnouncement.androidTokenDiscountPackage != null)
			announcementConfig.setTokenDiscountPackageKey(tAnnouncement.androidTokenDiscountPackage.key);

		announcementConfig.setTokenPackages(packages);
		announcementConfig.setVideoChatSkipTime(tAnnouncement.androidVideoChatSkipTime);
		announcementConfig.setShowTokenValue(tAnnouncement.androidShowTokenValue);
		announcementConfig.setShowSmallAnimation(tAnnouncement.androidShowSmallAnimation);
		announcementConfig.setShowVideoAds(tAnnouncement.androidShowVideoAds);
		announcementConfig.setShowVideoAdsAfterChats(tAnnouncement.androidShowVideoAdsAfterChats);
		announcementConfig.setVideoCallMessagingEnabled(tAnnouncement.androidVideoCallMessagingEnabled);

		// The server value is shifted down by one, so bucket 1 becomes 0; a field left at 0
		// becomes -1.
		announcementConfig.setGenderSelectionBucket(tAnnouncement.androidGenderSelectionBucket - 1);
		announcementConfig.setShowEmailAssociationPopup(tAnnouncement.androidShowEmailAssociationPopup);

		return announcementConfig;
	}

	private static void applyTeamChat(TAnnouncement tAnnouncement, AnnouncementConfig announcementConfig)
	{
		// With no team chat section the config's team chat is left unset, not cleared.
		if (tAnnouncement.teamChat != null)
		{
			CurrentUserInfo info = new CurrentUserInfo();
			info.setTeamChatIconBigger(tAnnouncement.teamChat.teamChatIconBigger);
			info.setTeamChatIconNormal(tAnnouncement.teamChat.teamChatIconNormal);
			info.setTeamChatString(tAnnouncement.teamChat.teamChatString);
			announcementConfig.setTeamChat(info);
		}
	}

	public static void applyCountry(TAnnouncement tAnnouncement, AnnouncementConfig announcementConfig)
	{
		// The country name wins; the code is used only when the name is null, and it may itself be
		// null.
		if (tAnnouncement.countryName == null)
			announcementConfig.setCountry(tAnnouncement.countryCode);
		else
			announcementConfig.setCountry(tAnnouncement.countryName);
	}

	private static void applySubscription(AnnouncementConfig config, TAnnouncement announcement)
	{
		// The subscription config is created only when the package object exists, and it then
		// holds both the monthly and the weekly id.
		if (announcement.androidFilterSubscriptionPackage != null)
		{
			SubscriptionConfig subscriptionConfig = new SubscriptionConfig();
			subscriptionConfig.monthlySubscriptionId = announcement.androidFilterSubscriptionPackage.androidGeofilterMonthlySubscriptionIdentifier;
			subscriptionConfig.weeklySubscriptionId = announcement.androidFilterSubscriptionPackage.androidGeofilterWeeklySubscriptionIdentifier;
			config.setFilterSubscription(subscriptionConfig);
		}
	}

	private static void applyGeofilter(AnnouncementConfig config, TAnnouncement tAnnouncement)
	{
		// When geofilter data exists all three region lists are non-null, and any source list that
		// is missing leaves its target list empty.
		if (tAnnouncement.geofilterData != null)
		{
			GeoRegionResponse regionResponse = new GeoRegionResponse();
			regionResponse.lockedRegions = new ArrayList<>();
			regionResponse.openRegions = new ArrayList<>();
			regionResponse.defaultRegions = new ArrayList<>();

			addRegions(tAnnouncement.geofilterData.open, regionResponse.openRegions);
			addRegions(tAnnouncement.geofilterData.defaultList, regionResponse.defaultRegions);
			addRegions(tAnnouncement.geofilterData.locked, regionResponse.lockedRegions);

			config.setGeofilter(regionResponse);
		}
	}

	/**
	 * Appends to the given list in source order; a null source list adds nothing.
	 */
	private static void addRegions(List<TRegion> tRegions, List<GeoRegionItem> regionItems)
	{
		if (tRegions != null)
			for (TRegion tRegion : tRegions)
				regionItems.add(toRegion(tRegion));
	}

	private static GeoRegionItem toRegion(TRegion tRegion)
	{
		GeoRegionItem regionItem = new GeoRegionItem();
		regionItem.code = tRegion.regionCode;
		regionItem.name = tRegion.regionName;
		regionItem.groupId = tRegion.regionGroupId;
		return regionItem;
	}

	/**
	 * Only non-null fields become entries, with a few exceptions noted below; the language always
	 * comes from the device's default locale, not from the profile.
	 */
	public static Map<String, String> toProfileParams(UserProfile user)
	{
		Map<String, String> params = new HashMap<>();

		// birthdate starts as an empty string and format returns a string, so the "birthdate"
		// entry is always sent: formatted when known, empty otherwise.
		String birthdate = "";
		if (user.birthdate != null)
			birthdate = NetworkModule.provideDateFormat().format(user.birthdate);

		// ANYONE becomes null and is left out, so "gender" is sent only as "M" or "F".
		final String gender = user.gender == Chat.ANYONE ? null : (user.gender == Chat.MALE ? "M" : "F");
		String language = Locale.getDefault().getLanguage();

		if (user.username != null)
			params.put("username", user.username);

		if (gender != null && !gender.isEmpty())
			params.put("gender", gender);

		if (language != null)
			params.put("language", language);

		if (birthdate != null)
			params.put("birthdate", birthdate);

		if (user.about != null)
			params.put("about", user.about);

		if (user.screenname != null)
			params.put("screenname", user.screenname);

		if (user.location != null)
			params.put("location", user.location);

		return params;
	}

	/**
	 * Mirrors the gender mapping in toProfileParams: ANYONE gives null, MALE gives "M", and any
	 * other value, null included, gives "F".
	 */
	public static String genderToString(Chat gender)
	{
		return gender == Chat.ANYONE ? null : (gender == Chat.MALE ? "M" : "F");
	}

	/**
	 * Each argument that is null is left out, so with all three null the map is empty.
	 */
	public static Map<String, String> filterParams(String gender, String screenname, String email)
	{
		Map<String, String> result = new HashMap<>();
		if (gender != null)
			result.put("gender", gender);

		if (screenname != null)
			result.put("screenname", screenname);

		if (email != null)
			result.put("email", email);

		return result;
	}

	/**
	 * chat_id is always put, even when null; the three ids are added only when non-null.
	 */
	public static Map<String, String> videoCallParams(String chatId, String requesterId, String answererId, String sessionId)
	{
		Map<String, String> result = new HashMap<>();
		result.put("chat_id", chatId);

		if (requesterId != null)
			result.put("requester_id", requesterId);

		if (answererId != null)
			result.put("answerer_id", answererId);

		if (sessionId != null)
			result.put("session_id", sessionId);

		return result;
	}

	/**
	 * isRequester is assigned only when currentUserId is known, and the ids are compared ignoring
	 * case; with a null currentUserId the field keeps ChatInfo's default.
	 */
	public static ChatInfo toDirectVideoSession(String currentUserId, TDirectVideo directVideo)
	{
		ChatInfo directVideoSession = new ChatInfo();
		directVideoSession.chatId = directVideo.chatId;
		directVideoSession.sessionId = directVideo.sessionId;
		directVideoSession.requesterId = directVideo.requesterId;
		directVideoSession.answererId = directVideo.answererId;
		if (currentUserId != null)
			directVideoSession.isRequester = currentUserId.equalsIgnoreCase(directVideo.requesterId); // true when current user is requester, false otherwise

		return directVideoSession;
	}

}
