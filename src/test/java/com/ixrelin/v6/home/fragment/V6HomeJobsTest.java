/*
 * Acceptance tests drive the V6 variant of the main screen under Robolectric against stubbed
 * server replies: the home page and its menu, switching the school, the message list and the Mine
 * menus. Each test stubs endpoints with answer before opening MainActivity, then checks the
 * request parameters the screen sent and the screen or Intent it opens. The openMain and page
 * helpers grant permissions, start the activity and wait until the pager's fragment for a tab has
 * a view. One test calls MessageJumpV6ActivityUtils directly to check which URLs get the token
 * cookie.
 */
package com.ixrelin.v6.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixrelin.multiartplatform.JobTest;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.home.activity.MainActivity;
import com.ixrelin.multiartplatform.home.activity.NormalWebviewActivity;
import com.ixrelin.multiartplatform.home.adapter.MainAdapter;
import com.ixrelin.multiartplatform.utils.PreferenceProvider;
import com.ixrelin.stubserver.StubData;
import com.ixrelin.v6.api.MessageJumpV6ActivityUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 125-128: the V6 home, switching the school, V6 messages and the V6 Mine menu. */
public class V6HomeJobsTest extends JobTest {

    @Before
    public void useV6() {
        // JUnit runs this after any @Before methods of JobTest, so the variant is in place before
        // each test opens a screen.
        System.setProperty(StubData.VARIANT_PROPERTY, "v6");
    }

    @Test
    public void job125_v6HomeLoadsForTheSchoolAndOpensAMenuEntry() throws Exception {
        answer("api/Clock/url", "{\"data\":{\"senior\":\"{{server}}/h5/\",\"mini_wx_app\":\"2\"}}");
        MainActivity main = openMain(bundle());
        View home = page(main, 0);
        // Every home request carries synId 1, the current school in the default stub data, until a
        // test switches the school.
        assertEquals("1", waitForCall("api/Portal/zhiShiList").get("synId"));
        assertEquals("1", waitForCall("api/Portal/menuList").get("synId"));
        assertEquals("1", waitForCall("api/Portal/synMomentList").get("pageIndex"));
        assertEquals("4", waitForCall("api/Redpack/redPacketActivityList").get("pageSize"));
        waitForCall("api/Clock/url");
        // The mini_wx_app value from the stubbed clock reply is expected to reach preferences.
        waitFor("mini program kind stored", () -> "2".equals(PreferenceProvider.INSTANCE.getMiniWxApp()));
        waitFor("platform dynamics", () -> home.findViewById(R.id.llPlatformDynamic).getVisibility() == View.VISIBLE);

        // Row 1 is the second menu entry, so the expected Intent carries page2.html under the stub
        // server's own URL, which is what {{server}} in a stubbed reply is compared against.
        row(home.findViewById(R.id.rlvKingKongArea), 1).performClick();
        Intent web = nextScreen(main);
        assertOpens(NormalWebviewActivity.class, web);
        assertEquals(servers.httpUrl() + "/h5/page2.html", web.getBundleExtra("bundle").getString("url"));
        assertEquals("创意美术", web.getBundleExtra("bundle").getString("title"));
    }

    @Test
    public void job126_switchingTheSchoolReloadsHomeForIt() {
        MainActivity main = openMain(bundle());
        View home = page(main, 0);
        waitForCall("api/Portal/menuList");
        home.findViewById(R.id.llSchoolList).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        row(dialog.findViewById(R.id.rlvSynList), 1).performClick();
        // Picking row 1 of the dialog's list makes school 2 current right away, and the name label
        // gets " >" appended.
        assertEquals("2", PreferenceProvider.INSTANCE.getCurrentSynId());
        assertEquals("创意美术 >", text(home, R.id.tvSchoolName));
        // lastCall is used because the first calls for school 1 are also recorded, so only the
        // newest call shows the reload for school 2.
        waitFor("school list for the new school", () -> "2".equals(servers.lastCall("api/Portal/listSyn").get("synId")));
        waitFor("menu for the new school", () -> "2".equals(servers.lastCall("api/Portal/menuList").get("synId")));
    }

    @Test
    public void job126_withOneSchoolThereIsNothingToSwitch() throws Exception {
        // With an empty syn_list there is no other school to pick, so a toast is expected in place
        // of a dialog.
        answer("api/Portal/listSyn", "{\"data\":{\"current\":{\"syn_id\":\"1\",\"syn_name\":\"艺术启蒙\"},\"syn_list\":[]},\"version\":\"1\"}");
        MainActivity main = openMain(bundle());
        page(main, 0).findViewById(R.id.llSchoolList).performClick();
        waitForToast("当前只有一个综合体!");
    }

