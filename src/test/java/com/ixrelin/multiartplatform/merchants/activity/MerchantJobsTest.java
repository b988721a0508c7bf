/*
 * Robolectric scenarios for the merchant side: the store center and shop dashboard, the shop QR
 * code share, articles, orders and refunds, experience orders, top-up, the lottery setup, the
 * consultant team, and simple stub screens. Each test opens an activity with a bundle or a stubbed
 * answer, then waits for server calls with the expected parameters. It drives views, including
 * dialogs and popups, and checks the next intent's "bundle" extra or the latest toast. tapText and
 * its recursive find locate buttons by their visible label when a test has no id to use.
 */
package com.ixrelin.multiartplatform.merchants.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrelin.multiartplatform.JobTest;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.home.activity.NormalWebviewActivity;
import com.ixrelin.multiartplatform.utils.PreferenceProvider;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Jobs 54-62 and 68: store center, shop dashboard, QR code, articles, orders, lottery, consultants, shop stubs. */
public class MerchantJobsTest extends JobTest {

    @Test
    public void job54_storeCenterListsMyShopsAndOpensOne() {
        // The center is opened with no bundle, and its first myShopIndex request is expected to
        // carry school_id "0".
        PreferenceProvider.INSTANCE.setUserVersion("0");
        MyMerchantsCenterActivity center = open(MyMerchantsCenterActivity.class, null);
        assertEquals("0", waitForCall("api/User/myShopIndex").get("school_id"));
        waitForCall("api/User/getUserInfo");
        waitForCall("api/User/mySchoolList");
        View root = center.getWindow().getDecorView();
        waitFor("totals", () -> "99.00".equals(text(root, R.id.tvTotalEarning)));
        waitFor("nickname", () -> "张晓明".equals(text(root, R.id.tvNickName)));

        // Row 1 of the shop list holds the named school. Tapping it must pass that shop's id "2"
        // and name on to the shop screen.
        assertEquals("晨光舞蹈学校", text(row(center.findViewById(R.id.rlvMineOther), 1), R.id.tvMallName));
        clickRow(center.findViewById(R.id.rlvMineOther), 1);
        Intent next = nextScreen(center);
        assertOpens(MyMerchantsMallActivity.class, next);
        Bundle shop = next.getBundleExtra("bundle");
        assertEquals("2", shop.getString("id"));
        assertEquals("晨光舞蹈学校", shop.getString("schoolName"));
    }

    @Test
    public void job55_shopDashboardShowsTotalsAndOpensResultsTable() {
        MyMerchantsMallActivity mall = open(MyMerchantsMallActivity.class,
                bundle("id", "7", "schoolName", "星艺美术学校", "schoolLogo", "logo.png"));
        // The dashboard takes its shop from the bundle, so id "7" must reappear as school_id.
        assertEquals("7", waitForCall("api/User/myShopIndex").get("school_id"));
        waitFor("totals", () -> "99.00".equals(text(mall.getWindow().getDecorView(), R.id.tvTotalEarning)));

        click(mall, R.id.rlytMallResultsTable);
        // The results table needs the domain from api/Clock/url first. The opened page URL must
        // end in the achievement route with shopId 7, and it uses the school name as its title.
        waitForCall("api/Clock/url");
        Intent web = nextScreen(mall);
        assertOpens(NormalWebviewActivity.class, web);
        Bundle page = web.getBundleExtra("bundle");
        assertTrue(page.getString("url"), page.getString("url").contains("/#/achievement?shopId=7"));
        assertEquals("星艺美术学校", page.getString("title"));

        click(mall, R.id.rlytMallOrder);
        Intent orders = nextScreen(mall);
        assertOpens(MyMerchantsOrderActivity.class, orders);
        assertEquals("7", orders.getBundleExtra("bundle").getString("id"));
    }

