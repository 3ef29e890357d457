/*
 * Shows a full-screen dialog for opening a red packet chosen by serial number. It fetches the
 * packet, shows the sender, lets the user rob it, plays an SVGA opening animation and can list who
 * received what amount. The view model comes from an application-scoped ViewModelProvider, so its
 * LiveData are shared beyond this dialog. The mOpened flag splits the state before opening, where
 * only packet data is shown, from the state after, where only rob results are shown. onViewCreated
 * wires the observers and views, then onStart loads the animation and fetches the packet, so
 * setSerial must be called before the dialog starts.
 */
package com.kx.virgin.ui.sheet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kx.common.AppMeta;
import com.kx.common.view.HtmlFactory;
import com.kx.database.entities.UserEntity;
import com.kx.database.models.RedPacketModel;
import com.kx.network.viewmodels.RedPacketViewModel;
import com.kx.virgin.R;
import com.kx.virgin.VirginApp;
import com.kx.virgin.ui.AppFont;
import com.kx.virgin.ui.adapter.SimpleRecycleAdapter;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.List;

public class RobRedPacketSheet extends DialogFragment implements SVGAParser.ParseCompletion, SVGACallback {
    public static final String Tag = "RobRedPacketSheet";
    @SuppressLint("StaticFieldLeak")
    public static RobRedPacketSheet mSheet = null;
    public SVGAParser mParser;
    public SVGAImageView mView;
    public TextView mQuery;
    public TextView mInfo;
    public SVGADynamicEntity mDynamicEntity;
    public HtmlFactory mHtmlFactory;
    public RedPacketViewModel mRedPacketViewModel;
    public ImageView mOpen;
    public ImageView mAvatar;
    public RecyclerView mRecyclerView;
    public SimpleRecycleAdapter mAdapter;

    /**
     * The serial selects the packet for fetch; the token comes from the fetched model and is what
     * rob and reports take.
     */
    public int mSerial;
    public int mToken;
    /**
     * This is false until the open button is tapped. onStart resets it, so a restarted dialog
     * accepts packet data again.
     */
    public boolean mOpened = false;
    public Dialog mDialog;

    public static RobRedPacketSheet getInstance() {
        return new RobRedPacketSheet();
    }

