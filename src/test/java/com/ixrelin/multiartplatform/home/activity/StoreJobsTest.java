/*
 * Drives the school and store lists, store and course pages, course ordering and payment,
 * experience courses, order lists and collections through JobTest's helpers. Tests open each
 * activity directly with a bundle, await server calls and check their parameters, then assert
 * toasts, dialogs or the next intent. Failure paths use answer() to replace a reply before the
 * screen opens. install() makes an app appear installed, which changes what the pay and map
 * buttons do. goodsBundle() builds the parcel that the order screen needs.
 */
package com.ixrelin.multiartplatform.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.ixrelin.multiartplatform.JobTest;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.entity.WxPayEvent;
import com.ixrelin.multiartplatform.home.adapter.MainAdapter;
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean;
import com.ixrelin.multiartplatform.mine.activity.MyClockInCollectDetailActivity;
import com.ixrelin.multiartplatform.mine.activity.MyClockInOrderActivity;
import com.ixrelin.multiartplatform.mine.activity.MyClockInOrderDetailsActivity;
import com.ixrelin.multiartplatform.mine.activity.MyClockInPartnerOrderDetailsActivity;
import com.ixrelin.multiartplatform.utils.RxBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Jobs 20-26: stores, store courses and their orders, experience courses, my orders and collections. */
public class StoreJobsTest extends JobTest {

    @Test
    public void job20_searchingSchoolsAndOpeningOne() {
        Bundle type = new Bundle();
        // type 1 is sent on as type "1" in the school list request and reappears as the int type
        // handed to the opened school.
        type.putInt("type", 1);
        DirectlySchoolListActivity list = open(DirectlySchoolListActivity.class, type);
        Map<String, String> sent = waitForCall("api/Index/getSchoolList");
        assertEquals("1", sent.get("type"));
        assertEquals("1", sent.get("pageIndex"));
        RecyclerView rows = list.findViewById(R.id.rlvList);
        // The wait ends at exactly two rows, so row 1 below is the last one.
        waitFor("schools", () -> rows.getAdapter().getItemCount() == 2);

        // The shared search-and-page check runs before the row click, so the clicked row comes
        // from the searched list.
        searchThenEditAndPage(list);
        row(rows, 1).performClick();
        Bundle next = nextScreen(list).getBundleExtra("bundle");
        assertEquals("2", next.getString("id"));
        assertEquals(1, next.getInt("type"));
    }

    @Test
    public void job20_theStoreListPagesWithTheSearchedNameOnly() {
        EnterpriseMarketingListActivity list = open(EnterpriseMarketingListActivity.class, null);
        waitForCall("api/Index/getSchoolList");
        searchThenEditAndPage(list);
    }

    /** Searches "星艺", edits the box without searching again, and checks that the next page asks for "星艺". */
    private void searchThenEditAndPage(Activity list) {
        EditText search = list.findViewById(R.id.etMainFindSearch);
        search.setText("星艺");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search is confirmed by the name on the latest call, not by a count of calls.
        waitFor("search", () -> "星艺".equals(servers.lastCall("api/Index/getSchoolList").get("name")));
        // The box is changed without a new search. The next page must keep the name used by the
        // last search, so "晨光" must not be sent.
        search.setText("晨光");
        // pullUp is given the call it waits for and returns that call's parameters. Page 1 becomes
        // pageIndex "2" here.
        Map<String, String> more = pullUp(list.findViewById(R.id.stfLayout), "api/Index/getSchoolList");
        assertEquals("2", more.get("pageIndex"));
        assertEquals("星艺", more.get("name"));
    }

