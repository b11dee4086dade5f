/*
 * Lists recordings by name, reusing row views. Every tap goes through play, which always drops the
 * current static player before making a new one, so at most one recording from this adapter sounds
 * at a time.
 */
package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.R;

import java.io.IOException;
import java.util.List;

/**
 * A row per recording showing its name; a tap plays it through the one shared player.
 */
public class FileListAdapter extends ArrayAdapter<FileItem> {
    /**
     * Static, so the single player is shared by every instance of this adapter.
     */
    public static MediaPlayer mediaPlayer;

    public FileListAdapter(Context context, List<FileItem> items) {
        super(context, R.layout.file_row, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.file_row, parent, false);
        final FileItem item = getItem(position);
        ((TextView) row.findViewById(R.id.txtFileName)).setText(item.name);
        // The listener is set again on every bind because a recycled row would otherwise play the
        // item it showed before.
        row.setOnClickListener(v -> play(item.path));
        return row;
    }

    private static void play(String path) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        // If prepare fails, the unstarted player stays in the field and is released on the next
        // tap.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
