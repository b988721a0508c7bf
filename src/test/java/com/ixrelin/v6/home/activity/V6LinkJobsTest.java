package com.ixrelin.v6.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrelin.multiartplatform.JobTest;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.home.activity.NormalWebviewActivity;
import com.ixrelin.multiartplatform.home.activity.PartnerClockInShareActivity;
import com.ixrelin.multiartplatform.home.activity.SynthesisUserClockInShareActivity;
import com.ixrelin.multiartplatform.home.activity.UserClockInShareActivity;
import com.ixrelin.multiartplatform.mine.activity.MyOnlineDrawMoneyActivity;
import com.ixrelin.multiartplatform.utils.PreferenceProvider;
import com.ixrelin.stubserver.StubData;
import com.ixrelin.v6.mine.activity.MyCourseOrderV6Activity;
import com.ixrelin.v6.mine.activity.MyIntegralV6Activity;
import com.ixrelin.v6.mine.activity.MyWalletV6Activity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** Jobs 129-133: the V6 screens opened by star links (clock-in book, classes, course orders, points, wallet). */
public class V6LinkJobsTest extends JobTest {

    /**
     * The three shops differ only in type and trade_id, and the money value "-1" is the same in
     * all three. The clicks below show that the type decides which share screen opens.
     */
    @Test
    public void job129_v6ClockInBookOpensEachKindOfShop() throws Exception {
        assertLinkOpens("star://goappclock", ClockInMainV6Activity.class);
        answer("api/Portal/myCardList", "{\"data\":["
                + "{\"school_id\":\"7\",\"name\":\"星艺美术学校\",\"logo\":\"\",\"money\":\"-1\",\"type\":\"2\",\"trade_id\":\"11\"},"
                + "{\"school_id\":\"8\",\"name\":\"晨光舞蹈学校\",\"logo\":\"\",\"money\":\"-1\",\"type\":\"1\",\"trade_id\":\"1\"},"
                + "{\"school_id\":\"9\",\"name\":\"童心书画坊\",\"logo\":\"\",\"money\":\"-1\",\"type\":\"6\",\"trade_id\":\"1\"}]}");
        ClockInMainV6Activity book = open(ClockInMainV6Activity.class, null);
        // Clicking the image makes the content scroll view visible before the records and week
        // totals are checked.
        book.findViewById(R.id.ivImage).performClick();
        assertEquals(View.VISIBLE, book.findViewById(R.id.svContent).getVisibility());
        assertEquals("1", waitForCall("api/Index/signRecord").get("pageIndex"));
        waitForCall("api/Portal/cardWeekList");
        waitFor("week totals", () -> "2天".equals(text(book.getWindow().getDecorView(), R.id.tvClockInDayCount)));
        RecyclerView shops = book.findViewById(R.id.rlvList);
        waitFor("shops", () -> shops.getAdapter().getItemCount() == 3);

        // Type "2" with trade_id "11" opens the user share screen, passing "3" as its type; type
        // "1" opens the partner screen, and type "6" opens the synthesis screen.
        row(shops, 0).findViewById(R.id.btn_clock_in).performClick();
        Intent user = nextScreen(book);
        assertOpens(UserClockInShareActivity.class, user);
        assertEquals("3", user.getBundleExtra("bundle").getString("type"));
        row(shops, 1).findViewById(R.id.btn_clock_in).performClick();
        assertOpens(PartnerClockInShareActivity.class, nextScreen(book));
        row(shops, 2).findViewById(R.id.btn_clock_in).performClick();
        Intent synthesis = nextScreen(book);
        assertOpens(SynthesisUserClockInShareActivity.class, synthesis);

        // The synthesis screen is reopened with the bundle from the third shop, so its requests
        // carry school id "9" and type "6".
        SynthesisUserClockInShareActivity clockIn = open(SynthesisUserClockInShareActivity.class, synthesis.getBundleExtra("bundle"));
        assertEquals("9", waitForCall("api/Synthesis/synthesisInfo").get("id"));
        assertEquals("6", waitForCall("api/Clock/clockInfo").get("type"));
        waitForCall("api/Synthesis/hotCourse");
        waitForCall("api/Synthesis/momentList");
        click(clockIn, R.id.cvSubmit);
        waitForCall("api/Clock/url");
        // Submitting first fetches the clock URL, then records the clock-in with the shop's type
        // as signType and its school id.
        Map<String, String> sent = waitForCall("api/Clock/addClockRecordDesc");
        assertEquals("6", sent.get("signType"));
        assertEquals("9", sent.get("schoolId"));
        waitForToast("分享成功");
    }

