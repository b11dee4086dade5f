package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.helper;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * The copy of the last ads answer, kept in the app's own storage for offline starts.
 */
public final class AdsFileCache {
    private AdsFileCache() {
    }

    public static File getCacheFile(Context context) {
        // Private app storage, removed when the app is uninstalled; the name must match whatever
        // reads the cache.
        return new File(context.getFilesDir(), "ads_data.json");
    }

    public static void save(File file, String text) throws IOException {
        // FileWriter truncates, so the text replaces the previous copy.
        try (Writer writer = new FileWriter(file)) {
            writer.write(text);
        }
    }
}
