/*
 * Shows a bottom sheet grid of two WeChat share targets, chat and timeline, and shares a download
 * link with a message naming the app and the room. setRoom keeps the room name in the fragment
 * arguments, and onCreate reads it back, so it is restored when the fragment is re-created.
 * onCreate also builds the item list, which onViewCreated hands to the adapter. Tapping an item
 * calls action with whether its channel is timeline.
 */
package com.kx.virgin.ui.sheet;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.kx.common.AppMeta;
import com.kx.common.cache.Cache;
import com.kx.common.tool.SystemTool;
import com.kx.common.tool.ToastHelper;
import com.kx.common.tool.ToolsHelper;
import com.kx.network.api.Api;
import com.kx.network.viewmodels.ActionViewModel;
import com.kx.virgin.R;
import com.kx.virgin.ui.adapter.SimpleRecycleAdapter;
import com.kx.virgin.ui.component.decorations.GridItemDecoration;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zm.virgin.wxapi.WXShareUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareSheet extends BottomSheetDialogFragment {
    public static final String Tag = "SettingSheet";

    public List<AppMeta> mData;
    public RecyclerView mRecyclerView;
    public SimpleRecycleAdapter<AppMeta> mAdapter;

    public ActionViewModel mActionViewModel;
    /**
     * This is the room name put into the share message; it stays null if no room was given.
     */
    public String mRoom;

    private void action(boolean timeline) {
        // WeChat must be installed before the API is registered with the app id read from Cache.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), null);
        if (!api.isWXAppInstalled()) {
            ToastHelper.Short("");
            return;
        }

        api.registerApp(Cache.getString(Cache.CACHE_KEY_WECHAT_APP_ID, ""));

        String app = SystemTool.getAppName(getActivity());
        String message = String.format("我正在%s《%s》房间观看直播，快来加入吧~", app, mRoom);
        // Appending the current time as ts makes each shared URL distinct.
        String download = Api.getHttpHost() + "/home/download?ts=" + System.currentTimeMillis();

        // A timeline share passes the message where a chat share passes the app name; the last
        // flag picks the target.
        WXShareUtil.shareWebPage(api, download, timeline ? message : app, message, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), timeline);
    }

    public static ShareSheet newInstance() {
        return new ShareSheet();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The room is read back from the arguments so that it survives re-creation; setRoom writes
        // it there.
        if (getArguments() != null) mRoom = getArguments().getString("room");

        mData = new ArrayList<>();
        // The channel value, not the position or the title, decides the target in onItemClick.
        mData.add(new AppMeta().put("icon", R.mipmap.icon_wx_logo).put("title", "").put("channel", "wechat"));
        mData.add(new AppMeta().put("icon", R.mipmap.icon_wx_share_circle).put("title", "").put("channel", "timeline"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoping the view model to the activity shares it with the host activity's other
        // fragments.
        mActionViewModel = new ViewModelProvider(requireActivity()).get(ActionViewModel.class);

        return inflater.inflate(R.layout.fragment_share_sheet, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        View container = (View) getView().getParent();
        container.setBackgroundResource(android.R.color.transparent);
        getDialog().getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = view.findViewById(R.id.recycler);
        mRecyclerView.setPadding(10, 0, 10, 0);
        // The grid has five columns with matching decoration spacing, so the two items fill only
        // the first two cells.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mRecyclerView.addItemDecoration(new GridItemDecoration(5, 10, 0, true));
        mAdapter = new SimpleRecycleAdapter(getActivity(), R.layout.layout_gifts_grid_item);
        mAdapter.setData(mData);
        mAdapter.setRecycleItemListener(new SimpleRecycleAdapter.RecycleItemListener() {
            @Override
            public void onItemClick(View view, int index) {
                AppMeta appMeta = mAdapter.getItem(index);
                // The match ignores case, and any channel other than timeline shares to chat.
                action(appMeta.getString("channel").equalsIgnoreCase("timeline"));
            }

            @Override
            public void onBindViewHolder(SimpleRecycleAdapter.SimpleViewHolder holder, int index) {
                View container = holder.getView();
                ViewGroup.LayoutParams layoutParams = holder.getView().getLayoutParams();
                // The cell height is a fifth of the screen width times 4/3 with integer division:
                // a 1080 px width gives 216 and then 288 px.
                layoutParams.height = ToolsHelper.getScreenWidth(container.getContext()) / 5 * 4 / 3;
                holder.getView().setLayoutParams(layoutParams);

                AppMeta appMeta = mAdapter.getItem(index);
                ((ImageView) container.findViewById(R.id.icon)).setImageResource(appMeta.getInt("icon"));
                ((TextView) container.findViewById(R.id.name)).setText(appMeta.getString("title"));
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    public ShareSheet setRoom(String room) {
        this.mRoom = room;
        // Arguments are created on the first call. Android refuses setArguments once the
        // fragment's state is saved, so a room should be set before the fragment is shown.
        if (getArguments() == null) setArguments(new Bundle());
        getArguments().putString("room", room);
        return this;
    }
}
