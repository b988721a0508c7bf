/*
 * Walks the marketing-course, franchise-project, case-video, order, collection, earnings and
 * lecturer-course screens under Robolectric. It checks two things: the parameters each screen
 * sends to its endpoints, and the Intent it opens next. Each test opens an activity with a bundle
 * and waits for the expected request, reading its parameters from the map that waitForCall
 * returns. It then clicks views and reads the next Intent's "bundle" extra, sometimes reopening
 * that bundle on the target screen to continue the flow. Edge cases come from replacing an
 * endpoint's canned response with answer before the screen that loads it is opened. The private
 * helpers build purchase bundles from JSON, reach the brand-introduction fragment's view, set text
 * inside it, register an installed package and tap dialog buttons by label.
 */
package com.ixrelin.multiartplatform.wisdom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.ixrelin.multiartplatform.JobTest;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.entity.WxPayEvent;
import com.ixrelin.multiartplatform.mine.activity.MyYingXiaoKeListActivity;
import com.ixrelin.multiartplatform.utils.RxBus;
import com.ixrelin.multiartplatform.wisdom.adapter.RecommendedMarketingCourseListAdapter;
import com.ixrelin.multiartplatform.wisdom.entity.MarketingCourseInfoBean;
import com.ixrelin.multiartplatform.wisdom.entity.ProjectInfoBean;
import com.ixrelin.multiartplatform.wisdom.entity.SchemeBean;
import com.ixrelin.multiartplatform.wisdom.fragment.ProjectToJoinBrandIntroductionFragment;
import com.ixrelin.multiartplatform.xmchat.activity.TeacherOnlineCourseChatActivity;
import com.ixrelin.multiartplatform.xmchat.activity.TeacherOnlineCourseLiveActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Jobs 100-110: marketing courses, their sign-up and pay, franchise projects, cases, my orders, collections, earnings and live classes. */
public class WisdomJobsTest extends JobTest {

    @Test
    public void job100_browsingOnlineAndOfflineCourses() {
        // No extras are passed; the main screen's first load is the online list, requested with
        // page index "1".
        MarketingClassMainActivity main = open(MarketingClassMainActivity.class, null);
        assertEquals("1", waitForCall("api/Business/onlineBusinessCourseList").get("pageIndex"));
        RecyclerView list = main.findViewById(R.id.rvList);
        // Row 0 of the online list carries id "1" in the canned data, so the detail Intent must
        // hold that id.
        clickRow(list, 0);
        Intent online = nextScreen(main);
        assertOpens(WisdomOnLineMarketingCourseDetailActivity.class, online);
        assertEquals("1", online.getBundleExtra("bundle").getString("id"));

        // The offline tab reuses the same RecyclerView but swaps in a
        // RecommendedMarketingCourseListAdapter. The wait checks the adapter type as well as a
        // non-empty row count, so the click below cannot land on a stale online row.
        click(main, R.id.rlOffLineCourse);
        assertEquals("1", waitForCall("api/Business/businessCourseList").get("pageIndex"));
        waitFor("offline list", () -> list.getAdapter() instanceof RecommendedMarketingCourseListAdapter
                && list.getAdapter().getItemCount() > 0);
        clickRow(list, 0);
        Intent offline = nextScreen(main);
        assertOpens(WisdomMarketingCourseDetailActivity.class, offline);
        assertEquals("1", offline.getBundleExtra("bundle").getString("id"));
    }

