/*
 * Exercises the settings screen and the pages it opens. The first three tests build SetActivity
 * through Robolectric and idle the main looper after each click. The rest use JobTest helpers:
 * open a screen with a bundle, click, take the next intent, wait for a server call or toast. They
 * cover logging out, clearing the cache when it is empty and when it holds a file, and the
 * recommendation switch stored as "0"/"1". They also cover feedback posted to api/User/suggestion,
 * dialling the customer-service phone or failing for lack of one, and an update offer that ends in
 * an APK install intent.
 */
package com.ixrelin.multiartplatform.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.ixrelin.multiartplatform.JobTest;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.home.activity.MainActivity;
import com.ixrelin.multiartplatform.utils.PreferenceProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** Jobs 134-139: log out, clear the cache, recommendations, feedback, About us, app updates. */
public class SetActivityTest extends JobTest {

    @Test
    public void logOutClearsTheUserAndOpensLogin() {
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();

        activity.findViewById(R.id.tv_exit).performClick();
        // Lets work posted by the click run before the token and next screen are checked.
        shadowOf(Looper.getMainLooper()).idle();

        // After logout the stored token reads as an empty string, and the next screen started is
        // LoginActivity.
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
        // Built without setup() only to get a Context for the cache directory. The file is then in
        // place before the second activity goes through its lifecycle.
        SetActivity setUpContext = Robolectric.buildActivity(SetActivity.class).get();
        File cached = new File(setUpContext.getCacheDir(), "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2 × 1024 × 1024 = 2,097,152 zero bytes, so the cache is far from empty.
            out.write(new byte[2 * 1024 * 1024]);
        }
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();

        activity.findViewById(R.id.llytClearCache).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("清理成功！", ShadowToast.getTextOfLatestToast());
        // The success toast alone is not enough; the file itself must be gone.
        assertFalse(cached.exists());
    }

    @Test
    public void job136_theSwitchTurnsRecommendationsOnAndOff() {
        // Starting from "0" makes the first click turn recommendations on. The stored value then
        // goes "1", and back to "0" on the second click.
        PreferenceProvider.INSTANCE.setGXSwitchButton("0");
        SetActivity set = open(SetActivity.class, null);

        click(set, R.id.sbSetTop);
        assertEquals("开启个性推荐成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", PreferenceProvider.INSTANCE.getGXSwitchButton());
        click(set, R.id.sbSetTop);
        assertEquals("关闭个性推荐成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", PreferenceProvider.INSTANCE.getGXSwitchButton());
    }

    @Test
    public void job137_feedbackIsSentWithMyName() {
        PreferenceProvider.INSTANCE.setUserName("张晓明");
        SetActivity set = open(SetActivity.class, null);
        click(set, R.id.llytFeedback);
        // FeedBackActivity is opened with the bundle SetActivity put in its intent, so it receives
        // what the settings screen passes.
        FeedBackActivity feedback = open(FeedBackActivity.class, nextScreen(set).getBundleExtra("bundle"));
        type(feedback, R.id.edtContent, "希望增加夜间模式");
        click(feedback, R.id.tvSubmit);

        Map<String, String> sent = waitForCall("api/User/suggestion");
        // The request carries both the typed text and the user name stored before the screens
        // opened.
        assertEquals("希望增加夜间模式", sent.get("content"));
        assertEquals("张晓明", sent.get("username"));
        waitForToast("提交成功");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void job138_aboutUsDialsTheCustomerServicePhone() {
        SetActivity set = open(SetActivity.class, null);
        click(set, R.id.llytAboutUs);
        AboutUsActivity about = open(AboutUsActivity.class, nextScreen(set).getBundleExtra("bundle"));
        View page = about.getWindow().getDecorView();
        // The phone number arrives from the server, so the test waits for the text view to show it
        // before clicking.
        waitFor("the phone", () -> "13800138000".equals(text(page, R.id.tvCustomerPhone)));

        click(about, R.id.llytCustomerPhone);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(findText(ask.getWindow().getDecorView(), "拨打13800138000?") != null);
        // Confirming the dialog must start a dial intent for the same number shown in the
        // question.
        findText(ask.getWindow().getDecorView(), "确定").performClick();
        Intent dial = nextScreen(about);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800138000", dial.getDataString());
    }

    @Test
    public void job138_withoutAPhoneThereIsNothingToDial() throws Exception {
        // Both user-info endpoints answer without a phone, so whichever one AboutUsActivity asks,
        // it gets no number.
        answer("api/User/getUserInfo", "{\"data\":{\"uid\":\"1\"},\"uid\":\"1\"}");
        answer("api/Portal/getUserInfo", "{\"data\":{\"uid\":\"1\"},\"uid\":\"1\"}");
        AboutUsActivity about = open(AboutUsActivity.class, null);
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog is taken right after opening. Its hiding marks the user info as
        // loaded, so the click below sees the final state.
        waitFor("the user info", () -> !loading.isShowing());

        click(about, R.id.llytCustomerPhone);
        assertEquals("未找到对应电话号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void job139_aNewerVersionIsOfferedAndDownloaded() throws Exception {
        // apk_url points at the stub server's static path, so the download stays on loopback;
        // is_force is "0".
        answer("api/User/getVersion", "{\"data\":{\"main_version\":\"601\",\"content\":\"修复了已知问题\","
                + "\"apk_url\":\"" + servers.httpUrl() + "/static/app.apk\",\"is_force\":\"0\"}}");
        // MainActivity reads "index" and "indexTwo" from its start bundle.
        Bundle start = new Bundle();
        start.putInt("index", 0);
        start.putInt("indexTwo", 1);
        MainActivity main = open(MainActivity.class, start);

        assertEquals("1", waitForCall("api/User/getVersion").get("id"));
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复了已知问题", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        // A one-element array lets the lambda store the intent, since a lambda may only capture
        // effectively final locals. Intents that are not ACTION_VIEW are taken off the queue and
        // skipped.
        waitFor("the installer", () -> (install[0] = shadowOf(main).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        // The install intent carries the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }
}
