/*
 * Holds the server announcement's settings as plain fields, each with a setter and one or more
 * getters whose names follow the readers' wording, so several getters can return one field.
 * Nothing is checked or derived: every getter returns exactly what its setter last stored, and a
 * field never set reads as false, 0 or null. Filling it takes one setter call per field, so an
 * instance read while it is still being filled shows defaults for the fields not yet set.
 */
package com.zaltevia.core.config;

import com.zaltevia.core.geo.GeoRegionResponse;
import com.zaltevia.core.geo.SubscriptionConfig;
import com.zaltevia.entity.iab.TTokenPackage;

import java.util.List;

/**
 * The server's announcement: prices, feature switches and popup timing, as MessageMapper builds it
 * from TAnnouncement. Each value is one field; the readers ask for some of them under their own
 * names (e.g. the gender-filter price as getItemIndex, getStatus and getMinTokens).
 */
public class AnnouncementConfig
{
	/** Where the announcement came from. */
	public enum AnnouncementSource
	{
		DEFAULT,
		SHARED_PREF,
		SERVER
	}

	private boolean showGenderFilter;
	/**
	 * Read through three getters, getItemIndex, getStatus and getMinTokens, which all return this
	 * one value; after setGenderFilterPrice(30) each of them returns 30, and changing it changes
	 * all three.
	 */
	private int genderFilterPrice;
	/**
	 * Read as both getChatPrice and getMaxSendCount, so one setReconnectPrice call changes what
	 * both return.
	 */
	private int reconnectPrice;
	private boolean useDefaultAge;
	private boolean showGenderPopup;
	/**
	 * Held as a long and returned unchanged by getGenderPopupInterval; no unit conversion happens
	 * in this class.
	 */
	private long showGenderPopupAfterMs;
	private int showGenderPopupAfterChats;
	private boolean showEnqueueForNewUser;
	private boolean showDiscountPopup;
	/**
	 * An int, unlike the long popup delays, so the largest value it can hold is Integer.MAX_VALUE,
	 * 2147483647, which as milliseconds is about 24.8 days.
	 */
	private int showDiscountPopupAfterMs;
	private TTokenPackage tokenDiscountPackage;
	private int reviewPopupTriggerCount;
	private int reviewPopupMatchCount;
	private boolean enableDirectVideoCall;
	private long refreshFeaturedUsersAfterMs;
	/**
	 * Returned by getAgeRestriction as a plain int, with no range check.
	 */
	private int featuredUsersState;
	private int adSource;
	private boolean enablePhotoMessage;
	/**
	 * showEmailSignup is read as isFirstSignupOptionEnabled and showFacebookSignup as
	 * isSecondSignupOptionEnabled.
	 */
	private boolean showEmailSignup;
	private boolean enableGeoFilter;
	private boolean showFacebookSignup;
	private boolean showRegionPopup;
	private long showRegionPopupAfterMs;
	private boolean webrtcHwAccelerationEnabled;
	/**
	 * minimumVersion is read as getMinimumVersionCode and recommendedVersion as
	 * getLatestVersionCode; both are kept as given, and nothing here checks that the minimum is at
	 * most the recommended one.
	 */
	private int minimumVersion;
	private int recommendedVersion;
	private boolean enableReplyInMelonChat;
	/**
	 * The one key behind both getDiscountProductId and getDiscountSku; it is separate from
	 * tokenDiscountPackage, and setting one leaves the other unchanged.
	 */
	private String tokenDiscountPackageKey;
	/**
	 * Stored by reference: getSkus hands back the very list passed to setTokenPackages, so a
	 * change made to that list through either side shows in the other, and a null list stays null.
	 */
	private List<String> tokenPackages;
	/**
	 * Returned by getSkipDelaySeconds without conversion, so the unit the setter receives is the
	 * unit the getter gives.
	 */
	private int videoChatSkipTime;
	private boolean showTokenValue;
	/**
	 * Read through isLowPerformanceMode, so setShowSmallAnimation(true) makes that getter report
	 * true.
	 */
	private boolean showSmallAnimation;
	private boolean showVideoAds;
	/**
	 * Returned by getMatchesPerAd; zero and negative values are stored as given.
	 */
	private int showVideoAdsAfterChats;
	private boolean videoCallMessagingEnabled;
	/**
	 * Returned by getPopupMode as a plain int; no range is checked.
	 */
	private int genderSelectionBucket;
	private boolean showEmailAssociationPopup;
	/**
	 * The same CurrentUserInfo object is kept and returned, so changes made to it after
	 * setTeamChat are seen by later getTeamChat callers.
	 */
	private CurrentUserInfo teamChat;
	private String country;
	/**
	 * Read by both getGeoRegions and getRegions, which return this same GeoRegionResponse, or null
	 * before setGeofilter is called.
	 */
	private GeoRegionResponse geofilter;
	private SubscriptionConfig filterSubscription;
	private AnnouncementSource source;