    @Test
    public void job21_storePageCollectsSharesAndNavigates() {
        DirectlySchoolDetailActivity store = open(DirectlySchoolDetailActivity.class, bundle("id", "1"));
        assertEquals("1", waitForCall("api/Index/schoolInfo").get("id"));
        waitFor("store name", () -> "星艺美术学校".equals(text(store.getWindow().getDecorView(), R.id.tvTopTitle)));

        // The first tap sends cancelCollect and the second sends collect, so the store starts out
        // collected. A store collects with type "0".
        click(store, R.id.ivCollect);
        assertEquals("1", waitForCall("api/Index/cancelCollect").get("id"));
        waitForToast("取消成功");
        click(store, R.id.ivCollect);
        assertEquals("0", waitForCall("api/Index/collect").get("type"));
        waitForToast("收藏成功");

        click(store, R.id.ivShare);
        waitForCall("api/Clock/url");
        shareTo("微信好友");
        waitForToast("分享成功");
        // No map app is installed yet, so the address only shows the toast.
        click(store, R.id.llAddress);
        waitForToast("请安装地图软件");

        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.autonavi.minimap";
        // With that package installed, the same tap opens a popup window. Its gd view starts an
        // intent aimed at that package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);
        click(store, R.id.llAddress);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gd).performClick();
        assertEquals("com.autonavi.minimap", nextScreen(store).getPackage());
    }

    @Test
    public void job21_storeWithoutPhotosTradeCoordinatesOrPhone() throws Exception {
        // school_photo and trade are null, lat is empty and mobile is empty. The page must still
        // build its three tabs, and the address tap must stop on the missing coordinates.
        answer("api/Index/schoolInfo", "{\"data\":{\"id\":\"1\",\"school_name\":\"星艺\",\"school_photo\":null,\"trade\":null,\"is_live\":\"0\",\"lat\":\"\",\"lon\":\"120.1\",\"mobile\":\"\"}}");
        DirectlySchoolDetailActivity store = open(DirectlySchoolDetailActivity.class, bundle("id", "1"));
        waitFor("store name", () -> "星艺".equals(text(store.getWindow().getDecorView(), R.id.tvTopTitle)));
        waitFor("the store's pages", () -> ((ViewPager2) store.findViewById(R.id.vpContent)).getAdapter().getItemCount() == 3);
        assertEquals("商铺信息", text(store.getWindow().getDecorView(), R.id.tvTabThree));
        click(store, R.id.llAddress);
        waitForToast("未设置经纬度坐标");
    }

    @Test
    public void job22_storeCourseCollectsSharesAndOpensItsStore() {
        MarketingGoodsDetailActivity goods = open(MarketingGoodsDetailActivity.class, bundle("id", "1", "trade", "3"));
        // trade "3" is asked through tradeInfo and id "1" through courseInfo, so the two bundle
        // values go to different calls.
        assertEquals("3", waitForCall("api/Index/tradeInfo").get("id"));
        assertEquals("1", waitForCall("api/Index/courseInfo").get("id"));
        waitFor("course name", () -> "少儿素描入门".equals(text(goods.getWindow().getDecorView(), R.id.tvTopTitle)));

        click(goods, R.id.ivCollect);
        // A course's collect call uses type "1", against "0" for a store in job21.
        Map<String, String> collect = waitForCall("api/Index/cancelCollect");
        assertEquals("1", collect.get("type"));
        assertEquals("1", collect.get("id"));
        waitForToast("取消成功");
        click(goods, R.id.ivShare);
        shareTo("朋友圈");
        waitForToast("分享成功");
        click(goods, R.id.tvMall);
        Intent store = nextScreen(goods);
        assertOpens(DirectlySchoolDetailActivity.class, store);
        assertEquals("1", store.getBundleExtra("bundle").getString("id"));
    }

    @Test
    public void job22_courseNotLoadedOrWithoutPhone() throws Exception {
        // courseInfo fails with code 1, and its message is shown as a toast. Buying then finds no
        // goods loaded and shows its own toast.
        answer("api/Index/courseInfo", failure(1, "课程已下架"));
        MarketingGoodsDetailActivity missing = open(MarketingGoodsDetailActivity.class, bundle("id", "9", "trade", "1"));
        waitForToast("课程已下架");
        click(missing, R.id.rlytBuynow);
        assertEquals("获取商品信息失败", ShadowToast.getTextOfLatestToast());

        answer("api/Index/courseInfo", "{\"data\":{\"id\":\"1\",\"name\":\"素描\",\"course_photo\":\"\",\"mobile\":\"\"}}");
        MarketingGoodsDetailActivity goods = open(MarketingGoodsDetailActivity.class, bundle("id", "1", "trade", "1"));
        waitFor("course name", () -> "素描".equals(text(goods.getWindow().getDecorView(), R.id.tvTopTitle)));
        click(goods, R.id.tvCall);
        // An empty mobile gives a toast instead of a call dialog.
        assertEquals("未找到对应电话号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job23_buyingACourseOrdersAndPaysWithWeChat() {
        MarketingGoodsDetailActivity goods = open(MarketingGoodsDetailActivity.class, bundle("id", "1", "trade", "1"));
        waitFor("course name", () -> "少儿素描入门".equals(text(goods.getWindow().getDecorView(), R.id.tvTopTitle)));
        click(goods, R.id.rlytBuynow);
        // Buying first asks courseIsService with the course id. With the default reply, the order
        // screen opens next.
        assertEquals("1", waitForCall("api/Order/courseIsService").get("courseId"));
        Intent next = nextScreen(goods);
        assertOpens(MarketingSureOrderActivity.class, next);

        MarketingSureOrderActivity order = open(MarketingSureOrderActivity.class, next.getBundleExtra("bundle"));
        assertEquals("少儿素描入门", text(order.getWindow().getDecorView(), R.id.tvGoodsTitle));
        waitFor("prefilled name", () -> "张晓明".equals(text(order.getWindow().getDecorView(), R.id.edtName)));
        click(order, R.id.rlytConfirmThePayment);
        // WeChat is the default payment. Without its package installed, confirming stops at a
        // toast and sends no order.
        assertEquals("您的手机未安装微信，请安装后重新再试", ShadowToast.getTextOfLatestToast());
        install("com.tencent.mm");
        type(order, R.id.edtPhoneNum, "13900139000");
        click(order, R.id.rlytConfirmThePayment);
        Map<String, String> sent = waitForCall("api/Order/createOrder");
        assertEquals("1", sent.get("courseId"));
        // payType "1" is WeChat here. Ticking cb_zhi_fubao in the next test sends "2".
        assertEquals("1", sent.get("payType"));
        assertEquals("张晓明", sent.get("realName"));
        assertEquals("13900139000", sent.get("mobile"));

        // The pay result arrives as a WxPayEvent on RxBus. errCode 0 leads to the success toast
        // and the result screen.
        RxBus.getDefault().post(new WxPayEvent("9008", "{\"errCode\":0}"));
        waitForToast("支付成功");
        assertOpens(MarketingSureOrderResultActivity.class, nextScreen(order));
    }

    @Test
    public void job23_orderChecksAndServiceCourse() throws Exception {
        install("com.eg.android.AlipayGphone");
        // An empty data string in the createOrder reply ends in the toast about pay parameters.
        answer("api/Order/createOrder", "{\"data\":\"\"}");
        MarketingSureOrderActivity order = open(MarketingSureOrderActivity.class, goodsBundle());
        waitFor("prefilled name", () -> "张晓明".equals(text(order.getWindow().getDecorView(), R.id.edtName)));
        click(order, R.id.cb_zhi_fubao);
        // Name is checked before phone. Each field is emptied in turn while the other is filled,
        // so the toast shown comes from the emptied field.
        type(order, R.id.edtName, "");
        click(order, R.id.rlytConfirmThePayment);
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(order, R.id.edtName, "张晓明");
        type(order, R.id.edtPhoneNum, "");
        click(order, R.id.rlytConfirmThePayment);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(order, R.id.edtPhoneNum, "13800138000");
        click(order, R.id.rlytConfirmThePayment);
        assertEquals("2", waitForCall("api/Order/createOrder").get("payType"));
        waitForToast("支付参数错误，请重试");

        // This bundle has type "2" but no goods parcel, so confirming ends at the goods-error
        // toast after the fields pass.
        MarketingSureOrderActivity noGoods = open(MarketingSureOrderActivity.class, bundle("type", "2"));
        type(noGoods, R.id.edtName, "张晓明");
        type(noGoods, R.id.edtPhoneNum, "13800138000");
        click(noGoods, R.id.cb_zhi_fubao);
        click(noGoods, R.id.rlytConfirmThePayment);
        assertEquals("商品信息获取异常", ShadowToast.getTextOfLatestToast());

        // courseIsService answering "1" shows the QR-code dialog instead of starting the order
        // screen.
        answer("api/Order/courseIsService", "{\"data\":\"1\"}");
        MarketingGoodsDetailActivity goods = open(MarketingGoodsDetailActivity.class, bundle("id", "1", "trade", "1"));
        waitFor("course name", () -> "少儿素描入门".equals(text(goods.getWindow().getDecorView(), R.id.tvTopTitle)));
        click(goods, R.id.rlytBuynow);
        waitFor("service QR code", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ivQCode) != null);
        assertNull(shadowOf(goods).getNextStartedActivity());
    }

    @Test
    public void job24_experienceCourseSharesFromBuyAndShare() {
        MarketingQiangGouGoodsDetailActivity course = open(MarketingQiangGouGoodsDetailActivity.class, bundle("id", "5"));
        assertEquals("5", waitForCall("api/Index/experienceCourseInfo").get("id"));
        // Only a non-empty title is required here, not a fixed name.
        waitFor("course name", () -> !text(course.getWindow().getDecorView(), R.id.tvTopTitle).isEmpty());
        // On this page the buy button shares: it asks getShareExperienceId and then opens the
        // share panel.
        click(course, R.id.rlBuynow);
        waitForCall("api/Index/getShareExperienceId");
        shareTo("微信好友");
        waitForToast("分享成功");
        click(course, R.id.tvCall);
        // With a phone number the call button opens a dialog. The next test covers the empty
        // number.
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void job24_experienceCourseWithoutPhoneOrPhotos() throws Exception {
        // The stubbed reply has no reward amount, so the reward line shows "--" after the ¥ sign.
        answer("api/Index/experienceCourseInfo", "{\"data\":{\"id\":\"5\",\"name\":\"体验课\",\"mobile\":\"\"}}");
        MarketingQiangGouGoodsDetailActivity course = open(MarketingQiangGouGoodsDetailActivity.class, bundle("id", "5"));
        waitFor("course name", () -> "体验课".equals(text(course.getWindow().getDecorView(), R.id.tvTopTitle)));
        waitFor("the reward", () -> "可得奖励¥--".equals(text(course.getWindow().getDecorView(), R.id.tvKeJiangliMoney)));
        click(course, R.id.tvCall);
        assertEquals("未找到对应电话号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job25_myOrdersListAndCourseOrderDetail() throws Exception {
        // Each of the four order kinds has one entry, which gives four rows. They come in the
        // order partner, consume, new shop, course, so row 2 is the new-shop order and row 3 the
        // course order.
        answer("api/User/myOrder", "{\"partner_order\":[{\"id\":\"3\",\"pay_money\":\"99.00\"}],"
                + "\"consume_order\":[{\"id\":\"4\",\"shop_name\":\"智汇超市\",\"name\":\"画笔\"}],"
                + "\"new_shop_order\":[{\"id\":\"5\",\"shop_name\":\"新零售店\",\"name\":\"画板\"}],"
                + "\"course_order\":[{\"id\":\"1\",\"course_name\":\"少儿素描入门\",\"school_name\":\"星艺美术学校\"}]}");
        MyClockInOrderActivity orders = open(MyClockInOrderActivity.class, null);
        waitForCall("api/User/myOrder");
        RecyclerView rows = orders.findViewById(R.id.rvList);
        waitFor("orders", () -> rows.getAdapter().getItemCount() == 4);
        assertEquals("新零售店", text(row(rows, 2), R.id.tvPartnerOrder));
        // Two pulls in a row must each lead to another myOrder call. Their parameters are not
        // checked.
        pullUp(orders.findViewById(R.id.stfLayout), "api/User/myOrder");
        pullUp(orders.findViewById(R.id.stfLayout), "api/User/myOrder");
        row(rows, 0).performClick();
        // Row 0 is the partner order and opens the partner detail screen. Row 3 opens the course
        // order detail.
        assertOpens(MyClockInPartnerOrderDetailsActivity.class, nextScreen(orders));
        row(rows, 3).performClick();
        Intent detail = nextScreen(orders);
        assertOpens(MyClockInOrderDetailsActivity.class, detail);

        MyClockInOrderDetailsActivity order = open(MyClockInOrderDetailsActivity.class, detail.getBundleExtra("bundle"));
        assertEquals("1", waitForCall("api/User/courseOderDetail").get("id"));
        // The order code is filled only after courseOderDetail answers, so the contact tap waits
        // for it.
        waitFor("order detail", () -> !text(order.getWindow().getDecorView(), R.id.tvOrderCode).isEmpty());
        click(order, R.id.rlytContactMerchant);
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void job25_orderWithoutMerchantPhone() throws Exception {
        answer("api/User/courseOderDetail", "{\"id\":\"1\",\"order_no\":\"2024\",\"mobile\":\"\"}");
        MyClockInOrderDetailsActivity order = open(MyClockInOrderDetailsActivity.class, bundle("id", "1"));
        waitFor("order detail", () -> "2024".equals(text(order.getWindow().getDecorView(), R.id.tvOrderCode)));
        click(order, R.id.rlytContactMerchant);
        // An empty mobile gives the toast instead of a dialog.
        assertEquals("商家还没有上传电话", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job26_collectedGoodsAndShopsOpenTheirPages() {
        MyClockInCollectDetailActivity collected = open(MyClockInCollectDetailActivity.class, null);
        waitForCall("api/User/myCollectCourse");
        // The same MainAdapter instance is reused below, so fragment 1 is read from it after the
        // page switch.
        MainAdapter pages = (MainAdapter) ((ViewPager2) collected.findViewById(R.id.vpMoneyContent)).getAdapter();
        RecyclerView goods = pages.getFragments().get(0).requireView().findViewById(R.id.rvList);
        waitFor("collected goods", () -> goods.getAdapter().getItemCount() > 0);
        row(goods, 0).performClick();
        assertOpens(MarketingGoodsDetailActivity.class, nextScreen(collected));

        ((ViewPager2) collected.findViewById(R.id.vpMoneyContent)).setCurrentItem(1, false);
        waitForCall("api/User/myCollectSchool");
        RecyclerView shops = pages.getFragments().get(1).requireView().findViewById(R.id.rvList);
        waitFor("collected shops", () -> shops.getAdapter().getItemCount() > 0);
        // Pulling up on the shops tab asks pageIndex "2" for the second page.
        assertEquals("2", pullUp(pages.getFragments().get(1).requireView().findViewById(R.id.stfLayout), "api/User/myCollectSchool").get("pageIndex"));
        row(shops, 0).performClick();
        assertOpens(DirectlySchoolDetailActivity.class, nextScreen(collected));
    }

    private static Bundle goodsBundle() {
        // Gson builds a GoodsInfoBean from just an id and name. It goes into the bundle as a
        // parcel under "content" with type "1", which the order screen shows and orders.
        GoodsInfoBean goods = new Gson().fromJson("{\"id\":\"1\",\"name\":\"少儿素描入门\"}", GoodsInfoBean.class);
        Bundle b = bundle("type", "1");
        b.putParcelable("content", goods);
        return b;
    }

    private static void install(String packageName) {
        // A PackageInfo with only a package name is enough for the shadow package manager to
        // report that app as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
