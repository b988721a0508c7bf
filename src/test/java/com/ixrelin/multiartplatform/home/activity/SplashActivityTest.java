/*
 * Checks the launcher's timed routing with Robolectric's paused main looper. The test advances the
 * clock by hand instead of sleeping. Without a stored user, nothing starts before two seconds and
 * login opens just after. With a stored token, main opens on its first tab.
 */
package com.ixrelin.multiartplatform.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixrelin.multiartplatform.mine.activity.LoginActivity;
import com.ixrelin.multiartplatform.utils.LoginCheckUtils;
import com.ixrelin.multiartplatform.utils.PreferenceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Job 1: the launcher waits two seconds, then routes on the stored login. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Moves the looper clock on by wait and returns the next started intent, or null. Calls add
     * up, so 1900 ms followed by 200 ms gives 2100 ms in all.
     */
    private static Intent routeAfter(Duration wait, ActivityController<SplashActivity> splash) {
        shadowOf(Looper.getMainLooper()).idleFor(wait);
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void withoutAStoredUserSplashOpensLoginAfterItsDelay() {
        // Clears any login that an earlier test in the same run may have stored.
        LoginCheckUtils.INSTANCE.clearUserInfo();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();

        // At 1900 ms no screen has started yet. The next 200 ms pass the two-second mark.
        assertNull(routeAfter(Duration.ofMillis(1900), splash));
        Intent next = routeAfter(Duration.ofMillis(200), splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void aStoredUserGoesToMainOnItsFirstTab() {
        PreferenceProvider.INSTANCE.setToken("stub-token-1");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();

        Intent next = routeAfter(Duration.ofSeconds(2), splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Main receives index 0 and indexTwo 1 inside the "bundle" extra.
        assertEquals(0, next.getBundleExtra("bundle").getInt("index"));
        assertEquals(1, next.getBundleExtra("bundle").getInt("indexTwo"));
    }
}
