package com.ixrelin.multiartplatform.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.utils.PreferenceProvider;
import com.ixrelin.stubserver.StubServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Jobs 134 and 135: log out, and clear the cache. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    private StubServers servers;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start(0).useInThisJvm();
        PreferenceProvider.INSTANCE.setToken("stub-token-1");
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    @Test
    public void logOutClearsTheUserAndOpensLogin() {
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();

        activity.findViewById(R.id.tv_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", PreferenceProvider.INSTANCE.getToken());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void clearingAnEmptyCacheSaysItIsAlreadyClean() {
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();

        activity.findViewById(R.id.llytClearCache).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("已经很干净啦~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearingACacheDeletesItsFiles() throws Exception {
        SetActivity setUpContext = Robolectric.buildActivity(SetActivity.class).get();
        File cached = new File(setUpContext.getCacheDir(), "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2 * 1024 * 1024]);
        }
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();

        activity.findViewById(R.id.llytClearCache).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("清理成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }
}
