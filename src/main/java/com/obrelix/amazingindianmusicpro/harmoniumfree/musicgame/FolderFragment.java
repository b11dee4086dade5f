/*
 * Fragment that lists files from one fixed folder under external storage in a ListView, newest
 * first. onCreateView inflates the layout, builds the folder path from two string resources and
 * loads the files into items. It then wraps items in an adapter kept in the static fileAdapter,
 * which the pager activity refreshes on tab changes. Each item keeps the file's real path but gets
 * a generated display name.
 */
package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.adapter.FileItem;
import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.adapter.FileListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class FolderFragment extends android.support.v4.app.Fragment {
    /**
     * Static so other screens can call notifyDataSetChanged on it; a new adapter replaces it each
     * time the view is created.
     */
    public static FileListAdapter fileAdapter;
    Context context;
    View rootView;
    File folder;
    File[] files = null;
    ListView listView;
    boolean loaded = false;
    TextView emptyView;
    private List<FileItem> items;

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        rootView = inflater.inflate(R.layout.activity_folder, container, false);
        listView = (ListView) rootView.findViewById(R.id.lvitem);
        emptyView = (TextView) rootView.findViewById(R.id.txt_data);
        // The path is the external storage root, then the account_name and folder_name resources
        // as two nested directories.
        String sdCardPath = Environment.getExternalStorageDirectory() + "/";
        String myfilepath = sdCardPath + getString(R.string.account_name) +
                "/" + getString(R.string.folder_name);
        folder = new File(myfilepath);
        items = new ArrayList<>();
        // Runs before the adapter is built, so the list is already complete when first shown.
        loadFiles();
        fileAdapter = new FileListAdapter(context, items);
        listView.setAdapter(fileAdapter);
        return rootView;
    }

    @SuppressLint("WrongConstant")
    private void loadFiles() {
        try {
            if (folder.exists()) {
                files = folder.listFiles();
            }
            // A missing or unreadable folder counts as an empty one.
            if (files == null) {
                files = new File[0];
            }
            Arrays.sort(files, new FileDateComparator());
            // This method only ever shows the empty label, for zero files, and never hides it.
            if (files.length == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < files.length; i++) {
                String filePath = files[i].getAbsolutePath();
                FileItem fileItem = new FileItem();
                fileItem.path = filePath;
                // Display names count down from the total: with 3 files, the newest is
                // Accordian_Obrelix3.mp3 and the oldest Accordian_Obrelix1.mp3.
                fileItem.name = "Accordian_Obrelix" + (files.length - i) + ".mp3";
                items.add(fileItem);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Orders by lastModified descending: for times 100 and 200, compare returns 1 for the 100
     * file, so the 200 file comes first; equal times return 0 and keep their order, since
     * Arrays.sort on objects is stable.
     */
    final class FileDateComparator implements Comparator {
        public final int compare(Object lhs, Object rhs) {
            File f_1 = (File) lhs;
            File f_2 = (File) rhs;

            if (f_1.lastModified() > f_2.lastModified()) {
                return -1;
            } else if (f_1.lastModified() < f_2.lastModified()) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
