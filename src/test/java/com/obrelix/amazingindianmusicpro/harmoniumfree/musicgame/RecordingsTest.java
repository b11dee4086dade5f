/*
 * Robolectric tests for the recordings pager. It lists each instrument's files from
 * "HarmoniumAccordion/<Instrument>" newest first, labels them "Obrelix<n>.mp3" or
 * "Accordian_Obrelix<n>.mp3" rather than by file name, and shows an empty text for a missing or
 * empty folder. Tabs and pager follow each other, and a tab change or back releases the player
 * shared in the static `FileListAdapter.mediaPlayer`. `record` builds the files with chosen
 * modification times, and `page` finds each page's fragment by its pager tag.
 */
package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame;

import android.media.MediaPlayer;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.adapter.FileListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {

    @Before
    public void setUp() {
        TestSupport.resetState();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Creates an empty file, with its folder if needed, and sets its modification time, which
     * drives the list order.
     */
    private static File record(String folder, String name, long modified) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "HarmoniumAccordion/" + folder + "/" + name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        file.setLastModified(modified);
        return file;
    }

    private static View page(Harm_MainPagerActivity activity, int position) {
        // `FragmentPagerAdapter` tags each page fragment "android:switcher:<pager id>:<position>".
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
        return fragment.getView();
    }

    private static String row(View page, int position) {
        // Each list row is a plain `TextView`.
        return ((TextView) ((ListView) page.findViewById(R.id.lvitem)).getChildAt(position)).getText().toString();
    }

    @Test
    public void listsEachInstrumentsRecordingsNewestFirst() throws Exception {
        record("Harmonium", "old.m4a", 1000000);
        File newest = record("Harmonium", "new.m4a", 3000000);
        record("Accordion", "only.m4a", 2000000);
        Harm_MainPagerActivity activity = Robolectric.buildActivity(Harm_MainPagerActivity.class).setup().get();
        // With two files, the newer one (3000000) is row 0 and labelled "Obrelix2", and the older
        // one is "Obrelix1".
        assertEquals("Obrelix2.mp3", row(page(activity, 0), 0));
        assertEquals("Obrelix1.mp3", row(page(activity, 0), 1));
        // The static adapter's first item carries the real path of the newest file.
        assertEquals(newest.getAbsolutePath(), FolderListFragment.adapter.getItem(0).path);
        assertEquals("Accordian_Obrelix1.mp3", row(page(activity, 1), 0));
        assertEquals(View.GONE, page(activity, 0).findViewById(R.id.txt_data).getVisibility());
    }

    @Test
    public void showsEmptyTextForMissingOrEmptyFolder() throws Exception {
        // The Accordion folder exists but is empty, and the Harmonium folder is missing. Both
        // pages show the empty text.
        new File(Environment.getExternalStorageDirectory(), "HarmoniumAccordion/Accordion").mkdirs();
        Harm_MainPagerActivity activity = Robolectric.buildActivity(Harm_MainPagerActivity.class).setup().get();
        assertEquals(View.VISIBLE, page(activity, 0).findViewById(R.id.txt_data).getVisibility());
        assertEquals(View.VISIBLE, page(activity, 1).findViewById(R.id.txt_data).getVisibility());
    }

    @Test
    public void tabsAndPagerFollowEachOtherAndStopPlayback() throws Exception {
        record("Harmonium", "take.m4a", 1000000);
        Harm_MainPagerActivity activity = Robolectric.buildActivity(Harm_MainPagerActivity.class).setup().get();
        ((ListView) page(activity, 0).findViewById(R.id.lvitem)).getChildAt(0).performClick();
        // Kept before switching tabs, because the field is cleared when playback stops.
        MediaPlayer player = FileListAdapter.mediaPlayer;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        // Choosing tab 1 moves the pager, sets the title, releases the player and nulls the field.
        activity.getActionBar().setSelectedNavigationItem(1);
        assertEquals(1, activity.pager.getCurrentItem());
        assertEquals("ACCORDIAN", activity.titleView.getText().toString());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(FileListAdapter.mediaPlayer);

        // Moving the pager back selects tab 0 and restores the title.
        activity.pager.setCurrentItem(0);
        assertEquals(0, activity.getActionBar().getSelectedNavigationIndex());
        assertEquals("OBRELIX", activity.titleView.getText().toString());

        ((ListView) page(activity, 0).findViewById(R.id.lvitem)).getChildAt(0).performClick();
        player = FileListAdapter.mediaPlayer;
        // Back releases the player that was started again and finishes the pager.
        activity.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(activity.isFinishing());
    }
}