    public RobRedPacketSheet setSerial(int serial) {
        this.mSerial = serial;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is reset before fetch so that the packet observer does not drop the response.
        // Fetch uses the view model set in onViewCreated, which runs before onStart. The parser
        // decodes the asset and reports to onComplete on this class.
        mOpened = false;
        mParser = new SVGAParser(getContext());
        mParser.decodeFromAssets("red_packet_open.svga", this, null);
        mRedPacketViewModel.fetch(mSerial);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = super.onCreateDialog(savedInstanceState);
        // A fully transparent background and match-parent size make the dialog cover the window
        // with only its layout visible.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        mDialog.getWindow().getDecorView().setBackgroundColor(0);
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        mDialog.getWindow().setAttributes(attributes);
        return mDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_rob_red_packet_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The view model is scoped to the application, not the fragment, so it and its last values
        // outlive the dialog. Because LiveData delivers the latest value on observe, a new
        // dialog's observers can at once receive the values left by an earlier dialog.
        mRedPacketViewModel = new ViewModelProvider(((VirginApp) requireActivity().getApplication())).get(RedPacketViewModel.class);
        mRedPacketViewModel.getRedPacket().observe(this, new Observer<RedPacketModel>() {
            @SuppressLint("")
            @Override
            public void onChanged(RedPacketModel model) {
                // Packet updates are ignored after opening, so a later emission cannot bring the
                // sender view back over the result.
                if (mOpened) {
                    return;
                }

                mToken = model.getToken();

                // The sender's stored user is looked up by the model's from field, and its avatar
                // and nickname fill the header.
                UserEntity from = mRedPacketViewModel.findUserEntity(model.getFrom());

                Glide.with(getActivity())
                        .load(from.avatar)
                        .placeholder(R.mipmap.ic_launcher)
                        .circleCrop()
                        .into(mAvatar);

                // The spans are written into mInfo, which was bound to the factory through
                // setView, and html() renders them.
                mHtmlFactory.clear()
                        .span(from.nickname, 32, "")
                        .span("")
                        .span("派发红包，快来抢吧!", 56, "")
                        .html();

                mInfo.setVisibility(View.VISIBLE);
                mAvatar.setVisibility(View.VISIBLE);
                mOpen.setVisibility(View.VISIBLE);
            }
        });

        mRedPacketViewModel.getResult().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject jsonObject) {
                // Results are shown only after the user tapped open in this dialog, which also
                // drops a stale value kept by the shared view model.
                if (!mOpened) {
                    return;
                }
                // Only the first key found, in this order, is used. If none matches, clear is
                // never called and html() renders the factory's earlier content again.
                if (jsonObject.has("expired")) {
                    mHtmlFactory.clear().span("");
                } else if (jsonObject.has("belong")) {
                    mHtmlFactory.clear().span("红包不属于您");
                } else if (jsonObject.has("robbed")) {
                    mHtmlFactory.clear().span("您已开启红包");
                } else if (jsonObject.has("coins")) {
                    mHtmlFactory.clear()
                            .span("")
                            .span("", 64, "")
                            .span("")
                            .drawable(R.mipmap.icon_diamond_x, 64)
                            .span(new StringBuilder("").append(jsonObject.get("coins").getAsString()).append("").toString(), 48, "");
                }

                mHtmlFactory.html();

                // The pre-open views are hidden and the animation starts; onStep shows mInfo again
                // partway through, so the result text appears during playback.
                mInfo.setVisibility(View.GONE);
                mAvatar.setVisibility(View.GONE);
                mOpen.setVisibility(View.GONE);
                mView.startAnimation();
            }
        });

        mRedPacketViewModel.getReport().observe(this, new Observer<JsonArray>() {
            @Override
            public void onChanged(JsonArray array) {
                mQuery.setVisibility(View.GONE);
                mInfo.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);

                List<AppMeta> reports = new ArrayList<>();

                // Each element must be an object with nickname and amount, or get returns null and
                // getAsString throws.
                for (JsonElement object : array) {
                    reports.add(new AppMeta().put("nickname", object.getAsJsonObject().get("nickname").getAsString())
                            .put("amount", object.getAsJsonObject().get("amount").getAsString()));

                }

                mAdapter.setData(reports);
            }
        });

        mAvatar = view.findViewById(R.id.avatar);
        mOpen = view.findViewById(R.id.open);
        mOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before rob so that the result observer accepts the response.
                mOpened = true;
                mRedPacketViewModel.rob(mToken);
            }
        });

        mView = view.findViewById(R.id.clip);
        // The animation plays once, keeps its frames after detach and reports each frame to this
        // class's onStep.
        mView.setLoops(1);
        mView.setClearsAfterDetached(false);
        mView.setCallback(this);

        mInfo = view.findViewById(R.id.info);
        mInfo.setTypeface(AppFont.font(getContext()));
        mHtmlFactory = HtmlFactory.build(getContext()).setView(mInfo);

        mQuery = view.findViewById(R.id.query);
        mQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled for 500 ms so that rapid taps send fewer report requests.
                view.setEnabled(false);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setEnabled(true);
                    }
                }, 500);

                mRedPacketViewModel.reports(mToken);
            }
        });

        mRecyclerView = view.findViewById(R.id.history);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new SimpleRecycleAdapter(getContext(), R.layout.layout_red_packet_history_item);
        mAdapter.setRecycleItemListener(new SimpleRecycleAdapter.RecycleItemListener() {
            @Override
            public void onItemClick(View view, int index) {

            }

            @Override
            public void onBindViewHolder(SimpleRecycleAdapter.SimpleViewHolder holder, int index) {
                View container = holder.getView();
                TextView nickname = container.findViewById(R.id.nickname);
                TextView bonus = container.findViewById(R.id.bonus);
                // If reading the item fails, the row keeps whatever text it already had.
                try {
                    AppMeta appMeta = (AppMeta) mAdapter.getItem(index);
                    nickname.setText(appMeta.getString("nickname"));
                    bonus.setText(appMeta.getString("amount"));
                } catch (Exception e) {
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RobRedPacketSheet.this.dismiss();
            }
        });
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // The first frame is shown without playing, so the closed packet stays visible until a rob
        // result calls startAnimation.
        mView.setVideoItem(videoItem);
        mView.stepToFrame(0, false);
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onStep(int frame, double percentage) {
        // Show the query button and info once the opening animation reaches frame 26
        if (frame == 26) {
            mQuery.setVisibility(View.VISIBLE);
            mInfo.setVisibility(View.VISIBLE);
        }
    }
}
