/*
 * Stores one user id string in the app's private "uploaduser" preferences, read back or replaced
 * under a single fixed key.
 */
package com.galvetia.retrofit;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtils {

    private static final String PREF_NAME = "uploaduser";
    private static final String KEY_USER_ID = "userid";

    private final SharedPreferences preferences;

    public SharedPreferenceUtils(Context context) {
        // Takes the application context, so the wrapper never holds the activity it was given.
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferenceUtils getInstance(Context context) {
        return new SharedPreferenceUtils(context);
    }

    public String getUserID() {
        // Returns null until an id has been stored.
        return preferences.getString(KEY_USER_ID, null);
    }

    public void setUserID(String userID) {
        // apply writes to disk in the background, but a later read shows the new value at once.
        preferences.edit().putString(KEY_USER_ID, userID).apply();
    }
}
