/*
 * Robolectric tests that drive the partner, consultant, experience-course and referral screens the
 * way a user would. Most tests open an activity through the JobTest helpers, sometimes replacing a
 * server reply with answer first, then wait for the expected API call and check the parameters it
 * sent. They then assert on toasts, on view text and dialogs, or on the Intent the screen tried to
 * start. Robolectric records started activities instead of launching them, so multi-screen flows
 * open each next activity by hand with the "bundle" extra taken from the captured Intent. Flags in
 * PreferenceProvider.INSTANCE are set before a screen opens, and payment results are delivered by
 * posting a WxPayEvent on the shared RxBus.
 */
package com.ixrelin.multiartplatform.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrelin.multiartplatform.JobTest;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.entity.WxPayEvent;
import com.ixrelin.multiartplatform.home.activity.InvitePartnerActivity;
import com.ixrelin.multiartplatform.home.activity.MarketingPartnerSureOrderResultActivity;
import com.ixrelin.multiartplatform.home.adapter.MainAdapter;
import com.ixrelin.multiartplatform.merchants.activity.MyPartnerCityAgentCenterActivity;
import com.ixrelin.multiartplatform.mine.entity.QiangGouCourseOrderInfoBean;
import com.ixrelin.multiartplatform.utils.PreferenceProvider;
import com.ixrelin.multiartplatform.utils.RxBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Jobs 85-95 and 99: becoming a partner, paying, the partner centre and earnings, join, cooperation, consultants, experience courses, referred users. */
public class PartnerJobsTest extends JobTest {

    /**
     * The type "0" path: the code is checked on the client first, then bound, then the intro
     * screen's submit shows a dialog holding a QR image.
     */
    @Test
    public void job85_functionCodeBindsAndTheIntroductionShowsTheApplyQrCode() throws Exception {
        // The reply reports no existing binding and no code, the case in which the screen asks the
        // user to enter one.
        answer("api/User/getUpUser", "{\"is_bind\":\"0\",\"person_code\":\"\"}");
        InvitePartnerActivity invite = open(InvitePartnerActivity.class, bundle("type", "0"));
        waitForCall("api/User/getUpUser");
        // Submitting with the field still empty must stop at the toast, before any bind request is
        // made.
        click(invite, R.id.rlytSubmit);
        assertEquals("请输入功能码", ShadowToast.getTextOfLatestToast());
        type(invite, R.id.edtInviteCode, "F2024");
        click(invite, R.id.rlytSubmit);
        // On this path the code goes out under personal_code; the type "1" test below expects the
        // same value under code on a different endpoint.
        assertEquals("F2024", waitForCall("api/User/bindUserRelation").get("personal_code"));
        Intent next = nextScreen(invite);
        assertOpens(BecomePartnerIntroduceActivity.class, next);
        assertEquals("0", next.getBundleExtra("bundle").getString("type"));

        // The intro screen is opened with the captured bundle, so it sees the same type "0" the
        // invite screen passed on.
        BecomePartnerIntroduceActivity intro = open(BecomePartnerIntroduceActivity.class, next.getBundleExtra("bundle"));
        click(intro, R.id.rlytSubmit);
        waitForCall("api/Clock/url");
        // The dialog appears only after the URL call returns, and an earlier dialog could still be
        // the latest, so the wait also requires the QR view to be present.
        waitFor("QR code dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.imgQCode) != null);
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.imgQCode);
        // A non-null bitmap shows the QR image was actually drawn into the view; the cast expects
        // a BitmapDrawable there.
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
    }