	public void setShowGenderFilter(boolean showGenderFilter)
	{
		this.showGenderFilter = showGenderFilter;
	}

	public boolean isGenderPreferenceEnabled()
	{
		return showGenderFilter;
	}

	public void setGenderFilterPrice(int genderFilterPrice)
	{
		this.genderFilterPrice = genderFilterPrice;
	}

	public int getItemIndex()
	{
		return genderFilterPrice;
	}

	public int getStatus()
	{
		return genderFilterPrice;
	}

	public int getMinTokens()
	{
		return genderFilterPrice;
	}

	public void setReconnectPrice(int reconnectPrice)
	{
		this.reconnectPrice = reconnectPrice;
	}

	public int getChatPrice()
	{
		return reconnectPrice;
	}

	public int getMaxSendCount()
	{
		return reconnectPrice;
	}

	public void setUseDefaultAge(boolean useDefaultAge)
	{
		this.useDefaultAge = useDefaultAge;
	}

	public void setShowGenderPopup(boolean showGenderPopup)
	{
		this.showGenderPopup = showGenderPopup;
	}

	public boolean isGenderPopupEnabled()
	{
		return showGenderPopup;
	}

	public void setShowGenderPopupAfterMs(long showGenderPopupAfterMs)
	{
		this.showGenderPopupAfterMs = showGenderPopupAfterMs;
	}

	public long getGenderPopupInterval()
	{
		return showGenderPopupAfterMs;
	}

	public void setShowGenderPopupAfterChats(int showGenderPopupAfterChats)
	{
		this.showGenderPopupAfterChats = showGenderPopupAfterChats;
	}

	public int getGenderPopupMatchCount()
	{
		return showGenderPopupAfterChats;
	}

	public void setShowEnqueueForNewUser(boolean showEnqueueForNewUser)
	{
		this.showEnqueueForNewUser = showEnqueueForNewUser;
	}

	public boolean isEnqueueForNewUserEnabled()
	{
		return showEnqueueForNewUser;
	}

	public void setShowDiscountPopup(boolean showDiscountPopup)
	{
		this.showDiscountPopup = showDiscountPopup;
	}

	public boolean isDiscountEnabled()
	{
		return showDiscountPopup;
	}

	public void setShowDiscountPopupAfterMs(int showDiscountPopupAfterMs)
	{
		this.showDiscountPopupAfterMs = showDiscountPopupAfterMs;
	}

	public int getDiscountPopupInterval()
	{
		return showDiscountPopupAfterMs;
	}

	public void setTokenDiscountPackage(TTokenPackage tokenDiscountPackage)
	{
		this.tokenDiscountPackage = tokenDiscountPackage;
	}

	public void setReviewPopupTriggerCount(int reviewPopupTriggerCount)
	{
		this.reviewPopupTriggerCount = reviewPopupTriggerCount;
	}

	public void setReviewPopupMatchCount(int reviewPopupMatchCount)
	{
		this.reviewPopupMatchCount = reviewPopupMatchCount;
	}

	public int getReviewMatchCount()
	{
		return reviewPopupMatchCount;
	}

	public void setEnableDirectVideoCall(boolean enableDirectVideoCall)
	{
		this.enableDirectVideoCall = enableDirectVideoCall;
	}

	public boolean isDirectVideoCallEnabled()
	{
		return enableDirectVideoCall;
	}

	public void setRefreshFeaturedUsersAfterMs(long refreshFeaturedUsersAfterMs)
	{
		this.refreshFeaturedUsersAfterMs = refreshFeaturedUsersAfterMs;
	}

	public long getUserListExpiry()
	{
		return refreshFeaturedUsersAfterMs;
	}

	public void setFeaturedUsersState(int featuredUsersState)
	{
		this.featuredUsersState = featuredUsersState;
	}

	public int getAgeRestriction()
	{
		return featuredUsersState;
	}

	public void setAdSource(int adSource)
	{
		this.adSource = adSource;
	}

	public void setEnablePhotoMessage(boolean enablePhotoMessage)
	{
		this.enablePhotoMessage = enablePhotoMessage;
	}

	public boolean isPhotoMessageEnabled()
	{
		return enablePhotoMessage;
	}

	public void setShowEmailSignup(boolean showEmailSignup)
	{
		this.showEmailSignup = showEmailSignup;
	}

	public boolean isFirstSignupOptionEnabled()
	{
		return showEmailSignup;
	}

	public void setEnableGeoFilter(boolean enableGeoFilter)
	{
		this.enableGeoFilter = enableGeoFilter;
	}

	public boolean isGeoFilterEnabled()
	{
		return enableGeoFilter;
	}

	public void setShowFacebookSignup(boolean showFacebookSignup)
	{
		this.showFacebookSignup = showFacebookSignup;
	}

