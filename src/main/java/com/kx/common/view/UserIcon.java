/*
 * Appends one user's badges and name to an Html builder. create must run first; each later call
 * adds a fragment and returns this, so call order sets display order. When mEntity is null, admin,
 * level and role add nothing, gender adds the female icon, and href and plain show the account
 * number.
 */
package com.kx.common.view;

import android.text.TextUtils;

import com.kx.database.SQL;
import com.kx.database.entities.MemberLevelEntity;
import com.kx.database.entities.UserEntity;

public class UserIcon {
    public int mAccount;
    public UserEntity mEntity;
    public Html mHtml;

    public UserIcon create(int mAccount, Html mHtml) {
        this.mAccount = mAccount;
        mEntity = SQL.db().userDao().find(mAccount);
        this.mHtml = mHtml;
        return this;
    }

    public UserIcon create(int mAccount) {
        this.mAccount = mAccount;
        mEntity = SQL.db().userDao().find(mAccount);
        mHtml = new Html();
        return this;
    }

    public UserIcon create(UserEntity entity, Html mHtml) {
        this.mAccount = entity.account;
        mEntity = entity;
        this.mHtml = mHtml;
        return this;
    }

    public HtmlFactory factory() {
        // Valid only when an HtmlFactory was given to create; a plain Html makes the cast throw
        // ClassCastException.
        return (HtmlFactory) mHtml;
    }

    public UserIcon admin() {
        return admin(26);
    }

    public UserIcon admin(int size) {
        if (mEntity != null) {
            if (mEntity.admin > -1) {
                // admin picks the icon by index: 0 is icon_host, 1 icon_secondary and 2
                // icon_manager. Negative values add nothing.
                String[] icon = {"icon_host", "icon_secondary", "icon_manager"};
                mHtml.drawable(icon[mEntity.admin], size);
            }
        }
        return this;
    }

    public UserIcon gender() {
        return gender(26);
    }

    public UserIcon gender(int size) {
        if (mEntity != null) {
            mHtml.drawable(mEntity.gender == 1 ? "ic_male" : "ic_female", size);
        } else {
            mHtml.drawable("ic_female", size);
        }
        return this;
    }

    public UserIcon href() {
        // The link target is the account number, which HtmlFactory passes to its click listener.
        // The text is the nickname, escaped so characters such as < and & are not read as markup.
        mHtml.href(mAccount+"", mEntity == null ? mAccount+"" : encode(mEntity.nickname));
        return this;
    }


    public UserIcon level() {
        return level(26);
    }

    public UserIcon level(int size) {
        if (mEntity != null) {
            MemberLevelEntity info = SQL.db().memberLevelDao().find(mEntity.role, mEntity.level);
            mHtml.image(info.icon, size);
        }
        return this;
    }

    public UserIcon plain() {
        mHtml.span(mEntity == null ? mAccount+"" : encode(mEntity.nickname));
        return this;
    }

    private static String encode(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    public UserIcon role() {
        return role(26);
    }

    public UserIcon role(int size) {
        if (mEntity != null) {
            String[] icon = {"", "", "", "tag_cs", "", "", "ic_zz", ""};
            // role is used as an index, so 3 gives tag_cs and 6 gives ic_zz.
            mHtml.drawable(icon[mEntity.role], size);
        }
        return this;
    }

    public String wrap() {
        return mHtml.wrap();
    }
}
