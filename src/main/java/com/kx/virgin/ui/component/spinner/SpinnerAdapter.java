/*
 * Supplies views to a spinner without holding any data of its own. The count comes from setSize.
 * Each row view is either inflated from a layout id or built by reflection from a class name. A
 * listener then fills in the view for its position.
 */
package com.kx.virgin.ui.component.spinner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Constructor;

public class SpinnerAdapter  extends BaseAdapter {

    public Context mContext;
    public SpinnerItemListener mListener;
    /**
     * Item count reported to the spinner. It stays 0 until setSize is called, so no rows are
     * requested before then.
     */
    public int mSize = 0;
    public int mResID = 0;
    public String mClz = "";

    public SpinnerAdapter(Context context, int layoutId) {
        mContext = context;
        mResID = layoutId;
    }

    public SpinnerAdapter(Context context, String clz) {
        mContext = context;
        mClz = clz;
    }

    @Override
    public int getCount() {
        return mSize;
    }

    @Override
    public Object getItem(int position) {
        // No item objects or ids are kept; callers look up their own data by position in the
        // listener.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is created on each call.
        View view = null;

        // An empty class name selects the layout-id path. Inflating with a null root means the
        // layout's own root layout params are not applied.
        if (TextUtils.isEmpty(mClz)) {
            view = LayoutInflater.from(mContext).inflate(mResID,null,false);
        } else {
            try {
                Class<?> cls = Class.forName(mClz);
                // clz must name a View class with a public (Context, AttributeSet) constructor;
                // any failure is thrown here with its cause.
                Constructor<?> constructor = cls.getConstructor(Context.class, AttributeSet.class);
                // The AttributeSet passed in is null, so the view starts with default attributes
                // only.
                view = (View) constructor.newInstance(mContext, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }


        // Without a listener the view is returned unfilled.
        if (mListener != null) {
            mListener.getView(view,position);
        }

        return view;

    }

    /**
     * Only the first listener is kept; later calls are ignored but still return this for chaining.
     */
    public SpinnerAdapter setOnSpinnerItemListener(SpinnerItemListener l) {
        if (mListener == null) {
            this.mListener = l;
        }
        return this;
    }

    public SpinnerAdapter setSize(int size) {
        mSize = size;
        return this;
    }


    public interface SpinnerItemListener {
        void getView(View view, int pos);
    }
}
