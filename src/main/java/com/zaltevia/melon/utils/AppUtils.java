package com.zaltevia.melon.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltevia.core.model.UserProfile;
import com.zaltevia.core.model.Chat;
import com.zaltevia.b.util.DateUtils2;
import com.zaltevia.entity.iab.IabProduct;
import com.zaltevia.melon.R;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Application utility class
 */

public class AppUtils {

    public static String getSmallPhotoUrl(String messageId) {
        // The id is appended as given, without URL encoding. The two URLs differ only in the size
        // parameter.
        return System.getProperty("melon.photo.url", "https://api.app.example/") + "api/v1/get_photo?size=small&message_id=" + messageId;
    }

    public static String getLargePhotoUrl(String id) {
        return System.getProperty("melon.photo.url", "https://api.app.example/") + "api/v1/get_photo?size=large&message_id=" + id;
    }

    /**
     * Hides current {@link View} keyboard
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // This does nothing when no view in the activity has focus.
        if (null != view) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Hide soft keyboard from editText
     *
     * @param editText editText
     */
    public static void hideKeyboard(EditText editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Shows soft keyboard for editText
     *
     * @param editText editText
     */
    public static void showKeyboard(EditText editText) {
        if (editText != null) {
            // Focus is requested first so the input method targets this field.
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    public static void setGenderText(TextView textView, Chat gender) {
        // A null gender throws NullPointerException at the switch. A value outside these three
        // leaves the view unchanged.
        switch (gender) {
            case MALE:
                textView.setText(textView.getContext().getString(R.string.gender_male));
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ss_gender_pref_male, 0, 0, 0);
                break;
            case FEMALE:
                textView.setText(textView.getContext().getString(R.string.gender_female));
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ss_gender_pref_female, 0, 0, 0);
                break;
            case ANYONE:
                textView.setText(textView.getContext().getString(R.string.gender_anyone));
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ss_gender_pref_anyone, 0, 0, 0);
                break;
        }
    }

