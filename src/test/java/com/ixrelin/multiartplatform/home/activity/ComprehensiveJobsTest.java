/*
 * Robolectric tests walk the comprehensive-school screens: the home grid and school list, school
 * and course pages, the order screen with its payment choices and checks, purchase records, my
 * classes and the class home. host adds a fragment to a bare FragmentActivity and runs pending
 * main-thread work. row measures and lays out a RecyclerView at a fixed size so its view holders
 * exist, and waitForRow retries that until the row is bound. installApp makes a payment app appear
 * installed, and orderBundle supplies the course bean the order screen needs.
 */
package com.ixrelin.multiartplatform.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrelin.multiartplatform.JobTest;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.comprehensive.activity.ComprehensiveClassDetailsActivity;
import com.ixrelin.multiartplatform.comprehensive.activity.ComprehensiveClassListActivity;
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveCourseInfoBean;
import com.ixrelin.multiartplatform.home.fragment.HomeV2Fragment;
import com.ixrelin.multiartplatform.home.fragment.NewUserHomeBottomFragment;
import com.ixrelin.multiartplatform.mine.activity.CourseBuyRecordListActivity;
import com.ixrelin.multiartplatform.utils.PreferenceProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Jobs 111-117: comprehensive schools, their courses, buying one, records, my classes, the class home. */
public class ComprehensiveJobsTest extends JobTest {

    @Test
    public void job111_theHomeGridListsTheComprehensiveSchools() {
        // Version 2 and the stored coordinates are set before the home fragment is created; the
        // latitude comes back as lat in the school list request.
        PreferenceProvider.INSTANCE.setUserVersion("2");
        PreferenceProvider.INSTANCE.setLatitude("30.27");
        PreferenceProvider.INSTANCE.setLongitude("120.15");
        FragmentActivity host = host(new HomeV2Fragment());
        // Position 1 of the grid is the 直营校 entry.
        View grid = row(host.getWindow().getDecorView(), R.id.rlvKingKongArea, 1);
        assertEquals("直营校", text(grid, R.id.tvMainTitle));
        grid.performClick();
        Intent next = nextScreen(host);
        // The type travels as an int in the bundle and is sent as the string 1.
        assertEquals(1, next.getBundleExtra("bundle").getInt("type"));
        ComprehensiveSchoolListActivity list = open(ComprehensiveSchoolListActivity.class, next.getBundleExtra("bundle"));

        Map<String, String> sent = waitForCall("api/Synthesis/synthesisList");
        assertEquals("1", sent.get("type"));
        assertEquals("30.27", sent.get("lat"));
        // The list screen's title comes from the strComprehensiveSchool resource.
        assertEquals(list.getString(R.string.strComprehensiveSchool), text(list.getWindow().getDecorView(), R.id.tvTitle));
        View first = waitForRow(list, R.id.rlvList, 0);
        assertEquals("星艺美术学校", text(first, R.id.tvName));
        first.performClick();
        // A school row opens its detail page with the school's id.
        assertEquals("1", nextScreen(list).getBundleExtra("bundle").getString("id"));
    }

