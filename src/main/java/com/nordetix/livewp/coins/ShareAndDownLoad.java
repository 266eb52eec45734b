/*
 * Keeps the coin balance as one int in a private preferences file. Each buildInstance call makes a
 * new object, but all of them read and write the same file.
 */
package com.nordetix.livewp.coins;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The coin balance, kept in SharedPreferences.
 */
public class ShareAndDownLoad {
    private static final String PREFS = "coins";
    private static final String KEY_POINTS = "current_points";

    private final SharedPreferences preferences;

    private ShareAndDownLoad(Activity activity) {
        preferences = activity.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static ShareAndDownLoad buildInstance(Activity activity) {
        return new ShareAndDownLoad(activity);
    }

    public int getCurrentPoints() {
        return preferences.getInt(KEY_POINTS, 0);
    }

    public void addPoints(int coins) {
        // Adds to the current value, so a stored 40 plus 25 saves 65; apply writes in the
        // background, but the new value can be read at once.
        preferences.edit().putInt(KEY_POINTS, getCurrentPoints() + coins).apply();
    }
}