    @Test
    public void job129_aPastDayWithoutClockInsEmptiesTheShops() throws Exception {
        ClockInMainV6Activity book = open(ClockInMainV6Activity.class, null);
        RecyclerView shops = book.findViewById(R.id.rlvList);
        waitFor("shops", () -> shops.getAdapter().getItemCount() > 0);
        waitForCall("api/Portal/cardWeekList");
        // The default reply fills the list first, then the empty reply is set, so the later count
        // can only reach zero by reloading after the day click.
        answer("api/Portal/myCardList", "{\"data\":[]}");
        clickRow(book.findViewById(R.id.rlvClockDate), 0);
        // The wait checks the date parameter of the newest myCardList call, which shows the reload
        // was for the clicked day and not the first load.
        waitFor("the day's clock-ins", () -> "2024-05-10".equals(servers.lastCall("api/Portal/myCardList").get("date")));
        waitForCall("api/Portal/myCardList");
        assertEquals(0, shops.getAdapter().getItemCount());
    }

    @Test
    public void job129_aShopWhoseClockInHasNotOpenedSaysSo() throws Exception {
        // money "-3" makes the clock-in button show the not-yet-open toast instead of opening a
        // share screen.
        answer("api/Portal/myCardList", "{\"data\":[{\"school_id\":\"7\",\"name\":\"星艺美术学校\",\"logo\":\"\",\"money\":\"-3\",\"type\":\"2\"}]}");
        ClockInMainV6Activity book = open(ClockInMainV6Activity.class, null);
        RecyclerView shops = book.findViewById(R.id.rlvList);
        waitFor("the shop", () -> shops.getAdapter().getItemCount() == 1);
        row(shops, 0).findViewById(R.id.btn_clock_in).performClick();
        waitForToast("打卡时间不到");
    }

    @Test
    public void job130_myClassesOpenTheClassChat() {
        assertLinkOpens("star://goappclasslist", MyClassListV6Activity.class);
        // The current syn id is set before the screen opens because the class list request sends
        // it as its id.
        PreferenceProvider.INSTANCE.setCurrentSynId("5");
        MyClassListV6Activity classes = open(MyClassListV6Activity.class, null);
        assertEquals("5", waitForCall("api/Synthesis/myClassList").get("id"));
        RecyclerView rows = classes.findViewById(R.id.rlvList);
        waitFor("classes", () -> rows.getAdapter().getItemCount() == 2);
        row(rows, 1).performClick();
        Intent chat = nextScreen(classes);
        assertOpens(MyClassChatRoomV6Activity.class, chat);
        assertNotNull(chat.getBundleExtra("bundle").getParcelable("content"));
    }

    @Test
    public void job131_myCourseOrdersAreListed() {
        assertLinkOpens("star://goappcourseorder", MyCourseOrderV6Activity.class);
        MyCourseOrderV6Activity orders = open(MyCourseOrderV6Activity.class, null);
        assertEquals("1", waitForCall("api/User/mySynOrder").get("pageIndex"));
        RecyclerView rows = orders.findViewById(R.id.rlvList);
        waitFor("orders", () -> rows.getAdapter().getItemCount() == 2);
        assertNotNull(row(rows, 0));
    }

