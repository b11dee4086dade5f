/*
 * Feeds a two-page pager, building a new fragment each time the pager asks for a position.
 * Position 0 is the recordings list and position 1 is the folder view.
 */
package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.FolderFragment;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.FolderListFragment;

/**
 * The recordings pager: OBRELIX's recordings at position 0, ACCORDIAN's at 1.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

    public TabsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gets a FolderFragment; getCount keeps positions to 0 and 1.
        return position == 0 ? new FolderListFragment() : new FolderFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
