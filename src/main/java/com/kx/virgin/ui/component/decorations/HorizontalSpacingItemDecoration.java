/*
 * Puts a `horizontalSpace` inset on both sides of each item in a horizontal list, except on the
 * outer edges. The first item gets no left inset and the last item gets no right inset, so each
 * gap between two neighbours is twice `horizontalSpace`.
 */
package com.kx.virgin.ui.component.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int horizontalSpace;

    public HorizontalSpacingItemDecoration(int horizontalSpace) {
        this.horizontalSpace = horizontalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = horizontalSpace;
        outRect.right = horizontalSpace;
        //第一个元素左边距为0；
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = 0;
        }
        //最后一个元素右边距为0.
        if (parent.getChildLayoutPosition(view) == state.getItemCount() - 1) {
            outRect.right = 0;
        }
    }
}
