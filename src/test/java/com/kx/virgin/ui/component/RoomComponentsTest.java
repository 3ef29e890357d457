/*
 * Exercises the room's custom views one at a time in Robolectric: the list adapter and its
 * decorations, the combo stack, the seats, the text tickers, the effect players, the code input
 * and the chat bubble. Each test builds a view directly from the application context. When a view
 * needs a window, the test attaches it to a fresh activity through host. Timed behaviour is driven
 * by advancing the main looper, either directly or through await, which also waits for work posted
 * from background threads. Assertions reach into package-visible fields such as mComboList, mTvs
 * and mPlayList to check state that the views do not otherwise expose.
 */
package com.kx.virgin.ui.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kx.common.view.HtmlFactory;
import com.kx.common.view.UserIcon;
import com.kx.database.entities.UserEntity;
import com.kx.virgin.R;
import com.kx.virgin.ui.adapter.SimpleRecycleAdapter;
import com.kx.virgin.ui.component.animation.BulletText;
import com.kx.virgin.ui.component.animation.ClipAnimation;
import com.kx.virgin.ui.component.animation.SimplePlayer;
import com.kx.virgin.ui.component.bubble.DarkTextBubble;
import com.kx.virgin.ui.component.decorations.GridItemDecoration;
import com.kx.virgin.ui.component.decorations.HorizontalSpacingItemDecoration;
import com.kx.virgin.ui.component.decorations.VerticalSpaceItemDecoration;
import com.kx.virgin.ui.component.studio.DispatchView;
import com.kx.virgin.ui.component.studio.Television;
import com.kx.virgin.ui.component.text.MarqueeView;
import com.kx.virgin.ui.component.text.ValidatorInput;
import com.kx.virgin.ui.component.widget.ComboItem;
import com.kx.virgin.ui.component.widget.ComboListView;
import com.kx.virgin.ui.component.widget.RedPacketView;
import com.kx.virgin.ui.component.widget.RoomBottomBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RoomComponentsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Runs the main looper on in 20 ms steps until the condition holds, letting worker threads post to it. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 300 rounds, about 3 s of sleeping and 6 s of looper time; the final
        // assert then fails the test if the condition still does not hold.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void layout(View view, int w, int h) {
        // EXACTLY specs force the given size regardless of the view's own wishes, so lists lay out
        // a known number of children.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
    }

    private static void host(View view) {
        // Each call builds a new activity, and setContentView attaches the view to its window;
        // idling then runs the attach and layout work that was posted.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void recycleAdapterBuildsRowsByClassAndLayoutBindsAndDebouncesClicks() {
        List<Integer> clicks = new ArrayList<>();
        // Rows are created by instantiating the class name given here, and the listener below
        // fills each row with its item's text.
        SimpleRecycleAdapter<String> adapter = new SimpleRecycleAdapter<>(ctx, TextView.class.getCanonicalName());
        adapter.setRecycleItemListener(new SimpleRecycleAdapter.RecycleItemListener() {
            @Override
            public void onItemClick(View v, int position) {
                clicks.add(position);
            }

            @Override
            public void onBindViewHolder(SimpleRecycleAdapter.SimpleViewHolder holder, int position) {
                ((TextView) holder.getView()).setText(adapter.getItem(position));
            }
        });
        adapter.setData(Arrays.asList("a", "b", "c"));
        RecyclerView list = new RecyclerView(ctx);
        list.setLayoutManager(new LinearLayoutManager(ctx));
        list.setAdapter(adapter);
        host(list);
        assertEquals(3, list.getChildCount());
        TextView second = (TextView) list.getChildAt(1);
        assertEquals("b", second.getText().toString());

        // A click reports position 1 and then disables the row; it is clickable again after 500 ms
        // of looper time, so a second tap inside that window is dropped.
        second.performClick();
        assertEquals(Arrays.asList(1), clicks);
        assertFalse(second.isClickable());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(second.isClickable());

        // The layout-id constructor inflates R.layout.layout_text_view_only for each row, shown
        // here by comparing against a direct inflate of that layout.
        SimpleRecycleAdapter<String> byLayout = new SimpleRecycleAdapter<>(ctx, R.layout.layout_text_view_only);
        View row = byLayout.onCreateViewHolder(list, 0).getView();
        assertEquals(View.inflate(ctx, R.layout.layout_text_view_only, null).getClass(), row.getClass());
    }

    @Test
    public void comboListStacksPerSenderAndGiftAddsToShownOneAndFillsFreedItemFromQueue() throws InterruptedException {
        ComboListView combos = new ComboListView(ctx);
        // Every item's mCounter is raised before the view is attached, so only the item whose
        // mTicTok is zeroed below leaves during the test.
        for (ComboItem item : combos.mComboList) item.mCounter = 60000;
        host(combos);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        combos.setCombo(1, 10, 2, "one", null, null, "rose", 0);
        // The same sender and gift stack on one item: counts of 2 and then 3 show as 5.
        combos.setCombo(1, 10, 3, "one", null, null, "rose", 0);
        ComboItem first = combos.mComboList.get(0);
        assertEquals("5", first.mCount.getText().toString());
        // A new gift from the same sender, and then two further senders, each take another item,
        // after which no item is free; the second item holds gift 11.
        combos.setCombo(1, 11, 1, "one", null, null, "star", 0);
        combos.setCombo(2, 10, 1, "two", null, null, "rose", 0);
        combos.setCombo(3, 10, 1, "three", null, null, "rose", 0);
        for (ComboItem item : combos.mComboList) assertFalse(item.getFree());
        assertEquals(11, combos.mComboList.get(1).getGid());
        // The fifth combo finds no free item; mItemEntities then holds five entries, four shown
        // and this one waiting.
        combos.setCombo(4, 10, 7, "four", null, null, "rose", 0);
        assertEquals(5, combos.mItemEntities.size());

        // Zeroing mTicTok ends the first item's display; the await runs the looper until that item
        // takes sender 4's waiting combo with its count of 7, and the entry count drops to four.
        first.mTicTok = 0;
        await(() -> first.getUid() == 4);
        assertEquals("7", first.mCount.getText().toString());
        assertFalse(first.getFree());
        assertEquals(4, combos.mItemEntities.size());
    }

    @Test
    public void comboSlidingOutTakesANewCountAndComesBack() throws InterruptedException {
        ComboListView combos = new ComboListView(ctx);
        host(combos);
        combos.setCombo(1, 10, 2, "one", null, null, "rose", 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ComboItem first = combos.mComboList.get(0);
        // frames hold still, so the count comes while the item slides out; attaching slides it out
        ShadowChoreographer.setPaused(true);
        ViewGroup parent = (ViewGroup) first.getParent();
        int index = parent.indexOfChild(first);
        parent.removeViewAt(index);
        parent.addView(first, index);
        // A status of 2 is the sliding-out state that attaching sets.
        assertEquals(2, first.mStatus);
        // This count reaches the item while it is still sliding out, and once frames resume the
        // item stays in use and shows 2 + 3 = 5 instead of a second entry being queued.
        combos.setCombo(1, 10, 3, "one", null, null, "rose", 0);
        ShadowChoreographer.setPaused(false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(first.getFree());
        assertEquals("5", first.mCount.getText().toString());
        assertEquals(1, combos.mItemEntities.size());
    }

    @Test
    public void dispatchPutsSeatOnAirOnAFreeScreenAndTakesItOffByAccount() {
        DispatchView dispatch = new DispatchView(ctx);
        // The first argument is the seat index; each seat's Television records the account and
        // starts its player at once.
        dispatch.onAir(0, "rtmp://media/1", "7", "seven");
        dispatch.onAir(1, "rtmp://media/1", "8", "eight");
        Television first = dispatch.mTvs.get(0);
        Television second = dispatch.mTvs.get(1);
        assertEquals("7", first.getAccount());
        assertEquals("8", second.getAccount());
        assertTrue(first.mTXLivePlayer.isPlaying());
        // The name, progress and bar visibility change only after the looper runs what onAir
        // posted.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, first.mName.getVisibility());
        assertEquals(View.GONE, first.mProgress.getVisibility());
        assertEquals(View.VISIBLE, first.mBar.getVisibility());

        // offAir finds the seat by account; it clears that seat to an empty account, stops its
        // player and hides its bar, and leaves the other seat alone.
        dispatch.offAir("7");
        assertEquals("", first.getAccount());
        assertFalse(first.mTXLivePlayer.isPlaying());
        assertEquals(View.INVISIBLE, first.mBar.getVisibility());
        assertEquals("8", second.getAccount());
        // The freed seat takes the next account that is put on air there.
        dispatch.onAir(0, "rtmp://media/1", "9", "nine");
        assertEquals("9", first.getAccount());
    }

    @Test
    public void seatsStillAnswerAfterTheRoomIsDetached() {
        DispatchView dispatch = new DispatchView(ctx);
        host(dispatch);
        dispatch.onAir(0, "rtmp://media/1", "7", "seven");
        Television first = dispatch.mTvs.get(0);
        ((ViewGroup) dispatch.getParent()).removeView(dispatch);
        assertFalse(first.mTXLivePlayer.isPlaying());
        dispatch.offAir("7");
        dispatch.onAir(0, "rtmp://media/1", "8", "eight");
        assertTrue(first.mTXLivePlayer.isPlaying());
    }

    @Test
    public void marqueeStartsWhenIdleAndQueuesWhileRunning() throws InterruptedException {
        MarqueeView marquee = new MarqueeView(ctx);
        assertFalse(marquee.isRunning());
        // start shows its text at once; push, made while the marquee is running, leaves the
        // current text in place.
        marquee.start("first");
        assertTrue(marquee.isRunning());
        assertEquals("first", marquee.mTextContentView.getText().toString());
        marquee.push("second");
        assertEquals("first", marquee.mTextContentView.getText().toString());
        // Moving the text to x = -1 lets the marquee treat the current line as done, and it then
        // takes the pushed text; mContentList still holds that text afterwards.
        marquee.mTextContentView.setX(-1);
        await(() -> "second".equals(marquee.mTextContentView.getText().toString()));
        assertEquals(Arrays.asList("second"), marquee.mContentList);
        // Called directly to stop the marquee's running work, since the view was never attached.
        marquee.onDetachedFromWindow();
    }

    @Test
    public void bulletShowsAnIntroAndQueuesTheNextUntilItLeaves() throws InterruptedException {
        BulletText bullet = new BulletText(ctx);
        host(bullet);
        // The first fill shows at once and makes the view visible; the second waits in mMagazine
        // and shows after the first leaves, and it remains in mMagazine afterwards.
        bullet.fill("hello");
        bullet.fill("world");
        assertEquals(View.VISIBLE, bullet.getVisibility());
        assertEquals("hello", bullet.mTextView.getText().toString());
        await(() -> "world".equals(bullet.mTextView.getText().toString()));
        assertEquals(Arrays.asList("world"), bullet.mMagazine);
    }

    @Test
    public void redPacketShowsItsCountOnlyAboveZero() throws Exception {
        RedPacketView packets = new RedPacketView(ctx);
        assertEquals(View.GONE, packets.getVisibility());
        // Any count above zero shows the view with that number, and zero hides it again.
        packets.setCount(3);
        assertEquals(View.VISIBLE, packets.getVisibility());
        assertEquals("3", packets.mTextView.getText().toString());
        packets.setCount(0);
        assertEquals(View.GONE, packets.getVisibility());
    }

    @Test
    public void bottomBarSiteListsItsActionsAndReportsEachTap() {
        RoomBottomBar bar = new RoomBottomBar(ctx);
        List<RoomBottomBar.ACTIONS> taps = new ArrayList<>();
        bar.setActionBarListener(taps::add);
        bar.site();
        // Without a layout pass the recycler would have no children to tap; the taps on the
        // recycler children and then the input must report the five actions in exactly this order.
        layout(bar, 1080, 200);
        for (int i = 0; i < bar.mRecycler.getChildCount(); i++) bar.mRecycler.getChildAt(i).performClick();
        bar.mInputView.performClick();
        assertEquals(Arrays.asList(RoomBottomBar.ACTIONS.ACTION_TRADE_GIFT, RoomBottomBar.ACTIONS.ACTION_RED_PACKET,
                RoomBottomBar.ACTIONS.ACTION_SHARE, RoomBottomBar.ACTIONS.ACTION_MORE, RoomBottomBar.ACTIONS.ACTION_INPUT), taps);
    }

    @Test
    public void playerPlaysQueuedEffectsOneAfterAnother() throws Exception {
        File one = tmp.newFile("one.svga");
        File two = tmp.newFile("two.svga");
        // Both files hold the same bundled asset, so only their order in the queue tells them
        // apart.
        byte[] movie = ctx.getAssets().open("svg_mine_select.svga").readAllBytes();
        Files.write(one.toPath(), movie);
        Files.write(two.toPath(), movie);
        String first = one.toURI().toString();
        String second = two.toURI().toString();
        SimplePlayer player = new SimplePlayer(ctx);
        player.addListAndPlay(first);
        player.addListAndPlay(second);
        // A URL stays at the head of mPlayList while it plays and is removed when it finishes; the
        // list goes from two entries to one and then to empty, at which point the view stops
        // animating.
        await(() -> player.mView.isAnimating());
        assertEquals(Arrays.asList(first, second), player.mPlayList);
        await(() -> player.mPlayList.size() == 1 && player.mView.isAnimating());
        assertEquals(Arrays.asList(second), player.mPlayList);
        await(() -> player.mPlayList.isEmpty());
        assertFalse(player.mView.isAnimating());
    }

    @Test
    public void effectPlayersGoOnAfterAMalformedUrl() throws Exception {
        File one = tmp.newFile("one.svga");
        Files.write(one.toPath(), ctx.getAssets().open("svg_mine_select.svga").readAllBytes());
        SimplePlayer player = new SimplePlayer(ctx);
        // A URL that cannot be parsed must not stall the queue, so the file queued after it still
        // plays; ClipAnimation must likewise still play an asset after a bad play call.
        player.addListAndPlay("no url");
        player.addListAndPlay(one.toURI().toString());
        await(() -> player.mView.isAnimating());
        ClipAnimation clip = new ClipAnimation(ctx);
        host(clip);
        clip.play("no url");
        clip.assets("svg_mine_select.svga");
        await(() -> clip.mView.isAnimating());
    }

    @Test
    public void validatorCountsDownAfterFreezeAndUnfreezes() throws InterruptedException {
        ValidatorInput input = new ValidatorInput(ctx);
        host(input);
        // With mMax at 2 the countdown shows "1" before it ends, and mTimer is cleared when it
        // finishes.
        input.mMax = 2;
        input.freeze();
        assertFalse(input.mBtn.isClickable());
        await(() -> "1".equals(input.mBtn.getText().toString()));
        await(() -> input.mTimer == null);
        // Re-enabling the button and clearing its text happen in posted work, so the looper must
        // idle once more before they are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(input.mBtn.isClickable());
        assertEquals("", input.mBtn.getText().toString());
    }

    @Test
    public void linkInAChatBubbleHandsBackTheAccount() {
        UserEntity user = new UserEntity();
        user.account = 42;
        // The nickname is markup text; the bubble must show it literally rather than as bold
        // formatting.
        user.nickname = "<b>";
        // The chain builds the user's icon and a link for the account, then wraps both into one
        // HTML string for the bubble.
        String html = new UserIcon().create(user, HtmlFactory.build(ctx)).href().wrap();
        DarkTextBubble bubble = new DarkTextBubble(ctx);
        List<String> urls = new ArrayList<>();
        bubble.setOnUrlSpanClickListener(urls::add);
        bubble.setContent(html);
        Spanned text = (Spanned) bubble.getText();
        assertEquals("<b>", text.toString());
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // The link's single span hands the account back as the string "42" to the URL listener.
        links[0].onClick(bubble);
        assertEquals(Arrays.asList("42"), urls);
    }

    @Test
    public void chatLineWithAnIconOfNoNameStillRenders() {
        UserEntity user = new UserEntity();
        user.nickname = "n";
        DarkTextBubble bubble = new DarkTextBubble(ctx);
        // The user has no account set, so this checks that a role icon in plain form still
        // renders, with the nickname at the end.
        bubble.setContent(new UserIcon().create(user, HtmlFactory.build(ctx)).role().plain().wrap());
        assertTrue(bubble.getText().toString().endsWith("n"));
    }

    @Test
    public void decorationsOffsetItemsByPosition() {
        // With 3 columns, spacing 30 and edges on, the columns get left and right offsets of
        // 30/10, 20/20 and 10/30, so each column gives up 40 in total. The first row also gets 30
        // on top, which is why position 5, in the second row, has a top of 0.
        RecyclerView edged = list(new GridLayoutManager(ctx, 3), 6, new GridItemDecoration(3, 30, 0, true));
        assertEquals(new Rect(30, 30, 10, 30), offsets(edged, 0));
        assertEquals(new Rect(20, 30, 20, 30), offsets(edged, 1));
        assertEquals(new Rect(10, 0, 30, 30), offsets(edged, 5));
        // Without edges, the columns get 0/20, 10/10 and 20/0, and only rows after the first get
        // 30 on top, as at position 4.
        RecyclerView inner = list(new GridLayoutManager(ctx, 3), 6, new GridItemDecoration(3, 30, 0, false));
        assertEquals(new Rect(0, 0, 20, 0), offsets(inner, 0));
        assertEquals(new Rect(10, 30, 10, 0), offsets(inner, 4));

        // Each inner side gets 16, so neighbouring items end up 32 apart, and the outer ends get
        // 0.
        RecyclerView row = list(new LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false), 3, new HorizontalSpacingItemDecoration(16));
        assertEquals(new Rect(0, 0, 16, 0), offsets(row, 0));
        assertEquals(new Rect(16, 0, 16, 0), offsets(row, 1));
        assertEquals(new Rect(16, 0, 0, 0), offsets(row, 2));

        RecyclerView column = list(new LinearLayoutManager(ctx), 2, new VerticalSpaceItemDecoration(5));
        // Only the first item lacks a top offset; every item gets 5 below.
        assertEquals(new Rect(0, 0, 0, 5), offsets(column, 0));
        assertEquals(new Rect(0, 5, 0, 5), offsets(column, 1));
    }

    private RecyclerView list(RecyclerView.LayoutManager manager, int count, RecyclerView.ItemDecoration decoration) {
        SimpleRecycleAdapter<String> adapter = new SimpleRecycleAdapter<>(ctx, TextView.class.getCanonicalName());
        RecyclerView list = new RecyclerView(ctx);
        list.setLayoutManager(manager);
        list.addItemDecoration(decoration);
        list.setAdapter(adapter);
        // Null strings are enough, since only the item count matters here; the list is wrapped in
        // a new ArrayList so the adapter gets a resizable list.
        adapter.setData(new ArrayList<>(Arrays.asList(new String[count])));
        layout(list, 600, 600);
        return list;
    }

    /**
     * Reads the four decoration insets for the laid-out child as a Rect in left, top, right,
     * bottom order; the position must be laid out, or the child is null.
     */
    private static Rect offsets(RecyclerView list, int position) {
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        View child = manager.findViewByPosition(position);
        return new Rect(manager.getLeftDecorationWidth(child), manager.getTopDecorationHeight(child),
                manager.getRightDecorationWidth(child), manager.getBottomDecorationHeight(child));
    }
}
