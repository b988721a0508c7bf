package com.ixrelin.multiartplatform;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrelin.multiartplatform.api.UrlConstants;
import com.ixrelin.multiartplatform.utils.PreferenceProvider;
import com.ixrelin.stubserver.StubData;
import com.ixrelin.stubserver.StubServers;
import com.ixrelin.v6.api.UrlConstantsV6;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the job tests: the server stand-ins on loopback, a stored user (token and bound phone),
 * screens started the way the app starts them (extras in the "bundle" extra), and waits that run the
 * main looper while answers come in on OkHttp's threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected StubServers servers;
    private final Map<String, String> answers = new LinkedHashMap<String, String>();

    @Before
    public void startServers() throws Exception {
        clearStoredValues();
        servers = StubServers.start(0).useInThisJvm();
        PreferenceProvider.INSTANCE.setToken("stub-token-1");
        PreferenceProvider.INSTANCE.setBindMobile("1");
    }

    @After
    public void stopServers() {
        System.clearProperty(StubData.DATA_PROPERTY);
        System.clearProperty(StubData.VARIANT_PROPERTY);
        servers.stop();
    }

    /** PreferenceProvider keeps the first test's preferences for the whole run: each test starts as a new install. */
    private static void clearStoredValues() throws Exception {
        PreferenceProvider.INSTANCE.getToken();
        Field cached = PreferenceProvider.class.getDeclaredField("sp");
        cached.setAccessible(true);
        ((SharedPreferences) cached.get(PreferenceProvider.INSTANCE)).edit().clear().commit();
        // The user-info URL is chosen by the stored version when UrlConstants loads, once a process.
        UrlConstants.INSTANCE.setAPI_USER_GET_USER_INFO(UrlConstantsV6.INSTANCE.getUserInfoApi());
    }

    /** Makes the stand-in answer path with result (JSON), or with a whole envelope starting with "msgCode". */
    protected void answer(String path, String result) throws Exception {
        answers.put(path, result);
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, String> e : answers.entrySet()) {
            if (json.length() > 1) json.append(',');
            json.append('"').append(e.getKey()).append("\":").append(e.getValue());
        }
        File file = File.createTempFile("answers", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.append('}').toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty(StubData.DATA_PROPERTY, file.getPath());
    }

    /** An envelope with msgCode and msg, for error answers. */
    protected static String failure(int msgCode, String msg) {
        return "{\"msgCode\":" + msgCode + ",\"msg\":\"" + msg + "\",\"result\":{}}";
    }

    protected static Bundle bundle(String... keysAndValues) {
        Bundle b = new Bundle();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) b.putString(keysAndValues[i], keysAndValues[i + 1]);
        return b;
    }

    /** Starts the screen as BaseActivity.startActivity does: the bundle (may be null) under "bundle". */
    protected static <T extends Activity> T open(Class<T> screen, Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (bundle != null) intent.putExtra("bundle", bundle);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until the condition holds; fails after twenty seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the stand-in got a request to path and the app took its answer, and gives its parameters. */
    protected Map<String, String> waitForCall(String path) {
        waitFor(path, () -> servers.lastCall(path) != null);
        waitFor(path + "'s answer", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCalls()
                .stream().noneMatch(call -> call.request().url().encodedPath().endsWith(path)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return servers.lastCall(path);
    }

    /** Pulls up for more and gives the parameters of the request that this sends. */
    protected Map<String, String> pullUp(SmartRefreshLayout layout, String path) {
        Map<String, String> before = servers.lastCall(path);
        waitFor("the last pull to end", () -> layout.getState() == RefreshState.None);
        layout.autoLoadMore();
        waitFor("another " + path, () -> servers.lastCall(path) != before);
        return waitForCall(path);
    }

    /** Waits for the next screen that activity starts. */
    protected static Intent nextScreen(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor("a started screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void assertOpens(Class<?> screen, Intent intent) {
        assertNotNull(intent);
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Waits for the screen that from starts, checks it is screen, and starts it with its extras. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = nextScreen(from);
        assertOpens(screen, next);
        return open(screen, next.getBundleExtra("bundle"));
    }

    /** The row at position of a list laid out on a 1080-pixel-wide screen; waits until it is there. */
    protected static View row(RecyclerView rows, int position) {
        BooleanSupplier laidOut = () -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            rows.layout(0, 0, 1080, rows.getMeasuredHeight());
            return rows.findViewHolderForAdapterPosition(position) != null;
        };
        waitFor("row " + position, laidOut);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("row " + position, laidOut);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void clickRow(RecyclerView rows, int position) {
        clickRow(rows, position, 0);
    }

    /** Clicks the view childId of the row at position (0: the row itself). */
    protected static void clickRow(RecyclerView rows, int position, int childId) {
        View row = row(rows, position);
        View target = childId == 0 ? row : row.findViewById(childId);
        assertNotNull("view " + childId, target);
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root (depth first) that is a TextView showing text, or null. */
    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the share sheet and taps its target ("微信好友" or "朋友圈"). */
    protected static void shareTo(String target) {
        waitFor("share sheet", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View view = findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), target);
        assertNotNull(target, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast with the given text. */
    protected static void waitForToast(String text) {
        waitFor("toast \"" + text + "\"", () -> ShadowToast.showedToast(text));
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("view " + id, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
