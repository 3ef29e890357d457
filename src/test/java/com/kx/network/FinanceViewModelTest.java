/*
 * Drives the finance, payment, SMS and site-list view models against a scripted server. Each test
 * queues replies, triggers a request, waits for the posted LiveData value or the toast on refusal,
 * and then checks the recorded request. The views cover posted results, the request forms, and
 * which calls toast instead of posting on failure.
 */
package com.kx.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;

import com.kx.common.AppMeta;
import com.kx.common.cache.Cache;
import com.kx.database.models.RechargeBundleModel;
import com.kx.network.viewmodels.FinanceViewModel;
import com.kx.network.viewmodels.PaymentViewModel;
import com.kx.network.viewmodels.SiteFragViewModel;
import com.kx.network.viewmodels.SmsViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class FinanceViewModelTest extends ServerSupport {

    @Test
    public void texExchangeAndWithdrawPostTheirResults() throws Exception {
        // The cached uuid is expected in the tex form, and the whole reply object is posted,
        // including the string rate "1:100".
        Cache.setValue(Cache.CACHE_KEY_ACCOUNT_UUID, "u-1");
        FinanceViewModel model = new FinanceViewModel();
        ok("{\"exchange\":{\"rate\":10,\"fee\":1},\"withdraw\":{\"rate\":\"1:100\",\"fee\":2}}");
        model.tex();
        assertEquals("1:100", await(model.getTexResult()).getAsJsonObject("withdraw").get("rate").getAsString());
        assertEquals("u-1", form("/open/finance/tex").get("uuid"));

        // exchange posts the server's answer; a refusal only toasts
        refuse("short");
        model.exchange(new AppMeta().put("points", 5));
        until(() -> "short".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(model.getExchangeResult().getValue());
        ok("false");
        model.exchange(new AppMeta().put("uuid", "u-1").put("action", "coins").put("points", 5));
        assertFalse(await(model.getExchangeResult()));
        // Consumes the earlier refused exchange request, so the form read next belongs to the
        // second exchange call with action "coins".
        take();
        Map<String, String> sent = form("/open/finance/exchange");
        assertEquals("coins 5", sent.get("action") + " " + sent.get("points"));

        ok("{}");
        // Withdraw posts true for an empty object reply, and its form carries points as the string
        // "300".
        model.withdraw(new AppMeta().put("points", 300));
        assertTrue(await(model.getWithdrawResult()));
        assertEquals("300", form("/open/finance/withdraw").get("points"));
    }

    @Test
    public void bankAndExchangeReportPostTheData() throws Exception {
        FinanceViewModel model = new FinanceViewModel();
        // A refused bank call only toasts; the accepted retry posts the reply object.
        refuse("no bank");
        model.bank(new AppMeta().put("card", "1"));
        until(() -> "no bank".equals(ShadowToast.getTextOfLatestToast()));
        ok("{\"card\":\"1\"}");
        model.bank(new AppMeta().put("card", "1"));
        assertEquals("1", await(model.getBankResult()).get("card").getAsString());

        // The report array is expected to be mapped into typed rows, so the first row exposes
        // points 100.
        ok("[{\"id\":4,\"action\":\"coins\",\"points\":100,\"coins\":10,\"fee\":1,\"created\":5}]");
        model.exchangeReport();
        assertEquals(100, await(model.getExchangeReportResult()).get(0).points);
    }

    @Test
    public void paymentListsBundlesRechargesOnItsChannelAndReadsHistory() throws Exception {
        PaymentViewModel model = new PaymentViewModel();
        ok("{\"list\":[{\"coins\":10,\"price\":1,\"bonus\":2,\"desc\":\"d\",\"tag\":\"t\"}]}");
        // Every bundle field from the reply list is checked on the first mapped bundle.
        model.rechargePacketList();
        RechargeBundleModel bundle = await(model.getRechargeBundle()).get(0);
        assertEquals("10 1 2 d t", bundle.coins + " " + bundle.price + " " + bundle.bonus + " " + bundle.desc + " " + bundle.tag);
        take();

        // A refused recharge toasts centered. The channel argument "alipay" becomes part of the
        // request path.
        refuse("closed");
        model.payRecharge("alipay", new AppMeta().put("id", 1));
        until(() -> "closed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        assertEquals("1", form("/pay/alipay/recharge").get("id"));
        ok("{\"order\":\"o-1\"}");
        model.payRecharge("alipay", new AppMeta().put("id", 1));
        assertEquals("o-1", await(model.getPayRechargeResult()).get("order").getAsString());
        take();

        ok("[{\"amount\":5}]");
        model.history();
        assertEquals(5, await(model.getRechargeReportsResult()).get(0).getAsJsonObject().get("amount").getAsInt());
        form("/open/reports/recharge");
    }

    @Test
    public void smsPostsTheWholeResponseAndSitesTheRoomList() throws Exception {
        SmsViewModel sms = new SmsViewModel();
        // The raw envelope is enqueued directly, because the whole response, including its msg
        // "sent", is posted and also shown as a toast.
        server.enqueue(new okhttp3.mockwebserver.MockResponse().setBody("{\"error\":0,\"msg\":\"sent\",\"data\":{}}"));
        sms.request(new AppMeta().put("uuid", "u-1").map());
        assertEquals("sent", await(sms.getResult()).msg);
        assertEquals("sent", ShadowToast.getTextOfLatestToast());
        assertEquals("u-1", form("/open/sms/send").get("uuid"));

        SiteFragViewModel sites = new SiteFragViewModel();
        ok("[{\"id\":1,\"serial\":800,\"name\":\"r\"}]");
        // Site rooms are posted as typed rows, so the serial 800 is readable on the first one.
        sites.request();
        assertEquals(800, await(sites.getResult()).get(0).serial);
    }
}
