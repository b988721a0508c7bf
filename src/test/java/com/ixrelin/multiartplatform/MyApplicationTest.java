/*
 * Checks, with no activity started, that Robolectric builds MyApplication from the manifest and
 * that its onCreate leaves static setup in place: the app context, the OkGo builder and cookie
 * store, the iOS dialog style and an initialised image loader.
 */
package com.ixrelin.multiartplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixrelin.multiartplatform.http.OkGoUtils;
import com.kongzue.dialog.util.DialogSettings;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void theManifestStartsMyApplicationAndItsOnCreateRunsThrough() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertNotNull(MyApplication.getContext());
        // These are static fields, so they are read straight from OkGoUtils rather than from the
        // application object.
        assertNotNull(OkGoUtils.build);
        assertNotNull(OkGoUtils.getSpCookieStore());
        assertEquals(DialogSettings.STYLE.STYLE_IOS, DialogSettings.style);
        assertTrue(ImageLoader.getInstance().isInited());
    }
}
