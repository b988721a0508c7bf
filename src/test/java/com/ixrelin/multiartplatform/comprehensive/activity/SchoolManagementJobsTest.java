package com.ixrelin.multiartplatform.comprehensive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrelin.multiartplatform.JobTest;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.entity.WxPayEvent;
import com.ixrelin.multiartplatform.utils.RxBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/** Jobs 121-124: school management earnings, teacher earnings, spending and class hours, card recharge. */
public class SchoolManagementJobsTest extends JobTest {

    @Test
    public void job121_schoolEarningsOfTheChosenSchool() throws Exception {
        ComprehensiveManagementActivity management = open(ComprehensiveManagementActivity.class, null);
        click(management, R.id.rlComprehensiveEarn);
        Intent next = nextScreen(management);
        assertOpens(ComprehensiveShopListActivity.class, next);
        // The earnings tile marks the list with strType "0". This bundle is passed on to
        // openSchool, so the list runs as if reached from the tile.
        assertEquals("0", next.getBundleExtra("bundle").getString("strType"));

        Bundle details = openSchool(next.getBundleExtra("bundle"), 1, ComprehensiveEarnDetailsActivity.class);
        assertEquals("2", details.getString("id"));
        ComprehensiveEarnDetailsActivity earn = open(ComprehensiveEarnDetailsActivity.class, details);
        Map<String, String> sent = waitForCall("api/User/synthesisIncome");
        assertEquals("2", sent.get("id"));
        // The month sent is the current one, formatted as year-month; the expected value is built
        // the same way.
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), sent.get("time"));
        // The income reaches the screen after the answer is handled, so the text is polled rather
        // than read once.
        waitFor("income", () -> "¥99.00".equals(text(earn.getWindow().getDecorView(), R.id.tvMoney)));
        assertEquals("2", text(earn.getWindow().getDecorView(), R.id.tvUseCourseCount));
    }

    @Test
    public void job122_teacherEarningsOfASchoolTeacher() throws Exception {
        Bundle teachers = openSchool(bundle("strType", "1"), 0, ComprehensiveTeacherEarnListActivity.class);
        ComprehensiveTeacherEarnListActivity list = open(ComprehensiveTeacherEarnListActivity.class, teachers);
        assertEquals("1", waitForCall("api/User/synthesisTeacher").get("id"));
        // A childId of 0 clicks the whole row, which here is the second teacher.
        clickRow(list.findViewById(R.id.rlvList), 1, 0);
        Intent next = nextScreen(list);
        assertOpens(ComprehensiveTeacherEarnDetailsActivity.class, next);
        assertEquals("2", next.getBundleExtra("bundle").getString("id"));

        ComprehensiveTeacherEarnDetailsActivity details = open(ComprehensiveTeacherEarnDetailsActivity.class, next.getBundleExtra("bundle"));
        assertEquals("2", waitForCall("api/User/schoolTeacherIncome").get("id"));
        waitFor("total", () -> "¥99.00".equals(text(details.getWindow().getDecorView(), R.id.tvMoney)));
        RecyclerView commissions = details.findViewById(R.id.rlvList);
        // This is read without waiting because the total above, waited for first, comes from the
        // same answer.
        assertEquals(2, commissions.getAdapter().getItemCount());
        click(details, R.id.rlCommissionDetails);
        Intent more = nextScreen(details);
        assertOpens(TeacherEarnCommissionDetailsListActivity.class, more);
        assertEquals("1", more.getBundleExtra("bundle").getString("strType"));
    }

    @Test
    public void job123_spendingAndClassHoursOfASchool() throws Exception {
        // openSchool runs first as the argument, so the school list is opened and tapped before
        // the spending screen starts.
        ComprehensivePayDetailsListActivity spend = open(ComprehensivePayDetailsListActivity.class,
                openSchool(bundle("strType", "2"), 0, ComprehensivePayDetailsListActivity.class));
        assertEquals("1", waitForCall("api/User/synthesisSpend").get("id"));
        RecyclerView spendRows = spend.findViewById(R.id.rvList);
        waitFor("spending rows", () -> spendRows.getAdapter().getItemCount() == 2);

        ComprehensiveClassCountListActivity hours = open(ComprehensiveClassCountListActivity.class,
                openSchool(bundle("strType", "3"), 1, ComprehensiveClassCountListActivity.class));
        assertEquals("2", waitForCall("api/user/synthesisHour").get("id"));
        // This clicks the history button inside the second row, not the row itself.
        clickRow(hours.findViewById(R.id.rvList), 1, R.id.rlQueryHistory);
        Map<String, String> sent = waitForCall("api/user/mouthSynthesisHour");
        assertEquals("2", sent.get("id"));
        // Besides the school id, the month request carries cate_id "2" for this row.
        assertEquals("2", sent.get("cate_id"));
        // Checking for llClose ensures the latest dialog is the schedule dialog with its layout
        // set, not an earlier dialog.
        waitFor("schedule dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.llClose) != null);
        RecyclerView schedule = ShadowDialog.getLatestDialog().findViewById(R.id.rvList);
        assertEquals(2, schedule.getAdapter().getItemCount());
    }

    @Test
    public void job123_noClassHoursLeftSaysSo() throws Exception {
        // An empty data list for the month request makes the screen show a toast instead of the
        // schedule dialog.
        answer("api/user/mouthSynthesisHour", "{\"data\":[]}");
        // This opens the screen directly with only an id, skipping the school list.
        ComprehensiveClassCountListActivity hours = open(ComprehensiveClassCountListActivity.class, bundle("id", "1"));
        waitForCall("api/user/synthesisHour");
        clickRow(hours.findViewById(R.id.rvList), 0, R.id.rlQueryHistory);
        waitForCall("api/user/mouthSynthesisHour");
        waitForToast("当前没有课时");
    }

    @Test
    public void job124_rechargingTheCardChecksTheAmountAndPays() throws Exception {
        ComprehensiveClockInRechargeActivity recharge = open(ComprehensiveClockInRechargeActivity.class,
                openSchool(bundle("strType", "4"), 0, ComprehensiveClockInRechargeActivity.class));
        assertEquals("1", waitForCall("api/User/showCardInfo").get("id"));
        waitFor("balance", () -> "¥99.00".equals(text(recharge.getWindow().getDecorView(), R.id.tvZjcYe)));
        click(recharge, R.id.rlytSubmit);
        // Robolectric's package manager starts with no WeChat package, so the first submit stops
        // at the install check and reads no amount.
        assertEquals("您的手机未安装微信，请安装后重新再试", ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm is enough to pass the install check.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        click(recharge, R.id.rlytSubmit);
        // With WeChat present, an empty amount field is the next check to fail.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(recharge, R.id.edtMoney, "50");
        click(recharge, R.id.rlytSubmit);
        // An amount of 50 is under the ¥99.00 minimum named in the toast, so no request is sent.
        assertEquals("充值金额不能低于¥99.00", ShadowToast.getTextOfLatestToast());
        type(recharge, R.id.edtMoney, "120");
        click(recharge, R.id.rlytSubmit);
        // An amount of 120 passes, so the request carries money 120, payType 1 and the school id.
        Map<String, String> sent = waitForCall("api/User/cardRecharge");
        assertEquals("120", sent.get("money"));
        assertEquals("1", sent.get("payType"));
        assertEquals("1", sent.get("id"));
        // A WeChat pay result with errCode 0 is delivered on RxBus; the screen answers with the
        // success toast and finishes.
        RxBus.getDefault().post(new WxPayEvent("9010", "{\"errCode\":0}"));
        waitForToast("支付成功");
        assertTrue(recharge.isFinishing());
    }

    /** Opens the school list with these extras, taps the school at position and gives the extras of the screen it opens. */
    private Bundle openSchool(Bundle extras, int position, Class<?> screen) {
        ComprehensiveShopListActivity schools = open(ComprehensiveShopListActivity.class, extras);
        // The list asks for its first page with pageIndex "1".
        assertEquals("1", waitForCall("api/User/synthesisList").get("pageIndex"));
        clickRow(schools.findViewById(R.id.rlvList), position, 0);
        Intent next = nextScreen(schools);
        assertOpens(screen, next);
        return next.getBundleExtra("bundle");
    }
}
