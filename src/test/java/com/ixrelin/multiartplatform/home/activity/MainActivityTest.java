/*
 * Checks that the main screen fills its pager from the server's answer and keeps the user version
 * it was given. pagesOf polls the pager's adapter until the load that runs after setup has
 * produced pages, and each test then asserts which fragment set and stored version it got. setUp
 * starts the stub servers and stores a token and a bind flag before any activity is built.
 * tearDown clears the variant property and stops the servers, so the v6 choice made by one test
 * never reaches the next.
 */
package com.ixrelin.multiartplatform.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.home.adapter.MainAdapter;
import com.ixrelin.multiartplatform.home.fragment.HomeV2Fragment;
import com.ixrelin.multiartplatform.mine.fragment.MessageListFragment;
import com.ixrelin.multiartplatform.utils.PreferenceProvider;
import com.ixrelin.stubserver.StubServers;
import com.ixrelin.v6.home.fragment.HomeV6Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The main screen: its three pages are the V2 or the V6 set, as api/Portal/listSyn answers. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StubServers servers;

    @Before
    public void setUp() throws Exception {
        // The servers are started before any activity is built, so the screen's first request
        // already reaches them.
        servers = StubServers.start(0).useInThisJvm();
        // Stored before the activity is built, so the screen sees a user with a token and a bind
        // flag of "1" from its first onCreate.
        PreferenceProvider.INSTANCE.setToken("stub-token-1");
        PreferenceProvider.INSTANCE.setBindMobile("1");
    }

    @After
    public void tearDown() {
        // Cleared before the servers stop, so a later test built without the property gets the
        // default variant, as versionZeroShowsTheV2Pages expects.
        System.clearProperty("multiart.server.variant");
        servers.stop();
    }

    /**
     * Waits at most ten seconds for the adapter to hold pages and returns it even if it is still
     * empty, so a missing answer fails the count assertion instead of hanging the run.
     */
    private static MainAdapter pagesOf(MainActivity activity) throws InterruptedException {
        ViewPager2 pager = activity.findViewById(R.id.vp);
        long end = System.currentTimeMillis() + 10_000;
        // This dereferences the adapter at once, so the pager must already have an adapter, even
        // an empty one, when setup returns.
        while (pager.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            // Each round moves the main looper 100 ms of scheduled time and then sleeps 20 ms of
            // real time, so work on other threads can post its result before the next check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return (MainAdapter) pager.getAdapter();
    }

    @Test
    public void versionZeroShowsTheV2Pages() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        MainAdapter pages = pagesOf(activity);
        assertEquals(3, pages.getItemCount());
        assertTrue(pages.getFragments().get(0) instanceof HomeV2Fragment);
        assertTrue(pages.getFragments().get(1) instanceof MessageListFragment);
        // The server's version is written to preferences, so "0" here ties the V2 pages to the
        // stored version as well as to the fragments.
        assertEquals("0", PreferenceProvider.INSTANCE.getUserVersion());
        // the selected tab's label takes the app's colorPrimary, which reads on the white bar
        BottomNavigationView tabs = activity.findViewById(R.id.navigation);
        TextView label = tabs.findViewById(tabs.getSelectedItemId()).findViewById(com.google.android.material.R.id.largeLabel);
        assertEquals(activity.getColor(R.color.colorPrimary), label.getCurrentTextColor());
    }

    @Test
    public void versionOneShowsTheV6Pages() throws Exception {
        // Set before the activity is built; tearDown removes it again.
        System.setProperty("multiart.server.variant", "v6");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        MainAdapter pages = pagesOf(activity);
        assertEquals(3, pages.getItemCount());
        assertTrue(pages.getFragments().get(0) instanceof HomeV6Fragment);
        assertEquals("1", PreferenceProvider.INSTANCE.getUserVersion());
    }

    @Test
    public void aNewIntentWithoutExtrasOpensTheFirstPage() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        pagesOf(screen.get());
        ViewPager2 pager = screen.get().findViewById(R.id.vp);
        // Moves to the last page without animation, so the check below can see that the new intent
        // moved it back.
        pager.setCurrentItem(2, false);
        // The new intent carries no extras, and the screen must treat that as a request for page
        // 0.
        screen.newIntent(new Intent(screen.get(), MainActivity.class));
        assertEquals(0, pager.getCurrentItem());
    }
}
