/*
 * Provides a bottom-sheet chat input that switches between the soft keyboard and an emoji grid
 * loaded from the local database. mPatten is shared by the focus listener, the switch button and
 * onGlobalLayout, and that check closes the sheet when the keyboard disappears while in TEXT mode.
 * An optional nickname is prefilled as a prefix and removed again before sending. On send, a
 * bundle with the content, the account and the CHAT action goes to the activity-scoped
 * ActionViewModel, and the sheet dismisses itself.
 */
package com.kx.virgin.ui.sheet;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.kx.common.cache.Cache;
import com.kx.common.fs.FileSystem;
import com.kx.common.tool.KeyboardHelper;
import com.kx.common.tool.ToastHelper;
import com.kx.common.tool.ToolsHelper;
import com.kx.database.SQL;
import com.kx.database.entities.EmojiEntity;
import com.kx.network.viewmodels.ActionViewModel;
import com.kx.virgin.R;
import com.kx.virgin.ui.adapter.SimpleRecycleAdapter;
import com.kx.virgin.ui.component.text.EmojiInputFilter;
import com.kx.virgin.ui.drawables.AppDrawable;
import com.kx.virgin.ui.interfaces.OnSheetListener;

import java.util.Objects;

public class KeyboardSheet extends BottomSheetDialogFragment implements ViewTreeObserver.OnGlobalLayoutListener,
        TextWatcher {
    public static final String Tag = "KeyboardSheet";

    /**
     * TEXT means the soft keyboard is expected to be visible, and EMOJI means the emoji grid
     * replaces it; only TEXT lets onGlobalLayout close the sheet.
     */
    public enum KEYBOARD_PATTERN {
        NONE,
        TEXT,
        EMOJI;
    }

    // members
    public String mNickname = "";
    public int mAccount = 0;
    public KEYBOARD_PATTERN mPatten = KEYBOARD_PATTERN.NONE;
    public AppCompatEditText mInput;
    public ImageView mPatternSwitch;
    public ImageView mSend;
    public RelativeLayout mPanel;
    public RecyclerView mEmojiView;
    public SimpleRecycleAdapter mEmojiAdapter;
    public ImageView mBackspace;

    public ActionViewModel mActionViewModel;

    /**
     * Like setAccount, also writes the value into the arguments bundle so that onCreate restores
     * it after recreation; call it before the sheet is shown.
     */
    public KeyboardSheet setNickname(String nickname) {
        mNickname = nickname;
        if (getArguments() == null) setArguments(new Bundle());
        getArguments().putString("nickname", nickname);
        return this;
    }

    public KeyboardSheet setAccount(int account) {
        mAccount = account;
        if (getArguments() == null) setArguments(new Bundle());
        getArguments().putInt("account", account);
        return this;
    }

    public static KeyboardSheet newInstance() {
        return new KeyboardSheet();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mAccount = getArguments().getInt("account");
            mNickname = getArguments().getString("nickname", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_keyboard_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mActionViewModel = new ViewModelProvider(requireActivity()).get(ActionViewModel.class);
        mPatten = KEYBOARD_PATTERN.NONE;
        mPanel = view.findViewById(R.id.panel);

        mSend = view.findViewById(R.id.send);
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes every occurrence of the nickname prefix; for example, with nickname
                // "@Amy " the input "@Amy hi" sends "hi", and input holding only the prefix is
                // rejected as empty.
                String content = mInput.getText().toString().replace("" + mNickname, "");
                if (TextUtils.isEmpty(content)) ToastHelper.Short("不能发空内容", Gravity.CENTER);
                else {
                    Bundle bundle = new Bundle();
                    bundle.putString("content", content);
                    bundle.putInt("account", mAccount);
                    // Receivers get the enum ordinal as an int, so reordering SheetAction changes
                    // the value they compare against.
                    bundle.putInt("intent", OnSheetListener.SheetAction.CHAT.ordinal());
                    mActionViewModel.setAction(bundle);
                    dismissAllowingStateLoss();
                }
            }
        });

        // Asks for the keyboard to be visible on open and the window to resize; onStart later
        // replaces this with ADJUST_RESIZE alone.
        Objects.requireNonNull(getDialog()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mInput = view.findViewById(R.id.input);
        mInput.setBackgroundDrawable(AppDrawable.gradient(Color.parseColor("#F0F0F0"), 16));
        mInput.setFilters(new InputFilter[]{new EmojiInputFilter(getContext(),
                (int) (mInput.getTextSize() * 1.2))});
        mInput.addTextChangedListener(this);
        mInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus counts as EMOJI mode, and the icon shows the mode the switch button
                // leads to.
                mPatten = hasFocus ? KEYBOARD_PATTERN.TEXT : KEYBOARD_PATTERN.EMOJI;
                mPatternSwitch.setImageResource(hasFocus ? R.mipmap.icon_emoji : R.mipmap.icon_keyboard);
            }
        });

        // Delayed 100ms so the panel has been measured; its height becomes the cached keyboard
        // height plus the measured height, for example 800 + 120 = 920, with 0 added when nothing
        // is cached.
        mInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams param = mPanel.getLayoutParams();
                int height = mPanel.getMeasuredHeight();
                param.height = Cache.getInt(Cache.CACHE_KEY_KEYBOARD_HEIGHT, 0) + height;

                // Set before showing the keyboard so that layout passes caused by the keyboard
                // opening are judged in TEXT mode.
                mPatten = KEYBOARD_PATTERN.TEXT;
                KeyboardHelper.showSoftInput(getContext(), mInput);
                if (!TextUtils.isEmpty(mNickname)) {
                    mInput.setText("" + mNickname);
                    // Puts the cursor after the prefilled nickname so that typing continues after
                    // it.
                    mInput.setSelection(mInput.getText().length());
                }
            }
        }, 100);

        mPatternSwitch = view.findViewById(R.id.pattern);
        mPatternSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPatten == KEYBOARD_PATTERN.TEXT) {
                    // The input keeps its focus, so the pattern is set here: the layout check
                    // must not take the hidden keyboard for a close.
                    mPatten = KEYBOARD_PATTERN.EMOJI;
                    mPatternSwitch.setImageResource(R.mipmap.icon_keyboard);
                    KeyboardHelper.hideSoftInput(getContext(), mInput);
                    mEmojiView.setVisibility(View.VISIBLE);
                    mBackspace.setVisibility(View.VISIBLE);
                } else {
                    mPatten = KEYBOARD_PATTERN.TEXT;
                    mPatternSwitch.setImageResource(R.mipmap.icon_emoji);
                    KeyboardHelper.showSoftInput(getContext(), mInput);
                }
            }
        });

        mEmojiView = view.findViewById(R.id.recycler);
        // Eight emoji per row.
        mEmojiView.setLayoutManager(new GridLayoutManager(getContext(), 8));
        mEmojiAdapter = new SimpleRecycleAdapter(getContext(), ImageView.class.getCanonicalName())
                .setRecycleItemListener(
                new SimpleRecycleAdapter.RecycleItemListener() {
                    @Override
                    public void onBindViewHolder(SimpleRecycleAdapter.SimpleViewHolder holder,
                                                 int position) {
                        ImageView view = (ImageView) holder.getView();
                        view.setLayoutParams(
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ToolsHelper.dip2px(40)));
                        view.setPadding(24, 24, 24, 24);
                        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        EmojiEntity emoji = (EmojiEntity) mEmojiAdapter.getItem(position);
                        // Each bind decodes the emoji's base64 data into a new bitmap.
                        Bitmap bitmap = FileSystem.base64ToBitmap(emoji.bitmap);
                        view.setImageDrawable(new BitmapDrawable(view.getContext().getResources(), bitmap));
                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        EmojiEntity emoji = (EmojiEntity) mEmojiAdapter.getItem(position);
                        // Appends the emoji's matcher text at the end of the input, not at the
                        // cursor position.
                        mInput.append(emoji.matcher);
                    }
                });
        mEmojiView.setAdapter(mEmojiAdapter);
        // Loads the whole emoji list with a direct database call while the view is being created.
        mEmojiAdapter.setData(SQL.db().emojiDao().select());

        mBackspace = view.findViewById(R.id.backspace);
        mBackspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a single DEL key-down event marked as coming from the soft keyboard, so
                // the input deletes as if the keyboard's delete key had been pressed.
                mInput.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                        KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
            }
        });

        // Paired with the removal in onDestroyView, so the keyboard check does not outlive this
        // view.
        getView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        mInput.removeTextChangedListener(this);
        // Clears the input after the watcher is removed, so this reset does not run
        // afterTextChanged.
        mInput.setText("");
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        getView().getWindowVisibleDisplayFrame(rect);
        int height = getView().getRootView().getHeight();
        // diff is the part of the screen below the visible frame, which is mostly the keyboard's
        // height.
        int diff = height - rect.bottom;
        // Under 15% counts as keyboard closed; for example, with a 2000px root the threshold is
        // 300, so an 800px keyboard keeps the sheet open and closing it dismisses the sheet, but
        // only in TEXT mode.
        if (diff < (double) height * 0.15 && mPatten == KEYBOARD_PATTERN.TEXT) {
            dismiss();
            return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // The send icon shows as enabled only while there is text.
        mSend.setImageResource(text.length() > 0 ? R.mipmap.btn_up_enable : R.mipmap.btn_up_disable);

        // Deleting into the mention clears the whole input; for example, with nickname "@Amy " (5
        // chars), backspacing to "@Amy" (4 chars) empties it. The setText call triggers this
        // method again with an empty string, which stops the repeat.
        if (text.indexOf("@") != -1 && text.length() < ("" + mNickname).length()) {
            mInput.setText("");
        }
    }
}
