/*
 * Drives the V2 home, message centre, red-envelope and lottery popups, search, dynamics, follows,
 * video and photo screens through the shared JobTest helpers. Each test opens a screen, waits for
 * the server calls it should make, and reads their parameters from the returned maps. It then
 * checks views, toasts and the next intent the screen starts. Some tests first replace a server
 * reply with answer(). The two private helpers at the end grant permissions before MainActivity
 * starts and find a main tab's view once it exists.
 */
package com.ixrelin.multiartplatform.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixrelin.multiartplatform.JobTest;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.entity.AddressRefreshEvent;
import com.ixrelin.multiartplatform.home.adapter.MainAdapter;
import com.ixrelin.multiartplatform.home.adapter.SimpleFragmentAdapter;
import com.ixrelin.multiartplatform.home.fragment.HomeV2Fragment;
import com.ixrelin.multiartplatform.mine.activity.MyFocusListActivity;
import com.ixrelin.multiartplatform.utils.PreferenceProvider;
import com.ixrelin.multiartplatform.utils.RxBus;
import com.ixrelin.multiartplatform.wisdom.activity.PlayListActivity;
import com.ixrelin.multiartplatform.wisdom.activity.ProjectRecommendedActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Jobs 10-19: the V2 home, messages, red envelope, lottery, search, project page, dynamics, follows, videos, photos. */
public class HomeJobsTest extends JobTest {

    @Test
    public void job10_homeLoadsItsListsAndTheGrid() {
        // An empty bundle opens the plain home. The checks below read the home tab at index 0 once
        // its fragment has a view.
        MainActivity main = openMain(bundle());
        View home = page(main, 0);
        // The calls are awaited in this order and some parameters are checked. Banners are asked
        // with type "1", and the red-packet list with pageSize "4", against "10" on the full
        // dynamics list in job16.
        assertEquals("1", waitForCall("api/Index/bannerList").get("type"));
        waitForCall("api/Index/headlineList");
        assertEquals("4", waitForCall("api/Redpack/redPacketActivityList").get("pageSize"));
        waitForCall("api/Business/hotProjectList");
        waitForCall("api/Business/videoClipList");
        waitForCall("api/Business/onlineBusinessCourseList");
        waitFor("platform dynamics", () -> home.findViewById(R.id.llPlatformDynamic).getVisibility() == View.VISIBLE);
        RecyclerView grid = home.findViewById(R.id.rlvKingKongArea);
        // The grid holds eight entries. The one at index 4 has no screen yet, so tapping it only
        // shows the "not open" toast.
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals("新零售", text(row(grid, 4), R.id.tvMainTitle));
        row(grid, 4).performClick();
        assertEquals("该功能暂未开放", ShadowToast.getTextOfLatestToast());

        // The map of the last hotProjectList call is kept so a later call can be told apart by
        // identity rather than by content.
        Map<String, String> before = servers.lastCall("api/Business/hotProjectList");
        SmartRefreshLayout pull = home.findViewById(R.id.stfLayout);
        pull.autoRefresh();
        // A refresh asks with the same parameters, so only a new map object shows that the list
        // was asked again.
        waitFor("the lists again", () -> servers.lastCall("api/Business/hotProjectList") != before);
        // Both waits matter: a new call alone does not prove the layout left its refreshing state.
        waitFor("the refresh to end", () -> pull.getState() == RefreshState.None);
    }

    @Test
    public void job10_aClosedHomeNoLongerTakesTheCity() {
        List<Throwable> errors = new ArrayList<>();
        // Any error that RxJava routes to its global handler is collected instead of thrown. This
        // lets an error raised during the post below be asserted as an empty list.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // A bare FragmentActivity hosts the fragment alone, so only HomeV2Fragment's own
            // subscriptions are under test, not MainActivity's.
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            HomeV2Fragment home = new HomeV2Fragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
            // commitNow runs the add and the remove at once, so the fragment is gone before the
            // city event is posted.
            host.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
            RxBus.getDefault().post(new AddressRefreshEvent("杭州"));
            assertEquals(new ArrayList<Throwable>(), errors);
        } finally {
            // Passing null restores RxJava's default handler, so later tests are not affected by
            // this collector.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void job11_readingAndClearingMessages() throws Exception {
        // The message list is stubbed before MainActivity opens. unread_num is "150" so the badge
        // has to be capped.
        answer("api/User/userMessage", "{\"list\":[{\"id\":\"5\",\"title\":\"上课提醒\",\"content\":\"<p>明天上课</p>\","
                + "\"url\":\"\",\"add_time\":\"2024-05-10 10:30:00\",\"is_read\":\"0\"}],\"unread_num\":\"150\"}");
        answer("api/User/readMessage", "{\"id\":\"5\",\"title\":\"上课提醒\",\"content\":\"<p>明天上课</p>\",\"url\":\"\"}");
        MainActivity main = openMain(bundle());
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_two);
        View messages = page(main, 1);
        // 150 unread messages show in full on the messages tab, while the bottom-bar count below
        // shows "99+".
        waitFor("unread count", () -> "150条未读消息".equals(text(messages, R.id.tvNoReadMsgCount)));
        assertEquals("99+", text(main.getWindow().getDecorView(), R.id.tvCount));

