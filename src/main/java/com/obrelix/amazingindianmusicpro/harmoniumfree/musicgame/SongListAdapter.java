/*
 * RecyclerView adapter that lists song file paths by title. When a row's play button is tapped, it
 * returns that path to the hosting activity as its result and closes it. The constructor's context
 * is stored as the activity that receives the result.
 */
package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.List;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi"})
public final class SongListAdapter extends RecyclerView.Adapter {

    Context context;
    Context activityContext;

    private List<String> songPaths;

    // The title is the file name without folder and extension, so "/music/Raag|x1.mp3" gives
    // "Raag|x1". The path needs a '.' after its last separator, or substring throws.
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SongViewHolder songViewHolder = (SongViewHolder) viewHolder;
        final String path = songPaths.get(i);
        String title = path.substring(path.lastIndexOf(File.separator) + 1, path.lastIndexOf("."));
        songViewHolder.titleView.setText(title);
        // Text from the last '|' on is hidden, so "Song|abc" shows "Song". A '|' at position 0 is
        // left in.
        if (title.lastIndexOf('|') > 0) {
            songViewHolder.titleView.setText(title.substring(0, title.lastIndexOf('|')));
        }
        // The path is sent back under the "result" extra with RESULT_OK.
        songViewHolder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent();
                // The constructor's context must be an Activity or this cast fails.
                intent.putExtra("result", path);
                ((Activity) activityContext).setResult(Activity.RESULT_OK, intent);
                ((Activity) activityContext).finish();
            }
        });
    }

    // Both context fields get the same object.
    SongListAdapter(Context ctx, List<String> list) {
        context = ctx;
        activityContext = ctx;
        songPaths = list;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        if (songPaths != null) {
            return songPaths.size();
        }
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows are inflated without attaching to the parent, since RecyclerView adds them itself.
        return new SongViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.entry_pick_background_music, viewGroup, false));
    }

    public final class SongViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        View playButton;

        public SongViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.entry_pick_background_music_song_namt_tv);
            playButton = view.findViewById(R.id.entry_pick_background_music_play_ib);
        }
    }
}
