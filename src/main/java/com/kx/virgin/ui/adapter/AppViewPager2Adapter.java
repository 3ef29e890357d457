/*
 * Feeds a ViewPager2 from a list of fragments built up by chained push calls. Page i shows the
 * i-th pushed fragment, and the page count is the list size.
 */
package com.kx.virgin.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class AppViewPager2Adapter extends FragmentStateAdapter {

    public ArrayList<Fragment> mFrags = new ArrayList<>();

    public AppViewPager2Adapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance itself rather than creating a new fragment.
        return mFrags.get(position);
    }

    @Override
    public int getItemCount() {
        return mFrags.size();
    }

    public AppViewPager2Adapter push(Fragment frag){
        // push does not notify the adapter, so fragments should be pushed before it is attached to
        // the ViewPager2.
        mFrags.add(frag);
        return this;
    }
}
