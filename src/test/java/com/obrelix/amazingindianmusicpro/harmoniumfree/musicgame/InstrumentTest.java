/*
 * Robolectric tests for the instrument screens. A key touch starts an `AudioTrack` held in `notes`
 * at the key's index, and release stops it and clears the slot. The record button toggles a
 * `MediaRecorder` that writes into a per-instrument folder under external storage. The recordings
 * button opens the pager, and the song picker hands back a MIDI file name that the accordion plays
 * in a loop. The accordion activity is driven through `Harm_ObrelixActivity` via `asSubclass`,
 * which needs it to extend that class.
 */
package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InstrumentTest {

    @Before
    public void setUp() {
        TestSupport.resetState();
        // Every data source reports 1000 ms of media with no preparation delay, so prepare and
        // start succeed for any file name.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static <T extends Activity> T open(Class<T> instrument) {
        return Robolectric.buildActivity(instrument).setup().get();
    }

    private static void touch(View key, int action) {
        // Down time and event time are both now. The point (1,1) lies inside the key, and meta
        // state is 0.
        key.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    @Test
    public void keySoundsWhilePressed() {
        Harm_ObrelixActivity harmonium = open(Harm_ObrelixActivity.class);
        // The fifth key under `keys`. Its index, 4, is also its slot in `notes`.
        View pa = ((ViewGroup) harmonium.findViewById(R.id.keys)).getChildAt(4);
        touch(pa, MotionEvent.ACTION_DOWN);
        // Read after the down event, because the activity fills the slot only when the key is
        // pressed.
        AudioTrack note = harmonium.notes[4];
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, note.getPlayState());
        touch(pa, MotionEvent.ACTION_UP);
        assertEquals(AudioTrack.PLAYSTATE_STOPPED, note.getPlayState());
        // After release the slot is cleared, so a later press creates a new track.
        assertNull(harmonium.notes[4]);
    }

    @Test
    public void recordsIntoEachInstrumentsFolder() {
        String[] folders = {"Harmonium", "Accordion"};
        Class<?>[] instruments = {Harm_ObrelixActivity.class, Harm_AccordianObrelixActivity.class};
        for (int i = 0; i < folders.length; i++) {
            Harm_ObrelixActivity instrument = open(instruments[i].asSubclass(Harm_ObrelixActivity.class));
            // The first click starts recording and the second stops and releases it.
            instrument.recordButton.performClick();
            ShadowMediaRecorder recorder = shadowOf(instrument.recorder);
            assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
            File folder = new File(Environment.getExternalStorageDirectory(), "HarmoniumAccordion/" + folders[i]);
            // The output file sits directly inside "HarmoniumAccordion/Harmonium" or
            // "HarmoniumAccordion/Accordion".
            assertEquals(folder, new File(recorder.getOutputPath()).getParentFile());
            // The activity creates the folder itself when recording starts.
            assertTrue(folder.isDirectory());
            instrument.recordButton.performClick();
            assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
            assertNull(instrument.recorder);
        }
    }

    @Test
    public void recordingsButtonOpensRecordingsAndBackLeaves() {
        Harm_ObrelixActivity harmonium = open(Harm_ObrelixActivity.class);
        harmonium.findViewById(R.id.btnRecordings).performClick();
        assertEquals(Harm_MainPagerActivity.class.getName(), shadowOf(harmonium).getNextStartedActivity().getComponent().getClassName());
        harmonium.onBackPressed();
        assertTrue(harmonium.isFinishing());
    }

    @Test
    public void pickedSongPlaysInLoop() throws Exception {
        Harm_AccordianObrelixActivity accordion = open(Harm_AccordianObrelixActivity.class);
        accordion.findViewById(R.id.btnSongs).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(accordion).getNextStartedActivityForResult();
        assertEquals(Harm_SelectSong.class.getName(), pick.intent.getComponent().getClassName());

        Harm_SelectSong picker = Robolectric.buildActivity(Harm_SelectSong.class, pick.intent).setup().get();
        // The song list fills asynchronously, so the test waits for its three rows.
        TestSupport.waitUntil(() -> picker.songList.getChildCount() == 3);
        View row = picker.songList.getChildAt(0);
        assertEquals("ode_to_joy", ((TextView) row.findViewById(R.id.entry_pick_background_music_song_namt_tv)).getText().toString());
        // Tapping a row's play button picks that song: the picker finishes with `RESULT_OK` and
        // the file name plus ".mid".
        row.findViewById(R.id.entry_pick_background_music_play_ib).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("ode_to_joy.mid", shadowOf(picker).getResultIntent().getStringExtra("result"));

        // Robolectric matches the pending request by its intent. `RESULT_OK` is the result code
        // and the picker's intent is the data.
        shadowOf(accordion).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(accordion.music).getState());
        assertTrue(accordion.music.isLooping());
        accordion.onBackPressed();
        // Back releases the looping player and clears the field.
        assertNull(accordion.music);
    }
}
