/*
 * Adds even spacing around the cells of a grid list and draws a stroked frame around each cell.
 * getItemOffsets splits `spacing` between the left and right insets of each column so that every
 * gap between cells is the same width. onDraw then outlines each child in `paint` with the same
 * width. spanCount must match the layout manager's span count, or the columns are computed
 * wrongly.
 */
package com.kx.virgin.ui.component.decorations;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public boolean includeEdge;
    public Paint paint;

    public GridItemDecoration(int spanCount, int dip, int color, boolean edge) {
        this.spanCount = spanCount;
        this.spacing = dip;
        this.includeEdge = edge;
        this.paint = new Paint();
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(dip);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column is taken from the adapter position alone, so this assumes each item fills
        // exactly one span.
        int column = position % spanCount;

        if (includeEdge) {
            // With edges, spanCount 3 and spacing 30 give left/right insets of 30/10, 20/20 and
            // 10/30. Each inner gap is then 10+20=30, and each outer edge is 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges, the same numbers give 0/20, 10/10 and 20/0. The inner gaps are still
            // 30 and the outer edges are 0. Only rows after the first get a top inset.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }


    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int left = child.getLeft() - params.leftMargin;
            // Right and bottom are pushed out by `spacing` so the stroke covers the gap after the
            // cell. The value is used as pixels, as is the stroke width set in the constructor.
            final int right = child.getRight() + params.rightMargin + spacing;
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin + spacing;

            canvas.drawRect(left, top, right, bottom, paint);
        }
    }
}
