/*
 * Drives the red-packet screens against the stub server through the helpers that JobTest provides.
 * Each test opens a screen, clicks its views, then checks the fields recorded for a request and
 * the screen or toast that follows. nextScreen yields the started Intent, which is either checked
 * or reopened by hand with its "bundle" extra, while follow yields the next screen itself. answer
 * swaps a route's reply in the middle of a test to reach the error paths. openDetails keeps the
 * last details screen, so the @After hook can cancel its countdown Timer before the next test.
 */
package com.ixrelin.multiartplatform.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.ixrelin.multiartplatform.JobTest;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.entity.WxPayEvent;
import com.ixrelin.multiartplatform.home.entity.RedPacketGoodsInfoBean;
import com.ixrelin.multiartplatform.mine.activity.MyPandaRedBuyRecordListActivity;
import com.ixrelin.multiartplatform.mine.activity.MyRedBuyGoodsActivity;
import com.ixrelin.multiartplatform.mine.activity.MyRedDetailsListActivity;
import com.ixrelin.multiartplatform.mine.activity.MyRedFansListActivity;
import com.ixrelin.multiartplatform.mine.activity.MyRedListActivity;
import com.ixrelin.multiartplatform.mine.activity.MyRedPacketCheckListActivity;
import com.ixrelin.multiartplatform.mine.activity.MyRedPacketSelectGoodsListActivity;
import com.ixrelin.multiartplatform.mine.activity.PandaRedCenterActivity;
import com.ixrelin.multiartplatform.mine.activity.MyWalletListActivity;
import com.ixrelin.multiartplatform.mine.activity.RedCenterActivity;
import com.ixrelin.multiartplatform.mine.activity.RedPacketBalanceDetailsListActivity;
import com.ixrelin.multiartplatform.mine.activity.RedPacketTiChengDetailsListActivity;
import com.ixrelin.multiartplatform.mine.fragment.MyRedFansUserListFragment;
import com.ixrelin.multiartplatform.utils.PreferenceProvider;
import com.ixrelin.multiartplatform.utils.RxBus;
import com.ixrelin.stubserver.StubData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

/** Jobs 69-76: red-packet details, receive, map, share, buy, panda centre, merchant red packets and fans. */
public class RedPacketJobsTest extends JobTest {

    private static View root(Activity a) {
        // The decor view spans the whole window, so text() can find any view of the screen by id.
        return a.getWindow().getDecorView();
    }

    /** The last details screen opened: its countdown Timer outlives the screen. */
    private RedPacketDetailsActivity openedDetails;

    /**
     * Opens red packet "1" and returns only after the shop name is shown, which means the info
     * reply has reached the views. Every details test starts here, so openedDetails always names
     * the screen whose Timer must be stopped.
     */
    private RedPacketDetailsActivity openDetails() {
        // The id and title travel in the bundle; job69 later reads both back, the id from the
        // requests and the title from tvTitle.
        RedPacketDetailsActivity details = open(RedPacketDetailsActivity.class, bundle("id", "1", "title", "春季少儿美术班开课啦"));
        waitFor("red packet info", () -> "智汇艺术馆".equals(text(root(details), R.id.tvStoreName)));
        openedDetails = details;
        return details;
    }

    /** Stops the countdown, so that its ticks don't post to the main looper while the next test starts. */
    @After
    public void stopCountdown() {
        // Both checks are needed: most tests never open a details screen, and a screen may not
        // have started its Timer yet.
        if (openedDetails != null && openedDetails.getMTimer() != null) {
            openedDetails.getMTimer().cancel();
        }
    }

    private static View row(Activity a, int listId, int position) {
        // Only finds a row by id and casts it to a RecyclerView; the lookup by position is left to
        // the inherited row overload.
        return row((RecyclerView) a.findViewById(listId), position);
    }

    private static void clickRow(Activity a, int listId, int position) {
        row(a, listId, position).performClick();
        // The click may only post its work, so the looper is drained before the caller looks for
        // the next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void shareToWeChat() {
        // Chooses the share target by its label, then waits for the success toast, so a share that
        // never completes fails here.
        shareTo("微信好友");
        waitForToast("分享成功");
    }