    @Test
    public void job127_readingAndClearingV6Messages() throws Exception {
        String message = "{\"id\":\"2\",\"title\":\"暑期舞蹈集训营报名中\",\"content\":\"<p>报名</p>\",\"url\":\"\","
                + "\"add_time\":\"2024-05-13 14:00:00\",\"is_read\":\"0\"}";
        answer("api/User/userMessage", "{\"list\":[" + message + "],\"unread_num\":\"1\"}");
        answer("api/User/readMessage", message);
        MainActivity main = openMain(bundle());
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_two);
        View messages = page(main, 1);
        waitFor("unread count", () -> "1条未读消息".equals(text(messages, R.id.tvNoReadMsgCount)));
        View first = row(messages.findViewById(R.id.rvList), 0);
        assertEquals("暑期舞蹈集训营报名中", text(first, R.id.tvTitle));
        first.performClick();
        assertEquals("2", waitForCall("api/User/readMessage").get("id"));
        Intent web = nextScreen(main);
        assertOpens(NormalWebviewActivity.class, web);
        // The stubbed message has an empty url, and the test expects its HTML content to be passed
        // under the "url" key instead.
        assertEquals("<p>报名</p>", web.getBundleExtra("bundle").getString("url"));

        // rlytRight clears every message; the test checks the readAll request and the success
        // toast.
        messages.findViewById(R.id.rlytRight).performClick();
        waitForCall("api/User/readAll");
        waitForToast("清除成功");
    }

    @Test
    public void job128_v6MineShowsTheMenusAndOpensAnEntry() throws Exception {
        answer("api/Portal/mineMenuList", "{\"data\":["
                + "{\"mname\":\"我的课程\",\"url\":\"{{server}}/h5/page1.html\",\"type\":\"0\"},"
                + "{\"mname\":\"我的订单\",\"url\":\"{{server}}/h5/page2.html\",\"type\":\"1\"},"
                + "{\"mname\":\"联系客服\",\"url\":\"tel:10086\",\"type\":\"1\"}]}");
        MainActivity main = openMain(bundle());
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_four);
        View mine = page(main, 2);
        // The Mine endpoint is checked for syn_id, not the synId key used by the home endpoints.
        assertEquals("1", waitForCall("api/Portal/mineMenuList").get("syn_id"));
        waitFor("nickname", () -> "张晓明".equals(text(mine, R.id.tvNickName)));
        RecyclerView top = mine.findViewById(R.id.rlvTop);
        RecyclerView list = mine.findViewById(R.id.rlvCenter1);
        // The counts match the one entry of type 0 and the two of type 1 in the stubbed reply.
        waitFor("menus", () -> top.getAdapter().getItemCount() == 1 && list.getAdapter().getItemCount() == 2);

        row(list, 0).performClick();
        Intent web = nextScreen(main);
        assertOpens(NormalWebviewActivity.class, web);
        assertEquals("我的订单", web.getBundleExtra("bundle").getString("title"));
        row(list, 1).performClick();
        // A tel: entry opens the dialer with that URI rather than a web page.
        Intent dial = nextScreen(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
    }

    @Test
    public void job128_theTokenCookieGoesOnlyWithPagesOfTheAppsOwnHost() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MessageJumpV6ActivityUtils.jumpActivity(from, "http://a.multiart.example/h5/mine.html", "我的订单");
        MessageJumpV6ActivityUtils.jumpActivity(from, "http://shop.partner.example/points.html", "积分商城");
        // Only the app's own host gets the token cookie; the partner host's page is opened too but
        // must get no cookie.
        assertEquals("token=stub-token-1", CookieManager.getInstance().getCookie("http://a.multiart.example/h5/mine.html"));
        assertNull(CookieManager.getInstance().getCookie("http://shop.partner.example/points.html"));
    }

    private static MainActivity openMain(Bundle extras) {
        // Permissions are granted on the application before the activity is created, so checks
        // made while it starts see them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION);
        return open(MainActivity.class, extras);
    }

    private View page(MainActivity main, int index) {
        ViewPager2 pager = main.findViewById(R.id.vp);
        // The pager holds three pages, used here as home (0), messages (1) and Mine (2).
        waitFor("main pages", () -> pager.getAdapter().getItemCount() == 3);
        MainAdapter pages = (MainAdapter) pager.getAdapter();
        // A fragment's view can be null until it is created, so the wait keeps page from returning
        // null.
        waitFor("page " + index, () -> pages.getFragments().get(index).getView() != null);
        return pages.getFragments().get(index).getView();
    }

}
