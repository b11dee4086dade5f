/*
 * Application subclass exposing the game's font file name as a static setting.
 */
package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame;

import android.app.Application;

public final class GameApplication extends Application {

    public static String fontFileName = "RENEE.TTF";
}
