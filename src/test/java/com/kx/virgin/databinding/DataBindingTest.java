package com.kx.virgin.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;

import com.kx.common.cache.Cache;
import com.kx.network.viewmodels.ResourceViewModel;
import com.kx.virgin.BR;
import com.kx.virgin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    private LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void exchangeBindsItsViewsAndShowsRateAndFee() {
        FragmentExchangeBinding bind = DataBindingUtil.inflate(inflater(), R.layout.fragment_exchange, null, false);
        assertTrue(bind instanceof FragmentExchangeBindingImpl);
        assertNotNull(bind.amount);
        assertNotNull(bind.all);
        assertNotNull(bind.submit);
        assertTrue(bind.setVariable(BR.rate, 8));
        assertTrue(bind.setVariable(BR.fee, 2.0f));
        bind.executePendingBindings();
        FragmentExchangeBindingImpl impl = (FragmentExchangeBindingImpl) bind;
        assertEquals("1:8", impl.mboundView1.getText().toString());
        assertEquals("2.0%", impl.mboundView2.getText().toString());
    }

    @Test
    public void withdrawShowsTheExpectedAmount() {
        FragmentWithdrawBinding bind = DataBindingUtil.inflate(inflater(), R.layout.fragment_withdraw, null, false);
        assertNotNull(bind.protocol);
        assertNotNull(bind.tips);
        assertTrue(bind.setVariable(BR.expect, 9));
        bind.executePendingBindings();
        assertEquals("\uFFE59", ((FragmentWithdrawBindingImpl) bind).mboundView3.getText().toString());
    }

    @Test
    public void settingSwitchShowsAndWritesTheGiftAnimationFlag() {
        Cache.setContext(RuntimeEnvironment.getApplication());
        Cache.setValue(Cache.CACHE_KEY_HIDE_GIFT_ANIMATION, true);
        FragmentSettingSheetBinding bind = DataBindingUtil.inflate(inflater(), R.layout.fragment_setting_sheet, null, false);
        assertEquals(R.id.panel, bind.panel.getId());
        assertTrue(bind.setVariable(BR.settings, new ResourceViewModel()));
        bind.executePendingBindings();
        FragmentSettingSheetBindingImpl impl = (FragmentSettingSheetBindingImpl) bind;
        assertTrue(impl.mboundView1.isChecked());
        impl.mboundView1.setChecked(false);
        assertFalse(Cache.getBoolean(Cache.CACHE_KEY_HIDE_GIFT_ANIMATION, true));
    }
}