    @Test
    public void job101_courseIsCollectedSharedAndSignedUp() {
        WisdomMarketingCourseDetailActivity course = open(WisdomMarketingCourseDetailActivity.class, bundle("id", "1"));
        assertEquals("1", waitForCall("api/Business/businessCourseInfo").get("id"));
        // The canned course starts out collected, so the first click cancels (type "4") and the
        // second collects again. Swapping the two clicks would break both assertions.
        waitFor("course", () -> "已收藏".equals(text(course.getWindow().getDecorView(), R.id.tvCollect)));
        click(course, R.id.tvCollect);
        assertEquals("4", waitForCall("api/Index/cancelCollect").get("type"));
        waitForToast("取消成功");
        click(course, R.id.tvCollect);
        assertEquals("1", waitForCall("api/Index/collect").get("id"));
        waitForToast("收藏成功");

        // Sharing first fetches the share URL, and only then is a target picked from the share
        // sheet.
        click(course, R.id.rlytRight);
        waitForCall("api/Clock/url");
        shareTo("微信好友");
        waitForToast("分享成功");

        // Sign-up hands the buy screen type "3" along with the loaded MarketingCourseInfoBean
        // under "content", so the buy screen needs no request of its own.
        click(course, R.id.rlytSignUp);
        Intent buy = nextScreen(course);
        assertOpens(BeneficialWisdomBuyActivity.class, buy);
        assertEquals("3", buy.getBundleExtra("bundle").getString("type"));
        MarketingCourseInfoBean content = buy.getBundleExtra("bundle").getParcelable("content");
        assertEquals("春季少儿美术班开课啦", content.getTitle());
    }

    @Test
    public void job102_courseSignUpIsPaidAndShowsTheResult() {
        // Type "3" is the course purchase. Pay validates the real name first and then the phone,
        // showing a toast for each and sending no order until both are filled.
        BeneficialWisdomBuyActivity buy = open(BeneficialWisdomBuyActivity.class, buyBundle("3", MarketingCourseInfoBean.class, "{\"id\":\"1\",\"title\":\"春季课\",\"fee\":\"99.00\"}"));
        click(buy, R.id.pay);
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(buy, R.id.et_real_name, "张晓明");
        click(buy, R.id.pay);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(buy, R.id.et_phone, "13800138000");
        click(buy, R.id.pay);
        // No payment checkbox is clicked, so payType "1" is the default option.
        Map<String, String> sent = waitForCall("api/Order/createBusinessOrder");
        assertEquals("1", sent.get("courseId"));
        assertEquals("1", sent.get("payType"));
        assertEquals("张晓明", sent.get("realName"));
        assertEquals("13800138000", sent.get("mobile"));

        // The pay result arrives as a WxPayEvent posted on RxBus rather than from a server call.
        // The errCode 0 in its JSON is the case that gives the success toast and the result
        // screen.
        RxBus.getDefault().post(new WxPayEvent("9004", "{\"errCode\":0}"));
        waitForToast("支付成功");
        Intent next = nextScreen(buy);
        assertOpens(BeneficialWisdomBuyResultActivity.class, next);
        // The result screen takes the same bundle and shows the bean's title, here "春季课" from the
        // JSON in the buy bundle.
        BeneficialWisdomBuyResultActivity result = open(BeneficialWisdomBuyResultActivity.class, next.getBundleExtra("bundle"));
        assertEquals("春季课", text(result.getWindow().getDecorView(), R.id.tvTitleOne));
        // Returning to orders opens the order tabs at index 2. In job108, index 2 is the tab that
        // requests myBusinessOrder.
        click(result, R.id.tvReturnOrder);
        Intent orders = nextScreen(result);
        assertOpens(MyBeneficialWisdomOrderDetailActivity.class, orders);
        assertEquals(2, orders.getBundleExtra("bundle").getInt("index"));
    }

