/*
 * Checks three shared helpers under Robolectric: AppMeta's conversion to a Bundle and to JSON,
 * Cache's typed reads, defaults and clear, and Router's starting of an activity with extras and
 * optional finishing of the caller.
 */
package com.kx.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.kx.common.cache.Cache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {

    @Test
    public void bundleKeepsOnlyItsTypesAndJsonKeepsEveryNumber() {
        AppMeta meta = new AppMeta().put("s", "a").put("i", 1).put("f", 1.5f).put("b", true)
                .put("c", 'x').put("l", 2L).put("d", 2.5);
        // bundle() keeps the String, int, float, boolean and char entries but drops the long and
        // double ones, while toJson keeps all seven.
        Bundle bundle = meta.bundle();
        assertEquals("a", bundle.getString("s"));
        assertEquals(1, bundle.getInt("i"));
        assertEquals(1.5f, bundle.getFloat("f"), 0f);
        assertTrue(bundle.getBoolean("b"));
        assertEquals('x', bundle.getChar("c"));
        assertFalse(bundle.containsKey("l"));
        assertFalse(bundle.containsKey("d"));

        JsonObject json = meta.toJson();
        assertEquals(2L, json.get("l").getAsLong());
        assertEquals(2.5, json.get("d").getAsDouble(), 0);
        assertEquals(7, json.size());
    }

    @Test
    public void cacheReadsBackTypedValuesAndDefaults() {
        // Cache needs a context before any read or write.
        Cache.setContext(RuntimeEnvironment.getApplication());
        assertTrue(Cache.setValue(Cache.CACHE_KEY_ACCOUNT_ACCOUNT, 42));
        Cache.setValue(Cache.CACHE_KEY_ACCOUNT_UUID, "u-1");
        Cache.setValue(Cache.CACHE_KEY_HIDE_GIFT_ANIMATION, true);
        assertEquals(42, Cache.account());
        assertEquals("u-1", Cache.uuid());
        assertTrue(Cache.getBoolean(Cache.CACHE_KEY_HIDE_GIFT_ANIMATION, false));
        // Keys never written read as defaults: level 1 and coins "0". After clear, account reads 0
        // again.
        assertEquals(1, Cache.level());
        assertEquals("0", Cache.coins());
        Cache.clear();
        assertEquals(0, Cache.account());
    }

    @Test
    public void routerPutsExtrasAndFinishesTheCaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each AppMeta entry becomes an extra with the same name and type.
        Router.path(activity, Activity.class, new AppMeta().put("serial", 7).put("media", "m"));
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(7, started.getIntExtra("serial", 0));
        assertEquals("m", started.getStringExtra("media"));

        // The boolean overload with true also finishes the calling activity.
        Router.path(activity, Activity.class, true);
        assertTrue(activity.isFinishing());
    }
}