    @Test
    public void job112_theSchoolPageShowsItsCoursesSharesAndNavigates() {
        // schoolBundle gives id 1 and type 1, the same extras the list passes on.
        ComprehensiveSchoolDetailActivity school = open(ComprehensiveSchoolDetailActivity.class, schoolBundle());
        assertEquals("1", waitForCall("api/Synthesis/synthesisInfo").get("id"));
        View page = school.getWindow().getDecorView();
        waitFor("the school", () -> "星艺美术学校".equals(text(page, R.id.tvTopTitle)));
        assertEquals("杭州市西湖区文三路100号", text(page, R.id.tvOrderAddress));
        // Once the school is shown, the page also requests its categories, its courses by id and
        // type, and its moments, all keyed by id 1.
        assertEquals("1", waitForCall("api/Synthesis/getCate").get("id"));
        Map<String, String> courses = waitForCall("api/Synthesis/courseListById");
        assertEquals("1", courses.get("id"));
        assertEquals("1", courses.get("type"));
        assertEquals("1", waitForCall("api/Synthesis/synthesisMoments").get("id"));

        // Sharing looks up the url first; the WeChat friends button then completes with a success
        // toast.
        click(school, R.id.ivShare);
        waitForCall("api/Clock/url");
        shareTo("微信好友");
        waitForToast("分享成功");

        click(school, R.id.llAddress);
        // With no map app installed, the address tap only shows a toast.
        assertEquals("请安装地图软件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job112_aSchoolWithoutPhotosOrCoordinatesCannotBeNavigatedTo() throws Exception {
        // No images and empty coordinates: the page still shows the school, but the address tap
        // reports missing coordinates instead of looking for a map app.
        answer("api/Synthesis/synthesisInfo", "{\"data\":{\"id\":\"1\",\"name\":\"星艺美术学校\",\"image\":null,\"lat\":\"\",\"lon\":\"\"}}");
        ComprehensiveSchoolDetailActivity school = open(ComprehensiveSchoolDetailActivity.class, schoolBundle());
        View page = school.getWindow().getDecorView();
        waitFor("the school", () -> "星艺美术学校".equals(text(page, R.id.tvTopTitle)));
        assertEquals("1", waitForCall("api/Synthesis/getCate").get("id"));

        click(school, R.id.llAddress);
        assertEquals("未设置经纬度坐标", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job113_theCoursePageCallsOpensTheSchoolAndBuys() {
        ComprehensiveCourseDetailActivity course = open(ComprehensiveCourseDetailActivity.class, bundle("id", "1"));
        assertEquals("1", waitForCall("api/Synthesis/courseInfo").get("id"));
        View page = course.getWindow().getDecorView();
        waitFor("the course", () -> "少儿素描入门".equals(text(page, R.id.tvTopTitle)));
        // The lesson count is shown with the 节 unit.
        assertEquals("2节", text(page, R.id.tvValue));

        click(course, R.id.tvCall);
        // Calling asks for confirmation first. 确定 then starts ACTION_DIAL, which opens the dialer
        // with the number rather than calling it.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Intent dial = nextScreen(course);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800138000", dial.getDataString());
        click(course, R.id.tvMall);
        assertOpens(ComprehensiveSchoolDetailActivity.class, nextScreen(course));
        // Buying hands the whole course bean to the order screen under content.
        click(course, R.id.rlytBuynow);
        Intent buy = nextScreen(course);
        assertOpens(ComprehensiveSureOrderActivity.class, buy);
        ComprehensiveCourseInfoBean content = buy.getBundleExtra("bundle").getParcelable("content");
        assertEquals("少儿素描入门", content.getName());
    }

    @Test
    public void job113_aCourseThatDidNotLoadCannotBeCalledOrBought() throws Exception {
        // failure(1001, ...) answers with an error, and its message is shown as a toast.
        answer("api/Synthesis/courseInfo", failure(1001, "课程不存在"));
        ComprehensiveCourseDetailActivity course = open(ComprehensiveCourseDetailActivity.class, bundle("id", "9"));
        waitForToast("课程不存在");

        // With no course loaded, call, shop and buy each stop at their own toast, and no screen is
        // started.
        click(course, R.id.tvCall);
        assertEquals("未找到对应电话号码", ShadowToast.getTextOfLatestToast());
        click(course, R.id.tvMall);
        assertEquals("获取商品信息失败", ShadowToast.getTextOfLatestToast());
        click(course, R.id.rlytBuynow);
        assertEquals("获取商品信息失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(course).getNextStartedActivity());
    }

    @Test
    public void job114_payingFromTheWalletOpensTheResult() {
        ComprehensiveSureOrderActivity order = open(ComprehensiveSureOrderActivity.class, orderBundle());
        // The buyer info request is sent with type 1 and supplies the wallet balance.
        assertEquals("1", waitForCall("api/User/shopUserInfo").get("type"));
        waitFor("the balance", () -> "99.00".equals(text(order.getWindow().getDecorView(), R.id.tvMoney)));
        // Ticking the wallet checkbox chooses wallet payment, which needs no installed app.
        click(order, R.id.cb_local_wallet);
        fillIn(order);
        // edtInputPhone fills bindMobile, which is kept apart from the contact number in mobile.
        type(order, R.id.edtInputPhone, "13700137000");
        click(order, R.id.rlytConfirmThePayment);

        Map<String, String> sent = waitForCall("api/Synthesis/createOrder");
        assertEquals("1", sent.get("courseId"));
        // Wallet orders go out as payType 5 with the course id, the name and both phone fields.
        assertEquals("5", sent.get("payType"));
        assertEquals("李华", sent.get("realName"));
        assertEquals("13900139000", sent.get("mobile"));
        assertEquals("13700137000", sent.get("bindMobile"));
        assertOpens(ComprehensiveSureOrderResultActivity.class, nextScreen(order));
        // On success, the result screen opens and the order screen finishes.
        assertTrue(order.isFinishing());
    }

    @Test
    public void job114_payingWithAlipayOpensItsLinkThenTheResult() {
        // Registering the Alipay package lets the installed check pass.
        installApp("com.eg.android.AlipayGphone");
        ComprehensiveSureOrderActivity order = open(ComprehensiveSureOrderActivity.class, orderBundle());
        click(order, R.id.cb_zhi_fubao);
        fillIn(order);
        click(order, R.id.rlytConfirmThePayment);

        // Alipay orders are payType 11.
        assertEquals("11", waitForCall("api/Synthesis/createOrder").get("payType"));
        Intent pay = nextScreen(order);
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        // The pay link returned for order 202405100001 is opened with ACTION_VIEW, and a dialog
        // then asks whether payment is done.
        assertEquals(servers.httpUrl() + "/h5/pay.html?order=202405100001", pay.getDataString());
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(ask, "您是否已完成支付？"));
        // Answering 已完成 opens the result screen.
        findText(ask, "已完成").performClick();
        assertOpens(ComprehensiveSureOrderResultActivity.class, nextScreen(order));
    }

    @Test
    public void job114_payingWithWeChatShowsTheQrCodeToSave() {
        // No checkbox is ticked, so the default WeChat path is taken once its package is
        // installed.
        installApp("com.tencent.mm");
        ComprehensiveSureOrderActivity order = open(ComprehensiveSureOrderActivity.class, orderBundle());
        fillIn(order);
        click(order, R.id.rlytConfirmThePayment);

        // WeChat payment looks up the url and shows a dialog with a QR code; no order is created
        // on this path.
        waitForCall("api/Clock/url");
        waitFor("the QR code", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ivQCode) != null);
        assertNull(servers.lastCall("api/Synthesis/createOrder"));
    }

    @Test
    public void job114_theOrderNeedsAPaymentAppANameAPhoneAndTheCourse() throws Exception {
        ComprehensiveSureOrderActivity order = open(ComprehensiveSureOrderActivity.class, orderBundle());
        // The checks run in order: the chosen payment app, then the real name, then the phone.
        // WeChat is the default, then Alipay is chosen, and once the wallet needs no app, the
        // empty name and then the empty phone are reported.
        click(order, R.id.rlytConfirmThePayment);
        assertEquals("您的手机未安装微信，请安装后重新再试", ShadowToast.getTextOfLatestToast());
        click(order, R.id.cb_zhi_fubao);
        click(order, R.id.rlytConfirmThePayment);
        assertEquals("您的手机未安装支付宝，请安装后重新再试", ShadowToast.getTextOfLatestToast());
        click(order, R.id.cb_local_wallet);
        click(order, R.id.rlytConfirmThePayment);
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(order, R.id.edtName, "李华");
        click(order, R.id.rlytConfirmThePayment);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        // Without a content bean, the filled-in order stops at 商品信息获取异常 and sends nothing.
        ComprehensiveSureOrderActivity empty = open(ComprehensiveSureOrderActivity.class, null);
        click(empty, R.id.cb_local_wallet);
        fillIn(empty);
        click(empty, R.id.rlytConfirmThePayment);
        assertEquals("商品信息获取异常", ShadowToast.getTextOfLatestToast());
        assertNull(servers.lastCall("api/Synthesis/createOrder"));

        installApp("com.tencent.mm");
        // An empty senior value in the url answer makes the WeChat path stop with a toast.
        answer("api/Clock/url", "{\"data\":{\"senior\":\"\"}}");
        ComprehensiveSureOrderActivity weChat = open(ComprehensiveSureOrderActivity.class, orderBundle());
        fillIn(weChat);
        click(weChat, R.id.rlytConfirmThePayment);
        waitForToast("获取基础信息失败，请退出重新获取");
    }

    @Test
    public void job115_theBuyResultLeadsToMyPurchaseRecords() {
        // The result screen needs no extras.
        ComprehensiveSureOrderResultActivity result = open(ComprehensiveSureOrderResultActivity.class, new Bundle());
        click(result, R.id.tvOrderList);
        Intent next = nextScreen(result);
        // Opening the records also finishes the result screen.
        assertTrue(result.isFinishing());
        CourseBuyRecordListActivity records = open(CourseBuyRecordListActivity.class, next.getBundleExtra("bundle"));

        Map<String, String> sent = waitForCall("api/Synthesis/mySynthesisOrder");
        assertEquals("1", sent.get("pageIndex"));
        // Records are listed in the order of the answer.
        assertEquals("少儿素描入门", text(waitForRow(records, R.id.rlvList, 0), R.id.tvTitle));
        assertEquals("创意水彩课", text(waitForRow(records, R.id.rlvList, 1), R.id.tvTitle));
    }

    @Test
    public void job116_myClassShowsItsHoursAndTimetable() {
        // The classes list is checked under user version 0.
        PreferenceProvider.INSTANCE.setUserVersion("0");
        ComprehensiveClassListActivity classes = open(ComprehensiveClassListActivity.class, null);
        waitForCall("api/User/mySynthesis");
        View first = waitForRow(classes, R.id.rlvList, 0);
        assertEquals("美术一班", text(first, R.id.tvTitle));
        first.performClick();
        Intent next = nextScreen(classes);
        // A class row passes its id on as classId.
        assertEquals("1", next.getBundleExtra("bundle").getString("classId"));
        ComprehensiveClassDetailsActivity details = open(ComprehensiveClassDetailsActivity.class, next.getBundleExtra("bundle"));

        assertEquals("1", waitForCall("api/User/mySynthesisClass").get("id"));
        // Waits for the class hours to read 2.
        waitFor("the hours", () -> "2".equals(text(details.getWindow().getDecorView(), R.id.tvYsClass)));
        click(details, R.id.rlytRight);
        // The timetable button requests the times by class_id and shows them in a dialog that
        // holds rlvCourseSchedule.
        assertEquals("1", waitForCall("api/User/synthesisClassTime").get("class_id"));
        waitFor("the timetable", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rlvCourseSchedule) != null);
    }

    @Test
    public void job116_aClassWithoutATimetableSaysSo() throws Exception {
        // An empty timetable answer gives a toast instead of the dialog.
        answer("api/User/synthesisClassTime", "{\"data\":[]}");
        ComprehensiveClassDetailsActivity details = open(ComprehensiveClassDetailsActivity.class, bundle("classId", "1"));
        click(details, R.id.rlytRight);
        waitForToast("当前没有课程表");
    }

    @Test
    public void job116_comingBackToTheClassesReloadsTheFirstPage() {
        PreferenceProvider.INSTANCE.setUserVersion("0");
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<ComprehensiveClassListActivity> screen = Robolectric.buildActivity(ComprehensiveClassListActivity.class).setup();
        waitForCall("api/User/mySynthesis");
        RecyclerView rows = screen.get().findViewById(R.id.rlvList);
        waitFor("the first page", () -> rows.getAdapter().getItemCount() > 0);
        int firstPage = rows.getAdapter().getItemCount();
        pullUp(screen.get().findViewById(R.id.stfLayout), "api/User/mySynthesis");
        // The same canned page comes back for the second load, so the list doubles.
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == 2 * firstPage);
        // Pausing and resuming reloads from page 1 and replaces the rows, giving firstPage rows
        // again rather than three times as many.
        screen.pause().resume();
        waitFor("page 1 again", () -> "1".equals(servers.lastCall("api/User/mySynthesis").get("pageIndex")));
        waitForCall("api/User/mySynthesis");
        assertEquals(firstPage, rows.getAdapter().getItemCount());
    }