    @Test
    public void job102_orderChecks() throws Exception {
        // Types "2", "3" and "1" pair with project, course and scheme beans. In each JSON the id
        // is left out, so after the name and phone pass, pay stops at the missing-id toast for
        // that type.
        BeneficialWisdomBuyActivity project = open(BeneficialWisdomBuyActivity.class, buyBundle("2", ProjectInfoBean.class, "{\"project_name\":\"加盟\"}"));
        click(project, R.id.pay);
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(project, R.id.et_real_name, "张晓明");
        click(project, R.id.pay);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(project, R.id.et_phone, "13800138000");
        click(project, R.id.pay);
        assertEquals("项目ID不能为空", ShadowToast.getTextOfLatestToast());

        BeneficialWisdomBuyActivity course = open(BeneficialWisdomBuyActivity.class, buyBundle("3", MarketingCourseInfoBean.class, "{\"title\":\"春季课\"}"));
        type(course, R.id.et_real_name, "张晓明");
        type(course, R.id.et_phone, "13800138000");
        click(course, R.id.pay);
        assertEquals("营销课程ID不能为空", ShadowToast.getTextOfLatestToast());

        // For type "1", the missing scheme id is reported even though the name and phone fields
        // were never filled.
        BeneficialWisdomBuyActivity scheme = open(BeneficialWisdomBuyActivity.class, buyBundle("1", SchemeBean.class, "{\"scheme_name\":\"方案\"}"));
        click(scheme, R.id.pay);
        assertEquals("方案ID不能为空", ShadowToast.getTextOfLatestToast());

        // Registering this package makes the second payment option reachable. The
        // createSchemeOrder response is overridden with an empty data string, so the order call
        // succeeds but yields no usable pay parameters, and the parameter-error toast follows.
        install("com.eg.android.AlipayGphone");
        answer("api/Order/createSchemeOrder", "{\"data\":\"\"}");
        BeneficialWisdomBuyActivity alipay = open(BeneficialWisdomBuyActivity.class, buyBundle("1", SchemeBean.class, "{\"id\":\"5\"}"));
        click(alipay, R.id.cb_zhi_fubao);
        click(alipay, R.id.pay);
        // Clicking cb_zhi_fubao switches the order's payType from "1" to "2".
        assertEquals("2", waitForCall("api/Order/createSchemeOrder").get("payType"));
        waitForToast("支付参数错误，请重试");
    }

    @Test
    public void job103_onlineCourseDetailAndItsCases() {
        // A single detail load fires four requests, each keyed by courseId "1". The wait holds
        // until both the title and the people count from the canned userCount are shown.
        WisdomOnLineMarketingCourseDetailActivity course = open(WisdomOnLineMarketingCourseDetailActivity.class, bundle("id", "1"));
        assertEquals("1", waitForCall("api/Business/onlineBusinessCourseInfo").get("courseId"));
        assertEquals("1", waitForCall("api/Chat/avatarList").get("courseId"));
        assertEquals("1", waitForCall("api/Chat/getMoreOnlineCourse").get("courseId"));
        assertEquals("1", waitForCall("api/Chat/userCount").get("courseId"));
        waitFor("course", () -> "春季少儿美术班开课啦".equals(text(course.getWindow().getDecorView(), R.id.tvTitle))
                && "26".equals(text(course.getWindow().getDecorView(), R.id.tvPeopleCount)));

        click(course, R.id.tvHotRecommendedMore);
        assertOpens(RecommendOnLineCourseListActivity.class, nextScreen(course));
        waitForCall("api/Chat/getMarketingCourse");
        // The click targets the cvRoot child of row 1. The case screen then requests id "2", which
        // is the id the canned case list puts in that row.
        clickRow(course.findViewById(R.id.rlvCaseList), 1, R.id.cvRoot);
        Intent next = nextScreen(course);
        assertOpens(MarketCaseWebviewDetailActivity.class, next);
        MarketCaseWebviewDetailActivity caseDetail = open(MarketCaseWebviewDetailActivity.class, next.getBundleExtra("bundle"));
        assertEquals("2", waitForCall("api/Chat/marketingCourseInfo").get("id"));
        waitFor("case", () -> text(caseDetail.getWindow().getDecorView(), R.id.tv_web_title).length() > 0);
        click(caseDetail, R.id.rlytRight);
        shareTo("朋友圈");
        waitForToast("分享成功");
    }

