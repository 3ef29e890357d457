/*
 * Wraps a Spinner, inflated from a layout, inside a rounded grey background. Its rows are plain
 * TextViews built by SpinnerAdapter and filled from AppMeta entries with "count" and "desc"
 * values. setData must supply the list before rows are shown, because the row filler and the
 * selection handler both index into mData. When an item is selected, its count becomes the value
 * returned by getCount.
 */
package com.kx.virgin.ui.component.spinner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.kx.common.AppMeta;
import com.kx.common.tool.ToolsHelper;
import com.kx.common.view.HtmlFactory;
import com.kx.virgin.R;
import com.kx.virgin.ui.drawables.AppDrawable;

import java.util.ArrayList;

public class WrapSpinner extends RelativeLayout implements AdapterView.OnItemSelectedListener {

    public Context mContext;
    public Spinner mSpinner;
    /**
     * Value reported before any item has been selected.
     */
    public int mCurrent = 1;
    public ArrayList<AppMeta> mData;
    public SpinnerAdapter mAdapter;


    public WrapSpinner(Context context) {
        super(context);
        init(context);
    }

    public WrapSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WrapSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WrapSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {

        mContext = context;

        // The inflated layout is attached to this view and must contain a Spinner with id
        // `spinner`.
        LayoutInflater.from(mContext).inflate(R.layout.layout_wrap_spinner,this,true);
        setBackground(AppDrawable.gradient(Color.parseColor("#EEEEEE"), ToolsHelper.dip2px(16)));

        mSpinner = findViewById(R.id.spinner);
        // The adapter instantiates TextView by its class name for each row. The listener reads
        // mData by position, which is only reached after setData has given the adapter a non-zero
        // size.
        mSpinner.setAdapter(mAdapter = new SpinnerAdapter(mContext, TextView.class.getCanonicalName()).setOnSpinnerItemListener(new SpinnerAdapter.SpinnerItemListener() {
            @Override
            public void getView(View view, int pos) {
                AppMeta meta = mData.get(pos);
                TextView textView = (TextView) view;
                textView.setGravity(Gravity.LEFT);
                textView.setTextSize(12);
                textView.setPadding(20,16,20,16);
                // Each dropdown row shows the count in red followed by the description.
                HtmlFactory.build(view.getContext())
                        .span(meta.getValue("count") + " ","#FF0000")
                        .span(meta.getValue("desc") + "")
                        .setView(textView)
                        .html();

            }
        }));
        mSpinner.setOnItemSelectedListener(this);
    }

    public int getCount() {
        return mCurrent;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The count value is turned into a string and parsed as an int, so a non-numeric count
        // throws NumberFormatException. The selected view in the closed spinner is then rewritten
        // to show only that number, centred, with a chevron on the right.
        mCurrent = Integer.parseInt(mData.get(position).getValue("count") + "");
        TextView tv = (TextView) view;
        tv.setText (mCurrent + "");
        tv.setGravity(Gravity.CENTER);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_outline_chevron_right_24,0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public WrapSpinner setData(ArrayList<AppMeta> data) {
        mData = data;
        // Setting the size and notifying is what makes the spinner request rows. A null list
        // throws here.
        mAdapter.setSize(data.size());
        mAdapter.notifyDataSetChanged();
        return this;
    }
}
