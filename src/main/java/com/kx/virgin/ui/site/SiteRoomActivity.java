/*
 * Runs a live room screen: it joins a room by serial, shows its host, members, chat, seats, gifts,
 * red packets and marquee, and sends chat and gift messages over a bound socket service. Socket
 * messages arrive as broadcasts, are parsed into JSON and handed to SiteRoomViewModel, whose
 * LiveData the activity observes to update the views. User taps are turned into Bundles carrying
 * an "intent" ordinal and pushed through ActionViewModel, and a single observer dispatches them to
 * sheets or socket sends. onCreate registers every observer, the receiver and the service bind
 * before calling join, and onDestroy releases the bind and the receiver.
 */
package com.kx.virgin.ui.site;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kx.common.AppMeta;
import com.kx.common.cache.Cache;
import com.kx.common.tool.SystemTool;
import com.kx.common.tool.ToastHelper;
import com.kx.common.tool.ToolsHelper;
import com.kx.common.view.HtmlFactory;
import com.kx.database.entities.RoomEntity;
import com.kx.database.entities.UserEntity;
import com.kx.database.models.RedPacketModel;
import com.kx.network.api.Api;
import com.kx.network.socket.SocketService;
import com.kx.network.viewmodels.AccountViewModel;
import com.kx.network.viewmodels.ActionViewModel;
import com.kx.network.viewmodels.RedPacketViewModel;
import com.kx.network.viewmodels.ResourceViewModel;
import com.kx.network.viewmodels.SiteRoomViewModel;
import com.kx.network.viewmodels.TradeViewModel;
import com.kx.virgin.BaseActivity;
import com.kx.virgin.R;
import com.kx.virgin.VirginApp;
import com.kx.virgin.databinding.ActivitySiteRoomBinding;
import com.kx.virgin.ui.adapter.SimpleRecycleAdapter;
import com.kx.virgin.ui.component.EmceeView;
import com.kx.virgin.ui.component.WebViewSheetFragment;
import com.kx.virgin.ui.component.animation.BulletText;
import com.kx.virgin.ui.component.animation.SimplePlayer;
import com.kx.virgin.ui.component.bubble.DarkTextBubble;
import com.kx.virgin.ui.component.decorations.HorizontalSpacingItemDecoration;
import com.kx.virgin.ui.component.decorations.VerticalSpaceItemDecoration;
import com.kx.virgin.ui.component.studio.DispatchView;
import com.kx.virgin.ui.component.text.AppTextView;
import com.kx.virgin.ui.component.text.MarqueeView;
import com.kx.virgin.ui.component.widget.ComboListView;
import com.kx.virgin.ui.component.widget.PrizeStarView;
import com.kx.virgin.ui.component.widget.RedPacketView;
import com.kx.virgin.ui.component.widget.RoomBottomBar;
import com.kx.virgin.ui.drawables.AppDrawable;
import com.kx.virgin.ui.interfaces.OnSheetListener;
import com.kx.virgin.ui.sheet.BriefSheet;
import com.kx.virgin.ui.sheet.DispatchRedPacketSheet;
import com.kx.virgin.ui.sheet.KeyboardSheet;
import com.kx.virgin.ui.sheet.MemberListSheet;
import com.kx.virgin.ui.sheet.ReportSheet;
import com.kx.virgin.ui.sheet.RobRedPacketSheet;
import com.kx.virgin.ui.sheet.SettingSheet;
import com.kx.virgin.ui.sheet.ShareSheet;
import com.kx.virgin.ui.sheet.TradeSheet;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zm.virgin.wxapi.WXShareUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Room screen whose public fields hold the bound views, adapters, view models and socket state
 * shared by the many listeners set up in onCreate.
 */
public class SiteRoomActivity extends BaseActivity {
    public ActivitySiteRoomBinding mBind;
    public TextView mNewsView;
    public ComboListView mComboListView;
    public RedPacketView mRedPacketView;
    public BulletText mIntroView;
    public RecyclerView mFrontView;
    public AppTextView mCountView;
    public RecyclerView mMessageView;
    public DispatchView mDispatchView;
    public TextView mRankView;
    public PrizeStarView mPrizeStarView;
    public RoomBottomBar mRoomBottomBar;

    /**
     * Room name, filled from room data and used in the share text, so a share before room data
     * arrives has no name in it.
     */
    public String mName;
    /**
     * Base media address from the "media" extra; each seat stream is this value plus "/" plus the
     * serial.
     */
    public String mMediaUrl;