    /**
     * The type "1" path uses the zx/zhibo endpoints, and the intro screen's economic button leads
     * to the pay page instead of a QR dialog.
     */
    @Test
    public void job86_brokerCodeBindsAndLeadsToThePayPage() throws Exception {
        answer("zx/zhibo/getUserRelation", "{\"is_bind\":\"0\",\"person_code\":\"\"}");
        InvitePartnerActivity invite = open(InvitePartnerActivity.class, bundle("type", "1"));
        waitForCall("zx/zhibo/getUserRelation");
        click(invite, R.id.rlytSubmit);
        assertEquals("请输入功能码", ShadowToast.getTextOfLatestToast());
        type(invite, R.id.edtInviteCode, "M77");
        click(invite, R.id.rlytSubmit);
        assertEquals("M77", waitForCall("zx/zhibo/bindUserRelation").get("code"));
        Intent next = nextScreen(invite);
        assertOpens(BecomePartnerIntroduceActivity.class, next);

        BecomePartnerIntroduceActivity intro = open(BecomePartnerIntroduceActivity.class, next.getBundleExtra("bundle"));
        click(intro, R.id.rlytEconomicSubmit);
        Intent pay = nextScreen(intro);
        assertOpens(PartnerPayActivity.class, pay);
        // The type is carried from the invite screen through the intro screen into the pay
        // screen's bundle.
        assertEquals("1", pay.getBundleExtra("bundle").getString("type"));
    }

    /**
     * The checks run in a fixed order (name, phone, code), so each toast appears only once every
     * earlier field has been filled.
     */
    @Test
    public void job86_brokerPaysWithWeChatAndSeesTheResult() throws Exception {
        PartnerPayActivity pay = open(PartnerPayActivity.class, bundle("type", "1"));
        click(pay, R.id.rlytSubmit);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.edtRealName, "王小明");
        click(pay, R.id.rlytSubmit);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Clearing the toast history proves that the next phone toast comes from the
        // verification-code button itself, not from the submit before it.
        ShadowToast.reset();
        click(pay, R.id.rlytGetVerificationCode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.edtPhoneNum, "13800138000");
        click(pay, R.id.rlytSubmit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(pay, R.id.rlytGetVerificationCode);
        // The code request is sent only after a phone number is present.
        assertEquals("13800138000", waitForCall("zx/zhibo/sendCode").get("mobile"));
        type(pay, R.id.edtSMSVerificationCode, "123456");
        click(pay, R.id.rlytSubmit);
        Map<String, String> sent = waitForCall("zx/zbpay/createMcnPartnerWxOrder");
        assertEquals("王小明", sent.get("name"));
        assertEquals("123456", sent.get("code"));

        // The pay screen waits on the RxBus for this event; errCode 0 in its payload is what moves
        // it to the result page.
        RxBus.getDefault().post(new WxPayEvent("9005", "{\"errCode\":0}"));
        Intent result = nextScreen(pay);
        assertOpens(MarketingPartnerSureOrderResultActivity.class, result);
        assertEquals("1", result.getBundleExtra("bundle").getString("type"));
        // Neither the price nor its currency sign comes from the test, so both are set by the pay
        // screen for type "1".
        assertEquals("￥4999.00", result.getBundleExtra("bundle").getString("price"));
    }

    /**
     * Type "2" sends its verification code through the same zx/zhibo/sendCode endpoint as type
     * "1".
     */
    @Test
    public void job86_aStudentPartnerGetsItsCodeFromTheLiveServer() throws Exception {
        PartnerPayActivity pay = open(PartnerPayActivity.class, bundle("type", "2"));
        type(pay, R.id.edtPhoneNum, "13800138000");
        click(pay, R.id.rlytGetVerificationCode);
        assertEquals("13800138000", waitForCall("zx/zhibo/sendCode").get("mobile"));
    }