	public boolean isSecondSignupOptionEnabled()
	{
		return showFacebookSignup;
	}

	public void setShowRegionPopup(boolean showRegionPopup)
	{
		this.showRegionPopup = showRegionPopup;
	}

	public boolean isRegionPopupEnabled()
	{
		return showRegionPopup;
	}

	public void setShowRegionPopupAfterMs(long showRegionPopupAfterMs)
	{
		this.showRegionPopupAfterMs = showRegionPopupAfterMs;
	}

	public long getRegionPopupInterval()
	{
		return showRegionPopupAfterMs;
	}

	public void setWebrtcHwAccelerationEnabled(boolean webrtcHwAccelerationEnabled)
	{
		this.webrtcHwAccelerationEnabled = webrtcHwAccelerationEnabled;
	}

	public boolean isWebrtcHwAccelerationEnabled()
	{
		return webrtcHwAccelerationEnabled;
	}

	public void setMinimumVersion(int minimumVersion)
	{
		this.minimumVersion = minimumVersion;
	}

	public int getMinimumVersionCode()
	{
		return minimumVersion;
	}

	public void setRecommendedVersion(int recommendedVersion)
	{
		this.recommendedVersion = recommendedVersion;
	}

	public int getLatestVersionCode()
	{
		return recommendedVersion;
	}

	public void setEnableReplyInMelonChat(boolean enableReplyInMelonChat)
	{
		this.enableReplyInMelonChat = enableReplyInMelonChat;
	}

	public boolean isReplyInMelonChatEnabled()
	{
		return enableReplyInMelonChat;
	}

	public void setTokenDiscountPackageKey(String tokenDiscountPackageKey)
	{
		this.tokenDiscountPackageKey = tokenDiscountPackageKey;
	}

	public String getDiscountProductId()
	{
		return tokenDiscountPackageKey;
	}

	public String getDiscountSku()
	{
		return tokenDiscountPackageKey;
	}

	public void setTokenPackages(List<String> tokenPackages)
	{
		this.tokenPackages = tokenPackages;
	}

	public List<String> getSkus()
	{
		return tokenPackages;
	}

	public void setVideoChatSkipTime(int videoChatSkipTime)
	{
		this.videoChatSkipTime = videoChatSkipTime;
	}

	public int getSkipDelaySeconds()
	{
		return videoChatSkipTime;
	}

	public void setShowTokenValue(boolean showTokenValue)
	{
		this.showTokenValue = showTokenValue;
	}

	public boolean isTokenValueShown()
	{
		return showTokenValue;
	}

	public void setShowSmallAnimation(boolean showSmallAnimation)
	{
		this.showSmallAnimation = showSmallAnimation;
	}

	public boolean isLowPerformanceMode()
	{
		return showSmallAnimation;
	}

	public void setShowVideoAds(boolean showVideoAds)
	{
		this.showVideoAds = showVideoAds;
	}

	public boolean isAdsEnabled()
	{
		return showVideoAds;
	}

	public void setShowVideoAdsAfterChats(int showVideoAdsAfterChats)
	{
		this.showVideoAdsAfterChats = showVideoAdsAfterChats;
	}

	public int getMatchesPerAd()
	{
		return showVideoAdsAfterChats;
	}

	public void setVideoCallMessagingEnabled(boolean videoCallMessagingEnabled)
	{
		this.videoCallMessagingEnabled = videoCallMessagingEnabled;
	}

	public boolean isVideoCallMessagingEnabled()
	{
		return videoCallMessagingEnabled;
	}

	public void setGenderSelectionBucket(int genderSelectionBucket)
	{
		this.genderSelectionBucket = genderSelectionBucket;
	}

	public int getPopupMode()
	{
		return genderSelectionBucket;
	}

	public void setShowEmailAssociationPopup(boolean showEmailAssociationPopup)
	{
		this.showEmailAssociationPopup = showEmailAssociationPopup;
	}

	public boolean isEmailPromptEnabled()
	{
		return showEmailAssociationPopup;
	}

	public void setTeamChat(CurrentUserInfo teamChat)
	{
		this.teamChat = teamChat;
	}

	public CurrentUserInfo getTeamChat()
	{
		return teamChat;
	}

	public void setCountry(String country)
	{
		this.country = country;
	}

	public String getCountry()
	{
		return country;
	}

	public void setGeofilter(GeoRegionResponse geofilter)
	{
		this.geofilter = geofilter;
	}

	public GeoRegionResponse getGeoRegions()
	{
		return geofilter;
	}

	public GeoRegionResponse getRegions()
	{
		return geofilter;
	}

	public void setFilterSubscription(SubscriptionConfig filterSubscription)
	{
		this.filterSubscription = filterSubscription;
	}

	public SubscriptionConfig getSubscriptionConfig()
	{
		return filterSubscription;
	}

	public void setSource(AnnouncementSource source)
	{
		this.source = source;
	}
}
