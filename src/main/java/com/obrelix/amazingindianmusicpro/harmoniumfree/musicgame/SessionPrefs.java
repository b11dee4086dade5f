/*
 * Process-wide holder for a private SharedPreferences file and one editor created with it.
 */
package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public final class SessionPrefs {

    private static SessionPrefs instance;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    /**
     * Only the first call's context is used; later calls return the same instance and ignore their
     * context.
     */
    public static SessionPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SessionPrefs(context);
        }
        return instance;
    }

    /**
     * Silences the lint check on an edit() call made without commit or apply.
     */
    @SuppressLint("CommitPrefEdits")
    private SessionPrefs(Context context) {
        preferences = context.getSharedPreferences("com.euvic.instrument_piano.session_preferences", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

}
