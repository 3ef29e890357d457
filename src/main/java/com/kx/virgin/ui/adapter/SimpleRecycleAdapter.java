/*
 * Generic list adapter whose rows are either inflated from a layout resource or built by
 * reflection from a view class name. Binding and tap handling are handed to a single
 * RecycleItemListener. append, removeItem and setData each change mData and then notify
 * RecyclerView. With no listener set, rows are created but never bound or made clickable.
 */
package com.kx.virgin.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SimpleRecycleAdapter<T> extends RecyclerView.Adapter<SimpleRecycleAdapter.SimpleViewHolder> {

    public int mBodyLayout = 0;
    /**
     * Fully qualified name of a View class. When it is non-null it takes precedence over
     * mBodyLayout in onCreateViewHolder.
     */
    public String mClz;
    public Context mContext;
    public List<T> mData = new ArrayList<>();
    public RecycleItemListener mListener;

    public SimpleRecycleAdapter(Context context){
        mContext = context;
    }

    public SimpleRecycleAdapter(Context context, int res){
        this(context);
        mBodyLayout = res;
    }

    public SimpleRecycleAdapter(Context context, String res){
        this(context);
        mClz = res;
    }

    /**
     * Only the new slot is announced. For example, with 3 items the new one lands at index 3 and
     * notifyItemInserted(3) is called.
     */
    public SimpleRecycleAdapter<T> append(T item){
        int before = mData.size();
        mData.add(item);
        notifyItemInserted(before);
        return this;
    }

    public T getItem(int position){
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleRecycleAdapter.SimpleViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Each bind replaces the row's click listener, so a recycled view always reports the
        // position it was most recently bound to.
        if(mListener!=null){
            mListener.onBindViewHolder(holder, position);
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Debounce repeated taps for half a second
                    v.setClickable(false);
                    // The row is made unclickable before the callback runs and is re-enabled 500
                    // ms later through the view's message queue.
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            v.setClickable(true);
                        }
                    }, 500);
                    mListener.onItemClick(v, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public SimpleRecycleAdapter.SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SimpleViewHolder holder = null;
        // The class-name path wins. The layout path inflates mBodyLayout, which stays 0 if only
        // the context constructor was used.
        if(mClz!=null){
            try {
                // Instantiate the item view class by name via its (Context, AttributeSet) constructor
                Class<?> cls = Class.forName(mClz);
                // The class must be a View with a public (Context, AttributeSet) constructor. A
                // null AttributeSet is passed in, as when the view is built in code.
                Object obj = cls.getConstructor(Context.class, AttributeSet.class).newInstance(parent.getContext(), null);
                holder = new SimpleViewHolder((View)obj);
            } catch (Exception e) {
                // A bad class name fails here, with its cause, rather than later in RecyclerView.
                throw new RuntimeException(e);
            }
        }else{
            holder = new SimpleViewHolder(LayoutInflater.from(mContext).inflate(mBodyLayout, parent, false));
        }
        return holder;
    }

    public void removeItem(int start, int size){
        // The second argument is an exclusive end index, not a count. For example, removeItem(2,
        // 5) removes indices 2, 3 and 4.
        mData.subList(start, size).clear();
        notifyDataSetChanged();
    }

    public SimpleRecycleAdapter<T> setData(List<T> arr){
        mData.clear();
        // addAll copies the element references into mData, so later changes to arr's own list do
        // not reach the adapter.
        mData.addAll(arr);
        notifyDataSetChanged();
        return this;
    }

    public SimpleRecycleAdapter setRecycleItemListener(RecycleItemListener listener){
        // The first listener is kept and later calls are ignored. The raw return type drops T from
        // chained calls.
        if(mListener == null){
            mListener = listener;
        }
        return this;
    }


    public static class SimpleViewHolder extends RecyclerView.ViewHolder{

        public View mView;

        public SimpleViewHolder(@NonNull View itemView) {
            super(itemView);
            mView = itemView;
        }

        public View getView(){
            return mView;
        }

    }

    /**
     * onBindViewHolder is called on every bind, before the adapter attaches its click listener to
     * the row.
     */
    public interface RecycleItemListener {
        void onItemClick(View v, int position);
        void onBindViewHolder(@NonNull SimpleViewHolder holder, final int position);
    }
}