    @Test
    public void job56_shopQrCodeIsSharedToWeChat() {
        MyMallQCodeActivity qr = open(MyMallQCodeActivity.class, bundle("id", "7", "schoolName", "星艺美术学校"));
        assertEquals("7", waitForCall("api/User/getShopCode").get("id"));
        waitForCall("api/Clock/url");
        // Sharing is only tried once the screen holds a base URL from api/Clock/url, so the share
        // popup is not used before the domain is known.
        waitFor("share domain", () -> qr.getBaseUrl() != null);
        assertEquals("星艺美术学校", text(qr.getWindow().getDecorView(), R.id.tvSchoolName));

        click(qr, R.id.rlytRight);
        // The share popup's entries have no ids used here, so they are tapped by label. The same
        // right button is clicked again to reopen the popup for saving.
        tapText(latestPopup(), "微信好友");
        waitForToast("分享成功");
        click(qr, R.id.rlytRight);
        tapText(latestPopup(), "保存图片");
        waitForToast("保存成功");
    }

    @Test
    public void job57_articlesAreListedAndTheTappedOneDeleted() {
        MyMerchantsCircleOfFriendsActivity articles = open(MyMerchantsCircleOfFriendsActivity.class,
                bundle("id", "7", "schoolName", "星艺美术学校"));
        assertEquals("7", waitForCall("api/User/mySchoolArticle").get("school_id"));
        RecyclerView list = articles.findViewById(R.id.rlvList);
        waitFor("articles", () -> list.getAdapter().getItemCount() == 2);

        assertEquals("暑期舞蹈集训营报名中", text(row(list, 1), R.id.tvContent));
        // Row 0's menu is opened and dismissed first. The delete is then done from row 1's menu,
        // so the id sent, "2", must be the tapped row's and not the first one's.
        row(list, 0).findViewById(R.id.rlMore).performClick();
        articles.getPopupFriendCircle().dismiss();
        row(list, 1).findViewById(R.id.rlMore).performClick();
        articles.getPopupFriendCircle().getContentView().findViewById(R.id.rlDelete).performClick();
        assertEquals("2", waitForCall("api/User/delArticle").get("id"));
        waitForToast("删除成功");

        click(articles, R.id.tvRight);
        Intent send = nextScreen(articles);
        assertOpens(MyMerchantsSendCircleFriendsActivity.class, send);
        assertEquals("7", send.getBundleExtra("bundle").getString("schoolId"));
    }