        View first = row(messages.findViewById(R.id.rvList), 0);
        assertEquals("上课提醒", text(first, R.id.tvTitle));
        first.performClick();
        assertEquals("5", waitForCall("api/User/readMessage").get("id"));
        // The message's url is empty, so its HTML content is passed to the web screen as the url.
        // The isHtmlText flag marks it as markup.
        Intent web = nextScreen(main);
        assertOpens(NormalWebviewActivity.class, web);
        assertEquals("<p>明天上课</p>", web.getBundleExtra("bundle").getString("url"));
        assertTrue(web.getBundleExtra("bundle").getBoolean("isHtmlText"));

        // The right-hand toolbar button asks readAll. No reply content is checked.
        messages.findViewById(R.id.rlytRight).performClick();
        waitForCall("api/User/readAll");
    }

    @Test
    public void job12_openingTheNewUserRedEnvelope() {
        // newShopUser "1" makes MainActivity show the red-envelope dialog. The dialog cannot be
        // cancelled, so it must be opened.
        openMain(bundle("newShopUser", "1"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.ivOpenRedEnvelope).performClick();
        waitForCall("api/User/sendReward");
        waitFor("the prize", () -> dialog.findViewById(R.id.rlRedEnvelopeResult).getVisibility() == View.VISIBLE);
        assertEquals("恭喜您获得5元红包已存入您的零钱账户", text(dialog.getWindow().getDecorView(), R.id.tvWiningInfo));
    }

    @Test
    public void job13_lotteryChancesOpenTheAwardPage() throws Exception {
        // checkLucky returns id "7", is_open "1" and num "3". The 3 appears in the popup text and
        // the 7 appears as cardId in the award url.
        answer("api/User/checkLucky", "{\"id\":\"7\",\"is_open\":\"1\",\"num\":\"3\"}");
        MainActivity main = openMain(bundle());
        // The home tab's view is waited for before switching to the fourth tab.
        page(main, 0);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_four);
        // Other dialogs may be on screen, so the wait only ends once the latest dialog is the
        // lottery one, holding tvChouJiangCount.
        waitFor("lottery popup", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvChouJiangCount) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("分享成功，获得3次抽奖机会，赶快去抽奖吧！", text(popup.getWindow().getDecorView(), R.id.tvChouJiangCount));
        popup.findViewById(R.id.rlGoChouJiang).performClick();
        waitForCall("api/Clock/url");
        Intent web = nextScreen(main);
        assertOpens(NormalWebviewActivity.class, web);
        String url = web.getBundleExtra("bundle").getString("url");
        // The url starts at the test server and ends with the award route, cardId=7 and the share
        // token from PreferenceProvider. The url itself is the failure message.
        assertTrue(url, url.startsWith(servers.httpUrl()) && url.endsWith("/#/award?cardId=7&token=" + PreferenceProvider.INSTANCE.getShareToken()));
        assertEquals("抽奖", web.getBundleExtra("bundle").getString("title"));
    }

    @Test
    public void job14_searchingOpensResultTabsThatAskWithTheKeyword() {
        MainSearchActivity search = open(MainSearchActivity.class, null);
        EditText field = search.findViewById(R.id.etMainFindSearch);
        // Setting the text alone asks nothing. Only the IME search action leads to the results
        // screen.
        field.setText("素描");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = nextScreen(search);
        assertOpens(MainSearchContentActivity.class, results);
        assertEquals("素描", results.getBundleExtra("bundle").getString("keyWords"));
        // The results screen is opened by hand with the bundle just captured. Its default tab asks
        // getSchoolList with the keyword as name.
        open(MainSearchContentActivity.class, results.getBundleExtra("bundle"));
        assertEquals("素描", waitForCall("api/Index/getSchoolList").get("name"));

        // Row 2 in the search screen's list leads to a bundle with position 2. The tab it opens
        // asks videoClipList, again with name "素描".
        row(search.findViewById(R.id.rlvList), 2).performClick();
        Bundle videoTab = nextScreen(search).getBundleExtra("bundle");
        assertEquals(2, videoTab.getInt("position"));
        open(MainSearchContentActivity.class, videoTab);
        assertEquals("素描", waitForCall("api/Business/videoClipList").get("name"));
    }

    @Test
    public void job15_projectIntroductionShowsItsTitle() {
        ProjectRecommendedActivity page = open(ProjectRecommendedActivity.class, null);
        assertEquals(page.getString(R.string.strProjectIntroduction), text(page.getWindow().getDecorView(), R.id.tvTitle));
        click(page, R.id.toolbar_back);
        // The back button finishes the page and starts no other screen.
        assertTrue(page.isFinishing());
    }

    @Test
    public void job16_dynamicsListSharesAndOpensAnActivity() {
        PlatformDynamicListActivity list = open(PlatformDynamicListActivity.class, null);
        // The first page is asked with pageIndex "1" and pageSize "10".
        Map<String, String> sent = waitForCall("api/Redpack/redPacketActivityList");
        assertEquals("1", sent.get("pageIndex"));
        assertEquals("10", sent.get("pageSize"));
        RecyclerView rows = list.findViewById(R.id.rlvList);
        // Only row 0's share button is tapped. The share link comes from api/Clock/url before the
        // share panel is used.
        row(rows, 0).findViewById(R.id.llShare).performClick();
        waitForCall("api/Clock/url");
        shareTo("微信好友");
        waitForToast("分享成功");

        row(rows, 1).performClick();
        Intent details = nextScreen(list);
        assertOpens(RedPacketDetailsActivity.class, details);
        // Tapping the second row, not its share button, opens its details with that row's id "2".
        assertEquals("2", details.getBundleExtra("bundle").getString("id"));
    }

    @Test
    public void job17_followedShopsAreListed() {
        PlatformDynamicListActivity list = open(PlatformDynamicListActivity.class, null);
        // The dynamics list's right-hand button leads to the followed-shops screen. That screen is
        // then opened with the captured bundle.
        click(list, R.id.rlytRight);
        Intent next = nextScreen(list);
        assertOpens(MyFocusListActivity.class, next);
        MyFocusListActivity focus = open(MyFocusListActivity.class, next.getBundleExtra("bundle"));
        assertEquals("1", waitForCall("api/User/myConcernShop").get("pageIndex"));
        RecyclerView rows = focus.findViewById(R.id.rvList);
        assertEquals("智汇艺术馆", text(row(rows, 0), R.id.tvTitle));
        assertEquals("童心书画坊", text(row(rows, 1), R.id.tvTitle));
    }

    @Test
    public void job18_playingSearchedVideosAndUncollectingOne() {
        Bundle extras = new Bundle();
        extras.putInt("index", 0);
        extras.putString("keywords", "素描");
        PlayListActivity play = open(PlayListActivity.class, extras);
        Map<String, String> sent = waitForCall("api/Business/videoClipList");
        assertEquals("素描", sent.get("name"));
        assertEquals("10", sent.get("pageSize"));
        View first = row(play.findViewById(R.id.rvList), 0);
        assertEquals("少儿素描入门", text(first, R.id.tvTitle));
        assertEquals(Color.WHITE, ((TextView) first.findViewById(R.id.tvTitle)).getCurrentTextColor()); // on the black page
        // Tapping the collect count on a collected video calls cancelCollect with id "1" and type
        // "2", against "0" for a store and "1" for a course in StoreJobsTest.
        first.findViewById(R.id.llCollectNum).performClick();
        Map<String, String> uncollect = waitForCall("api/Index/cancelCollect");
        assertEquals("1", uncollect.get("id"));
        assertEquals("2", uncollect.get("type"));
        waitForToast("取消成功");
    }

    @Test
    public void job19_photosShowFullScreenAndSave() {
        Bundle extras = new Bundle();
        extras.putStringArrayList("photos", new ArrayList<>(Arrays.asList(servers.httpUrl() + "/static/img1.png",
                servers.httpUrl() + "/static/img2.png", servers.httpUrl() + "/static/img3.png")));
        // Index 1 of three photos is the second, so the counter reads "2/3".
        extras.putInt("index", 1);
        EnlargePhotoActivity photos = open(EnlargePhotoActivity.class, extras);
        assertEquals("2/3", text(photos.getWindow().getDecorView(), R.id.tvPage));
        ViewPager pager = photos.findViewById(R.id.preview_pager);
        // Swiping on destroys the first page's view; the page change must not reach it.
        pager.setCurrentItem(2, false);
        // The main looper is run until idle, so the page change and the counter update happen
        // before the counter is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", text(photos.getWindow().getDecorView(), R.id.tvPage));
        // The adapter's fragment at index 2 is the one now shown. requireView fails the test if it
        // has no view.
        View shown = ((SimpleFragmentAdapter) pager.getAdapter()).getItem(2).requireView();
        shown.findViewById(R.id.rlyt_save).performClick();
        waitForToast("保存成功");
    }

    private static MainActivity openMain(Bundle extras) {
        // Both permissions are granted on the application before the activity is built, so they
        // are in place while it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION);
        return open(MainActivity.class, extras);
    }

    private View page(MainActivity main, int index) {
        ViewPager2 pager = main.findViewById(R.id.vp);
        // The pager adapter may still be empty right after start, so the wait ends at exactly
        // three pages. Indexes 0 to 2 are valid.
        waitFor("main pages", () -> pager.getAdapter().getItemCount() == 3);
        MainAdapter pages = (MainAdapter) pager.getAdapter();
        // A fragment's view can be null until the pager creates it, so each index is waited for
        // before its view is returned.
        waitFor("page " + index, () -> pages.getFragments().get(index).getView() != null);
        return pages.getFragments().get(index).getView();
    }
}