    @Test
    public void job131_aFailedPageIsAskedForAgainAndComingBackStartsAtPageOne() throws Exception {
        String orders = StubData.find("api/User/mySynOrder");
        // The activity is built through a controller instead of open so the test can pause and
        // resume it later. The default stub text is saved first so it can be restored after the
        // failure.
        ActivityController<MyCourseOrderV6Activity> screen = Robolectric.buildActivity(MyCourseOrderV6Activity.class).setup();
        waitForCall("api/User/mySynOrder");
        RecyclerView rows = screen.get().findViewById(R.id.rlvList);
        waitFor("the first page", () -> rows.getAdapter().getItemCount() == 2);
        SmartRefreshLayout pull = screen.get().findViewById(R.id.stfLayout);

        // A failed page must not advance paging: the pull after the failure asks for page 2 again,
        // and only then do the rows grow from 2 to 4.
        answer("api/User/mySynOrder", failure(5003, "服务繁忙"));
        assertEquals("2", pullUp(pull, "api/User/mySynOrder").get("pageIndex"));
        answer("api/User/mySynOrder", orders);
        assertEquals("2", pullUp(pull, "api/User/mySynOrder").get("pageIndex"));
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == 4);

        // Pausing and resuming reloads from page 1 and replaces the rows, so the count falls back
        // to 2 instead of growing to 6.
        screen.pause().resume();
        assertEquals("1", waitForCall("api/User/mySynOrder").get("pageIndex"));
        waitFor("page 1 alone", () -> rows.getAdapter().getItemCount() == 2);
    }

    @Test
    public void job132_myPointsAndThePointsShop() {
        assertLinkOpens("star://goappintegral", MyIntegralV6Activity.class);
        // The syn id set here comes back as syn_id in the myPoint request.
        PreferenceProvider.INSTANCE.setCurrentSynId("5");
        MyIntegralV6Activity points = open(MyIntegralV6Activity.class, null);
        assertEquals("5", waitForCall("api/Point/myPoint").get("syn_id"));
        assertEquals("1", waitForCall("api/Point/pointRecord").get("pageIndex"));
        waitFor("points", () -> "我的等级：金牌讲师".equals(text(points.getWindow().getDecorView(), R.id.tvMyLevel)));
        RecyclerView rows = points.findViewById(R.id.rlvList);
        waitFor("point records", () -> rows.getAdapter().getItemCount() == 2);
        assertNotNull(row(rows, 0));
        // The points shop opens the generic web screen, titled through its bundle.
        click(points, R.id.llIntegralShop);
        Intent shop = nextScreen(points);
        assertOpens(NormalWebviewActivity.class, shop);
        assertEquals("积分商城", shop.getBundleExtra("bundle").getString("title"));
    }

    @Test
    public void job133_walletShowsMoneyBillsAndWithdrawal() {
        assertLinkOpens("star://goappwallet", MyWalletV6Activity.class);
        MyWalletV6Activity wallet = open(MyWalletV6Activity.class, null);
        waitForCall("api/User/myWallet");
        assertEquals("1", waitForCall("api/User/myBillList").get("pageIndex"));
        // The balance text is read from the stubbed wallet reply; bills are then paged from 1 like
        // the other lists.
        waitFor("balance", () -> "99.00".equals(text(wallet.getWindow().getDecorView(), R.id.tvYue)));
        RecyclerView rows = wallet.findViewById(R.id.rlvList);
        waitFor("bills", () -> rows.getAdapter().getItemCount() == 2);
        assertNotNull(row(rows, 0));
        click(wallet, R.id.llDrawMoney);
        assertOpens(MyOnlineDrawMoneyActivity.class, nextScreen(wallet));
    }

    /**
     * Resolves an ACTION_VIEW intent for the link through the application's package manager with
     * no flags. It fails if nothing matches or if the match is another activity, so it checks the
     * intent filters, not the screen itself.
     */
    private static void assertLinkOpens(String link, Class<? extends Activity> screen) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), 0);
        assertNotNull(link, info);
        assertEquals(screen.getName(), info.activityInfo.name);
    }

}
