/*
 * Covers the membership screens through JobTest helpers against StubServers. Each test opens an
 * activity, waits for the API calls it should make and checks their parameters. It then waits for
 * views to fill from the server's data and clicks rows or buttons, checking the intent or toast
 * that follows. answer() replaces an endpoint's body for one test, for example a shop missing a
 * coordinate. assertOnTheCard checks that card texts lie within the card picture. tapText and find
 * press a visible text view by its exact label in dialogs and popups.
 */
package com.ixrelin.multiartplatform.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrelin.multiartplatform.JobTest;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.home.activity.NearbySuperMarketListActivity;
import com.ixrelin.multiartplatform.home.activity.NormalWebviewActivity;
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsNewRetailOrderActivity;
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsNewRetailOrderDetailActivity;
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsNewRetailQCodeActivity;
import com.ixrelin.multiartplatform.merchants.activity.MyMerchantsNewRetailVipInfoActivity;
import com.ixrelin.multiartplatform.utils.PreferenceProvider;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 63-67: supermarket VIP card, member code, nearby supermarkets, new-retail membership and shop. */
public class VipCardJobsTest extends JobTest {

    @Test
    public void job63_vipCardLoadsSwitchesCardAndOpensPages() throws Exception {
        // Answered before the card opens, with both set_mobile and set_password "1".
        answer("api/User/hasPassword", "{\"set_mobile\":\"1\",\"set_password\":\"1\"}");
        // Coordinates are stored before opening, so the shop-list request carries lat "30.1".
        PreferenceProvider.INSTANCE.setLatitude("30.1");
        PreferenceProvider.INSTANCE.setLongitude("120.2");
        MySupermarketVipCardActivity card = open(MySupermarketVipCardActivity.class, null);
        // The personal card is asked for with type "1". After llChangeUser the next shopUserInfo
        // call carries type "2" and the label changes.
        assertEquals("1", waitForCall("api/User/shopUserInfo").get("type"));
        assertEquals("30.1", waitForCall("api/User/getShopList").get("lat"));
        View root = card.getWindow().getDecorView();
        waitFor("balance", () -> "¥99.00".equals(text(root, R.id.tvAccountMoney)));
        // Each of the four texts must sit within the card's background picture.
        for (int id : new int[] {R.id.tvVipTitle, R.id.tvPhone, R.id.tvAccountMoney, R.id.tvAccountIntegral}) {
            assertOnTheCard(card.findViewById(R.id.ivVipCardBg), card.findViewById(id));
        }

        click(card, R.id.llChangeUser);
        waitFor("family card", () -> "2".equals(servers.lastCall("api/User/shopUserInfo").get("type")));
        waitFor("family style", () -> "切换个人卡".equals(text(root, R.id.tvChangeUser)));

        click(card, R.id.rlChongZhiJiLu);
        Bundle page = nextScreen(card).getBundleExtra("bundle");
        assertEquals("充值明细", page.getString("title"));
        // The recharge-detail page is a URL on the stub server's HTTP address.
        assertTrue(page.getString("url"), page.getString("url").startsWith(servers.httpUrl()));

        // The first shop row opens a web page whose URL ends in shopId=1.
        clickRow(card.findViewById(R.id.rvList), 0);
        Intent goods = nextScreen(card);
        assertOpens(NormalWebviewActivity.class, goods);
        assertTrue(goods.getBundleExtra("bundle").getString("url").endsWith("/#/commodity?shopId=1"));

        click(card, R.id.rlVipPwd);
        assertOpens(MySupermarketVipSetPwdActivity.class, nextScreen(card));
        click(card, R.id.tvMore);
        assertOpens(NearbySuperMarketListActivity.class, nextScreen(card));
    }

    /** The text lies within the card's picture, which the code colours it for. */
    private static void assertOnTheCard(View picture, View text) {
        int[] p = new int[2];
        int[] t = new int[2];
        picture.getLocationOnScreen(p);
        text.getLocationOnScreen(t);
        // Worked example: picture at (0, 100) sized 300×200, text at (20, 150) sized 100×30. Then
        // 20 ≥ 0, 150 ≥ 100, 120 ≤ 300 and 180 ≤ 300, so it passes. The height check stops a text
        // laid out with zero height from passing trivially.
        assertTrue(text.getHeight() > 0 && t[0] >= p[0] && t[1] >= p[1] && t[0] + text.getWidth() <= p[0] + picture.getWidth()
                && t[1] + text.getHeight() <= p[1] + picture.getHeight());
    }

