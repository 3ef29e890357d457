/*
 * Adds `space` below every item and `space` above every item except adapter position 0.
 * Neighbouring items are therefore separated by twice `space`, and the list's top edge gets none.
 */
package com.kx.virgin.ui.component.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int space;

    public VerticalSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = space;
        }
    }
}
