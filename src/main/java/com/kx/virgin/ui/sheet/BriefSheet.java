/*
 * Shows one user's card as a bottom sheet for the account given through setAccount. onCreate reads
 * the account back from the arguments and builds the three action entries. onViewCreated lays
 * those entries out in a one-row grid and starts observing that account's user record. Each
 * delivery of the record fills the avatar and the profile line. A tap on an action closes the
 * sheet and posts a Bundle to the activity-scoped ActionViewModel, where the host picks it up.
 */
package com.kx.virgin.ui.sheet;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.kx.common.AppMeta;
import com.kx.common.view.HtmlFactory;
import com.kx.common.view.UserIcon;
import com.kx.database.entities.UserEntity;
import com.kx.network.viewmodels.ActionViewModel;
import com.kx.network.viewmodels.BaseViewModel;
import com.kx.virgin.R;
import com.kx.virgin.databinding.FragmentBriefSheetBinding;
import com.kx.virgin.ui.adapter.SimpleRecycleAdapter;
import com.kx.virgin.ui.interfaces.OnSheetListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's card: avatar, profile line and the actions on that user (mention, gift, report), which
 * go to the activity through its ActionViewModel.
 */
public class BriefSheet extends BottomSheetDialogFragment {
    public static final String Tag = "BriefSheet";

    public FragmentBriefSheetBinding mBind;
    /**
     * Account whose card is shown; 0 until setAccount or the "account" argument sets it.
     */
    public int mAccount = 0;
    /**
     * Last record delivered by the observer; null until the first delivery, which is what the
     * click guard checks.
     */
    public UserEntity mEntity;
    public ActionViewModel mActionViewModel;
    public BaseViewModel mViewModel;
    public SimpleRecycleAdapter<AppMeta> mAdapter;
    /**
     * Built in onCreate so that it exists before onViewCreated sizes the grid from it; each entry
     * holds a display title and the SheetAction ordinal it sends.
     */
    public List<AppMeta> mActions;

    public static BriefSheet newInstance() {
        return new BriefSheet();
    }

    /**
     * Writes the account to the field and to the arguments Bundle, creating the Bundle when there
     * is none. The arguments copy is what onCreate reads back, so it outlives a re-created
     * fragment. Call it before the sheet is shown, and chain it after newInstance since it returns
     * this.
     */
    public BriefSheet setAccount(int account) {
        mAccount = account;
        if (getArguments() == null) setArguments(new Bundle());
        getArguments().putInt("account", account);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt gives 0 when the key is absent.
        if (getArguments() != null) mAccount = getArguments().getInt("account");

        mActions = new ArrayList<>();
        // Entry order is grid order: mention, gift, report. The values sent are enum ordinals, so
        // reordering SheetAction changes what a tap means to the receiver.
        mActions.add(new AppMeta().put("title", "@").put("intent", OnSheetListener.SheetAction.KEYBOARD.ordinal()));
        mActions.add(new AppMeta().put("title", "🎁").put("intent", OnSheetListener.SheetAction.GIFT.ordinal()));
        mActions.add(new AppMeta().put("title", "⚠").put("intent", OnSheetListener.SheetAction.REPORT.ordinal()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBind = FragmentBriefSheetBinding.inflate(inflater, container, false);
        return mBind.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view's parent and the dialog's design_bottom_sheet container are made transparent,
        // so only the layout's own background shows; the dialog window and the parent exist by
        // onStart.
        View container = (View) getView().getParent();
        container.setBackgroundResource(android.R.color.transparent);
        getDialog().getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Activity-scoped, so a Bundle posted here still reaches the activity's observer after
        // this sheet is dismissed.
        mActionViewModel = new ViewModelProvider(requireActivity()).get(ActionViewModel.class);

        // The span count equals the entry count, so all three actions sit in a single row.
        mBind.actionbar.setLayoutManager(new GridLayoutManager(getContext(), mActions.size()));
        // mAdapter is assigned inside this expression; the listener's callbacks run later and read
        // their items through it.
        mBind.actionbar.setAdapter(mAdapter = new SimpleRecycleAdapter<AppMeta>(getContext(), TextView.class.getCanonicalName()).setData(mActions).setRecycleItemListener(new SimpleRecycleAdapter.RecycleItemListener() {
            @Override
            public void onBindViewHolder(SimpleRecycleAdapter.SimpleViewHolder holder, int position) {
                TextView title = (TextView) holder.getView();
                title.setGravity(Gravity.CENTER);
                // These are raw pixels, not dp: 24 above and 24 below.
                title.setPadding(0, 24, 0, 24);
                title.setText(mAdapter.getItem(position).getString("title"));
            }

            @Override
            public void onItemClick(View view, int position) {
                // Nothing is sent before the user is loaded.
                if (mEntity == null) return;
                // dismissAllowingStateLoss still closes the sheet if the host's state has already
                // been saved, where dismiss would throw.
                dismissAllowingStateLoss();

                Bundle bundle = new Bundle();
                bundle.putInt("intent", mAdapter.getItem(position).getInt("intent"));
                bundle.putInt("account", mEntity.account);
                // The mention is sent ready to insert, e.g. nickname "ann" becomes "@ann ".
                bundle.putString("nickname", "@" + mEntity.nickname + " ");
                mActionViewModel.setAction(bundle);
            }
        }));

        // Scoped to this fragment, so the observed record goes away with the sheet.
        mViewModel = new ViewModelProvider(this).get(BaseViewModel.class);
        // Tied to the view lifecycle, so no delivery touches mBind after the view is destroyed.
        mViewModel.getUserEntity().observe(getViewLifecycleOwner(), new Observer<UserEntity>() {
            @Override
            public void onChanged(UserEntity entity) {
                mEntity = entity;
                // Shows the default avatar while the image loads, then crops it to a circle.
                Glide.with(mBind.avatar.getContext()).load(entity.avatar).placeholder(R.mipmap.icon_default_avatar).circleCrop().into(mBind.avatar);

                // The profile parts are added in order: gender, level, an admin mark only for the
                // anchor role, then plain. html() is called last, after every part has been added
                // to mBind.profile.
                HtmlFactory factory = HtmlFactory.build(getContext()).setView(mBind.profile);
                UserIcon icon = new UserIcon().create(entity, factory).gender().level();
                if (entity.role == UserEntity.ROLE_ANCHOR) icon.admin();
                icon.plain();
                factory.html();
            }
        });
        // Called after the observer is attached; the account asked for is whatever mAccount holds,
        // so 0 if nothing set it.
        mViewModel.observerUserEntity(mAccount);
    }
}
