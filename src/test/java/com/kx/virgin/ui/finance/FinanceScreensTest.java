/*
 * Runs the exchange, withdraw, bank-account and recharge screens in Robolectric against a local
 * BackendServer and LocalGateway. Each test logs in with a fixed account, builds the activity, and
 * waits through until for the network results to reach the main thread. It then taps through the
 * input checks and compares the server's stored points or coins with what the screen shows. The
 * public helpers until, login and row are shared with other screen tests. Tests that pay through
 * the SDK go through sand, which sets the gateway's funcCodes property for a single payment.
 */
package com.kx.virgin.ui.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.brivivan.qzf.paytypesdk.activity.SandWebActivity;
import com.brivivan.qzf.paytypesdk.activity.UrlWebActivity;
import com.brivivan.qzf.paytypesdk.base.PayTypeSdk;
import com.kx.common.AppMeta;
import com.kx.common.cache.Cache;
import com.kx.network.viewmodels.AccountViewModel;
import com.kx.virgin.R;
import com.kx.virgin.ui.component.WebViewSheetFragment;
import com.kx.virgin.ui.sheet.BankAccountSheet;

import backend.BackendServer;
import cashier.LocalGateway;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The finance screens as the host starts them, against the backend stand-in on 127.0.0.1:
 * exchange, withdraw and their history, the bank account sheet, recharge.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceScreensTest {
    /**
     * Shared by every test in the class; it is started once before them and stopped once after
     * them.
     */
    private static BackendServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new BackendServer().start(0);
        System.setProperty("virgin.http.host", server.httpUrl());
        System.setProperty("virgin.ws.host", server.wsUrl());
        // LocalGateway is started only here, so only this class's recharge test depends on it.
        LocalGateway.start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    public static void until(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 s in total. The extra idle after the loop lets
        // main-thread work posted by the last change run before the final assert.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }

    public static void login(int account) throws InterruptedException {
        // The login goes over HTTP, so this waits until Cache reports the new account before any
        // screen is built; every account here uses the password 123456.
        new AccountViewModel().login(new AppMeta().put("account", account).put("passwd", "123456"));
        until(() -> Cache.account() == account);
    }

    static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        // Returns an empty string when no toast has been shown, so string comparisons never see
        // null.
        return text == null ? "" : text;
    }

    public static View row(RecyclerView recycler, int position) {
        // The width is fixed at 1080 and the height is capped at 1920, so rows further down than
        // that get no holder and the final call fails with a NullPointerException.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, recycler.getMeasuredHeight());
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void exchangeAndWithdrawCheckTheirInputThenMovePointsAndTheHistoryListsBoth() throws Exception {
        login(10001);
        long points = server.store().points(10001);
        ActivityController<ExchangeActivity> controller = Robolectric.buildActivity(ExchangeActivity.class).setup();
        ExchangeActivity activity = controller.get();
        // Both pages need these results before they can take input, so the test waits for the
        // points and the rate data before counting the two pages.
        until(() -> activity.mAccountViewModel.getPointsLiveData().getValue() != null
                && activity.mFinanceViewModel.getTexResult().getValue() != null);
        assertEquals(2, activity.mAdapter.getItemCount());

        ExchangeFragment exchange = (ExchangeFragment) activity.mAdapter.mFrags.get(0);
        exchange.getView().findViewById(R.id.submit).performClick();
        // An empty amount is refused with a toast; an amount of 100 then takes 100 points on the
        // server, and the field resets to "0".
        assertEquals("兑换L豆数量不能空", toast());
        exchange.mAmount.setText("100");
        exchange.getView().findViewById(R.id.submit).performClick();
        until(() -> server.store().points(10001) == points - 100 && "0".equals(exchange.mAmount.getText().toString()));

        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bind).getVisibility());
        WithdrawFragment withdraw = (WithdrawFragment) activity.mAdapter.mFrags.get(1);
        // mRate arrives only after the withdraw page loads its data, and the expected amount
        // cannot be worked out before it.
        until(() -> withdraw.mRate != null);
        // 1 cash per 100 points less a 10% fee: 250 points make 2 units, 1 after the fee.
        withdraw.mAmount.setText("250");
        assertEquals(Integer.valueOf(1), withdraw.mBind.mExpect);
        withdraw.getView().findViewById(R.id.submit).performClick();
        // Submitting is refused until the protocol box, child 1 of mProtocol, is ticked.
        assertEquals("未勾选协议", toast());
        withdraw.mProtocol.getChildAt(1).performClick();
        withdraw.getView().findViewById(R.id.submit).performClick();
        // The withdrawal takes the 2 whole units of 100 points, 200 in total, so with the earlier
        // exchange the account is down by 300; the extra 50 stays.
        until(() -> server.store().points(10001) == points - 300 && "0".equals(withdraw.mAmount.getText().toString()));

        activity.findViewById(R.id.history).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExchangeReportsActivity.class.getName(), intent.getComponent().getClassName());
        ExchangeReportsActivity reports = Robolectric.buildActivity(ExchangeReportsActivity.class, intent).setup().get();
        // The history lists the newest entry first: the -200 withdrawal, then the -100 exchange,
        // whose row goes on to show what was gained.
        until(() -> reports.mAdapter.getItemCount() == 2);
        assertEquals("-200", text(row(reports.mBind.recycler, 0), R.id.text));
        assertTrue(text(row(reports.mBind.recycler, 1), R.id.text).startsWith("-100  +"));
        controller.destroy();
    }

    @Test
    public void aClosedExchangeScreenIsLetGo() throws Exception {
        login(10002);
        ActivityController<ExchangeActivity> controller = Robolectric.buildActivity(ExchangeActivity.class).setup();
        ((ViewPager2) controller.get().findViewById(R.id.viewpager)).setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        WeakReference<ExchangeActivity> closed = new WeakReference<>(controller.get());
        // Once the controller reference is dropped, the loop gives the collector up to 20 chances;
        // the assert fails if anything still holds the destroyed activity, including anything
        // reached through the withdraw page opened above.
        controller.pause().stop().destroy();
        controller = null;
        for (int i = 0; i < 20 && closed.get() != null; i++) {
            ShadowLooper.idleMainLooper();
            System.gc();
            Thread.sleep(50);
        }
        assertNull(closed.get());
    }

    @Test
    public void bankAccountSheetAsksForBothFieldsAndClosesWhenTheServerTakesThem() throws Exception {
        login(10002);
        ActivityController<ExchangeActivity> controller = Robolectric.buildActivity(ExchangeActivity.class).setup();
        ((ViewPager2) controller.get().findViewById(R.id.viewpager)).setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        // The bind button lives on the withdraw page, so the pager is moved there first.
        controller.get().findViewById(R.id.bind).performClick();
        ShadowLooper.idleMainLooper();
        BankAccountSheet sheet = (BankAccountSheet) controller.get().getSupportFragmentManager().findFragmentByTag("BankAccountSheet");
        assertTrue(sheet.isAdded());
        // The name is checked before the account number; only with both filled in does the request
        // go out, and the sheet closes when the server accepts it.
        sheet.mBind.submit.performClick();
        assertEquals("姓名不能空", toast());
        sheet.mBind.name.setText("Anchor Two");
        sheet.mBind.submit.performClick();
        assertEquals("账号不能空", toast());
        sheet.mBind.account.setText("6222000011112222");
        sheet.mBind.submit.performClick();
        until(() -> !sheet.isAdded());
        controller.destroy();
    }

    @Test
    public void rechargeNeedsTheProtocolAndTheOrderStaysUnpaidOnEveryChannel() throws Exception {
        login(20001);
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("serial", 1001)).setup().get();
        // Four bundles and the coin balance both load over the network; the balance shown must
        // equal the server's stored coins.
        until(() -> activity.mAdapter.getItemCount() == 4 && activity.mBind.coins.getText().length() > 0);
        assertEquals("" + server.store().coins(20001), activity.mBind.coins.getText().toString());

        // Tapping a bundle before ticking the protocol is refused with a toast.
        row(activity.mBind.recycler, 0).performClick();
        assertEquals("未勾选协议", toast());
        activity.mBind.protocol.getChildAt(1).performClick();

        // the protocol link opens its page in the web sheet
        activity.mBind.protocol.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        WebViewSheetFragment web = (WebViewSheetFragment) activity.getSupportFragmentManager().findFragmentByTag("WebViewSheetFragment");
        // The sheet's web view is only recorded as loading the URL, so the test fetches that URL
        // itself and requires an HTML page with status 200.
        HttpURLConnection protocol = (HttpURLConnection) new URL(shadowOf(web.mAgentWeb.getWebCreator().getWebView()).getLastLoadedUrl()).openConnection();
        assertEquals(200, protocol.getResponseCode());
        assertTrue(protocol.getContentType().startsWith("text/html"));
        web.dismiss();
        ShadowLooper.idleMainLooper();

        row(activity.mBind.recycler, 1).performClick();
        Dialog methods = ShadowDialog.getLatestDialog();
        assertTrue(methods.isShowing());
        // Choosing WeChat closes the methods dialog; the toast that follows comes from the
        // asynchronous WeChat path, and the balance stays the same.
        methods.findViewById(R.id.wechat).performClick();
        assertFalse(methods.isShowing());
        until(() -> "未安装微信".equals(toast()));
        assertEquals("" + server.store().coins(20001), activity.mBind.coins.getText().toString());

        // The gateway offers several methods: the SDK's cashier opens on the order's link; backing out leaves it unpaid.
        long coins = server.store().coins(20001);
        Intent cashier = sand(activity, null);
        assertEquals(SandWebActivity.class.getName(), cashier.getComponent().getClassName());
        SandWebActivity sand = Robolectric.buildActivity(SandWebActivity.class, cashier).setup().get();
        // With no funcCodes set, the SDK opens its own cashier on an order link served by the
        // backend, and its web view loads exactly that link.
        assertTrue(cashier.getStringExtra("url").startsWith(server.httpUrl() + "/cashier/sand/"));
        assertEquals(cashier.getStringExtra("url"), shadowOf(sand.webView).getLastLoadedUrl());
        sand.onBackPressed();
        assertTrue(sand.isFinishing());

        // One method: its channel page opens on the gateway's prepay page; backing out leaves it unpaid too.
        Intent page = sand(activity, "05030001");
        assertEquals(UrlWebActivity.class.getName(), page.getComponent().getClassName());
        UrlWebActivity url = Robolectric.buildActivity(UrlWebActivity.class, page).setup().get();
        // With exactly one method offered, the SDK skips its cashier and opens the channel page on
        // the gateway, whose base URL is read from the paytypesdk.baseUrl property.
        assertTrue(page.getExtras().getString("url").startsWith(System.getProperty("paytypesdk.baseUrl") + "/prepay/05030001/"));
        url.onBackPressed();
        assertTrue(url.isFinishing());
        ShadowLooper.idleMainLooper();
        // Backing out of both pages must leave the server's coins and the screen's balance
        // unchanged.
        assertEquals(coins, server.store().coins(20001));
        assertEquals("" + coins, activity.mBind.coins.getText().toString());

        activity.mBind.history.performClick();
        // The history dialog is a different dialog from the methods dialog still held above, so
        // the wait checks for a new one. It expects three orders, one each from the WeChat and the
        // two sand attempts, and all of them are unpaid.
        until(() -> ShadowDialog.getLatestDialog() != methods && ShadowDialog.getLatestDialog().isShowing()
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler)).getAdapter().getItemCount() == 3);
        RecyclerView history = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        assertEquals("300", text(row(history, 0), R.id.title));
        assertEquals("unpaid", text(row(history, 0), R.id.text));
        assertEquals("unpaid", text(row(history, 1), R.id.text));
    }

    /** Pays the second bundle by the sand channel with the gateway offering `funcCodes` (its default when null); the SDK's next screen. */
    private static Intent sand(PaymentActivity activity, String funcCodes) throws InterruptedException {
        // A null funcCodes clears the property so the gateway uses its default; any value set here
        // is cleared again once the next screen has been requested.
        if (funcCodes == null) {
            System.clearProperty("cashier.funcCodes");
        } else {
            System.setProperty("cashier.funcCodes", funcCodes);
        }
        // lastCallTime is reset before each payment, so every call of this helper starts from the
        // same SDK state, even when calls come back to back.
        PayTypeSdk.getInstance().lastCallTime = 0L;
        row(activity.mBind.recycler, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sand).performClick();
        // peekNextStartedActivity waits without consuming the intent, so the
        // getNextStartedActivity call below can still return it.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        System.clearProperty("cashier.funcCodes");
        return shadowOf(activity).getNextStartedActivity();
    }
}
