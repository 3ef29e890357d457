/*
 * Tests PayTypeSdk under Robolectric against a local cashier gateway started once for the class.
 * setUp resets the shared instance's repeat guard and callback before each test, and every Resp
 * delivered is appended to results. The tests cover a cashier payment ending in the gateway's
 * error code with a quick repeat dropped, web pages finishing only on their return URLs, and the
 * dispatcher's routing by function code.
 */
package com.brivivan.qzf.paytypesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.brivivan.qzf.paytypesdk.activity.SandWebActivity;
import com.brivivan.qzf.paytypesdk.activity.UrlWebActivity;
import com.brivivan.qzf.paytypesdk.base.PayDispatcher;
import com.brivivan.qzf.paytypesdk.base.PayTypeSdk;
import com.brivivan.qzf.paytypesdk.base.Resp;

import cashier.CashierGateway;
import cashier.LocalGateway;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PayTypeSdkTest {
    /**
     * Every callback appends here, so its size counts how many times the callback ran.
     */
    private final List<Resp> results = new ArrayList<>();
    private PayTypeSdk sdk;

    @BeforeClass
    public static void startGateway() throws Exception {
        LocalGateway.start();
    }

    @Before
    public void setUp() {
        // The same instance is shared by all tests, which is why its fields are reset each time.
        sdk = PayTypeSdk.getInstance();
        // With 0 the repeat guard never blocks the first call of a test.
        sdk.lastCallTime = 0L;
        sdk.mCallBack = null;
    }

    @Test
    public void cashierPayEndsInTheCallersCallBackWithTheGatewaysCodeAndDropsARepeatWithinASecond() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A link without a token: the gateway has no trade for it, and its code reaches the caller.
        sdk.cashierPay(activity, "https://cashier/order/", results::add);
        // Polls up to 300 times at 50 ms, about 15 s, draining the main looper each time so a
        // callback posted there runs. The loop stops at the first result.
        for (int i = 0; i < 300 && results.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, results.size());
        assertEquals("ERROR", results.get(0).status);
        assertEquals(CashierGateway.NO_TRADE, results.get(0).errCode);
        assertEquals("no such trade", results.get(0).errMsg);

        // Marks the last call as half a second ago. The second call falls inside the one-second
        // window and must be rejected before it changes anything: mCallBack stays null and
        // lastCallTime is unchanged.
        long last = System.currentTimeMillis() - 500;
        sdk.lastCallTime = last;
        sdk.cashierPay(activity, "https://cashier/order/T101", results::add);
        assertNull(sdk.mCallBack);
        assertEquals(last, sdk.lastCallTime);
        // Waiting and draining again shows that no late callback arrives for the dropped call.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
    }

    @Test
    public void webActivitiesFinishWithFinishOnTheReturnUrlsOnly() {
        sdk.mCallBack = results::add;
        Bundle extras = new Bundle();
        extras.putString("url", "http://127.0.0.1/cashier");
        UrlWebActivity url = Robolectric.buildActivity(UrlWebActivity.class,
                new Intent().putExtras(extras)).setup().get();
        // A plain http URL is left to the WebView (false) and does not finish the activity. The
        // sandcashiers scheme is taken over, finishes it and reports FINISH with funcCode
        // "05030001".
        assertFalse(override(url.webView, "http://127.0.0.1/next"));
        assertFalse(url.isFinishing());
        assertTrue(override(url.webView, "sandcashiers://done"));
        assertTrue(url.isFinishing());
        assertEquals(1, results.size());
        assertEquals("FINISH", results.get(0).status);
        assertEquals("05030001", results.get(0).funcCode);

        sdk.mCallBack = results::add;
        SandWebActivity sand = Robolectric.buildActivity(SandWebActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1/cashier")).setup().get();
        // SandWebActivity's return scheme also finishes, but reports an empty funcCode.
        assertTrue(override(sand.webView, "sandh5payres://back"));
        assertTrue(sand.isFinishing());
        assertEquals(2, results.size());
        assertEquals("FINISH", results.get(1).status);
        assertEquals("", results.get(1).funcCode);
    }

    @Test
    public void payDispatcherRoutesByFunctionCode() {
        sdk.mCallBack = results::add;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayDispatcher dispatcher = new PayDispatcher();
        dispatcher.listener = sdk.getOrderPayListener();

        // An unknown code must start nothing and report nothing, so the next started activity is
        // the one built from the intent URI below.
        dispatcher.startPay(activity, "99999999", "x");
        // The intent: URI is parsed into an Intent with scheme alipays and the browsable category.
        dispatcher.startPay(activity, "02020004", "intent://pay#Intent;scheme=alipays;end");
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("alipays", started.getScheme());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertTrue(results.isEmpty());

        // This code with "tn" ends in a single ERROR result with errCode "10008", whose exception
        // message mentions StartPay.
        dispatcher.startPay(activity, "02030001", "tn");
        assertEquals(1, results.size());
        assertEquals("ERROR", results.get(0).status);
        assertEquals("10008", results.get(0).errCode);
        assertTrue(results.get(0).exceptionMsg.contains("StartPay"));
    }

    /**
     * Asks the WebView's installed client, reached through the Robolectric shadow, whether it
     * takes over the URL; true means the activity handled it.
     */
    private static boolean override(WebView webView, String url) {
        return Shadows.shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }
}
