/*
 * Supplies the concrete activity_site_room binding. A static table maps each view id to a slot in
 * the array that mapBindings fills from the inflated tree, and the constructor hands those slots,
 * cast to their widget types, to the abstract parent. The layout has no variables or observed
 * fields, so the dirty-flag cycle of invalidateAll, requestRebind and executeBindings only sets
 * and clears a flag without touching any view.
 */
package com.kx.virgin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kx.virgin.R;
import com.kx.virgin.ui.component.EmceeView;
import com.kx.virgin.ui.component.animation.BulletText;
import com.kx.virgin.ui.component.animation.SimplePlayer;
import com.kx.virgin.ui.component.studio.DispatchView;
import com.kx.virgin.ui.component.text.AppTextView;
import com.kx.virgin.ui.component.text.MarqueeView;
import com.kx.virgin.ui.component.widget.ComboListView;
import com.kx.virgin.ui.component.widget.PrizeStarView;
import com.kx.virgin.ui.component.widget.RedPacketView;
import com.kx.virgin.ui.component.widget.RoomBottomBar;

import androidx.databinding.DataBindingComponent;

public class ActivitySiteRoomBindingImpl extends ActivitySiteRoomBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 15 give the array index for each id; slot 0 is left for the root RelativeLayout,
     * which is why mapBindings is asked for 16 entries. Changing a number here without changing
     * the matching cast below would pass the wrong view to a field.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.host, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.counts, 3);
        sViewsWithIds.put(R.id.front, 4);
        sViewsWithIds.put(R.id.marquee, 5);
        sViewsWithIds.put(R.id.dispatch, 6);
        sViewsWithIds.put(R.id.rank, 7);
        sViewsWithIds.put(R.id.red_packet, 8);
        sViewsWithIds.put(R.id.actionbar, 9);
        sViewsWithIds.put(R.id.news, 10);
        sViewsWithIds.put(R.id.message, 11);
        sViewsWithIds.put(R.id.combo, 12);
        sViewsWithIds.put(R.id.starlight, 13);
        sViewsWithIds.put(R.id.intro, 14);
        sViewsWithIds.put(R.id.player, 15);
    }
    @NonNull
    public final RelativeLayout mboundView0;

    public ActivitySiteRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // sIncludes is null, so mapBindings fills no included-layout bindings and returns only the
        // views indexed by the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ActivitySiteRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: this binding observes nothing. Each argument's index
        // must match its id's slot, e.g. actionbar is slot 9 and is read from bindings[9].
        super(bindingComponent, root, 0
            , (RoomBottomBar) bindings[9]
            , (ImageView) bindings[2]
            , (ComboListView) bindings[12]
            , (AppTextView) bindings[3]
            , (DispatchView) bindings[6]
            , (RecyclerView) bindings[4]
            , (EmceeView) bindings[1]
            , (BulletText) bindings[14]
            , (MarqueeView) bindings[5]
            , (RecyclerView) bindings[11]
            , (TextView) bindings[10]
            , (SimplePlayer) bindings[15]
            , (TextView) bindings[7]
            , (RedPacketView) bindings[8]
            , (PrizeStarView) bindings[13]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Value 1 marks the binding dirty; requestRebind then schedules executeBindings, which
            // clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, binding reduces to clearing the flags, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll call lowers it to 1 right after
     * the field is initialised.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
