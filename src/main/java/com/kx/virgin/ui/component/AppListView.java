/*
 * Container that stacks a full-size "no data" text view and a full-size RecyclerView and shows
 * only one of them at a time, chosen by setEmpty. It starts in the empty state, so callers must
 * call setEmpty(false) once rows are loaded. setEmptyText changes the message shown when the list
 * is empty.
 */
package com.kx.virgin.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class AppListView extends RelativeLayout {

    public TextView mEmptyView;
    public RecyclerView mListView;

    public AppListView(Context context) {
        super(context);
        init(context);
    }

    public AppListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AppListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AppListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        // A single LayoutParams object is shared by both children, and both fill the parent.
        LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        mEmptyView = new TextView(context);
        mEmptyView.setLayoutParams(params);
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setText("┭┮﹏┭┮ 暂无数据");
        mEmptyView.setPadding(40,40,40,40);
        addView(mEmptyView);

        mListView = new RecyclerView(context);
        mListView.setLayoutParams(params);
        // It is added after the empty view, so it is drawn above it, but only one of the two is
        // ever visible.
        addView(mListView);

        // The view starts out showing the empty message until a caller switches it.
        setEmpty(true);
    }

    public RecyclerView getListView(){
        return mListView;
    }

    public void setEmpty(boolean empty){
        if(empty){
            mEmptyView.setVisibility(VISIBLE);
            // GONE, unlike INVISIBLE, also takes the hidden child out of layout and touch
            // handling.
            mListView.setVisibility(GONE);
        }else{
            mEmptyView.setVisibility(GONE);
            mListView.setVisibility(VISIBLE);
        }
    }

    public void setEmptyText(String text){
        mEmptyView.setText(text);
    }
}