    /**
     * The centre loads both partner and city-agent info and fills each account's views from its
     * own reply.
     */
    @Test
    public void job87_partnerCentreShowsBothAccountsAndOpensTheEarnings() throws Exception {
        MyPartnerCityAgentCenterActivity centre = open(MyPartnerCityAgentCenterActivity.class, null);
        waitForCall("api/User/partnerInfo");
        waitForCall("api/User/cityPartnerInfo");
        waitFor("partner name", () -> "张晓明".equals(text(centre.getWindow().getDecorView(), R.id.tvName)));
        assertEquals("A1001", text(centre.getWindow().getDecorView(), R.id.tvInviteCode));
        // The agent name is shown with a welcome prefix and two spaces before the name.
        waitFor("agent name", () -> "欢迎您  张晓明".equals(text(centre.getWindow().getDecorView(), R.id.tvAgentName)));
        click(centre, R.id.rlRecommendDetails);
        Intent earnings = nextScreen(centre);
        assertOpens(MyCommonPartnerEarningActivity.class, earnings);
        // The recommend-details button opens the earnings screen with index 1.
        assertEquals(1, earnings.getBundleExtra("bundle").getInt("index"));
        click(centre, R.id.rlAgentBillEarn);
        assertOpens(MyProvinceCityAgentEarningActivity.class, nextScreen(centre));
    }

