/*
 * Builds a white bottom tab bar with three equally weighted NavigationTabItem children. Each child
 * is configured from an AppMeta entry holding an icon resource, an SVGA asset name and a title. A
 * tap first deselects every tab, then selects the tapped one and reports its index to the single
 * registered listener. Tab 0 selects itself once its animation has decoded.
 */
package com.kx.virgin.ui.component.navigate;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.kx.common.AppMeta;
import com.kx.virgin.R;

import java.net.MalformedURLException;
import java.util.ArrayList;

public class BottomNavigation extends LinearLayout {

    public Context mContext;
    public OnNavigationItemClickListener mListener;
    /**
     * One entry per tab, in display order; a tab's index is its position in this list.
     */
    public ArrayList<AppMeta> mArrayList = new ArrayList<>();

    public BottomNavigation(Context context) throws MalformedURLException {
        super(context);
        init(context);
    }
    public BottomNavigation(Context context, AttributeSet attrs) throws MalformedURLException {
        super(context, attrs);
        init(context);
    }
    public BottomNavigation(Context context, AttributeSet attrs, int defStyle) throws MalformedURLException {
        super(context, attrs, defStyle);
        init(context);
    }
    public BottomNavigation(Context context, AttributeSet attrs, int defStyle, int defRes) throws MalformedURLException {
        super(context, attrs, defStyle, defRes);
        init(context);
    }

    private void init(Context context) throws MalformedURLException {

        setBackgroundColor(Color.WHITE);

        mArrayList.add(new AppMeta()
                .put("icon",R.mipmap.tab_mine)
                .put("assets","svg_mine_select.svga")
                .put("title","站点"));
        mArrayList.add(new AppMeta()
                .put("icon",R.mipmap.tab_message)
                .put("assets","svg_message_select.svga")
                .put("title","消息"));
        mArrayList.add(new AppMeta()
                .put("icon",R.mipmap.tab_family)
                .put("assets","svg_family_select.svga")
                .put("title","我的"));

        for (int i = 0; i< mArrayList.size(); i++) {
            AppMeta meta = mArrayList.get(i);
            NavigationTabItem item = new NavigationTabItem(context);
            // Every tab gets weight 1, so the three tabs share the bar's width equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
            params.weight = 1;
            item.setLayoutParams(params);
            // setIndex must come before setAssets, because the decode callback checks the index to
            // decide the starting selection.
            item.setIndex(i)
                    .setIcon(meta.getInt("icon"))
                    .setAssets(meta.getString("assets"))
                    .setTitle(meta.getString("title"));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every tab before selecting the tapped one leaves exactly one tab
                    // selected. The casts in reset assume every child of this layout is a
                    // NavigationTabItem.
                    reset();
                    NavigationTabItem item = (NavigationTabItem) v;
                    item.select(true);
                    if (mListener != null) {
                        mListener.onClick(item.getIndex());
                    }
                }
            });

            addView(item);
        }
    }

    private void reset() {
        for (int i=0;i<getChildCount();i++) {
            NavigationTabItem item = (NavigationTabItem) getChildAt(i);
            item.select(false);
        }
    }

    public void setCurrent() {

    }

    /**
     * Only the first listener is kept; any later call leaves the existing one in place and just
     * returns this for chaining.
     */
    public BottomNavigation setOnTabItemListener(OnNavigationItemClickListener l) {
        if (mListener == null) {
            mListener = l;
        }
        return this;
    }

    public interface OnNavigationItemClickListener {
        void onClick(int index);
    }
}