    @Test
    public void job117_theClassHomeShowsMyClassesActivitiesAndHotCourses() {
        PreferenceProvider.INSTANCE.setUserVersion("2");
        HomeV2Fragment home = new HomeV2Fragment();
        FragmentActivity host = host(home);
        // The synthesis id is set before the bottom fragment is added, so its requests carry id 1.
        home.setStrCurrentSynthesisId("1");
        // The bottom fragment goes into flContainer of the home fragment's own child manager.
        home.getChildFragmentManager().beginTransaction()
                .replace(R.id.flContainer, new NewUserHomeBottomFragment()).commitNow();

        assertEquals("1", waitForCall("api/Synthesis/myClassList").get("id"));
        View page = host.getWindow().getDecorView();
        waitFor("the class tabs", () -> findText(page, "美术一班") != null);
        assertEquals("1", waitForCall("api/Synthesis/hotCourse").get("id"));
        // The class home asks for 3 moments, while the full activity list asks for 10.
        assertEquals("3", waitForCall("api/Synthesis/synthesisMoments").get("pageSize"));
        // rlBuy exists only once a hot course has been bound.
        waitFor("a hot course", () -> page.findViewById(R.id.rlBuy) != null);
        page.findViewById(R.id.rlBuy).performClick();
        Intent buy = nextScreen(host);
        assertOpens(ComprehensiveSureOrderActivity.class, buy);
        // The buy button hands the course on under content.
        assertNotNull(buy.getBundleExtra("bundle").getParcelable("content"));

        page.findViewById(R.id.tvClassActiveMore).performClick();
        Intent more = nextScreen(host);
        ClassActiveListActivity activities = open(ClassActiveListActivity.class, more.getBundleExtra("bundle"));
        waitFor("the activity list", () -> "10".equals(servers.lastCall("api/Synthesis/synthesisMoments").get("pageSize")));
        waitForRow(activities, R.id.rlvList, 0).performClick();
        // An activity row opens its detail, which fetches the moment by id.
        ClassActiveDetailActivity detail = open(ClassActiveDetailActivity.class, nextScreen(activities).getBundleExtra("bundle"));
        assertEquals("1", waitForCall("api/Synthesis/synthesisMomentInfo").get("id"));
    }