    @Test
    public void job88_partnerEarningsListAndPromoCodeCopy() throws Exception {
        // The partner flag is set before opening because the earnings screen reads it when it
        // starts.
        PreferenceProvider.INSTANCE.setIsPartner("1");
        Bundle extras = new Bundle();
        extras.putInt("index", 0);
        MyCommonPartnerEarningActivity earning = open(MyCommonPartnerEarningActivity.class, extras);
        waitForCall("api/User/partnerInfo");
        waitForCall("api/User/myPartnerTurnoverProfit");
        // With index 0 in the extras, the turnover request is sent with bill_state "2".
        assertEquals("2", servers.lastCall("api/User/myPartnerTurnoverProfit").get("bill_state"));
        RecyclerView rows = earning.findViewById(R.id.rvList);
        waitFor("earning rows", () -> rows.getAdapter().getItemCount() == 2);
        waitFor("total earning", () -> "99.00".equals(text(earning.getWindow().getDecorView(), R.id.tvEarning)));
        click(earning, R.id.rlytRight);
        // The promo-code dialog is shown synchronously by the click, so it can be read straight
        // away without waiting.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("A1001", text(dialog.getWindow().getDecorView(), R.id.tvPromoteCode));
        dialog.findViewById(R.id.rlytCopy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("A1001", clipboard());
    }

    @Test
    public void job88_withoutPromoCodeSaysItWasNotFound() throws Exception {
        PreferenceProvider.INSTANCE.setIsPartner("1");
        // An empty person_code makes the right button show a toast instead of opening the
        // promo-code dialog.
        answer("api/User/partnerInfo", "{\"real_name\":\"张晓明\",\"person_code\":\"\",\"total_money\":\"5.00\"}");
        MyCommonPartnerEarningActivity earning = open(MyCommonPartnerEarningActivity.class, new Bundle());
        waitForCall("api/User/partnerInfo");
        click(earning, R.id.rlytRight);
        assertEquals("没找到您的推广码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job89_agentEarningsListTheTurnover() throws Exception {
        // The city-partner flag, not the partner flag, is what this earnings screen needs.
        PreferenceProvider.INSTANCE.setIsCityPartner("1");
        MyProvinceCityAgentEarningActivity earning = open(MyProvinceCityAgentEarningActivity.class, new Bundle());
        waitForCall("api/User/myCityTurnoverProfit");
        RecyclerView rows = earning.findViewById(R.id.rvList);
        waitFor("turnover rows", () -> rows.getAdapter().getItemCount() == 2);
    }

    @Test
    public void job90_partnerAgentEarningsCopyTheCodeAndOpenAnOrder() throws Exception {
        MyPartnerAgentEarningActivity earning = open(MyPartnerAgentEarningActivity.class, null);
        waitForCall("api/Agent/getAgentInfo");
        waitFor("agent name", () -> "张晓明".equals(text(earning.getWindow().getDecorView(), R.id.tvName)));
        click(earning, R.id.llCopy);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("A1001", clipboard());
        // Clicking the second row's root opens its details with order_id "2", taken from that
        // row's data.
        clickRow(earning.findViewById(R.id.rvList), 1, R.id.llRoot);
        Intent details = nextScreen(earning);
        assertOpens(MyPartnerAgentEarningDetailsListActivity.class, details);
        assertEquals("2", details.getBundleExtra("bundle").getString("order_id"));
    }

    @Test
    public void job90_emptyPromoCodeCannotBeCopied() throws Exception {
        // With an empty person_code the copy button refuses with a toast rather than writing an
        // empty clip.
        answer("api/Agent/getAgentInfo", "{\"name\":\"张晓明\",\"person_code\":\"\",\"total_money\":\"1.00\"}");
        MyPartnerAgentEarningActivity earning = open(MyPartnerAgentEarningActivity.class, null);
        waitForCall("api/Agent/getAgentInfo");
        click(earning, R.id.llCopy);
        assertEquals("邀请码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job91_joinDialsTheCompanyOrSaysThereIsNoNumber() throws Exception {
        // With no company number the toast is raised as soon as the screen opens, before anything
        // is clicked.
        PreferenceProvider.INSTANCE.setCompanyMobile("");
        open(CityAgentConsultingActivity.class, null);
        assertEquals("未找到对应电话号码", ShadowToast.getTextOfLatestToast());

        PreferenceProvider.INSTANCE.setCompanyMobile("4008001234");
        CityAgentConsultingActivity join = open(CityAgentConsultingActivity.class, null);
        click(join, R.id.rlytContactCompany);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(find(ask.getWindow().getDecorView(), "拨打4008001234?"));
        // The confirm dialog contains the number in its question, and pressing confirm starts the
        // dial.
        find(ask.getWindow().getDecorView(), "确定").performClick();
        Intent dial = nextScreen(join);
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in rather than
        // placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    /**
     * Name and phone are required in that order; the message and the sex choice are only checked
     * in the sent request.
     */
    @Test
    public void job92_cooperationRequestIsSentAndTheScreenCloses() throws Exception {
        BusinessCooperationInfoSubmitActivity form = open(BusinessCooperationInfoSubmitActivity.class, null);
        click(form, R.id.rlytSubmit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edtInputName, "赵先生");
        click(form, R.id.rlytSubmit);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edtInputPhone, "13900139000");
        type(form, R.id.edtLeaveMsg, "想合作");
        click(form, R.id.cbMan);
        click(form, R.id.rlytSubmit);
        Map<String, String> sent = waitForCall("api/User/business");
        assertEquals("赵先生", sent.get("name"));
        assertEquals("13900139000", sent.get("phone"));
        // Ticking cbMan is what makes the request carry sex "1".
        assertEquals("1", sent.get("sex"));
        assertEquals("想合作", sent.get("content"));
        waitForToast("操作成功");
        // The form closes itself only after the success toast, so the wait has to come before the
        // finishing check.
        assertTrue(form.isFinishing());
    }

    /**
     * The first team from getAdvisorList is loaded by id "1"; choosing the second team in the
     * dialog reloads with id "2" and is what the user-list link then carries.
     */
    @Test
    public void job93_consultantTeamShowsItsEarningsAndSwitchesTeams() throws Exception {
        MyConsultantTeamEarningActivity team = open(MyConsultantTeamEarningActivity.class, null);
        waitForCall("api/User/getAdvisorList");
        assertEquals("1", waitForCall("api/User/advisorInfo").get("id"));
        View root = team.getWindow().getDecorView();
        waitFor("team title", () -> "张晓明课程顾问团".equals(text(root, R.id.tvTitle)));
        waitFor("untreated orders", () -> "2单".equals(text(root, R.id.tvUntreatedOrderCount)));
        // The school list is loaded for the same team id as advisorInfo.
        assertEquals("1", waitForCall("api/User/advisorSchoolList").get("id"));

        click(team, R.id.rlytRight);
        Dialog choose = ShadowDialog.getLatestDialog();
        clickRow(choose.findViewById(R.id.rlv_team_list), 1, R.id.llyt_team_list_itemview);
        // Waiting on the last advisorInfo call confirms that the switch sent a fresh request for
        // the chosen team.
        waitFor("second team", () -> "2".equals(servers.lastCall("api/User/advisorInfo").get("id")));
        waitFor("second title", () -> "李思雨课程顾问团".equals(text(root, R.id.tvTitle)));
        click(team, R.id.llConsultantTeamEarning);
        Intent users = nextScreen(team);
        assertOpens(MyConsultantTeamUserListActivity.class, users);
        assertEquals("2", users.getBundleExtra("bundle").getString("id"));

        // The member-list reply is replaced only here, after the team screen's calls, and before
        // the member screen opens and requests it.
        answer("api/User/potentialUser", "{\"count\":\"1\",\"data\":[{\"nick_name\":\"李思雨\",\"sex\":\"2\"}]}");
        MyConsultantTeamUserListActivity members = open(MyConsultantTeamUserListActivity.class, users.getBundleExtra("bundle"));
        waitForCall("api/User/potentialUser");
        // The list sits inside the first fragment of a ViewPager2 fed by MainAdapter; requireView
        // fails if that fragment has no view yet.
        RecyclerView rows = ((MainAdapter) ((ViewPager2) members.findViewById(R.id.vpMoneyContent)).getAdapter())
                .getFragments().get(0).requireView().findViewById(R.id.rvList);
        waitFor("members", () -> rows.getAdapter().getItemCount() == 1);
        ImageView sex = row(rows, 0).findViewById(R.id.ivSex);
        // The member's sex "2" in the reply is shown with the icon_woman resource.
        assertEquals(R.mipmap.icon_woman, shadowOf(sex.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void job94_consultantBuysPreSaleGoodsWithWeChat() throws Exception {
        // The goods id "7" from the extras is sent to both the price and the unprocessed-order
        // calls.
        PreSaleGoodsDetailActivity goods = open(PreSaleGoodsDetailActivity.class, bundle("id", "7"));
        assertEquals("7", waitForCall("api/User/advisorRechargePrice").get("id"));
        waitFor("price", () -> "99.00".equals(text(goods.getWindow().getDecorView(), R.id.tvGoodsMoney)));
        assertEquals("7", waitForCall("api/User/unprocessedOrder").get("id"));
        // The order row shows the money with a ¥ sign, while the goods price above shows the bare
        // number.
        assertEquals("¥99.00", text(row(goods.findViewById(R.id.rlvUntreatedOder), 0), R.id.tvOrderMoney));
        click(goods, R.id.rlBuyGoods);
        Intent next = nextScreen(goods);
        assertOpens(PreSaleGoodsSureOrderActivity.class, next);
        assertEquals("99.00", next.getBundleExtra("bundle").getString("price"));

        PreSaleGoodsSureOrderActivity order = open(PreSaleGoodsSureOrderActivity.class, next.getBundleExtra("bundle"));
        click(order, R.id.rlytConfirmThePayment);
        Map<String, String> sent = waitForCall("api/User/advisorRecharge");
        assertEquals("7", sent.get("advisor_id"));
        // With no payment option touched the order goes out with pay_type "1"; the Alipay test
        // below expects "2".
        assertEquals("1", sent.get("pay_type"));
        RxBus.getDefault().post(new WxPayEvent("9008", "{\"errCode\":0}"));
        Intent result = nextScreen(order);
        assertOpens(PreSaleGoodsSureOrderResultActivity.class, result);
        assertEquals("99.00", result.getBundleExtra("bundle").getString("price"));
    }

    @Test
    public void job94_alipayWithoutOrderDataAsksToRetry() throws Exception {
        answer("api/User/advisorRecharge", "{\"data\":\"\"}");
        // The confirm screen is opened directly with the id and price the goods screen would pass
        // on.
        PreSaleGoodsSureOrderActivity order = open(PreSaleGoodsSureOrderActivity.class, bundle("id", "7", "price", "99.00"));
        // Ticking the Alipay box switches pay_type to "2"; an empty data field in the reply makes
        // the screen show the retry toast instead of paying.
        click(order, R.id.cb_zhi_fubao);
        click(order, R.id.rlytConfirmThePayment);
        assertEquals("2", waitForCall("api/User/advisorRecharge").get("pay_type"));
        waitForToast("支付参数错误，请重试");
    }

    @Test
    public void job95_experienceEarningsLeadToOrdersAndTheirDetails() throws Exception {
        // The earnings screen loads the promotion summary and the profit list, and its right
        // button opens the order list.
        MyQiangGouGoodsEarningActivity earning = open(MyQiangGouGoodsEarningActivity.class, null);
        waitForCall("api/User/myPromotion");
        waitForCall("api/User/promotionProfitList");
        waitFor("total", () -> "99.00".equals(text(earning.getWindow().getDecorView(), R.id.tvTotalEarning)));
        click(earning, R.id.rlytRight);
        assertOpens(MyQiangGouGoodsOrderActivity.class, nextScreen(earning));

        MyQiangGouGoodsOrderActivity orders = open(MyQiangGouGoodsOrderActivity.class, null);
        // The order list starts at page 1.
        assertEquals("1", waitForCall("api/User/myPromotionOrder").get("pageIndex"));
        clickRow(orders.findViewById(R.id.rvList), 0, 0);
        Intent next = nextScreen(orders);
        assertOpens(MyQiangGouOrderDetailsActivity.class, next);
        MyQiangGouOrderDetailsActivity details = open(MyQiangGouOrderDetailsActivity.class, next.getBundleExtra("bundle"));
        // The details title comes from the first order row, carried in the bundle.
        assertEquals("少儿素描入门", text(details.getWindow().getDecorView(), R.id.tvGoodsTitle));
        click(details, R.id.rlytContactMerchant);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("tel:13800138000", nextScreen(details).getDataString());
    }

    @Test
    public void job95_orderWithoutMerchantPhoneSaysSo() throws Exception {
        // The details screen reads its order from a Parcelable under "content", so the test builds
        // one directly with an empty mobile.
        QiangGouCourseOrderInfoBean order = new QiangGouCourseOrderInfoBean();
        order.setCourse_name("创意水彩课");
        order.setMobile("");
        Bundle extras = new Bundle();
        extras.putParcelable("content", order);
        MyQiangGouOrderDetailsActivity details = open(MyQiangGouOrderDetailsActivity.class, extras);
        click(details, R.id.rlytContactMerchant);
        // An empty merchant phone gives a toast instead of the dial confirmation.
        assertEquals("商家还没有上传电话", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The first tab loads recommendSuccess when the screen opens; the potential tab asks for page
     * 1 only once it is selected.
     */
    @Test
    public void job99_referredUsersListBothTabs() throws Exception {
        MyPartnerManagerDetailActivity manager = open(MyPartnerManagerDetailActivity.class, null);
        waitForCall("api/User/recommendSuccess");
        ViewPager2 pages = manager.findViewById(R.id.vpMoneyContent);
        // Switching without smooth scroll makes the page change at once, so the second fragment is
        // created before the checks.
        pages.setCurrentItem(1, false);
        assertEquals("1", waitForCall("api/User/recommendPotential").get("pageIndex"));
        waitFor("potential count", () -> find(manager.getWindow().getDecorView(), "潜在推荐人数：2") != null);
        View potential = ((MainAdapter) pages.getAdapter()).getFragments().get(1).requireView();
        // Pulling up on the potential list asks for the next page, 2.
        assertEquals("2", pullUp(potential.findViewById(R.id.stfLayout), "api/User/recommendPotential").get("pageIndex"));
    }

    /**
     * Returns the text of the first item in the primary clip, which the copy actions in these
     * tests set.
     */
    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The visible TextView under root whose text contains the given text, or null. */
    static TextView find(View root, String text) {
        // isShown leaves out views that are hidden themselves or sit under a hidden parent, and
        // contains matches part of the text, so "确定" also matches a longer label.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        // Depth-first in child order, so the first visible match wins when several views hold the
        // text.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
