/*
 * Drives the account security screen in Robolectric against a local BackendServer, with every
 * request going over real HTTP. Each test logs in through the shared helpers in
 * FinanceScreensTest, builds SecurityActivity, and waits for its five rows. It then opens a row's
 * sheet and submits with fields missing one at a time, checking which toast comes first. Finally
 * it fetches the real SMS code from the server's store, submits, and waits for the sheet to close.
 */
package com.kx.virgin.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.kx.virgin.ui.finance.FinanceScreensTest.login;
import static com.kx.virgin.ui.finance.FinanceScreensTest.row;
import static com.kx.virgin.ui.finance.FinanceScreensTest.until;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kx.virgin.R;
import com.kx.virgin.ui.sheet.BindMobileSheet;
import com.kx.virgin.ui.sheet.PassWordSheet;

import backend.BackendServer;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The security screen and the sheets its rows open, as the host starts them, against the backend
 * stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityScreensTest {
    /**
     * Shared by every test in the class; it is started once before them and stopped once after
     * them.
     */
    private static BackendServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new BackendServer().start(0);
        // The server's URLs are placed in these system properties before any activity is built, so
        // each screen the tests open sees them.
        System.setProperty("virgin.http.host", server.httpUrl());
        System.setProperty("virgin.ws.host", server.wsUrl());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * Logs in, builds and sets up the activity, and waits until the adapter holds its five rows.
     * The controller goes into keep[0] because the method returns the activity, and the caller
     * must destroy the controller itself when the test ends.
     */
    static SecurityActivity open(int account, ActivityController<?>[] keep) throws InterruptedException {
        login(account);
        ActivityController<SecurityActivity> controller = Robolectric.buildActivity(SecurityActivity.class).setup();
        keep[0] = controller;
        until(() -> controller.get().mAdapter.getItemCount() == 5);
        return controller.get();
    }

    /**
     * Lays out the recycler through row and then reads that row's R.id.text; it throws if the
     * position has no laid-out holder.
     */
    static String value(RecyclerView recycler, int position) {
        return ((TextView) row(recycler, position).findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void rowsShowTheAccountAndThePasswordSheetChecksItsFieldsBeforeSending() throws Exception {
        ActivityController<?>[] keep = new ActivityController<?>[1];
        SecurityActivity activity = open(20002, keep);
        // Row 0 shows the account number, row 1 the mobile with only its first and last three
        // digits shown, and row 2 a fully masked password.
        assertEquals("20002", value(activity.mRecyclerView, 0));
        assertEquals("139*****002", value(activity.mRecyclerView, 1));
        assertEquals("******", value(activity.mRecyclerView, 2));

        // The sheet is shown through a fragment transaction, so the main looper must idle before
        // the sheet can be found by its tag.
        row(activity.mRecyclerView, 2).performClick();
        ShadowLooper.idleMainLooper();
        PassWordSheet sheet = (PassWordSheet) activity.getSupportFragmentManager().findFragmentByTag("PassWordSheet");
        assertTrue(sheet.isAdded());
        View submit = sheet.getView().findViewById(R.id.submit);
        // Each submit is refused with a toast for the first check that fails: first with nothing
        // filled in, then with passwords that differ only in the last digit, then with matching
        // passwords but no code.
        submit.performClick();
        assertEquals("新密码不能空", ShadowToast.getTextOfLatestToast());
        sheet.mPasswd.setText("654321");
        sheet.mConfirm.setText("654320");
        submit.performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        sheet.mConfirm.setText("654321");
        submit.performClick();
        assertEquals("验证码不能空", ShadowToast.getTextOfLatestToast());

        // Asking for a code starts the input's countdown, and mTimer is set once that countdown
        // runs.
        sheet.mCode.mBtn.performClick();
        until(() -> sheet.mCode.mTimer != null);
        // The code is read from the server under 13900000002, the number that row 1 shows masked.
        sheet.mCode.mInput.setText(server.store().smsCode("13900000002"));
        submit.performClick();
        // Success is seen only as the sheet removing itself once the server accepts the change.
        until(() -> !sheet.isAdded());
        keep[0].destroy();
    }

    @Test
    public void bindMobileSheetSendsTheCodeToTheNewNumberAndTheRowShowsIt() throws Exception {
        ActivityController<?>[] keep = new ActivityController<?>[1];
        SecurityActivity activity = open(20003, keep);

        row(activity.mRecyclerView, 1).performClick();
        ShadowLooper.idleMainLooper();
        BindMobileSheet sheet = (BindMobileSheet) activity.getSupportFragmentManager().findFragmentByTag("BindMobileSheet");
        assertTrue(sheet.isAdded());
        // The sheet shows the current number in the same masked form as the row.
        assertEquals("139*****003", sheet.mBind.original.getText().toString());
        // The code button refuses an empty mobile; once a mobile is entered, submit still refuses
        // an empty code.
        sheet.mBind.code.mBtn.performClick();
        assertEquals("手机号不能空", ShadowToast.getTextOfLatestToast());
        sheet.mBind.mobile.setText("13700000003");
        sheet.mBind.submit.performClick();
        assertEquals("验证码不能空", ShadowToast.getTextOfLatestToast());

        sheet.mBind.code.mBtn.performClick();
        until(() -> sheet.mBind.code.mTimer != null);
        // The code is looked up under the new number 13700000003, so the request must have gone to
        // that number and not to the old one.
        sheet.mBind.code.mInput.setText(server.store().smsCode("13700000003"));
        sheet.mBind.submit.performClick();
        until(() -> !sheet.isAdded());

        // The screen does not refresh by itself after the sheet closes, so security() reloads it;
        // row 1 then shows the new number masked.
        activity.mAccountViewModel.security();
        until(() -> "137*****003".equals(value(activity.mRecyclerView, 1)));
        keep[0].destroy();
    }
}
