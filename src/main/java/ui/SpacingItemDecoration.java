/*
 * Supplies the per-item offsets that RecyclerView adds around each child.
 */
package ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given spacing, in pixels, around every item; only the first item has it above too, so
 * items are never twice as far apart as from the edges.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        // Example with spacing 8: item 0 gets 8 above and 8 below, and item 1 gets 0 above, so the
        // gap between them is 8, the same as at the top edge; a view with no adapter position (-1)
        // also gets 0 above.
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? spacing : 0;
    }
}
