package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for recyclerview-v7's LinearLayoutManager, which no registry here serves: it gives the
 * list its orientation; reversed layout is not supported.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = LinearLayout.VERTICAL;

    /**
     * This stub ignores reverseLayout, while the library's class lays items out reversed when it
     * is true.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(orientation);
    }
}
