/*
 * Lists the files of one folder on external storage, newest first, in a ListView. onCreateView
 * builds the folder path from two string resources, fills entries through loadFiles, then wraps
 * them in a FileListAdapter, which it also keeps in a static field. Each entry keeps the real file
 * path but gets a generated display name.
 */
package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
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

public final class FolderListFragment extends Fragment {

    /**
     * Static, so other classes can reach the adapter of the most recently created view.
     */
    public static FileListAdapter adapter;
    Context context;
    File[] files = null;
    View rootView;
    TextView emptyText;
    File folder;
    private List<FileItem> entries;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        context = getActivity();
        rootView = inflater.inflate(R.layout.activity_folder, container, false);
        final ListView listView = (ListView) rootView.findViewById(R.id.lvitem);
        emptyText = (TextView) rootView.findViewById(R.id.txt_data);
        // The path is the external storage root, then the account_name string, then folder_name1.
        folder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.account_name) + "/" + getString(R.string.folder_name1));
        entries = new ArrayList<FileItem>();
        loadFiles();
        adapter = new FileListAdapter(context, entries);
        listView.setAdapter(adapter);
        return rootView;
    }

    /**
     * Must run after emptyText is found and entries is created, since it writes to both.
     */
    @SuppressLint("WrongConstant")
    private void loadFiles() {
        try {
            if (folder.exists()) {
                files = folder.listFiles();
            }
            // A missing or unreadable folder counts as an empty one.
            if (files == null) files = new File[0];
            // Sorting puts the newest file at index 0, which the naming loop below relies on.
            Arrays.sort(this.files, new NewestFirstComparator());
            // The empty-state text is only made visible here and is never hidden.
            if (files.length == 0) {
                emptyText.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < files.length; i++) {
                String path = files[i].getAbsolutePath();
                FileItem item = new FileItem();
                item.path = path;
                // Display names count down from the array length, so the newest of 5 files becomes
                // Obrelix5.mp3 and the oldest Obrelix1.mp3.
                item.name = "Obrelix" + (files.length - i) + ".mp3";
                entries.add(item);
            }
        } catch (Exception ex) {
        }
    }

    /*Comparatore per ordinare l'elenco dal file piu' nuovo in alto al piu' vecchio in basso*/
    final class NewestFirstComparator implements Comparator {
        /**
         * Compares lastModified in reverse: a later time returns -1 so it sorts first, so 200
         * against 100 gives -1. Equal times give 0 and keep their relative order, since
         * Arrays.sort on objects is stable.
         */
        @Override
        public final int compare(Object a, Object b) {
            long aV = ((File) a).lastModified();
            long bV = ((File) b).lastModified();
            if (aV > bV) {
                return -1;
            } else if (aV < bV) {
                return 1;
            } else {
                return 0;
            }
        }
    }

}
