/*
 * Shows a set of gifts in a five-column grid and reports the one the user taps to the
 * activity-wide TradeViewModel. The list comes from setGifts before the fragment is added. When
 * the framework recreates the fragment, the list is rebuilt from the database using the ids saved
 * in its arguments. The tapped position is kept in mSelectedIndex so the bind step can outline
 * that cell. The tapped entity is kept in mSelectedGift so onResume can push it to the view model
 * again.
 */
package com.kx.virgin.ui.frags;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kx.common.tool.ToolsHelper;
import com.kx.database.SQL;
import com.kx.database.entities.GiftEntity;
import com.kx.network.viewmodels.TradeViewModel;
import com.kx.virgin.R;
import com.kx.virgin.ui.adapter.SimpleRecycleAdapter;
import com.kx.virgin.ui.component.decorations.GridItemDecoration;
import com.kx.virgin.ui.component.text.AppTextView;
import com.kx.virgin.ui.drawables.AppDrawable;

import java.util.ArrayList;
import java.util.List;

public class GiftFragment extends Fragment {

    /**
     * -1 means no cell has been tapped yet.
     */
    public int mSelectedIndex = -1;
    public GiftEntity mSelectedGift;
    public RecyclerView mRecyclerView;
    public SimpleRecycleAdapter<GiftEntity> mAdapter;
    public TradeViewModel mTradeViewModel;

    public List<GiftEntity> mGifts;

    /**
     * Must be called before the fragment is added, since the adapter takes this list in
     * onViewCreated. The gift ids go into the arguments, so a fragment the framework recreates
     * reads its gifts again in onCreate.
     */
    public GiftFragment setGifts(List<GiftEntity> gifts) {
        this.mGifts = gifts;
        int[] ids = new int[gifts.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = gifts.get(i).id;
        Bundle args = new Bundle();
        args.putIntArray("gifts", ids);
        setArguments(args);
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mGifts is null here only when setGifts was not called on this instance, as for a
        // recreated fragment. Each saved id is looked up in its saved order.
        if (mGifts == null && getArguments() != null) {
            mGifts = new ArrayList<>();
            for (int id : getArguments().getIntArray("gifts")) mGifts.add(SQL.db().giftDao().find(id));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gift, container, false);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The view model is scoped to the activity, so something else may have changed its
        // selection. Pushing this fragment's saved gift again on resume puts its choice back.
        if (mSelectedGift != null) selected(mSelectedGift);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTradeViewModel = new ViewModelProvider(requireActivity()).get(TradeViewModel.class);

        mRecyclerView = view.findViewById(R.id.recycler);
        mRecyclerView.setPadding(10, 0, 10, 0);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mRecyclerView.addItemDecoration(new GridItemDecoration(5, 10, 0, true));
        mRecyclerView.setAdapter(mAdapter = new SimpleRecycleAdapter<GiftEntity>(getContext(), R.layout.layout_gifts_grid_item)
                .setData(mGifts)
                .setRecycleItemListener(new SimpleRecycleAdapter.RecycleItemListener() {

                    @Override
                    public void onBindViewHolder(SimpleRecycleAdapter.SimpleViewHolder viewHolder, int position) {
                        View view = viewHolder.getView();
                        // Holders are reused, so every bind sets the background: the red outline
                        // for the selected position, and none for every other cell.
                        if (position == mSelectedIndex)
                            view.setBackground(AppDrawable.outLineDrawable(1, Color.RED, 20));
                        else
                            view.setBackgroundResource(0);

                        ViewGroup.LayoutParams params = viewHolder.getView().getLayoutParams();
                        // The cell height is four thirds of a fifth of the screen width, computed
                        // in integer steps from left to right. A 1080 px wide screen gives 1080 /
                        // 5 = 216, then 216 * 4 = 864, then 864 / 3 = 288.
                        params.height = ToolsHelper.getScreenWidth(view.getContext()) / 5 * 4 / 3;
                        viewHolder.getView().setLayoutParams(params);

                        GiftEntity gift = mAdapter.getItem(position);

                        TextView tag = view.findViewById(R.id.tag);
                        // The tag is shown only for non-empty tailored text. Otherwise it is
                        // hidden and cleared, so a reused holder drops an earlier gift's tag.
                        if (!TextUtils.isEmpty(gift.tailored)) {
                            tag.setVisibility(View.VISIBLE);
                            tag.setText(gift.tailored);
                        } else {
                            tag.setVisibility(View.GONE);
                            tag.setText("");
                        }

                        ImageView icon = view.findViewById(R.id.icon);
                        Glide.with(view.getContext())
                                .load(gift.icon)
                                .placeholder(R.mipmap.icon_gift)
                                .into(icon);

                        TextView name = view.findViewById(R.id.name);
                        name.setText(gift.name);

                        AppTextView price = view.findViewById(R.id.price);
                        price.setText(gift.price + "");
                    }

                    @Override
                    public void onItemClick(View layout, int position) {
                        // Redraws the previous cell to drop its outline, then stores and redraws
                        // the new one, so at most one cell carries the outline.
                        mAdapter.notifyItemChanged(mSelectedIndex);
                        mAdapter.notifyItemChanged(mSelectedIndex = position);
                        selected(mSelectedGift = mAdapter.getItem(position));
                    }
                }));
    }

    private void selected(GiftEntity gift) {
        mTradeViewModel.setSelectedGift(gift);
    }
}
