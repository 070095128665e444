/*
 * A plain holder with no logic, so the field initializers are the only fallback readers get.
 * Reference fields have no initializer, so in an empty TAnnouncement the token packages, discount
 * package, country strings, team chat, version, subscription package and region list are all null,
 * and callers must check before use.
 */
package com.zaltevia.entity;

import com.zaltevia.entity.iab.TRegionList;
import com.zaltevia.entity.iab.TTokenPackage;

import java.util.List;

/**
 * The server's app settings. Flags default to false and numbers to 0 when the server leaves them
 * out, but for the two sign-up options, which are offered until the server says otherwise; an
 * empty TAnnouncement is the built-in default.
 */
public class TAnnouncement {
	public boolean androidShowGenderFilter;
	public int androidGenderFilterPrice;
	public int androidReconnectPrice;
	public boolean androidUseDefaultAge;
	public boolean androidShowGenderPopup;
	/**
	 * A delay in milliseconds, held as a long.
	 */
	public long androidShowGenderPopupAfterMs;
	public int androidShowGenderPopupAfterChats;
	public boolean androidShowEnqueueForNewUser;
	public boolean androidShowDiscountPopup;
	/**
	 * Unlike the other two popup delays, which are longs, this one is an int, so it tops out at
	 * Integer.MAX_VALUE ms, about 24.8 days.
	 */
	public int androidShowDiscountPopupAfterMs;
	public TTokenPackage androidTokenDiscountPackage;
	public int androidReviewPopupTriggerCount;
	public int androidReviewPopupMatchCount;
	public boolean androidEnableDirectVideoCall;
	/**
	 * Milliseconds as a long, like the gender and region popup delays.
	 */
	public long androidRefreshFeaturedUsersAfterMs;
	public int androidFeaturedUsersState;
	public int androidAdSource;
	public boolean androidEnablePhotoMessage;
	public boolean androidShowEmailSignup = true;
	public boolean androidEnableGeoFilter;
	public boolean androidShowFacebookSignup = true;
	public boolean androidShowRegionPopup;
	public long androidShowRegionPopupAfterMs;
	public boolean androidWebrtcHwAccelerationEnabled;
	public boolean androidEnableReplyInMelonChat;
	/**
	 * Null, not an empty list, in an empty TAnnouncement.
	 */
	public List<TTokenPackage> androidTokenPackages;
	public int androidVideoChatSkipTime;
	public boolean androidShowTokenValue;
	public boolean androidShowSmallAnimation;
	public boolean androidShowVideoAds;
	public int androidShowVideoAdsAfterChats;
	public boolean androidVideoCallMessagingEnabled;
	public int androidGenderSelectionBucket;
	public boolean androidShowEmailAssociationPopup;
	public String countryCode;
	public String countryName;
	public TeamChat teamChat;
	public Version androidVersion;
	public SubscriptionPackage androidFilterSubscriptionPackage;
	public TRegionList geofilterData;

	/**
	 * Team chat icons and text; the whole object is null in the built-in default.
	 */
	public static class TeamChat {
		public String teamChatIconBigger;
		public String teamChatIconNormal;
		public String teamChatString;
	}

	/**
	 * Version codes, compared with the app's own.
	 */
	public static class Version {
		public int minimum;
		public int recommended;
	}

	/**
	 * Two subscription identifiers, monthly and weekly, as plain strings.
	 */
	public static class SubscriptionPackage {
		public String androidGeofilterMonthlySubscriptionIdentifier;
		public String androidGeofilterWeeklySubscriptionIdentifier;
	}
}