    private static Bundle schoolBundle() {
        Bundle b = bundle("id", "1");
        // type is put as an int, matching the int the school list receives from the home grid.
        b.putInt("type", 1);
        return b;
    }

    private static Bundle orderBundle() {
        // Only id, name and real_price are filled in on the course bean.
        ComprehensiveCourseInfoBean course = new ComprehensiveCourseInfoBean();
        course.setId("1");
        course.setName("少儿素描入门");
        course.setReal_price("99.00");
        Bundle b = new Bundle();
        b.putParcelable("content", course);
        return b;
    }

    private static void fillIn(Activity order) {
        // Name and contact phone are the two fields the order checks before it is placed.
        type(order, R.id.edtName, "李华");
        type(order, R.id.edtPhoneNum, "13900139000");
    }

    private static void installApp(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        // Registers bare package info with the shadow package manager, so lookups for that package
        // name find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, and idling the main looper lets the work it
        // posted run before the test reads its views.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static View waitForRow(Activity screen, int listId, int position) {
        // A one-element array lets the lambda keep the row it found; waitFor repeats until that
        // row is non-null.
        View[] row = new View[1];
        waitFor("row " + position, () -> (row[0] = row(screen.getWindow().getDecorView(), listId, position)) != null);
        return row[0];
    }

    private static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // Rows get view holders only after layout, so the list is measured exactly at 1080 by 1920
        // and laid out at that size before the lookup.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns null when the position is not bound yet or falls outside the laid-out area.
        return holder == null ? null : holder.itemView;
    }
}
