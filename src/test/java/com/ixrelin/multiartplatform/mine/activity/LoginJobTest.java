/*
 * Drives LoginActivity under Robolectric against StubServers started per test. setUp clears any
 * stored user, sets the WeChat identity through system properties and registers the WeChat
 * package. The first test clicks login before ticking the agreement, expecting a toast and no
 * dialog. It then ticks the box, confirms the dialog and polls for MainActivity and the stored
 * token. The second test removes the openid and expects no new screen and an empty token.
 */
package com.ixrelin.multiartplatform.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.CheckBox;

import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.home.activity.MainActivity;
import com.ixrelin.multiartplatform.utils.LoginCheckUtils;
import com.ixrelin.multiartplatform.utils.PreferenceProvider;
import com.ixrelin.stubserver.StubServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 2: WeChat sign-in through the agreement check, Umeng's stand-in and api/User/login. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private StubServers servers;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start(0).useInThisJvm();
        // Clears the stored user so the token asserted later can only come from this test's login.
        LoginCheckUtils.INSTANCE.clearUserInfo();
        System.setProperty("umeng.wx.openid", "openid-1");
        System.setProperty("umeng.wx.name", "张晓明");
        System.setProperty("umeng.wx.gender", "男");
        // Registers a package named com.tencent.mm with Robolectric's package manager, so the app
        // sees it as installed during these tests.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    @After
    public void tearDown() {
        // System properties are global to the JVM. Clearing them keeps this identity from reaching
        // other tests.
        System.clearProperty("umeng.wx.openid");
        System.clearProperty("umeng.wx.name");
        System.clearProperty("umeng.wx.gender");
        servers.stop();
    }

    /**
     * Polls up to 10 s of wall time. Each round advances the main looper's clock 100 ms, then
     * sleeps 20 ms so network threads can progress. Returns null on timeout.
     * getNextStartedActivity removes the intent it returns, so a second call does not see it
     * again.
     */
    private static Intent waitForNextActivity(LoginActivity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return next;
    }

    @Test
    public void weChatSignInAfterAgreeingOpensMainWithTheStoredToken() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        activity.findViewById(R.id.rlytLogin).performClick();
        assertEquals("请阅读并勾选页面协议", ShadowToast.getTextOfLatestToast());
        // No agreement dialog may open while the box is unticked.
        assertNull(ShadowDialog.getLatestDialog());

        ((CheckBox) activity.findViewById(R.id.cbAgree)).setChecked(true);
        activity.findViewById(R.id.rlytLogin).performClick();
        // The dialog opened by the second click; tv_ok accepts it and starts sign-in.
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.tv_ok).performClick();

        Intent next = waitForNextActivity(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("stub-token-1", PreferenceProvider.INSTANCE.getToken());
        // MainActivity is opened with "index" 0 in its "bundle" extra.
        assertEquals(0, next.getBundleExtra("bundle").getInt("index"));
    }

    @Test
    public void signInWithoutAWeChatIdentityStaysOnLogin() throws Exception {
        System.clearProperty("umeng.wx.openid");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.cbAgree)).setChecked(true);
        activity.findViewById(R.id.rlytLogin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Advances two seconds of looper time to give any sign-in work a chance to run before
        // checking that nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", PreferenceProvider.INSTANCE.getToken());
    }
}
