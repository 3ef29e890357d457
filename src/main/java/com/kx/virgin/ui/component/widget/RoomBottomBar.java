/*
 * Builds a room's bottom bar in code: a hint text view on the start side and a horizontal row of
 * round icon buttons on the end side. Both report taps as an ACTIONS value through one
 * ActionBarListener. Every constructor runs init, which creates both views and the adapter. The
 * icon row stays empty until live() or site() fills mItems and hands it to the adapter, so a host
 * constructs the bar, registers its listener once, then calls one of those two methods.
 */
package com.kx.virgin.ui.component.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kx.common.tool.ToolsHelper;
import com.kx.virgin.R;
import com.kx.virgin.ui.adapter.SimpleRecycleAdapter;
import com.kx.virgin.ui.component.decorations.HorizontalSpacingItemDecoration;
import com.kx.virgin.ui.drawables.AppDrawable;

import java.util.ArrayList;

public class RoomBottomBar extends RelativeLayout {
    public Context mContext;
    public RecyclerView mRecycler;
    public SimpleRecycleAdapter mBarAdapter;
    public ArrayList<ActionItem> mItems = new ArrayList<>();
    public TextView mInputView;

    /**
     * Receives every tap; it stays null until setActionBarListener is called, and taps made before
     * that are dropped.
     */
    public ActionBarListener mListener;

    public static class ActionItem {
        public ACTIONS mType;
        public int mIcon;

        public ActionItem(ACTIONS type, int icon) {
            this.mType = type;
            this.mIcon = icon;
        }
    }

    public interface ActionBarListener {
        void onClick(ACTIONS type);
    }

    public enum ACTIONS {
        ACTION_INPUT, //输入框键入文字
        ACTION_EMOJI, //输入框选择表情
        ACTION_PK, //上麦pk
        ACTION_LINK, //连线上麦
        ACTION_RED_PACKET, //红包
        ACTION_TRADE_GIFT, //礼品兑换
        ACTION_SHARE, //分享房间
        ACTION_MORE
    }

    public RoomBottomBar(Context context) {
        super(context);
        init(context);
    }

    public RoomBottomBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public RoomBottomBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    public RoomBottomBar(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mRecycler = new RecyclerView(context);
        // A generated id is needed because the input view below is placed with START_OF against
        // this recycler's id.
        mRecycler.setId(View.generateViewId());
        LinearLayoutManager m = new LinearLayoutManager(context);
        m.setOrientation(RecyclerView.HORIZONTAL);
        mRecycler.setLayoutManager(m);
        mRecycler.addItemDecoration(new HorizontalSpacingItemDecoration(16));

        // Wrap-content width pinned to the end edge lets the icon row take only the space it needs
        // and leaves the rest to the input view.
        RelativeLayout.LayoutParams r = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        r.addRule(ALIGN_PARENT_END);
        r.addRule(CENTER_VERTICAL);
        mRecycler.setLayoutParams(r);
        addView(mRecycler);

        mBarAdapter = new SimpleRecycleAdapter<ImageView>(context, ImageView.class.getCanonicalName()).setRecycleItemListener(new SimpleRecycleAdapter.RecycleItemListener() {
            @Override
            public void onBindViewHolder(SimpleRecycleAdapter.SimpleViewHolder holder, int index) {
                // Items reach the adapter only through setData(mItems) in site(), so each one is
                // an ActionItem and this cast holds.
                ActionItem item = (ActionItem) mBarAdapter.getItem(index);

                ImageView iconView = (ImageView) holder.getView();
                iconView.setImageResource(item.mIcon);
                // Padding is in raw pixels while the square size is converted from 32dp; the
                // translucent oval background fills the whole square behind the inset icon.
                iconView.setPadding(20, 20, 20, 20);
                iconView.setLayoutParams(new ViewGroup.LayoutParams(ToolsHelper.dip2px(32f), ToolsHelper.dip2px(32f)));
                iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iconView.setBackground(AppDrawable.shape(new OvalShape(), Color.parseColor("#65000000")));
            }

            @Override
            public void onItemClick(View view, int index) {
                ActionItem item = (ActionItem) mBarAdapter.getItem(index);
                if (mListener != null)
                    mListener.onClick(item.mType);
            }
        });
        mRecycler.setAdapter(mBarAdapter);

        mInputView = new TextView(context);
        mInputView.setText("@说点什么");
        mInputView.setTextSize(14F);
        mInputView.setId(View.generateViewId());
        mInputView.setPadding(32, 16, 16, 16);
        mInputView.setTextColor(ContextCompat.getColor(context, R.color.text_hint));
        mInputView.setBackground(AppDrawable.gradient(Color.parseColor("#65000000"), 48));


        // MATCH_PARENT width combined with START_OF stretches the hint from the parent's start up
        // to the icon row, with a 16dp gap before it.
        r = new LayoutParams(LayoutParams.MATCH_PARENT, ToolsHelper.dip2px(32f));
        r.addRule(START_OF, mRecycler.getId());
        r.addRule(CENTER_VERTICAL);
        r.setMarginEnd(ToolsHelper.dip2px(16f));
        mInputView.setLayoutParams(r);
        addView(mInputView);
        mInputView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text view only signals ACTION_INPUT to the listener and takes no input
                // itself; ACTION_INPUT is never one of the icons in mItems.
                if (mListener != null)
                    mListener.onClick(ACTIONS.ACTION_INPUT);
            }
        });
    }

    /**
     * Adds the two live-only actions first, then site() appends the shared four, giving six icons
     * in the order PK, LINK, TRADE_GIFT, RED_PACKET, SHARE, MORE.
     */
    public void live() {
        mItems.add(new ActionItem(ACTIONS.ACTION_PK, R.mipmap.icon_pk));
        mItems.add(new ActionItem(ACTIONS.ACTION_LINK, R.mipmap.icon_link));
        site();
    }

    /**
     * Only the first listener sticks; while one is set, later calls leave it unchanged.
     */
    public void setActionBarListener(ActionBarListener l) {
        if (mListener == null)
            mListener = l;
    }

    /**
     * mItems is never cleared, so calling site() or live() again appends another copy of the
     * icons.
     */
    public void site() {
        mItems.add(new ActionItem(ACTIONS.ACTION_TRADE_GIFT, R.mipmap.icon_gift));
        mItems.add(new ActionItem(ACTIONS.ACTION_RED_PACKET, R.mipmap.icon_red_packet));
        mItems.add(new ActionItem(ACTIONS.ACTION_SHARE, R.drawable.ic_outline_share_24));
        mItems.add(new ActionItem(ACTIONS.ACTION_MORE, R.drawable.ic_baseline_more));
        // The adapter receives the mItems list itself, and this call is what makes the icons
        // appear.
        mBarAdapter.setData(mItems);
    }
}
