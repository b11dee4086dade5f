/*
 * Full-screen activity that lists the .mid files in the app's sounds asset folder in a vertical
 * RecyclerView. onCreate shows a progress dialog and starts LoadSongsTask. The scan runs in
 * doInBackground, then onPostExecute on the main thread sets a SongListAdapter over the names and
 * dismisses the dialog. Two timestamps in SessionPrefs decide whether the files are scanned again
 * after the first load.
 */
package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak"})
public class Harm_SelectSong extends Activity {
    RecyclerView songList;
    ProgressDialog loadingDialog;
    // Null until the first scan, so each new instance of the activity scans at least once.
    private List<String> songFiles;

    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song);
        songList = (RecyclerView) findViewById(R.id.picsong);
        songList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading Songs, Please Wait...");
        (new LoadSongsTask()).execute();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    private void loadSongFiles() {
        boolean needsUpdate = false;
        long fileChangeDate = SessionPrefs.getInstance(getApplicationContext())
                .preferences
                .getLong("lastfilechangedate", 0L);
        long backgroundsIndexDate = SessionPrefs.getInstance(getApplicationContext())
                .preferences
                .getLong("lastbackgroundsindexingdate", 0L);
        // A change date newer than the last indexing date forces a rescan even when songFiles is
        // set: change 500 against index 300 rescans, and both defaults of 0 do not.
        if (fileChangeDate > backgroundsIndexDate) {
            needsUpdate = true;
        }
        if (needsUpdate || this.songFiles == null) {
            this.songFiles = new ArrayList<>();
            try {
                AssetManager am = getApplicationContext().getAssets();
                // Lists the names directly inside the sounds asset directory; an I/O error goes to
                // the catch, leaving songFiles empty rather than null.
                String[] files = am.list("sounds");
                for (String filename : files) {
                    // Keeps any name containing .mid: intro.mid is kept and intro.txt skipped.
                    if (filename.contains(".mid")) {
                        this.songFiles.add(filename);
                    }
                }
                SessionPrefs prefs = SessionPrefs.getInstance(getApplicationContext());
                long currentTimeMillis = System.currentTimeMillis();
                // Storing the scan time makes later calls skip the rescan until the change date is
                // newer than this time.
                prefs.editor.putLong("lastbackgroundsindexingdate", currentTimeMillis);
                prefs.editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Touches views, so it must run on the main thread; here it is only called from onPostExecute.
    private void showSongList() {
        try {
            songList.setAdapter(new SongListAdapter(this, songFiles));
            loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final class LoadSongsTask extends AsyncTask<Object, Void, Object> {
        @Override
        protected final void onPostExecute(Object s) {
            super.onPostExecute(s);
            showSongList();
        }

        @Override
        protected final void onPreExecute() {
            // Shown on the main thread before the background scan starts, and dismissed in
            // showSongList.
            loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            // Runs off the main thread; the returned value is not read by onPostExecute.
            loadSongFiles();
            return true;
        }
    }
}