    @Test
    public void job104_intentionIsLeftAndTheProjectShared() {
        WisdomProjectToJoinV2DetailActivity project = open(WisdomProjectToJoinV2DetailActivity.class, bundle("id", "3"));
        assertEquals("3", waitForCall("api/Business/projectInfo").get("id"));
        // The form lives in the brand-introduction fragment, not in the activity's own layout, so
        // its fields are reached through that fragment's view.
        View form = brandTab(project);
        fill(form, R.id.edtName, "张晓明");
        fill(form, R.id.edtPhoneNum, "13800138000");
        fill(form, R.id.edtLeaveMsg, "想了解加盟");
        // Checking cbMan is what makes the intent request carry sex "1".
        form.findViewById(R.id.cbMan).performClick();
        form.findViewById(R.id.rlytSubmit).performClick();
        Map<String, String> sent = waitForCall("api/Business/intendApply");
        assertEquals("3", sent.get("projectId"));
        assertEquals("1", sent.get("sex"));
        assertEquals("张晓明", sent.get("realName"));
        assertEquals("13800138000", sent.get("mobile"));
        assertEquals("想了解加盟", sent.get("msg"));
        waitForToast("提交成功");

        click(project, R.id.ivShare);
        waitForCall("api/Clock/url");
        shareTo("微信好友");
        waitForToast("分享成功");
        // With the canned coordinates present and no map app installed, the address click ends in
        // the install-a-map-app toast.
        click(project, R.id.llAddress);
        waitForToast("请安装地图软件");
    }

