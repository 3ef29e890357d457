/*
 * Compact card built in code that shows an avatar, a scrolling name, an "ID:" line and an optional
 * follow button. onMeasure caps its width. Chained setters fill in the content: setSite hides or
 * shows the follow button, and setFollowed switches its label. A tap on the follow button reports
 * the current ID text to the single OnViewListener inside a Bundle. Sizes in init are raw pixels,
 * while the width cap is converted from 144 dp.
 */
package com.kx.virgin.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kx.common.AppMeta;
import com.kx.common.tool.ToolsHelper;
import com.kx.virgin.R;
import com.kx.virgin.ui.drawables.AppDrawable;
import com.kx.virgin.ui.interfaces.OnViewListener;

public class EmceeView extends RelativeLayout {

    public Context mContext;
    /**
     * Integer.MAX_VALUE means no cap; every constructor replaces it through init.
     */
    public int mMaxWidth = Integer.MAX_VALUE;
    public AppImageView mIcon;
    public TextView mId;
    public TextView mFollow;
    public TextView mName;

    public OnViewListener mListener;

    public EmceeView(Context context) {
        super(context);
        init(context, null);
    }

    public EmceeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EmceeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public EmceeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        mContext = context;
        mMaxWidth = ToolsHelper.dip2px(144);
        setBackground(AppDrawable.gradient(Color.parseColor("#50000000"), 1000));
        setPadding(8,8,8,8);
        setGravity(Gravity.CENTER_VERTICAL);

        // Raw pixels: an 80 by 80 avatar with an 8-pixel gap before the name column.
        LayoutParams params = new LayoutParams(80,80);
        params.setMargins(0,0,8,0);

        mIcon = new AppImageView(context);
        mIcon.setLayoutParams(params);
        mIcon.setImageResource(R.mipmap.icon_default_avatar);
        // Generated ids let the RelativeLayout rules below (END_OF, START_OF, BELOW) anchor the
        // other children to this view.
        mIcon.setId(View.generateViewId());
        addView(mIcon);

        params = new LayoutParams(80,80);
        params.addRule(ALIGN_PARENT_END);

        mFollow = new TextView(context);
        mFollow.setBackground(AppDrawable.gradient(Color.WHITE, 80));
        mFollow.setLayoutParams(params);
        mFollow.setText("+");
        mFollow.setTextSize(16);
        mFollow.setGravity(Gravity.CENTER);
        mFollow.setId(View.generateViewId());
        // Stays hidden until setSite(false) shows it.
        mFollow.setVisibility(View.GONE);
        addView(mFollow);
        mFollow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mListener!=null){
                    // Sends mId's displayed text, prefix included. For example, after setId("123")
                    // the bundle's "id" is "ID:123".
                    mListener.click(v, new AppMeta().put("id", mId.getText().toString()).bundle());
                }
            }
        });

        params = new LayoutParams(128, 40);
        params.setMargins(0,0,8,0);
        // The name column sits between the avatar and the follow button.
        params.addRule(END_OF, mIcon.getId());
        params.addRule(START_OF, mFollow.getId());

        mName = new TextView(context);
        mName.setLayoutParams(params);
        mName.setText("");
        mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        mName.setTextColor(getResources().getColor(R.color.orange));
        mName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mName.setSingleLine(true);
        // -1 repeats the marquee forever. setSelected(true) is needed because a TextView only
        // scrolls its marquee while it is selected or focused.
        mName.setMarqueeRepeatLimit(-1);
        mName.setSelected(true);
        mName.setId(View.generateViewId());
        addView(mName);

        params = new LayoutParams(128, 40);
        params.setMargins(0,0,8,0);
        // The ID line sits directly under the name and shares the same left and right anchors.
        params.addRule(BELOW, mName.getId());
        params.addRule(END_OF, mIcon.getId());
        params.addRule(START_OF, mFollow.getId());

        mId = new TextView(context);
        mId.setSingleLine(true);
        mId.setLayoutParams(params);
        mId.setText("ID:");
        mId.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        mId.setTextColor(Color.WHITE);
        addView(mId);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Cap the width at mMaxWidth
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // For example, if the parent offers 1080 px and mMaxWidth is 432 (144 dp at density 3),
        // the spec is rebuilt at 432 with the same mode. Smaller offers pass through unchanged.
        if(mMaxWidth>0 && mMaxWidth<widthSize){
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxWidth, widthMode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public EmceeView setFollowed(boolean bl){
        // "已关注" drops to text size 8 to fit the 80-pixel box, and the "+" uses 16.
        mFollow.setTextSize(bl?8:16);
        mFollow.setText(bl?"已关注":"+");
        return this;
    }

    public EmceeView setIcon(String icon){
        // Glide loads the image circle-cropped and cached on disk, showing the launcher icon until
        // the load finishes.
        Glide.with(mContext).load(icon).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_launcher).circleCrop().into(mIcon);
        return this;
    }

    /**
     * This String overload only changes the label text and leaves the view's int id from
     * View.setId untouched.
     */
    public EmceeView setId(String id){
        String format = String.format("ID:%s", id);
        mId.setText(format);
        return this;
    }

    public EmceeView setListener(OnViewListener listener){
        // The first listener is kept and later calls are ignored.
        if(mListener == null){
            mListener = listener;
        }
        return this;
    }

    public EmceeView setName(String name){
        mName.setText(name);
        return this;
    }

    public EmceeView setSite(boolean sit){
        // true hides the follow button, and false shows it.
        mFollow.setVisibility(sit?GONE:VISIBLE);
        return this;
    }
}
