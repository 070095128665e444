/*
 * Holds one UserProfile in memory and derives a gender code and an age from it, returning null or
 * 0 when the profile or the field is absent.
 */
package com.zaltevia.billing;

import com.zaltevia.b.util.DateUtils2;
import com.zaltevia.core.model.Chat;
import com.zaltevia.core.model.UserProfile;

public class CurrentProfile {

    private UserProfile profile;

    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }

    public UserProfile getProfile() {
        return profile;
    }

    /**
     * Returns "m" for Chat.MALE and "f" for Chat.FEMALE; it returns null when there is no profile
     * or for any other gender value.
     */
    public String getGenderCode() {
        String genderCode = null;
        if (profile != null) {
            if (profile.gender == Chat.MALE) {
                genderCode = "m";
            } else if (profile.gender == Chat.FEMALE) {
                genderCode = "f";
            }
        }
        return genderCode;
    }

    public int getAgeYears() {
        // 0 stands for unknown when the profile or its birthdate is missing.
        return (profile == null || profile.birthdate == null) ? 0 : DateUtils2.getAgeFromDate(profile.birthdate);
    }
}
