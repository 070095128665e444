/*
 * Gson-mapped shapes for a Facebook profile reply: email, name, gender, an age range, and a
 * picture wrapped in Data. FacebookProfile is an inner, non-static class, so an instance needs an
 * enclosing FacebookProfileResponse.
 */
package com.zaltevia.invite;

import com.google.gson.annotations.SerializedName;
import com.zaltevia.entity.Data;

public class FacebookProfileResponse {

    public class FacebookProfile{
        @SerializedName("email")
        public String email;

        @SerializedName("name")
        public String name;

        @SerializedName("gender")
        public String gender;

        @SerializedName("age_range")
        public AgeRange ageRange;

        @SerializedName("picture")
        public Data<Picture> picture;


        /**
         * Returns M for male in any letter case, F for every other non-null value, and null when
         * gender is absent. For example, Male gives M and unknown gives F.
         */
        public String getGenderCode() {
            return gender == null ? null : (gender.equalsIgnoreCase("male") ? "M":"F");
        }

    }

    public static class Picture {
        @SerializedName("url")
        public String url;
    }

    public static class AgeRange {
        @SerializedName("min")
        public int min;
        @SerializedName("max")
        public int max;
    }
}
