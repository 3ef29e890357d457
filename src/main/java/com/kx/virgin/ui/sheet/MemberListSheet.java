/*
 * Lists members in a half-screen bottom sheet and reports the one the user picks. The list and the
 * intent code are plain fields set through the chained setters before showing, not stored in the
 * arguments bundle. A search action on the filter input narrows the list by account number or
 * nickname. Tapping a row dismisses the sheet and posts the caller's intent code with that
 * member's account to the activity-scoped ActionViewModel.
 */
package com.kx.virgin.ui.sheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.kx.common.tool.KeyboardHelper;
import com.kx.common.tool.ToolsHelper;
import com.kx.common.view.HtmlFactory;
import com.kx.common.view.UserIcon;
import com.kx.database.entities.UserEntity;
import com.kx.network.viewmodels.ActionViewModel;
import com.kx.virgin.R;
import com.kx.virgin.ui.adapter.SimpleRecycleAdapter;
import com.kx.virgin.ui.component.text.AppInput;

import java.util.ArrayList;
import java.util.List;

public class MemberListSheet extends BottomSheetDialogFragment implements
        SimpleRecycleAdapter.RecycleItemListener {
    public static final String Tag = "MemberListSheet";

    public int mIntent;
    public ActionViewModel mActionModel;
    public SimpleRecycleAdapter<UserEntity> mAdapter;
    public AppInput mFilter;
    public RecyclerView mRecyclerView;
    /**
     * Full, unfiltered list; filtering builds new lists and leaves this one unchanged.
     */
    public List<UserEntity> mEntityList = new ArrayList<>();

    public MemberListSheet setData(List<UserEntity> data) {
        // Copies the caller's items, so later changes to the passed list do not affect this sheet.
        mEntityList.clear();
        mEntityList.addAll(data);
        return this;
    }

    public MemberListSheet setIntent(int intent) {
        mIntent = intent;
        return this;
    }

    public static MemberListSheet newInstance() {
        return new MemberListSheet();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_member_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActionModel = new ViewModelProvider(requireActivity()).get(ActionViewModel.class);

        view.findViewById(R.id.panel).getLayoutParams().height =
                ToolsHelper.getScreenHeight(getContext()) / 2;

        mFilter = view.findViewById(R.id.filter);
        mFilter.setText("");
        mFilter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Filtering only happens on the keyboard's search action, not as the user types.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String filter = v.getText().toString();

                    List<UserEntity> list = new ArrayList<>();
                    // An empty filter restores the full list; otherwise the match is a
                    // case-sensitive substring of the account digits or the nickname, so "12"
                    // matches account 51203.
                    if (TextUtils.isEmpty(filter)) list = mEntityList;
                    else {
                        for (UserEntity entity : mEntityList) {
                            String account = "" + entity.account;
                            if (account.contains(filter) || entity.nickname.contains(filter))
                                list.add(entity);
                        }
                    }
                    mAdapter.setData(list);
                    KeyboardHelper.hideSoftInput(getActivity(), v);
                }

                // Returns true for every action, so no editor action falls through to default
                // handling.
                return true;
            }
        });

        mRecyclerView = view.findViewById(R.id.recycler);
        mRecyclerView.setPadding(10, 0, 10, 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        mAdapter = new SimpleRecycleAdapter<UserEntity>(getContext(),
                R.layout.layout_member_list_item).setRecycleItemListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setData(mEntityList);
    }

    @Override
    public void onBindViewHolder(SimpleRecycleAdapter.SimpleViewHolder holder,
                                 int position) {
        UserEntity entity = mAdapter.getItem(position);
        ImageView avatar = holder.getView().findViewById(R.id.avatar);
        Glide.with(holder.getView().getContext()).load(entity.avatar).placeholder(R.mipmap.icon_default_avatar).circleCrop().into(avatar);
        TextView content = holder.getView().findViewById(R.id.content);

        HtmlFactory factory = HtmlFactory.build(holder.getView().getContext()).setView(content);
        UserIcon icon = new UserIcon().create(entity, factory).gender().level();
        // Only anchors get the admin mark; plain() is added after the gender, level and optional
        // admin parts, and html() is called last, once all parts are in place.
        if (entity.role == UserEntity.ROLE_ANCHOR) icon.admin();
        icon.plain();
        factory.html();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The item is read after dismissing; the adapter still holds its data at this point.
        dismissAllowingStateLoss();

        UserEntity entity = mAdapter.getItem(position);
        Bundle bundle = new Bundle();
        // Echoes back whatever code the caller passed to setIntent, so the receiver can tell which
        // request this selection answers.
        bundle.putInt("intent", mIntent);
        bundle.putInt("account", entity.account);
        mActionModel.setAction(bundle);
    }
}
