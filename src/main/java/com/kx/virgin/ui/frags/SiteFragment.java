/*
 * Shows the rooms from SiteFragViewModel in a pull-to-refresh list. onViewCreated builds the
 * adapter and its binder first, then observes the view model, hooks the pull gesture to request,
 * and makes the first request. Every result replaces the list and ends the refresh animation. A
 * row tap opens SiteRoomActivity with that room's serial and media.
 */
package com.kx.virgin.ui.frags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.kx.common.AppMeta;
import com.kx.common.Router;
import com.kx.database.entities.RoomEntity;
import com.kx.network.viewmodels.SiteFragViewModel;
import com.kx.virgin.R;
import com.kx.virgin.databinding.FragmentSiteBinding;
import com.kx.virgin.databinding.LayoutSiteRoomListItemBinding;
import com.kx.virgin.ui.adapter.SimpleRecycleAdapter;
import com.kx.virgin.ui.site.SiteRoomActivity;

import java.util.List;

/**
 * The room list; a tap opens the room with its serial and media.
 */
public class SiteFragment extends Fragment {
    public FragmentSiteBinding mBind;
    public SiteFragViewModel mViewModel;
    public SimpleRecycleAdapter<RoomEntity> mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBind = FragmentSiteBinding.inflate(inflater, container, false);
        return mBind.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new SimpleRecycleAdapter<>(requireContext(), R.layout.layout_site_room_list_item);
        mAdapter.setRecycleItemListener(new SimpleRecycleAdapter.RecycleItemListener() {
            @Override
            public void onItemClick(View v, int position) {
                RoomEntity room = mAdapter.getItem(position);
                // Only serial and media are passed; the room screen gets nothing else about the
                // room from here.
                Router.path(requireContext(), SiteRoomActivity.class, new AppMeta()
                        .put("serial", room.serial)
                        .put("media", room.media));
            }

            @Override
            public void onBindViewHolder(@NonNull SimpleRecycleAdapter.SimpleViewHolder holder, int position) {
                RoomEntity room = mAdapter.getItem(position);
                // The row binding is attached to the recycled view on each bind, and every field
                // is set again so no stale value is left.
                LayoutSiteRoomListItemBinding item = LayoutSiteRoomListItemBinding.bind(holder.getView());
                item.title.setText(room.name);
                // A null member list counts as 0; otherwise its size is shown, so three members
                // show "3".
                item.count.setText(String.valueOf(room.member == null ? 0 : room.member.size()));
                Glide.with(item.background).load(room.thumb).centerCrop().into(item.background);
            }
        });
        mBind.recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        mBind.recycler.setAdapter(mAdapter);

        mViewModel = new ViewModelProvider(this).get(SiteFragViewModel.class);
        mViewModel.getResult().observe(getViewLifecycleOwner(), new Observer<List<RoomEntity>>() {
            @Override
            public void onChanged(List<RoomEntity> rooms) {
                // finishRefresh runs on every result, including the first load that no pull
                // started.
                mAdapter.setData(rooms);
                mBind.swiper.finishRefresh();
            }
        });
        // A pull only asks for data; the refresh ends when the observer receives the result.
        mBind.swiper.setOnRefreshListener(layout -> mViewModel.request());
        mViewModel.request();
    }
}