    public SimpleRecycleAdapter<UserEntity> mFrontAdapter;
    public SimpleRecycleAdapter<JsonObject> mMessageAdapter;

    public MarqueeView mMarqueeView;

    public SiteRoomViewModel mRoomViewModel;
    public ResourceViewModel mResourceViewModel;

    /**
     * Room serial from the "serial" extra (0 if absent); it keys join and leave, every socket send
     * and the red packet filter.
     */
    public int mSerial;

    public ActionViewModel mActionViewModel;
    public RedPacketViewModel mRedPacketViewModel;
    public AccountViewModel mAccountViewModel;
    public TradeViewModel mTradeViewModel;

    public ServiceConnection mConnection;
    /**
     * Null until the bind completes and again after onDestroy, which is why each send checks it
     * first.
     */
    public SocketService mSocketService;

    /**
     * Tracks the service connection state only; sends check mSocketService, not this flag.
     */
    public boolean mServiceBound;

    public BroadcastReceiver mReceiver;

    public SimplePlayer mSimplePlayer;

    @Override
    public void onBackPressed() {
        // The dialog has only a confirm button, so dismissing it keeps the user in the room;
        // leaving the room and the normal back handling happen only on confirm.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("");
        alertDialog.setMessage("确定退出房间?");
        alertDialog.setPositiveButton("确定", (dialog, which) -> {
            mRoomViewModel.leave(mSerial);
            SiteRoomActivity.super.onBackPressed();
        });
        alertDialog.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Values reach the observers below only once the activity is started, after onCreate has
        // finished and the views they use have been found.
        super.onCreate(savedInstanceState);

        mRoomViewModel = new ViewModelProvider(this).get(SiteRoomViewModel.class);
        mResourceViewModel = new ViewModelProvider(this).get(ResourceViewModel.class);
        mTradeViewModel = new ViewModelProvider(this).get(TradeViewModel.class);
        mAccountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        // Scoped to the application rather than this activity, so red packet state is shared
        // across screens and outlives this room.
        mRedPacketViewModel = new ViewModelProvider((VirginApp) getApplication()).get(RedPacketViewModel.class);
        // Answers a share request: the result's "app" value registers the share API, then a
        // download page link on the API host is shared with the app name as title and the room
        // name in the message. If the messaging app is not installed, only a toast is shown.
        mResourceViewModel.getWechatResult().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject data) {
                IWXAPI wxApi = WXAPIFactory.createWXAPI(SiteRoomActivity.this, null);
                if (wxApi.isWXAppInstalled()) {
                    wxApi.registerApp(data.get("app").getAsString());
                    WXShareUtil.shareWebPage(wxApi, Api.getHttpHost() + "/home/download", SystemTool.getAppName(SiteRoomActivity.this), String.format("我正在%s《%s》房间观看直播，快来加入吧~~~", SystemTool.getAppName(SiteRoomActivity.this), mName), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), true);
                } else {
                    ToastHelper.Short("未安装微信");
                }
            }
        });

        mActionViewModel = new ViewModelProvider(this).get(ActionViewModel.class);
        // A recreated room is handed the last action again, which the room before it has run.
        Bundle done = mActionViewModel.getAction().getValue();
        // One dispatcher for every Bundle pushed into ActionViewModel; the "intent" int is
        // compared with SheetAction ordinals, so senders and this switch must use the same enum
        // order.
        mActionViewModel.getAction().observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                // The check is by reference, so a fresh Bundle with the same contents as the old
                // one still runs.
                if (bundle == done) return;
                if (bundle.getInt("intent") == OnSheetListener.SheetAction.TRADE.ordinal()) {
                    // msgType 8 with subType 1 sends a gift trade to the socket. Account, gift and
                    // count come from the sheet's bundle, and "anonymous" is sent as the string
                    // "0", not a number. Before the socket service is bound nothing is sent.
                    if (mSocketService != null) mSocketService.send(new AppMeta()
                            .put("msgType", 8)
                            .put("subType", 1)
                            .put("serial", mSerial)
                            .put("account", bundle.getInt("account"))
                            .put("gift", bundle.getInt("gift"))
                            .put("count", bundle.getInt("count"))
                            .put("version", 1)
                            .put("anonymous", "0")
                    );
                } else if (bundle.getInt("intent") == OnSheetListener.SheetAction.TRADE_TARGET.ordinal()) {
                    // Sets who the next gift goes to; a missing account becomes 0.
                    mTradeViewModel.setTarget(bundle.getInt("account", 0));
                } else if (bundle.getInt("intent") == OnSheetListener.SheetAction.BRIEF.ordinal()) {
                    BriefSheet.newInstance().setAccount(bundle.getInt("account", 0)).show(getSupportFragmentManager(), "BriefSheet");
                } else if (bundle.getInt("intent") == OnSheetListener.SheetAction.GIFT.ordinal()) {
                    // Opens the gift sheet for this room, addressed to the bundle's account or 0
                    // when none was given, as from the bottom bar.
                    TradeSheet.newInstance().setSerial(mSerial).setAccount(bundle.getInt("account", 0)).show(getSupportFragmentManager(), "TradeSheet");
                } else if (bundle.getInt("intent") == OnSheetListener.SheetAction.WEB.ordinal()) {
                    // Opens the web sheet at the bundle's "url".
                    WebViewSheetFragment.getInstance().halt().go(getSupportFragmentManager(), bundle.getString("url"));
                } else if (bundle.getInt("intent") == OnSheetListener.SheetAction.MEMBERS.ordinal()) {
                    // Passes the room's current member list, and the "next" ordinal tells the
                    // member sheet which action to raise when a member is picked.
                    MemberListSheet.newInstance().setData(mRoomViewModel.getUserEntities()).setIntent(bundle.getInt("next")).show(getSupportFragmentManager(), "MemberListSheet");
                } else if (bundle.getInt("intent") == OnSheetListener.SheetAction.KEYBOARD.ordinal()) {
                    // Opens the chat keyboard for the given account and nickname; account 0 with
                    // an empty nickname is the plain input from the bottom bar.
                    KeyboardSheet.newInstance().setAccount(bundle.getInt("account", 0)).setNickname(bundle.getString("nickname", "")).show(getSupportFragmentManager(), "KeyboardSheet");
                } else if (bundle.getInt("intent") == OnSheetListener.SheetAction.CHAT.ordinal()) {
                    // msgType 106 sends a public chat line. "whisper" is false and "at" is empty.
                    // The uuid comes from Cache so the server can tell which device sent it.
                    // Before the socket service is bound nothing is sent.
                    if (mSocketService != null) mSocketService.send(new AppMeta()
                            .put("msgType", 106)
                            .put("subType", 0)
                            .put("uuid", Cache.uuid())
                            .put("serial", mSerial)
                            .put("account", bundle.getInt("account"))
                            .put("whisper", false)
                            .put("at", "")
                            .put("type", "1")
                            .put("intent", "0")
                            .put("content", bundle.getString("content"))

                    );
                } else if (bundle.getInt("intent") == OnSheetListener.SheetAction.REPORT.ordinal()) {
                    // Opens the report sheet; the bundle carries nothing else that is used here.
                    ReportSheet.newInstance().show(getSupportFragmentManager(), "ReportSheet");
                }
            }
        });

        // Every received gift is added to the combo list; its animation plays only when the
        // hide-animation setting is off and the bundle carries an "effect".
        mSystemViewModel.getTradeGiftLiveData().observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle gift) {
                mComboListView.setCombo(gift.getInt("account"), gift.getInt("gift"), gift.getInt("count"), gift.getString("nickname"), gift.getString("avatar"), gift.getString("icon"), gift.getString("name"), gift.getInt("anonymous"));
                if (!Cache.getBoolean(Cache.CACHE_KEY_HIDE_GIFT_ANIMATION, false)) {
                    if (gift.containsKey("effect")) {
                        mSimplePlayer.addListAndPlay(gift.getString("effect"));
                    }
                }
            }
        });

        mSystemViewModel.getLuckPrize().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer prize) {
                // The prize number is shown as text, so 1500 becomes "1500".
                mPrizeStarView.setNumber("" + prize);
            }
        });

        mSystemViewModel.getMarquee().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String text) {
                // A running marquee queues the new text instead of restarting, so earlier texts
                // are not cut off.
                if (mMarqueeView.isRunning()) {
                    mMarqueeView.push(text);
                } else {
                    mMarqueeView.start(text);
                }
            }
        });

        // Views are looked up from the bound layout after this point, so no view field is set
        // before here.
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_site_room);
        mBind.setLifecycleOwner(this);

        mBind.getRoot().findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mDispatchView = mBind.getRoot().findViewById(R.id.dispatch);
        // A selected seat passes its account as a string; it is parsed to an int and raised as a
        // BRIEF action, which opens that user's brief sheet.
        mDispatchView.setOnSelectedListener(new DispatchView.OnSelectedListener() {
            @Override
            public void selected(String account) {
                Bundle bundle = new Bundle();
                bundle.putInt("intent", OnSheetListener.SheetAction.BRIEF.ordinal());
                bundle.putInt("account", Integer.parseInt(account));
                mActionViewModel.setAction(bundle);
            }
        });

        mMarqueeView = mBind.getRoot().findViewById(R.id.marquee);

        mRankView = mBind.getRoot().findViewById(R.id.rank);
        // Semi-transparent black gradient background, with 80 as the second argument to
        // AppDrawable.gradient.
        mRankView.setBackground(AppDrawable.gradient(Color.parseColor("#80000000"), 80));
        mPrizeStarView = mBind.getRoot().findViewById(R.id.starlight);
        mSimplePlayer = mBind.getRoot().findViewById(R.id.player);
        mRoomBottomBar = mBind.getRoot().findViewById(R.id.actionbar);
        // Puts the shared bottom bar into its site mode before the listener is attached.
        mRoomBottomBar.site();
        mRoomBottomBar.setActionBarListener(new RoomBottomBar.ActionBarListener() {
            @Override
            public void onClick(RoomBottomBar.ACTIONS action) {
                // Input and gift go through the action dispatcher, while red packet, share and
                // more open their sheets directly.
                Bundle bundle = new Bundle();
                switch (action) {
                    case ACTION_INPUT:
                        bundle.putInt("intent", OnSheetListener.SheetAction.KEYBOARD.ordinal());
                        bundle.putInt("account", 0);
                        mActionViewModel.setAction(bundle);
                        break;
                    case ACTION_TRADE_GIFT:
                        bundle.putInt("intent", OnSheetListener.SheetAction.GIFT.ordinal());
                        mActionViewModel.setAction(bundle);
                        break;
                    case ACTION_RED_PACKET:
                        DispatchRedPacketSheet.newInstance().setSerial(mSerial).show(getSupportFragmentManager(), "DispatchRedPacketSheet");
                        break;
                    case ACTION_SHARE:
                        ShareSheet.newInstance().setRoom(mName).show(getSupportFragmentManager(), "SettingSheet");
                        break;
                    case ACTION_MORE:
                        SettingSheet.newInstance().show(getSupportFragmentManager(), "SettingSheet");
                        break;
                }
            }
        });

        // The remaining views are looked up here; the observers below write into them.
        mIntroView = mBind.getRoot().findViewById(R.id.intro);
        mNewsView = mBind.getRoot().findViewById(R.id.news);
        mComboListView = mBind.getRoot().findViewById(R.id.combo);
        mRedPacketView = mBind.getRoot().findViewById(R.id.red_packet);
        mRedPacketView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the red packet badge opens the grab sheet for this room.
                RobRedPacketSheet.getInstance().setSerial(mSerial).show(getSupportFragmentManager(), "RobRedPacketSheet");
            }
        });

        mFrontView = mBind.getRoot().findViewById(R.id.front);
        // Horizontal strip of front member avatars with 10 spacing between items.
        mFrontView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mFrontView.addItemDecoration(new HorizontalSpacingItemDecoration(10));
        mFrontView.setAdapter(mFrontAdapter = new SimpleRecycleAdapter<UserEntity>(this, ImageView.class.getCanonicalName()).setRecycleItemListener(new SimpleRecycleAdapter.RecycleItemListener() {
            @Override
            public void onBindViewHolder(SimpleRecycleAdapter.SimpleViewHolder holder, int position) {
                // Each item view is an ImageView sized to a 32dp square on every bind.
                ImageView avatar = (ImageView) holder.getView();
                int size = ToolsHelper.dip2px(32f);
                avatar.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                UserEntity user = mFrontAdapter.getItem(position);
                // Users without an avatar get the default icon; others load through Glide with
                // that icon as placeholder, center-cropped.
                if (TextUtils.isEmpty(user.avatar)) {
                    avatar.setImageResource(R.mipmap.icon_default_avatar);
                } else {
                    Glide.with(avatar.getContext()).asBitmap().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).load(user.avatar).placeholder(R.mipmap.icon_default_avatar).centerCrop().into(avatar);
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("intent", OnSheetListener.SheetAction.BRIEF.ordinal());
                // Tapping an avatar raises BRIEF for that member's account.
                bundle.putInt("account", mFrontAdapter.getItem(position).account);
                mActionViewModel.setAction(bundle);
            }
        }));
        mCountView = mBind.getRoot().findViewById(R.id.counts);
        mCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the member list; choosing a member then raises BRIEF through the "next"
                // value.
                Bundle bundle = new Bundle();
                bundle.putInt("intent", OnSheetListener.SheetAction.MEMBERS.ordinal());
                bundle.putInt("next", OnSheetListener.SheetAction.BRIEF.ordinal());
                mActionViewModel.setAction(bundle);
            }
        });
        mMessageView = mBind.getRoot().findViewById(R.id.message);
        mMessageView.setScrollbarFadingEnabled(true);
        mMessageView.setLayoutManager(new LinearLayoutManager(this));
        mMessageView.addItemDecoration(new VerticalSpaceItemDecoration(5));
        // The chat list is fixed to a quarter of the screen height, for example 500 pixels on a
        // 2000-pixel screen.
        mMessageView.getLayoutParams().height = (int) (ToolsHelper.getScreenHeight(this) * 0.25f);
        mMessageView.setAdapter(mMessageAdapter = new SimpleRecycleAdapter<JsonObject>(this, DarkTextBubble.class.getCanonicalName()).setRecycleItemListener(new SimpleRecycleAdapter.RecycleItemListener() {
            @Override
            public void onBindViewHolder(SimpleRecycleAdapter.SimpleViewHolder holder, int position) {
                DarkTextBubble bubble = (DarkTextBubble) holder.getView();
                bubble.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Each message JSON must have a "content" string; it is shown in a dark bubble.
                bubble.setContent(mMessageAdapter.getItem(position).get("content").getAsString());
                // Only messages with "clickable" set to true get a link listener; a link's value
                // is parsed as an account and raises BRIEF.
                if (mMessageAdapter.getItem(position).has("clickable")) {
                    if (mMessageAdapter.getItem(position).get("clickable").getAsBoolean()) {
                        bubble.setOnUrlSpanClickListener(new HtmlFactory.onUrlSpanClickListener() {
                            @Override
                            public void onClick(String account) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("intent", OnSheetListener.SheetAction.BRIEF.ordinal());
                                bundle.putInt("account", Integer.parseInt(account));
                                mActionViewModel.setAction(bundle);
                            }
                        });
                    }
                }
            }

            @Override
            public void onItemClick(View view, int position) {

            }
        }));

        // Room data sets the name used for sharing and fills the host view; the thumb address gets
        // a query asking the image host for an 80 by 80 fill resize.
        mRoomViewModel.getRoomData().observe(this, new Observer<RoomEntity>() {
            @Override
            public void onChanged(RoomEntity room) {
                mName = room.name;
                EmceeView emceeView = findViewById(R.id.host);
                emceeView.setIcon(room.thumb + "?x-oss-process=image/resize,w_80,h_80,m_fill").setName(room.name).setId(room.serial + "");
            }
        });

        mRoomViewModel.getIntro().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String intro) {
                mIntroView.fill(intro);
            }
        });

        mRoomViewModel.getNews().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String news) {
                // News is rendered as HTML into the news view.
                HtmlFactory.build(SiteRoomActivity.this).setView(mNewsView).html(news);
            }
        });

        mRoomViewModel.getMessage().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject message) {
                // Each message is appended and the list jumps to the newest, so with 12 messages
                // it scrolls to position 11.
                mMessageAdapter.append(message);
                mMessageView.scrollToPosition(mMessageAdapter.getItemCount() - 1);
            }
        });

        // At most the first 10 members are shown as avatars, while the counter shows the full
        // size; with 25 members, 10 avatars and "25" appear.
        mRoomViewModel.getUserEntitiesLiveData().observe(this, new Observer<List<UserEntity>>() {
            @Override
            public void onChanged(List<UserEntity> users) {
                if (users.size() > 10) {
                    mFrontAdapter.setData(users.subList(0, 10));
                } else {
                    mFrontAdapter.setData(users);
                }
                mCountView.setText(users.size() + "");
            }
        });

        // Counts only packets whose serial matches this room; with serials 5, 7 and 5 and room 5
        // the badge shows 2.
        mRedPacketViewModel.getCount().observe(this, new Observer<List<RedPacketModel>>() {
            @Override
            public void onChanged(List<RedPacketModel> packets) {
                int count = 0;
                for (RedPacketModel packet : packets) {
                    if (packet.getSerial() == mSerial) {
                        count++;
                    }
                }
                mRedPacketView.setCount(count);
            }
        });

        mRoomViewModel.getSeatsLiveData().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject message) {
                // 103 carries seat updates: subType 0 is the full seat list, subType 1 a single seat change
                if (message.get("msgType").getAsInt() == 103) {
                    if (message.get("subType").getAsInt() == 0) {
                        // Only the first three entries of "public" are read, and only entries that
                        // are JSON objects; each goes on air at its "index" with the stream
                        // address, and only if its account is a known room member.
                        JsonArray labels = message.get("public").getAsJsonArray();
                        for (int i = 0; i < 3; i++) {
                            if (labels.get(i).isJsonObject()) {
                                JsonObject label = labels.get(i).getAsJsonObject();
                                UserEntity ue = mRoomViewModel.findUserEntity(label.get("account").getAsInt());
                                if (ue != null) {
                                    mDispatchView.onAir(label.get("index").getAsInt(), mMediaUrl + "/" + mSerial, label.get("account").getAsString(), ue.nickname);
                                }
                            }
                        }
                    } else if (message.get("subType").getAsInt() == 1) {
                        // Action 1 puts one user on air at the given index if they are a known
                        // member; any other action takes that account off air.
                        if (message.get("action").getAsInt() == 1) {
                            UserEntity userEntity = mRoomViewModel.findUserEntity(message.get("account").getAsInt());
                            if (userEntity != null) {
                                mDispatchView.onAir(message.get("index").getAsInt(), mMediaUrl + "/" + mSerial, "" + userEntity.account, userEntity.nickname);
                            }
                        } else {
                            mDispatchView.offAir(message.get("account").getAsString());
                        }
                    }
                }
            }
        });

        // Read here, after the observers are set, which is early enough because they only run once
        // the activity is started.
        mSerial = getIntent().getIntExtra("serial", 0);
        mMediaUrl = getIntent().getStringExtra("media");

        // Binds with BIND_AUTO_CREATE, so the socket service is created if it is not already
        // running.
        bindService(new Intent(SiteRoomActivity.this, SocketService.class), mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder service) {
                mServiceBound = true;
                // mSocketService is set only once the bind completes. mServiceBound records that
                // state.
                mSocketService = ((SocketService.SocketServiceBinder) service).service();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // Only the flag is cleared here; mSocketService keeps its last value until
                // onDestroy.
                mServiceBound = false;
            }
        }, BIND_AUTO_CREATE);

        // Receives only broadcasts with this package's ".Socket.Site" action, and is not exported
        // to other apps.
        registerReceiver(mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // The "message" extra is parsed as a JSON object and passed to the room view
                    // model; a missing or malformed message is dropped silently.
                    JsonObject message = JsonParser.parseString(intent.getStringExtra("message")).getAsJsonObject();
                    mRoomViewModel.socket(message);
                } catch (Exception e) {
                }
            }
        }, new IntentFilter(getPackageName() + ".Socket.Site"), Context.RECEIVER_NOT_EXPORTED);

        // Joining comes last, after the receiver, the bind and every observer above are in place.
        mRoomViewModel.join(mSerial);
    }

    /**
     * Posts the given text as a JSON body to a fixed error endpoint, reads the response code so
     * the request completes, then disconnects; any failure is swallowed.
     */
    private void reports(String message) {
        try {
            URL url = new URL("http://reports.example/open/errors");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(message.getBytes());
            outputStream.flush();
            outputStream.close();

            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bind made in onCreate is released whether or not its connection has arrived or
        // is still up. Afterwards the reference is cleared.
        if (mConnection != null) {
            unbindService(mConnection);
            mServiceBound = false;
            mSocketService = null;
        }
        // Removes the receiver registered in onCreate so no socket broadcast reaches this activity
        // after it is destroyed.
        unregisterReceiver(mReceiver);
    }
}
