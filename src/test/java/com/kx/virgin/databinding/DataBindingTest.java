package com.kx.virgin.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;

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
}