    @Test
    public void job57_aVideoOnlyArticleIsListedAndPinned() throws Exception {
        // An article with a video_url but a null path must still be listed with its title, and
        // pinning it must send its id "3" to delTop.
        answer("api/User/mySchoolArticle", "{\"data\":[{\"id\":\"3\",\"title\":\"课堂视频\",\"video_url\":\"v.mp4\",\"path\":null,\"is_top\":\"0\"}]}");
        MyMerchantsCircleOfFriendsActivity articles = open(MyMerchantsCircleOfFriendsActivity.class,
                bundle("id", "7", "schoolName", "星艺美术学校"));
        RecyclerView list = articles.findViewById(R.id.rlvList);
        waitFor("articles", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("课堂视频", text(row(list, 0), R.id.tvContent));
        row(list, 0).findViewById(R.id.rlMore).performClick();
        articles.getPopupFriendCircle().getContentView().findViewById(R.id.rlSetTop).performClick();
        assertEquals("3", waitForCall("api/User/delTop").get("id"));
        waitForToast("置顶成功");
    }

    @Test
    public void job58_ordersAreFilteredStudentMarkedAndRefunded() throws Exception {
        // One order worth 9.00 with state "1". The header must show the total as "¥9.00", and its
        // id "5" is what the marking and refund calls must send.
        answer("api/User/mySchoolOrder", "{\"count\":\"1\",\"total_money\":\"9.00\",\"data\":[{\"id\":\"5\","
                + "\"order_no\":\"A5\",\"state\":\"1\",\"name\":\"课\",\"pay_money\":\"9.00\",\"pay_type\":\"1\","
                + "\"advisor_state\":\"3\",\"is_refund\":\"1\"}]}");
        MyMerchantsOrderActivity orders = open(MyMerchantsOrderActivity.class, bundle("id", "7"));
        assertEquals("7", waitForCall("api/User/mySchoolOrder").get("school_id"));
        RecyclerView list = orders.findViewById(R.id.rlvList);
        waitFor("orders", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("¥9.00", text(orders.getWindow().getDecorView(), R.id.tvTotalMoney));

        click(orders, R.id.rlytRight);
        // Picking row 2 of the state list and submitting must repeat the order query with state
        // "3". The test polls the last captured call rather than waiting for a new one.
        clickRow(orders.findViewById(R.id.rlvOrderStateList), 2);
        orders.findViewById(R.id.btnSubmit).performClick();
        waitFor("state filter", () -> "3".equals(servers.lastCall("api/User/mySchoolOrder").get("state")));

        row(list, 0).findViewById(R.id.rlNewStudent).performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Map<String, String> marked = waitForCall("api/User/updateStudentState");
        assertEquals("5", marked.get("id"));
        assertEquals("1", marked.get("state"));
        waitForToast("修改成功");

        clickRow(list, 0);
        // The detail screen is opened from the intent that tapping order row 0 started, so the
        // refund works on order "5".
        MyMerchantsOrderDetailActivity detail = open(MyMerchantsOrderDetailActivity.class, nextScreen(orders).getBundleExtra("bundle"));
        click(detail, R.id.rlRefund);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("5", waitForCall("api/Order/orderRefund").get("id"));
        waitForToast("退款成功");
    }

    @Test
    public void job59_experienceOrdersListAndOpenDetail() {
        MyMerchantsQiangGouGoodsOrderActivity orders = open(MyMerchantsQiangGouGoodsOrderActivity.class, bundle("id", "7"));
        assertEquals("7", waitForCall("api/User/mySchoolPromotionOrder").get("school_id"));
        RecyclerView list = orders.findViewById(R.id.rlvList);
        waitFor("orders", () -> list.getAdapter().getItemCount() > 0);

        clickRow(list, 0);
        Intent next = nextScreen(orders);
        assertOpens(MyMerchantsQiangGouGoodsOrderDetailActivity.class, next);
        MyMerchantsQiangGouGoodsOrderDetailActivity detail =
                open(MyMerchantsQiangGouGoodsOrderDetailActivity.class, next.getBundleExtra("bundle"));
        // The shown order code must equal order_num in the bean the detail screen holds.
        assertEquals(detail.getMallOrderInfoBean().getOrder_num(),
                text(detail.getWindow().getDecorView(), R.id.tvOrderCode));
    }

    @Test
    public void job60_topUpSendsTheAmountToRecharge() {
        MyMerchantsMallSetActivityMoneyActivity fund = open(MyMerchantsMallSetActivityMoneyActivity.class, bundle("id", "7"));
        waitForCall("api/User/getRechargeMoney");
        waitFor("balance", () -> "99.00".equals(text(fund.getWindow().getDecorView(), R.id.tvAccountMoney)));

        click(fund, R.id.rlCharge);
        View pop = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) pop.findViewById(R.id.etMoney)).setText("100");
        pop.findViewById(R.id.rlSubmit).performClick();
        Map<String, String> sent = waitForCall("api/User/recharge");
        assertEquals("100", sent.get("money"));
        assertEquals("1", sent.get("pay_type"));
    }

