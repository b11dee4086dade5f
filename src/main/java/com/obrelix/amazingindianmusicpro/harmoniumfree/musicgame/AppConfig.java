/*
 * Application subclass holding shared static settings: the app name, the store link prefix that a
 * package id is appended to, the default font file and a consent text.
 */
package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame;

import android.app.Application;

public final class AppConfig extends Application {

    public static String appName;
    public static String storeUrlPrefix = "https://play.google.com/store/apps/details?id=";
    public static String defaultFontFile = "Roboto-Regular.ttf";

    public static final String consentMessage = "You can change your choice anytime for " + appName + "" +
            " in the app settings." + "Our partners collect data and use a unique identifier on your" +
            " device to show you ads.";
}