    public static void setAgeText(TextView textView, Date date) {
        // A null date, or an age of 0 or less, hides the view.
        if (date == null) {
            textView.setVisibility(View.GONE);
            return;
        }
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.setTime(date);
        // Calendar.MONTH is zero-based (January is 0) and is passed unchanged.
        if (DateUtils2.getAge(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)) > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(DateUtils2.getAge(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE))));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Checks if a character sequence is a valid user name
     *
     * @param username The sequence to check for correct user name
     * @return Returns true if the specified sequence is a valid username, false otherwise.
     */
    public static boolean isValidUsername(CharSequence username, Context context) {
        if (username != null) {
            // The pattern is compiled from a string resource on every call.
            Pattern usernamePattern = Pattern.compile(context.getString(R.string.regex_username));

            // Length must be 4 to 16 inclusive, checked before the pattern.
            if (username.length() < 4 || username.length() > 16) {
                return false;
            } else if (!usernamePattern.matcher(username).matches()) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    public static boolean isValidPassword(CharSequence password) {
        // Accepted lengths are 6 to 127 inclusive.
        return password != null && password.length() < 128 && password.length() > 5;
    }

    /**
     * Checks if a character sequence is a valid email address
     *
     * @param target The sequence to check
     * @return Returns true if the specified sequence is a valid email address, false otherwise.
     */
    public static boolean isValidEmail(CharSequence target) {
        if (target == null)
            return false;

        else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Is samsung lollipop.
     *
     * @return boolean
     */
    public static boolean isSamsungLollipop() {
        // This covers API levels 21 and 22 inclusive.
        return Build.MANUFACTURER.equalsIgnoreCase("samsung") && isSdkVersionInRange(21, 22);
    }

    /**
     * Util method to check whether the current SDK_INT is in the range
     *
     * @param sdkMin sdk_ int minimum
     * @param sdkMax sdk_ int maximum
     * @return true if the current SDK_INT is in the range, false otherwise
     */
    private static boolean isSdkVersionInRange(final int sdkMin, final int sdkMax) {
        return Build.VERSION.SDK_INT >= sdkMin && Build.VERSION.SDK_INT <= sdkMax;
    }

    /**
     * Gets status bar height
     *
     * @return height
     */
    public static int getStatusBarHeight(Context context) {
        // Returns 0 when the platform has no such dimension resource.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Gets navigation bar height
     *
     * @param activity application's {@link Activity}
     * @return height
     */
    @SuppressLint("NewApi")
    public static int getNavigationBarHeight(Activity activity) {
        // getRealMetrics needs API 17, so older devices always report 0.
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int usableHeight = metrics.heightPixels;
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            // The bar height is the real height minus the usable height: 1920 - 1794 = 126. A bar
            // beside the content leaves the heights equal and gives 0.
            if (realHeight > usableHeight)
                return realHeight - usableHeight;
            else
                return 0;
        }
        return 0;
    }

    /**
     * Returns a quarter of the {@link IabProduct} price, formatted in the product's currency.
     * If a {@link NumberFormatException} occurs returns null.
     *
     * @return price string
     */
    public static String formatProductPriceSafe(IabProduct product) {
        try {
            // A quarter of the price is floored to hundredths. For example, 4,990,000 / 4 =
            // 1,247,500, then / 10000 = 124.75, floored to 124, then / 100 = 1.24.
            double price = Math.floor(product.getMicroPrice() / 4D / 10000.0) / 100.0;
            Currency currency = Currency.getInstance(product.getCurrencyCode());
            NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
            numberFormat.setCurrency(currency);
            // Fraction digits follow the currency, so a currency with 0 default digits drops the
            // hundredths via FLOOR rounding.
            numberFormat.setMaximumFractionDigits(currency.getDefaultFractionDigits());
            numberFormat.setMinimumFractionDigits(currency.getDefaultFractionDigits());
            numberFormat.setRoundingMode(RoundingMode.FLOOR);
            return numberFormat.format(price);
        } catch (NumberFormatException e) {
            g.a.a_2.d(e);
        }
        return null;
    }

    /**
     * Returns formatted {@link IabProduct} price string in the product's currency
     *
     * @return price string
     */
    public static String formatProductPrice(IabProduct product) {
        // For example, 4,990,000 / 10000 = 499, then / 100 = 4.99. The currency symbol placement
        // follows the default locale.
        double price = Math.floor(product.getMicroPrice() / 10000.0) / 100.0;
        Currency currency = Currency.getInstance(product.getCurrencyCode());
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
        numberFormat.setCurrency(currency);
        numberFormat.setMaximumFractionDigits(currency.getDefaultFractionDigits());
        numberFormat.setMinimumFractionDigits(currency.getDefaultFractionDigits());
        numberFormat.setRoundingMode(RoundingMode.FLOOR);
        return numberFormat.format(price);
    }

    /**
     * Builds string of "age | gender | country" fields.
     * Builds what is possible depending on available fields.
     *
     * @param context     {@link Context} used for string resources
     * @param userProfile {@link UserProfile} the profile to describe
     * @return subtitle
     */
    public static String buildProfileSubtitle(UserProfile userProfile, Context context) {
        // With no birth date the result starts with " | ". The ANYONE gender adds no part, and an
        // empty profile gives "".
        String subtitle = "";
        if (userProfile.birthdate != null) {
            subtitle += DateUtils2.getAgeFromDate(userProfile.birthdate);
        }
        if (userProfile.gender == Chat.MALE) {
            subtitle += " | " + context.getString(R.string.gender_male);
        } else if (userProfile.gender == Chat.FEMALE) {
            subtitle += " | " + context.getString(R.string.gender_female);
        }
        if (!TextUtils.isEmpty(userProfile.location)) {
            subtitle += " | " + userProfile.location;
        }
        return subtitle;
    }

    public static int calculateSpanCount(final int scrollRange, final int images) {
        // Integer division: a scrollRange of 30 gives threshold 10, so up to 10 images give 2, up
        // to 20 give 3, and more give 4.
        final int threshold = scrollRange / 3;

        // A scrollRange below 3 makes the threshold 0, which always gives 2.
        if (threshold == 0 || images <= threshold) {
            return 2;
        }

        if (images <= threshold * 2) {
            return 3;
        }

        return 4;
    }
}
