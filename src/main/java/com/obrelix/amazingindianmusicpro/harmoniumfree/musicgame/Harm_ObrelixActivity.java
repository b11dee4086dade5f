/*
 * Plays eight touch keys by building, for each press, a looping 16-bit mono tone from reed() at
 * the key's just-intonation ratio over Sa. It also records the microphone to a file while the
 * record button is toggled on, and loops an asset song picked through Harm_SelectSong. The notes,
 * recorder and music fields hold the live players; each is released and set to null when stopped,
 * and a null means idle. Subclasses change the timbre through reed() and the target folder through
 * recordingFolder(). Leaving goes through the interstitial first.
 */
package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;

import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.adsconfig.AdManager;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The harmonium: eight keys of one octave that sound while pressed, recording from the microphone,
 * and a background song from the song picker.
 */
public class Harm_ObrelixActivity extends AppCompatActivity {
    static final int SONG_REQUEST = 1;
    private static final int SAMPLE_RATE = 22050;
    // Sa at middle C; Re Ga Ma Pa Dha Ni and the upper Sa as just-intonation ratios to it.
    private static final double SA = 261.63;
    /**
     * Eight ratios, one per key; the key view's child index selects one, so the layout must not
     * hold more than eight keys.
     */
    private static final double[] NOTE_RATIOS = {1, 9 / 8.0, 5 / 4.0, 4 / 3.0, 3 / 2.0, 5 / 3.0, 15 / 8.0, 2};

    /**
     * One playing track per key, or null while the key is up.
     */
    final AudioTrack[] notes = new AudioTrack[NOTE_RATIOS.length];
    MediaRecorder recorder;
    MediaPlayer music;
    Button recordButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obrelix);
        ViewGroup keys = (ViewGroup) findViewById(R.id.keys);
        for (int i = 0; i < keys.getChildCount(); i++) {
            final int key = i;
            // ACTION_CANCEL also stops the note, so a touch taken over by the system does not
            // leave a tone looping.
            keys.getChildAt(i).setOnTouchListener((view, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    startNote(key);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    stopNote(key);
                }
                // The key still handles the touch, so it shows as pressed.
                return false;
            });
        }
        recordButton = (Button) findViewById(R.id.btnRecord);
        recordButton.setOnClickListener(view -> toggleRecording());
        // With no loaded interstitial, AdManager reports a failed load to the listener at once, so
        // the button still reacts.
        findViewById(R.id.btnRecordings).setOnClickListener(view -> AdManager.showInterstitialAd(new OpenMainPagerListener(this)));
        findViewById(R.id.btnSongs).setOnClickListener(view -> startActivityForResult(new Intent(this, Harm_SelectSong.class), SONG_REQUEST));
    }

    /** One sample of the reed's wave at a phase counted in cycles: a bright sum of harmonics. */
    protected double reed(double phase) {
        double sample = 0;
        for (int harmonic = 1; harmonic <= 6; harmonic++) {
            sample += Math.sin(2 * Math.PI * harmonic * phase) / harmonic;
        }
        // The partial sums of sin(kx)/k stay under about 1.86, so halving keeps this reed below 1
        // in magnitude.
        return sample / 2;
    }

    /** The string naming the folder that recordings go to. */
    protected int recordingFolder() {
        return R.string.folder_name1;
    }

    private void startNote(int key) {
        // Releases any track still held for this key, such as after a second ACTION_DOWN, before
        // building a new one.
        stopNote(key);
        // About a second of whole cycles, looped while the key is held.
        double frequency = SA * NOTE_RATIOS[key];
        int cycles = (int) Math.round(frequency);
        // Worked example for Sa: 261.63 Hz rounds to 262 cycles, and 262 × 22050 / 261.63 ≈
        // 22081.2 gives 22081 samples, which is 44162 bytes.
        int length = (int) Math.round(cycles * SAMPLE_RATE / frequency);
        ByteBuffer pcm = ByteBuffer.allocate(length * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < length; i++) {
            // The phase runs from 0 up to just under a whole number of cycles, so the loop's end
            // meets its start near phase zero.
            pcm.putShort((short) (0.6 * Short.MAX_VALUE * reed(i * (double) cycles / length)));
        }
        AudioTrack note = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, length * 2, AudioTrack.MODE_STATIC);
        note.write(pcm.array(), 0, length * 2);
        // A loop count of -1 repeats until stop() is called, which holds the tone for as long as
        // the key is down.
        note.setLoopPoints(0, length, -1);
        note.play();
        notes[key] = note;
    }

    private void stopNote(int key) {
        if (notes[key] != null) {
            notes[key].stop();
            notes[key].release();
            notes[key] = null;
        }
    }

    private void toggleRecording() {
        if (recorder != null) {
            stopRecording();
            return;
        }
        // Recordings go under external storage, in the account name's folder and then the
        // subclass's folder.
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.account_name) + "/" + getString(recordingFolder()));
        folder.mkdirs();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // The millisecond time in the name keeps successive recordings apart.
            recorder.setOutputFile(new File(folder, "recording_" + System.currentTimeMillis() + ".m4a").getPath());
            // MediaRecorder needs this order: source, format, encoder and output file before
            // prepare, and prepare before start.
            recorder.prepare();
            recorder.start();
            recordButton.setText("Stop");
        } catch (IOException | RuntimeException e) {
            // Without the microphone permission, or with the microphone busy, nothing is recorded.
            e.printStackTrace();
            recorder.release();
            // Clearing the field after a failure makes the next tap try to record again instead of
            // trying to stop.
            recorder = null;
        }
    }

    private void stopRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // Stopped before any sound was taken.
                e.printStackTrace();
            }
            // Released even when stop threw, so the microphone is freed either way.
            recorder.release();
            recorder = null;
            recordButton.setText("Record");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the song's file name under the assets' sounds folder in the "result"
        // extra.
        if (requestCode == SONG_REQUEST && resultCode == RESULT_OK && data != null) {
            playSong(data.getStringExtra("result"));
        }
    }

    private void playSong(String name) {
        // Only one background song plays at a time.
        stopMusic();
        try (AssetFileDescriptor song = getAssets().openFd("sounds/" + name)) {
            music = new MediaPlayer();
            music.setDataSource(song.getFileDescriptor(), song.getStartOffset(), song.getLength());
            music.setLooping(true);
            music.prepare();
            music.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopMusic() {
        if (music != null) {
            music.stop();
            music.release();
            music = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish right away; the listener receives the ad's outcome, and a missing
        // ad counts as a failed load.
        AdManager.showInterstitialAd(new ProceedAfterAdListener(this));
    }

    /** Leaves the instrument once the interstitial is over. */
    void proceed() {
        stopRecording();
        stopMusic();
        finish();
    }
}