    @Test
    public void job69_openingARedPacketLoadsItAndFollowsTheShop() throws Exception {
        RedPacketDetailsActivity details = openDetails();
        // Both the info and the product list are asked for with the id given in the bundle.
        assertEquals("1", waitForCall("api/Redpack/getRedPacketActivityInfo").get("id"));
        assertEquals("1", waitForCall("api/Redpack/productList").get("id"));
        assertEquals("春季少儿美术班开课啦", text(root(details), R.id.tvTitle));

        click(details, R.id.ivFollow);
        assertEquals("1", waitForCall("api/Redpack/follow").get("shopId"));
        waitForToast("操作成功");

        click(details, R.id.ivActiveGuide);
        RedPacketActiveGuideActivity guide = follow(details, RedPacketActiveGuideActivity.class);
        click(guide, R.id.tvCopyChat);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) guide.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button must put exactly the account text shown on the guide screen onto the
        // clipboard.
        assertEquals(text(root(guide), R.id.tvWeChat), clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void job70_receivingAfterTheCountdownOpensTheMoney() throws Exception {
        // Latitude and longitude are stored as strings and must reach the receive request
        // unchanged as lat and lon.
        PreferenceProvider.INSTANCE.setLatitude("30.27");
        PreferenceProvider.INSTANCE.setLongitude("120.15");
        RedPacketDetailsActivity details = openDetails();
        click(details, R.id.rlToReceiveRedPacket);
        assertEquals("红包将在倒计时结束后即可领取", ShadowToast.getTextOfLatestToast());
        // Tapping before the countdown ends must only toast; a null last call proves that no
        // receive request left.
        assertNull(servers.lastCall("api/Redpack/receiveRedPacket"));

        // The receive icon turns visible when the countdown has ended, and only then does a tap
        // send the request.
        waitFor("countdown end", () -> details.findViewById(R.id.ivToReceiveRed).getVisibility() == View.VISIBLE);
        click(details, R.id.rlToReceiveRedPacket);
        Map<String, String> sent = waitForCall("api/Redpack/receiveRedPacket");
        assertEquals("1", sent.get("id"));
        assertEquals("30.27", sent.get("lat"));
        assertEquals("120.15", sent.get("lon"));
        ToReceiveRedPacketActivity got = follow(details, ToReceiveRedPacketActivity.class);
        // The amount is shown with a currency sign and two decimals.
        assertEquals("¥99.00", text(root(got), R.id.tvMoney));

        click(got, R.id.tvQueryBalance);
        RedPacketBalanceDetailsListActivity balance = follow(got, RedPacketBalanceDetailsListActivity.class);
        assertEquals("1", waitForCall("api/Redpack/getSurplus").get("id"));
        waitFor("balance", () -> "¥2.00".equals(text(root(balance), R.id.tvBalance)));
        // The balance screen sends a second request for the list of received packets, and the test
        // waits for it before going back to the money screen.
        waitForCall("api/Redpack/getMyReceiveRedPacketList");
        click(got, R.id.tvToReceiveMoney);
        assertOpens(MyWalletListActivity.class, nextScreen(got));
    }

    @Test
    public void job70_receiveErrorsOpenTheirScreensOrToast() throws Exception {
        RedPacketDetailsActivity details = openDetails();
        waitFor("countdown end", () -> details.findViewById(R.id.ivToReceiveRed).getVisibility() == View.VISIBLE);
        // Error 5001 must open the overdue screen instead of showing a toast.
        answer("api/Redpack/receiveRedPacket", failure(5001, "已过期"));
        click(details, R.id.rlToReceiveRedPacket);
        assertOpens(ToReceiveRedPacketOverdueActivity.class, nextScreen(details));
        answer("api/Redpack/receiveRedPacket", failure(5002, "不在范围"));
        click(details, R.id.rlToReceiveRedPacket);
        Intent notScope = nextScreen(details);
        assertOpens(ToReceiveRedPacketNotScopeActivity.class, notScope);
        // The out-of-range screen gets the packet id, so it can refer back to the same packet.
        assertEquals("1", notScope.getBundleExtra("bundle").getString("id"));
        // With an unknown code and an empty message, the screen falls back to its own failure
        // text.
        answer("api/Redpack/receiveRedPacket", failure(4001, ""));
        click(details, R.id.rlToReceiveRedPacket);
        waitForToast("领取失败");
    }

    @Test
    public void job71_theMapOpensAtTheRedPacketsPlace() throws Exception {
        RedPacketDetailsActivity details = openDetails();
        click(details, R.id.llOpenMap);
        Intent next = nextScreen(details);
        assertOpens(RedPacketMapActivity.class, next);
        Bundle extras = next.getBundleExtra("bundle");
        assertEquals("1", extras.getString("id"));
        // The place travels as strings: local_X carries the latitude and local_Y the longitude.
        assertEquals("30.2741", extras.getString("local_X"));
        assertEquals("120.1551", extras.getString("local_Y"));
        assertEquals("2", extras.getString("maxDistance"));
        RedPacketMapActivity map = open(RedPacketMapActivity.class, extras);
        assertEquals("查看地图", text(root(map), R.id.tvTitle));
        // The fence's centre is placed as given: latitude then longitude.
        Field bounds = RedPacketMapActivity.class.getDeclaredField("boundsBuilder");
        bounds.setAccessible(true);
        // The test expects the northeast corner of the built bounds to be the centre itself, so
        // any other point included north or east of it would break this check.
        LatLng centre = ((LatLngBounds.Builder) bounds.get(map)).build().northeast;
        assertEquals(30.2741, centre.latitude, 1e-9);
        assertEquals(120.1551, centre.longitude, 1e-9);
    }

    @Test
    public void job72_sharingTheRedPacketAndSeeingRecords() throws Exception {
        RedPacketDetailsActivity details = openDetails();
        click(details, R.id.ivToReceiveMore);
        ShareRedPacketUrlActivity share = follow(details, ShareRedPacketUrlActivity.class);
        // The share screen starts its list at page 1.
        assertEquals("1", waitForCall("api/Redpack/redPacketActivityList").get("pageIndex"));
        click(share, R.id.ivClickShare);
        // The share link is fetched before the share sheet is used.
        waitForCall("api/Clock/url");
        shareToWeChat();

        click(share, R.id.ivShareDetails);
        follow(share, ShareRedPacketDetailsListActivity.class);
        assertEquals("1", waitForCall("api/Redpack/getRedPacketShareList").get("id"));

        // The earnings row is clicked on the details screen that is still open, not on the share
        // screen.
        click(details, R.id.tvEarningRecords);
        follow(details, RedPacketTiChengDetailsListActivity.class);
        assertEquals("1", waitForCall("api/Redpack/myShareOrderBonus").get("id"));
    }

    /**
     * Puts the goods into the "content" extra as a Parcelable; openOrder(null) tests the
     * missing-goods path. It waits until the buyer's name has been filled in from the server,
     * because the later checks compare the sent name with it.
     */
    private RedPacketGoodsSureOrderActivity openOrder(RedPacketGoodsInfoBean goods) {
        Bundle b = new Bundle();
        b.putParcelable("content", goods);
        RedPacketGoodsSureOrderActivity order = open(RedPacketGoodsSureOrderActivity.class, b);
        waitFor("buyer filled in", () -> "张晓明".equals(text(root(order), R.id.edtName)));
        return order;
    }

    private static RedPacketGoodsInfoBean sketching() {
        // Only the id "1" and the title are asserted on; the other fields simply fill the
        // constructor.
        return new RedPacketGoodsInfoBean("1", "少儿素描入门", "", "99.00", "2", "2", "2024-05-10 10:30:00");
    }

    /**
     * Registers the package in the shadow package manager, so the order screen's installed-app
     * check passes for WeChat.
     */
    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    @Test
    public void job73_buyingAProductWithWeChatOpensTheResult() throws Exception {
        installWeChat();
        RedPacketGoodsSureOrderActivity order = openOrder(sketching());
        assertEquals("少儿素描入门", text(root(order), R.id.tvGoodsTitle));
        click(order, R.id.rlytConfirmThePayment);
        Map<String, String> sent = waitForCall("api/Redpack/createOrder");
        assertEquals("1", sent.get("id"));
        // WeChat is the default payment choice, and it is sent as payType "1".
        assertEquals("1", sent.get("payType"));
        assertEquals("张晓明", sent.get("name"));
        assertEquals("13800138000", sent.get("mobile"));

        // Posting the pay result on RxBus stands for the callback from the payment app; errCode 0
        // is the success case.
        RxBus.getDefault().post(new WxPayEvent("9008", "{\"errCode\":0}"));
        // The subscriber runs on the main looper, so it is drained before the toast and the next
        // screen are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent result = nextScreen(order);
        assertOpens(RedPacketGoodsSureOrderResultActivity.class, result);
        // The result screen gets back the same goods, compared here by id.
        assertEquals("1", ((RedPacketGoodsInfoBean) result.getBundleExtra("bundle").getParcelable("content")).getId());
    }

    @Test
    public void job73_orderChecks() throws Exception {
        RedPacketGoodsSureOrderActivity order = openOrder(sketching());
        click(order, R.id.rlytConfirmThePayment);
        // Without WeChat installed, the default choice fails before any input is checked.
        assertEquals("您的手机未安装微信，请安装后重新再试", ShadowToast.getTextOfLatestToast());
        click(order, R.id.cb_zhi_fubao);
        click(order, R.id.rlytConfirmThePayment);
        // Switching to Alipay hits the same check for its own app, which is not installed either.
        assertEquals("您的手机未安装支付宝，请安装后重新再试", ShadowToast.getTextOfLatestToast());

        installWeChat();
        click(order, R.id.cb_wei_xin);
        // A single space counts as an empty name, so the name is trimmed before the check.
        type(order, R.id.edtName, " ");
        click(order, R.id.rlytConfirmThePayment);
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(order, R.id.edtName, "张晓明");
        type(order, R.id.edtPhoneNum, "");
        click(order, R.id.rlytConfirmThePayment);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        RedPacketGoodsSureOrderActivity noGoods = openOrder(null);
        click(noGoods, R.id.rlytConfirmThePayment);
        assertEquals("商品信息获取异常", ShadowToast.getTextOfLatestToast());
        // None of the failed checks may reach the server, including the one for missing goods.
        assertNull(servers.lastCall("api/Redpack/createOrder"));
    }

    @Test
    public void job74_pandaCentreShowsEarningsRecordsAndGoods() throws Exception {
        // Replaced before the centre opens, so the record list has exactly one row whose fields
        // can be compared.
        answer("api/Redpack/getMyOrder", "{\"data\":[{\"id\":\"1\",\"name\":\"少儿素描入门\",\"order_no\":\"202405100001\","
                + "\"order_money\":\"99.00\",\"pay_time\":\"2024-05-10 10:30:00\"}]}");
        PandaRedCenterActivity centre = open(PandaRedCenterActivity.class, null);
        waitForCall("api/User/getTotalMoney");
        // The earnings come from the total-money request, shown with a currency sign.
        assertEquals("¥99.00", text(root(centre), R.id.tvRedPacketEarn));

        click(centre, R.id.rlBuyRecord);
        MyPandaRedBuyRecordListActivity records = follow(centre, MyPandaRedBuyRecordListActivity.class);
        assertEquals("1", waitForCall("api/Redpack/getMyOrder").get("pageIndex"));
        View bought = row(records, R.id.rvList, 0);
        assertEquals("少儿素描入门", text(bought, R.id.tvTitle));
        assertEquals("202405100001", text(bought, R.id.tvRedIdNum));
        // order_no goes into tvRedIdNum and order_money into tvRedMoney, with a currency sign
        // added.
        assertEquals("¥99.00", text(bought, R.id.tvRedMoney));

        click(centre, R.id.rlBuyGoods);
        follow(centre, MyRedBuyGoodsActivity.class);
        // The bought-goods screen asks for type "0".
        assertEquals("0", waitForCall("api/Redpack/getMyOrderProduct").get("type"));
    }

    @Test
    public void job75_issuedRedPacketsOpenTheirDetails() throws Exception {
        RedCenterActivity centre = open(RedCenterActivity.class, null);
        click(centre, R.id.rlSendRed);
        // Sending a red packet here only shows a toast; no screen opens.
        assertEquals("发送红包", ShadowToast.getTextOfLatestToast());
        click(centre, R.id.rlQueryRed);
        MyRedListActivity list = follow(centre, MyRedListActivity.class);
        assertEquals("1", waitForCall("api/User/myRedPacketList").get("pageIndex"));
        // Row 0 of the list stands for packet id "1" in the record request below.
        clickRow(list, R.id.rvList, 0);
        MyRedDetailsListActivity details = follow(list, MyRedDetailsListActivity.class);
        assertEquals("1", waitForCall("api/User/redPacketRecord").get("id"));
        assertEquals("红包详情", text(root(details), R.id.tvTitle));
    }

    @Test
    public void job75_soldGoodsOpenTheirCheckList() throws Exception {
        RedCenterActivity centre = open(RedCenterActivity.class, null);
        click(centre, R.id.rlQuerySaleGoods);
        // The sold-goods row opens the same list activity that the query row opens.
        MyRedListActivity list = follow(centre, MyRedListActivity.class);
        waitForCall("api/User/myRedPacketList");
        // Here row 1 is used, and its product list is asked for with id "2".
        clickRow(list, R.id.rvList, 1);
        MyRedPacketSelectGoodsListActivity goods = follow(list, MyRedPacketSelectGoodsListActivity.class);
        assertEquals("2", waitForCall("api/Redpack/productList").get("id"));
        clickRow(goods, R.id.rvList, 0);
        follow(goods, MyRedPacketCheckListActivity.class);
        assertEquals("1", waitForCall("api/User/getOrderByProductId").get("id"));
    }

    @Test
    public void job76_fansListShowsTheFans() throws Exception {
        RedCenterActivity centre = open(RedCenterActivity.class, null);
        click(centre, R.id.rlMyRedFans);
        MyRedFansListActivity fans = follow(centre, MyRedFansListActivity.class);
        assertEquals("1", waitForCall("api/User/myRedPacketFans").get("pageIndex"));
        // The fans count from the reply goes into the header's brackets.
        waitFor("fans count", () -> "我的粉丝（2）".equals(text(root(fans), R.id.tvFansUser)));
        // The fans screen also requests the bind data, and the test does not end before that call.
        waitForCall("api/User/myRedPacketBind");
    }

    @Test
    public void job76_aFailedPageOfFansIsAskedForAgain() throws Exception {
        // The normal reply is saved first, so it can be restored after the failed page.
        String fansAnswer = StubData.find("api/User/myRedPacketFans");
        MyRedFansListActivity fans = open(MyRedFansListActivity.class, null);
        ((ViewPager2) fans.findViewById(R.id.vpMoneyContent)).setCurrentItem(1, false);
        // the screen asks for the fans' count too, so the page's own first rows are waited for
        View[] page = new View[1];
        // The one-element array lets the lambda hand the fragment's view out of the wait loop.
        waitFor("the fans page", () -> {
            for (Fragment f : fans.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyRedFansUserListFragment) page[0] = f.getView();
            }
            return page[0] != null;
        });
        RecyclerView rows = page[0].findViewById(R.id.rvList);
        // The failure is only set once the first page has arrived, so it cannot hit page 1.
        waitFor("the first page", () -> rows.getAdapter().getItemCount() > 0);
        SmartRefreshLayout pull = page[0].findViewById(R.id.stfLayout);

        answer("api/User/myRedPacketFans", failure(5003, "服务繁忙"));
        // A failed page 2 must still be asked for as page 2.
        assertEquals("2", pullUp(pull, "api/User/myRedPacketFans").get("pageIndex"));
        answer("api/User/myRedPacketFans", fansAnswer);
        // After the failure, pulling up again must repeat page 2 instead of skipping to 3, so a
        // failed load does not move the page counter.
        assertEquals("2", pullUp(pull, "api/User/myRedPacketFans").get("pageIndex"));
    }
}