    @Test
    public void job104_formAndMapChecks() throws Exception {
        // This override keeps the project loadable but sets an empty lat, which sends the address
        // click down the missing-coordinates branch instead.
        answer("api/Business/projectInfo", "{\"data\":{\"id\":\"3\",\"project_name\":\"加盟\",\"img\":\"x.png\",\"has_meeting\":\"1\",\"lat\":\"\"}}");
        WisdomProjectToJoinV2DetailActivity project = open(WisdomProjectToJoinV2DetailActivity.class, bundle("id", "3"));
        View form = brandTab(project);
        View submit = form.findViewById(R.id.rlytSubmit);
        // Submit validates name, phone and message in that order. Each toast is reached by filling
        // only the fields before it.
        submit.performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.edtName, "张晓明");
        submit.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.edtPhoneNum, "13800138000");
        submit.performClick();
        assertEquals("请输入留言信息", ShadowToast.getTextOfLatestToast());
        click(project, R.id.llAddress);
        assertEquals("未设置经纬度坐标", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job105_caseVideoLeadsToTheSchemeOrder() {
        WisdomShortVideoDetailActivity video = open(WisdomShortVideoDetailActivity.class, bundle("id", "1"));
        assertEquals("1", waitForCall("api/Business/schemeInfo").get("id"));
        // llShow only becomes visible once schemeInfo has loaded, so clicking it earlier would do
        // nothing.
        waitFor("scheme", () -> video.findViewById(R.id.llShow).getVisibility() == View.VISIBLE);
        click(video, R.id.llShow);
        Intent next = nextScreen(video);
        assertOpens(BeneficialWisdomBuyActivity.class, next);
        assertEquals("1", next.getBundleExtra("bundle").getString("type"));
        BeneficialWisdomBuyActivity buy = open(BeneficialWisdomBuyActivity.class, next.getBundleExtra("bundle"));
        assertEquals("少儿素描入门", text(buy.getWindow().getDecorView(), R.id.tv_course_name));
        // The scheme order is sent and carries schemeId "1" with the default payType "1", although
        // name and phone were never typed in this flow.
        click(buy, R.id.pay);
        Map<String, String> sent = waitForCall("api/Order/createSchemeOrder");
        assertEquals("1", sent.get("schemeId"));
        assertEquals("1", sent.get("payType"));
    }

    @Test
    public void job106_marketingCourseOrdersAndCallingTheMerchant() {
        MyMarketingClassOrderListActivity orders = open(MyMarketingClassOrderListActivity.class, null);
        assertEquals("1", waitForCall("api/User/myBusinessOrder").get("pageIndex"));
        clickRow(orders.findViewById(R.id.rvList), 0);
        Intent next = nextScreen(orders);
        assertOpens(MyBeneficialWisdomMarketingCourseOrderDetailActivity.class, next);
        MyBeneficialWisdomMarketingCourseOrderDetailActivity detail = open(MyBeneficialWisdomMarketingCourseOrderDetailActivity.class, next.getBundleExtra("bundle"));
        assertEquals("春季少儿美术班开课啦", text(detail.getWindow().getDecorView(), R.id.tvInnerTitle));
        click(detail, R.id.rlytContactMerchant);
        // Contacting the merchant goes through a confirm dialog. Only after "确定" is tapped does a
        // dial Intent with the canned mobile follow.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Intent dial = nextScreen(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800138000", dial.getDataString());
    }

    @Test
    public void job107_collectionsOfEachKind() {
        MyMarketingClassCollectActivity collect = open(MyMarketingClassCollectActivity.class, null);
        waitForCall("api/User/myCollectBusinessCourse");
        clickRow(collect.findViewById(R.id.rvList), 0);
        Intent course = nextScreen(collect);
        assertOpens(WisdomMarketingCourseDetailActivity.class, course);
        assertEquals("1", course.getBundleExtra("bundle").getString("id"));
        // The collection pages are courses (0), videos (1) and projects (2), and each page loads
        // its own list when selected. smoothScroll is false so the page switch happens at once.
        ViewPager2 pages = collect.findViewById(R.id.vpMoneyContent);
        pages.setCurrentItem(1, false);
        waitForCall("api/User/myCollectVideo");
        pages.setCurrentItem(2, false);
        waitForCall("api/User/myCollectProject");
    }

    @Test
    public void job108_ordersOfEachKind() {
        Bundle index = new Bundle();
        index.putInt("index", 2);
        // The "index" extra picks the starting page. Pages 2, 1 and 0 request business, project
        // and scheme orders respectively.
        MyBeneficialWisdomOrderDetailActivity orders = open(MyBeneficialWisdomOrderDetailActivity.class, index);
        waitForCall("api/User/myBusinessOrder");
        ViewPager2 pages = orders.findViewById(R.id.vpMoneyContent);
        assertEquals(2, pages.getCurrentItem());
        pages.setCurrentItem(1, false);
        waitForCall("api/User/myProjectOrder");
        pages.setCurrentItem(0, false);
        waitForCall("api/User/mySchemeOrder");
    }

    @Test
    public void job108_aProjectOrderWithoutShopCountsStillOpens() {
        Bundle order = new Bundle();
        // Both shop counts are null in the JSON. The expected subtitle keeps its fixed text with
        // nothing in the two count slots, which shows the screen opens rather than failing on the
        // nulls.
        order.putParcelable("content", new Gson().fromJson("{\"id\":\"1\",\"join_count\":null,\"intention_count\":null}", ProjectInfoBean.class));
        MyBeneficialWisdomProjectToJoinOrderDetailActivity detail = open(MyBeneficialWisdomProjectToJoinOrderDetailActivity.class, order);
        assertEquals("全国家加盟店铺  |  人有意向", text(detail.getWindow().getDecorView(), R.id.tvSubTitle));
    }

    @Test
    public void job109_earningsAndTheirLinks() {
        MyBeneficialWisdomEarningActivity earning = open(MyBeneficialWisdomEarningActivity.class, null);
        waitForCall("api/User/myScheme");
        waitForCall("api/User/schemeBonusList");
        // The total is waited for because both calls fill it asynchronously. Today's earning is
        // shown with a "+" prefix on the same canned amount.
        waitFor("earnings", () -> "99.00".equals(text(earning.getWindow().getDecorView(), R.id.tvTotalEarning)));
        assertEquals("+99.00", text(earning.getWindow().getDecorView(), R.id.tvTodayEarning));
        click(earning, R.id.rlytMyOrder);
        assertOpens(MyBeneficialWisdomOrderDetailActivity.class, nextScreen(earning));
        click(earning, R.id.rlytMyCollect);
        assertOpens(MyMarketingClassCollectActivity.class, nextScreen(earning));
    }

    @Test
    public void job110_teacherEntersHisChatAndLiveClasses() throws Exception {
        // Course "7" (type "0", is_teacher "1") should lead to the chat room. Course "8" (type
        // "1", is_teacher "2") should first request a publish URL and then open the live screen.
        // Both end times are far in the future, so neither counts as over.
        answer("api/Business/myOnlineBusinessCourseList", "{\"data\":["
                + "{\"id\":\"7\",\"title\":\"语音课\",\"type\":\"0\",\"state\":\"1\",\"is_teacher\":\"1\",\"img\":\"a.png\","
                + "\"start_time\":\"2024-05-10 10:30:00\",\"end_time\":\"2099-12-31 11:30:00\"},"
                + "{\"id\":\"8\",\"title\":\"视频课\",\"type\":\"1\",\"state\":\"1\",\"is_teacher\":\"2\",\"img\":\"b.png\","
                + "\"start_time\":\"2024-05-10 10:30:00\",\"end_time\":\"2099-12-31 11:30:00\"}]}");
        MyYingXiaoKeListActivity mine = open(MyYingXiaoKeListActivity.class, null);
        waitForCall("api/Business/myOnlineBusinessCourseList");
        RecyclerView list = mine.findViewById(R.id.rvList);
        clickRow(list, 0, R.id.rlClassInfo);
        Intent chat = nextScreen(mine);
        assertOpens(TeacherOnlineCourseChatActivity.class, chat);
        assertEquals("7", chat.getBundleExtra("bundle").getString("courseId"));
        clickRow(list, 1, R.id.rlClassInfo);
        // The publish-URL request uses the course id as hubName, and its canned URL is passed on
        // to the live screen as "publishUrl".
        assertEquals("8", waitForCall("pili/getPublishUrl").get("hubName"));
        Intent live = nextScreen(mine);
        assertOpens(TeacherOnlineCourseLiveActivity.class, live);
        assertEquals("8", live.getBundleExtra("bundle").getString("courseId"));
        assertEquals("rtmp://127.0.0.1:1935/live/course1", live.getBundleExtra("bundle").getString("publishUrl"));
    }

    /**
     * Builds the purchase extras: the type string under "type" and the Gson-parsed bean under
     * "content". Fields missing from the JSON are never set from it, which is how the missing-id
     * checks are reached.
     */
    private static <T extends android.os.Parcelable> Bundle buyBundle(String type, Class<T> bean, String json) {
        Bundle b = bundle("type", type);
        b.putParcelable("content", new Gson().fromJson(json, bean));
        return b;
    }

    /**
     * Polls the fragment manager until a ProjectToJoinBrandIntroductionFragment with a created
     * view exists, because the tab is attached after the project loads. The one-element array lets
     * the lambda store its find, since a lambda can only capture effectively final locals.
     */
    private static View brandTab(WisdomProjectToJoinV2DetailActivity project) {
        Fragment[] tab = new Fragment[1];
        waitFor("the brand tab", () -> {
            for (Fragment f : project.getSupportFragmentManager().getFragments()) {
                if (f instanceof ProjectToJoinBrandIntroductionFragment && f.getView() != null) tab[0] = f;
            }
            return tab[0] != null;
        });
        return tab[0].getView();
    }

    /**
     * Sets text on a view found under a fragment's root, for fields that are not in the activity's
     * own hierarchy.
     */
    private static void fill(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /**
     * Registers a bare PackageInfo with Robolectric's shadow package manager, so lookups for that
     * package name find it as installed.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Finds the view showing label under root, failing with the label as the message if none
     * exists. After clicking it, the main looper is idled so work posted by the click runs before
     * the next assertion.
     */
    private static void tap(View root, String label) {
        View view = findText(root, label);
        assertNotNull(label, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