    @Test
    public void job60_topUpAmountChecks() {
        MyMerchantsMallSetActivityMoneyActivity fund = open(MyMerchantsMallSetActivityMoneyActivity.class, bundle("id", "7"));
        waitForCall("api/User/getRechargeMoney");
        click(fund, R.id.rlCharge);
        View pop = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView money = pop.findViewById(R.id.etMoney);
        // Each invalid amount must give its own toast. Empty gives "please enter an amount", "0"
        // is rejected, and "1x" gives "digits only". The null lastCall at the end shows that no
        // recharge request went out for any of them.
        money.setText("");
        pop.findViewById(R.id.rlSubmit).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        money.setText("0");
        pop.findViewById(R.id.rlSubmit).performClick();
        assertEquals("充值金额不能小于0", ShadowToast.getTextOfLatestToast());
        money.setText("1x");
        pop.findViewById(R.id.rlSubmit).performClick();
        assertEquals("充值金额只能输入数字", ShadowToast.getTextOfLatestToast());
        assertEquals(null, servers.lastCall("api/User/recharge"));
    }

    @Test
    public void job61_lotteryIsConfiguredAndStarted() throws Exception {
        // Stubs prizes for cells 1 to 5 only. Starting the activity must then be refused with the
        // toast that all six cells must be set.
        answer("api/User/getLuckyDetail", "{\"is_open\":\"0\",\"data\":{\"bonus_1\":\"1\",\"num_1\":\"2\","
                + "\"bonus_2\":\"1\",\"num_2\":\"2\",\"bonus_3\":\"1\",\"num_3\":\"2\",\"bonus_4\":\"1\",\"num_4\":\"2\","
                + "\"bonus_5\":\"1\",\"num_5\":\"2\"}}");
        MyMerchantsMallSetActivityOptsActivity lottery = open(MyMerchantsMallSetActivityOptsActivity.class, bundle("id", "61"));
        assertEquals("61", waitForCall("api/User/getLuckyDetail").get("school_id"));
        waitForCall("api/User/getRechargeMoney");
        RecyclerView cells = lottery.findViewById(R.id.rlvList);
        waitFor("the saved prizes", () -> "1".equals(text(row(cells, 0), R.id.tvMoney)));
        click(lottery, R.id.sbSetTop);
        assertEquals("六格金额要全部设置才能开启活动", ShadowToast.getTextOfLatestToast());

        // Cell index 5 is the sixth cell. Giving it amount "5" and count "3" fills the set, so
        // starting and confirming sends them as bonus_6 "5" and num_6 "3", with the school id "61"
        // from the bundle.
        row(cells, 5).findViewById(R.id.rlSetChouJiang).performClick();
        View pop = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) pop.findViewById(R.id.edtJine)).setText("5");
        ((TextView) pop.findViewById(R.id.edtCount)).setText("3");
        pop.findViewById(R.id.layout_pop_btn_ok).performClick();
        click(lottery, R.id.sbSetTop);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        Map<String, String> sent = waitForCall("api/User/addActive");
        assertEquals("61", sent.get("school_id"));
        assertEquals("5", sent.get("bonus_6"));
        assertEquals("3", sent.get("num_6"));
        waitForToast("开启活动成功");
    }

    @Test
    public void job61_prizeCellChecks() throws Exception {
        MyMerchantsMallSetActivityOptsActivity lottery = open(MyMerchantsMallSetActivityOptsActivity.class, bundle("id", "62"));
        waitForCall("api/User/getLuckyDetail");
        RecyclerView cells = lottery.findViewById(R.id.rlvList);
        waitFor("cells", () -> row(cells, 0) != null);
        row(cells, 0).findViewById(R.id.rlEdit).performClick();
        View pop = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView amount = pop.findViewById(R.id.edtJine);
        TextView count = pop.findViewById(R.id.edtCount);
        // Each row is amount, count and expected toast. The amount is checked before the count, so
        // every count case uses a valid amount "1". For example, "1" and "1.5" must toast that the
        // count may only be digits.
        String[][] cases = {
                {"", "1", "请输入抽奖金额"}, {"-1", "1", "抽奖金额不能小于0"}, {"a", "1", "抽奖金额只能输入数字"},
                {"1", "", "请输入抽奖个数"}, {"1", "0", "抽奖个数不能小于0"}, {"1", "1.5", "抽奖个数只能输入数字"}};
        for (String[] c : cases) {
            amount.setText(c[0]);
            count.setText(c[1]);
            pop.findViewById(R.id.layout_pop_btn_ok).performClick();
            // The assertion message joins both inputs, so a failure names the case that broke.
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void job62_consultantTeamIsSharedAndListed() {
        MyMerchantsCenterActivity center = open(MyMerchantsCenterActivity.class, null);
        waitForCall("api/User/myAdvisorInfo");
        View root = center.getWindow().getDecorView();
        // The team size must show as "2人" after myAdvisorInfo. The invite screen gets partnerId
        // "1", and the list screen must show count "2" with the team name in row 1.
        waitFor("team count", () -> "2人".equals(text(root, R.id.tvConsultantTeamPersonCount)));

        click(center, R.id.llInvitationConsultantTeam);
        Intent invite = nextScreen(center);
        assertOpens(InvitationConsultantTeamShareQCodeActivity.class, invite);
        assertEquals("1", invite.getBundleExtra("bundle").getString("partnerId"));
        InvitationConsultantTeamShareQCodeActivity share =
                open(InvitationConsultantTeamShareQCodeActivity.class, invite.getBundleExtra("bundle"));
        waitForCall("api/Clock/url");
        // Sharing from the invite screen is only tried after api/Clock/url has been requested.
        click(share, R.id.rlyt_peihu);
        waitForToast("分享成功");

        click(center, R.id.llConsultantTeamPersonCount);
        Intent team = nextScreen(center);
        assertOpens(MyConsultantTeamPersonListActivity.class, team);
        MyConsultantTeamPersonListActivity list = open(MyConsultantTeamPersonListActivity.class, team.getBundleExtra("bundle"));
        waitForCall("api/User/myAdvisorList");
        assertEquals("2", text(list.getWindow().getDecorView(), R.id.tvPromotePersonCount));
        assertEquals("彩虹团队", text(row(list.findViewById(R.id.rvList), 1), R.id.tvDistributionName));
    }

    @Test
    public void job68_shopStubScreensOnlyConfirm() {
        // The stub screens only open their add screen or toast a fixed success message. The
        // add-goods screen must also be finishing right after its save.
        MyMerchantsGoodsActivity goods = open(MyMerchantsGoodsActivity.class, null);
        click(goods, R.id.tvRight);
        assertOpens(MyMerchantsAddGoodsActivity.class, nextScreen(goods));
        MyMerchantsAddGoodsActivity addGoods = open(MyMerchantsAddGoodsActivity.class, null);
        click(addGoods, R.id.tvRight);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(addGoods.isFinishing());

        MyMerchantsGoodStaffActivity staff = open(MyMerchantsGoodStaffActivity.class, null);
        click(staff, R.id.tvRight);
        assertOpens(MyMerchantsAddStaffActivity.class, nextScreen(staff));
        MyMerchantsAddStaffActivity addStaff = open(MyMerchantsAddStaffActivity.class, null);
        click(addStaff, R.id.tvRight);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        MyMerchantsAddMallActivity addMall = open(MyMerchantsAddMallActivity.class, null);
        click(addMall, R.id.tvRight);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    private static View latestPopup() {
        // Content view of the last PopupWindow shown through the application, such as the share
        // menu.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Fails with the label in the message if no shown view has that text. Otherwise it clicks the
     * view and idles the main looper so the posted work, such as dialogs or requests, runs before
     * the next check.
     */
    private static void tapText(View root, String label) {
        View view = find(root, label);
        assertNotNull("\"" + label + "\"", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the label exactly and
     * that is shown. Views that are hidden, or inside a hidden parent, are passed over. Returns
     * null when nothing matches.
     */
    private static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