    @Test
    public void job63_navigationNeedsCoordinates() throws Exception {
        // Here lat is empty and lon set. job65_navigationNeedsCoordinates covers the opposite
        // case, so either empty coordinate gives the same toast.
        answer("api/User/getShopList", "{\"data\":[{\"id\":\"3\",\"shop_name\":\"甲\",\"lat\":\"\",\"lon\":\"120.1\"}]}");
        MySupermarketVipCardActivity card = open(MySupermarketVipCardActivity.class, null);
        waitForCall("api/User/getShopList");
        row(card.findViewById(R.id.rvList), 0).findViewById(R.id.llNavigation).performClick();
        assertEquals("未设置经纬度坐标", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job64_memberCodeIsShownRefreshedAndExpires() {
        // Opened with strType "2". Refreshing must then ask getMasterCode again and never
        // getUserCode.
        MySupermarketVipQCodeActivity code = open(MySupermarketVipQCodeActivity.class, bundle("strType", "2"));
        java.util.Map<String, String> first = waitForCall("api/User/getMasterCode");
        ImageView qr = code.findViewById(R.id.ivSuperMarketVipQCode);
        waitFor("code image", () -> qr.getDrawable() != null);

        click(code, R.id.llBottomRefresh);
        // Compares by reference: waits until lastCall returns a different map object than the
        // first call's.
        waitFor("the family card's code asked again", () -> servers.lastCall("api/User/getMasterCode") != first);
        assertNull(servers.lastCall("api/User/getUserCode"));
        assertEquals(View.GONE, code.findViewById(R.id.ivFailureSuperMarketVipQCode).getVisibility());
        // Each poll advances the main looper's clock by 20 s of virtual time, until the expiry
        // image shows. The refresh icon must then be visible too.
        waitFor("code expired", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            return code.findViewById(R.id.ivFailureSuperMarketVipQCode).getVisibility() == View.VISIBLE;
        });
        assertEquals(View.VISIBLE, code.findViewById(R.id.ivRefresh).getVisibility());
    }

    @Test
    public void job65_nearbySupermarketsListAndOpenGoodsPage() {
        PreferenceProvider.INSTANCE.setLatitude("30.1");
        PreferenceProvider.INSTANCE.setLongitude("120.2");
        NearbySuperMarketListActivity list = open(NearbySuperMarketListActivity.class, null);
        java.util.Map<String, String> sent = waitForCall("api/User/getShopList");
        assertEquals("30.1", sent.get("lat"));
        assertEquals("120.2", sent.get("lon"));
        // The second row (index 1) first fetches api/Clock/url, then opens the web page titled
        // with that shop's name and shopId=2.
        clickRow(list.findViewById(R.id.rvList), 1);
        waitForCall("api/Clock/url");
        Intent goods = nextScreen(list);
        assertOpens(NormalWebviewActivity.class, goods);
        assertEquals("童心书画坊", goods.getBundleExtra("bundle").getString("title"));
        assertTrue(goods.getBundleExtra("bundle").getString("url").endsWith("/#/commodity?shopId=2"));

        row(list.findViewById(R.id.rvList), 0).findViewById(R.id.llNavigation).performClick();
        // No map app is registered in this test, so navigating from a row with coordinates ends in
        // this toast.
        waitForToast("请安装地图软件");
    }

    @Test
    public void job65_navigationNeedsCoordinates() throws Exception {
        answer("api/User/getShopList", "{\"data\":[{\"id\":\"3\",\"shop_name\":\"甲\",\"lat\":\"30.2\",\"lon\":\"\"}]}");
        NearbySuperMarketListActivity list = open(NearbySuperMarketListActivity.class, null);
        waitForCall("api/User/getShopList");
        row(list.findViewById(R.id.rvList), 0).findViewById(R.id.llNavigation).performClick();
        assertEquals("未设置经纬度坐标", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job66_newRetailMembershipSwitchesShopAndOpensPages() {
        MyNewRetailVipInfoActivity vip = open(MyNewRetailVipInfoActivity.class, null);
        // The first load asks with new_shop_id "0". Choosing the second row in the shop dialog
        // makes the next call carry "2".
        assertEquals("0", waitForCall("api/User/newShopUserInfo").get("new_shop_id"));
        waitForCall("api/User/myNewShop");
        waitForCall("api/User/getNewShopList");
        View root = vip.getWindow().getDecorView();
        waitFor("shop", () -> "智汇艺术馆".equals(text(root, R.id.tvShopName)));
        // The switch icon is shown only after the data loads, so the test waits before clicking
        // it.
        waitFor("switch icon", () -> vip.findViewById(R.id.ivChangeShop).getVisibility() == View.VISIBLE);

        click(vip, R.id.ivChangeShop);
        View pop = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickRow(pop.findViewById(R.id.rvShowPhoto), 1);
        pop.findViewById(R.id.rlConfirmUse).performClick();
        waitFor("chosen shop", () -> "2".equals(servers.lastCall("api/User/newShopUserInfo").get("new_shop_id")));

        click(vip, R.id.rlXiaoFeiDetail);
        Intent detail = nextScreen(vip);
        assertOpens(NormalWebviewActivity.class, detail);
        assertEquals("消费明细", detail.getBundleExtra("bundle").getString("title"));
        click(vip, R.id.rlEnterShop);
        assertOpens(MyMerchantsNewRetailVipInfoActivity.class, nextScreen(vip));
        click(vip, R.id.rlQinshuka);
        assertOpens(NewRetailVipOpenWechatActivity.class, nextScreen(vip));
        NewRetailVipOpenWechatActivity wechat = open(NewRetailVipOpenWechatActivity.class, null);
        click(wechat, R.id.rlOpenWeChat);
        assertEquals("weixin://", nextScreen(wechat).getDataString());
    }

    @Test
    public void job67_newRetailShopOrdersRefundAndPayCode() throws Exception {
        // One order, id "8", with state "1" and is_refund "1". The refund below must send that id.
        answer("api/User/myNewShopOrderList", "{\"data\":[{\"id\":\"8\",\"shop_name\":\"智汇艺术馆\",\"money\":\"9.00\","
                + "\"state\":\"1\",\"is_refund\":\"1\"}]}");
        MyMerchantsNewRetailVipInfoActivity shop = open(MyMerchantsNewRetailVipInfoActivity.class, null);
        waitForCall("api/User/myNewShopIndex");
        View root = shop.getWindow().getDecorView();
        waitFor("figures", () -> "¥99.00".equals(text(root, R.id.tvMoney)));
        assertEquals("智汇艺术馆", text(root, R.id.tvName));

        click(shop, R.id.llPayOrder);
        Intent next = nextScreen(shop);
        assertOpens(MyMerchantsNewRetailOrderActivity.class, next);
        MyMerchantsNewRetailOrderActivity orders = open(MyMerchantsNewRetailOrderActivity.class, next.getBundleExtra("bundle"));
        // The order list opened from the shop page is asked for with type "1".
        assertEquals("1", waitForCall("api/User/myNewShopOrderList").get("type"));
        clickRow(orders.findViewById(R.id.rlvList), 0);
        MyMerchantsNewRetailOrderDetailActivity detail =
                open(MyMerchantsNewRetailOrderDetailActivity.class, nextScreen(orders).getBundleExtra("bundle"));
        click(detail, R.id.rlRefund);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("8", waitForCall("api/User/newShopOrderRefund").get("id"));
        waitForToast("退款成功");

        // The second sub-item row of the shop page opens the payment-code screen.
        clickRow(shop.findViewById(R.id.rlvSubItem), 1);
        Intent qr = nextScreen(shop);
        assertOpens(MyMerchantsNewRetailQCodeActivity.class, qr);
        MyMerchantsNewRetailQCodeActivity code = open(MyMerchantsNewRetailQCodeActivity.class, qr.getBundleExtra("bundle"));
        waitForCall("api/Clock/url");
        // Waits until the code screen has its base URL before opening the share popup from the
        // right button.
        waitFor("domain", () -> code.getBaseUrl() != null);
        click(code, R.id.rlytRight);
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "朋友圈");
        waitForToast("分享成功");
    }

    /**
     * Fails with the quoted label when no visible match exists. Otherwise it clicks and idles the
     * main looper so the click's posted work runs before the next step.
     */
    private static void tapText(View root, String label) {
        View view = find(root, label);
        assertNotNull("\"" + label + "\"", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String label) {
        // contentEquals compares characters, so styled text matches too. isShown needs the view
        // and its ancestors visible, so hidden copies of a label are skipped.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            // Depth-first in child order; the first visible match wins and null means none was
            // found.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
