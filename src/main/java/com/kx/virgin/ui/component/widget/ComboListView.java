/*
 * Stacks four ComboItem bubbles vertically and routes incoming gift counts to them, holding
 * senders back while all four are busy. setCombo adds each count to a running ItemEntity per uid
 * and gid pair and sorts that list by total. It then adds the count to the bubble already showing
 * the pair, or fills the first free bubble. When a bubble finishes sliding out it calls free,
 * which drops that pair's entity and gives free bubbles to waiting entities in list order, with
 * their full totals.
 */
package com.kx.virgin.ui.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ComboListView extends LinearLayout implements ComboItem.OnFreeListener{

    public Context mContext;
    /**
     * Fixed at four items; list order matches their top-to-bottom order.
     */
    public ArrayList<ComboItem> mComboList;
    /**
     * Holds one entry per pair from its first count until its bubble is freed, including pairs
     * still waiting for a bubble.
     */
    public ArrayList<ComboItem.ItemEntity> mItemEntities;
    public ComboListView(Context context) {
        super(context);
        init(context);
    }

    public ComboListView(Context context, AttributeSet attrs) {
        super(context,attrs);
        init(context);
    }

    public ComboListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        init(context);
    }

    public ComboListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context,attrs,defStyleAttr,defStyleRes);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        this.setOrientation(LinearLayout.VERTICAL);
        mComboList = new ArrayList<>();
        mItemEntities = new ArrayList<>();

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // The params object is shared by all four items; setMargins takes pixels, so the gap is 5
        // px.
        params.setMargins(0,0,0,5);

        // A fifth pair arriving while four are shown exists only in mItemEntities until free hands
        // it a bubble.
        for (int i =0; i < 4;i++) {
            ComboItem item = new ComboItem(context);
            item.setLayoutParams(params);
            item.setOnFreeListener(this);
            mComboList.add(item);
            addView(item);
        }
    }

    /**
     * A bubble already showing the pair gets only the new amount n, since ComboItem adds it to its
     * own total; when no bubble is free, the count lives only in the entity.
     */
    public void setCombo(int uid,int gid,int n,String nickname,String avatar,String icon,String gift,int anonymous){
        //累计
        mItemEntities = Cumulative(uid,gid,n,nickname,avatar,icon,gift,anonymous);
        //排序
        Collections.sort(mItemEntities, new Comparator<ComboItem.ItemEntity>() {
            @Override
            public int compare(ComboItem.ItemEntity o1, ComboItem.ItemEntity o2) {
                return o2.count - o1.count;
            }
        });//降序

        //存在的，更新数据
        for (int i = 0; i < mComboList.size(); i++){
            ComboItem item = mComboList.get(i);
            if(!item.getFree() && item.getUid() == uid && item.getGid() == gid){
                // Avatar and nickname are refreshed, while the gift icon and name stay as first
                // set.
                item.setAnonymous(anonymous).setAvatar(avatar).setNickname(nickname).setCount(uid,gid,n);
                return;
            }
        }
        //不存在的使用空闲的
        for (int i = 0; i < mComboList.size();i++){
            ComboItem item = mComboList.get(i);
            if(item.getFree()){
                item.setAnonymous(anonymous).setAvatar(avatar).setNickname(nickname).setGiftIcon(icon).setGiftName(gift).setCount(uid,gid,n);
                return;
            }
        }


    }
    /**
     * Adds n to the entity of the pair, or appends a new entity with n as its count; sender
     * details are kept from the first event. For example, pair (7, 3) sending 2 then 5 ends with
     * count 7.
     */
    private ArrayList<ComboItem.ItemEntity> Cumulative(int uid,int gid,int n,String nickname,String avatar,String icon,String gift,int anonymous){
        //累计
        for (int i = 0 ; i < mItemEntities.size(); i++){
            ComboItem.ItemEntity itemEntity = mItemEntities.get(i);
            if(itemEntity.uid == uid && itemEntity.gid == gid){
                mItemEntities.get(i).count+=n;
                return mItemEntities;
            }
        }
        //添加
        ComboItem.ItemEntity itemEntity = new ComboItem.ItemEntity();
        itemEntity.uid = uid;
        itemEntity.gid = gid;
        itemEntity.nickname = nickname;
        itemEntity.avatar = avatar;
        itemEntity.icon = icon;
        itemEntity.gift = gift;
        itemEntity.count = n;
        itemEntity.anonymous = anonymous;
        mItemEntities.add(itemEntity);
        return mItemEntities;
    }

    @Override
    public void free(int uid, int gid) {
        //清除
        for (int i = 0; i < mItemEntities.size();i++){
            ComboItem.ItemEntity itemEntity = mItemEntities.get(i);
            if(itemEntity.uid == uid && itemEntity.gid == gid){
                // Breaking right after removal avoids stepping past the shifted element.
                mItemEntities.remove(i);
                break;
            }
        }
        //正在使用：不处理，空闲，开始
        for (int i = 0; i < mItemEntities.size(); i++){
            ComboItem.ItemEntity itemEntity = mItemEntities.get(i);
            //检测是否正在使用
            boolean using = false;
            // The check compares the pair each item last held, whether that item is free or not.
            for (int j = 0;j < mComboList.size();j++){
                ComboItem item = mComboList.get(j);
                if(item.getUid() == itemEntity.uid && item.getGid() == itemEntity.gid){
                    using = true;
                    break;
                }
            }
            //没有使用，使用一个空闲
            if(!using){
                for (int j = 0; j < mComboList.size(); j++){
                    ComboItem item = mComboList.get(j);
                    // After setCount the item is no longer free, so the next waiting entity looks
                    // at the remaining free items.
                    if(item.getFree()){
                        // The whole count so far is passed, and setCount adds it to mTotal, which was
                        // reset to 0 when the item was freed.
                        item.setAnonymous(itemEntity.anonymous).setAvatar(itemEntity.avatar).setNickname(itemEntity.nickname).setGiftIcon(itemEntity.icon).setGiftName(itemEntity.gift).setCount(itemEntity.uid,itemEntity.gid,itemEntity.count);
                        break;
                    }
                }
            }
        }


    }
}
