/*
 * Robolectric tests that drive the three partner earnings screens against canned server replies
 * and check what each one shows and does. Each test opens a screen, waits for the income request
 * and then the turnover request, and checks the bound text. The tests then exercise the actions:
 * copying the promo code, inviting a teacher, switching bill filters over RxBus, and opening the
 * QR page or the join page. Where a test calls answer before opening a screen, it sets the reply
 * that screen receives, so the later assertions depend on that JSON.
 */
package com.ixrelin.multiartplatform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrelin.multiartplatform.JobTest;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.mine.entity.PartnerSelectEvent;
import com.ixrelin.multiartplatform.utils.PreferenceProvider;
import com.ixrelin.multiartplatform.utils.RxBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 96-98: the live MCN partner, data-collector and province/city agent earnings. */
public class LiveEarningJobsTest extends JobTest {

    @Test
    public void job96_mcnEarningsCopyTheCodeAndInviteATeacher() throws Exception {
        // The income reply fills the header before the turnover list is requested, so the test
        // waits for the calls in that order.
        MyMcnPartnerEarningActivity earning = open(MyMcnPartnerEarningActivity.class, null);
        waitForCall("zx/zhibo/getMcnPartnerIncome");
        View root = earning.getWindow().getDecorView();
        // The view is bound after the reply arrives, so the test polls. The expected text has two
        // spaces after the greeting, and the exact spacing is part of the check.
        waitFor("name", () -> "欢迎您  张晓明".equals(text(root, R.id.tvName)));
        assertEquals("浙江省 杭州市  经纪合伙人", text(root, R.id.tvAddressAndIdentity));
        waitForCall("zx/zhibo/getMcnPartnerTurnoverIncome");
        RecyclerView rows = earning.findViewById(R.id.rvList);
        // Two rows means the canned turnover reply was fully bound to the adapter.
        waitFor("turnover rows", () -> rows.getAdapter().getItemCount() == 2);

        // Tapping the QR-code row shows a dialog holding the promo code rather than starting a
        // screen, so the test reads it through ShadowDialog.
        click(earning, R.id.rlytMyQCode);
        Dialog code = ShadowDialog.getLatestDialog();
        assertEquals("A1001", text(code.getWindow().getDecorView(), R.id.tvPromoteCode));
        code.findViewById(R.id.ivCopy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The toast alone does not prove the copy, so the clipboard's primary clip is read back
        // and must hold the same code.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(earning, R.id.rlytInviteTeacher);
        waitForCall("zx/zhibo/inviteTeacherJoin");
        waitForToast("分享成功");
    }

    @Test
    public void job96_withoutPromoCodeSaysItWasNotFound() throws Exception {
        // With an empty personalCode in the reply, the tap shows a toast and no code dialog.
        answer("zx/zhibo/getMcnPartnerIncome", "{\"realName\":\"张晓明\",\"personalCode\":\"\"}");
        MyMcnPartnerEarningActivity earning = open(MyMcnPartnerEarningActivity.class, null);
        waitForCall("zx/zhibo/getMcnPartnerIncome");
        click(earning, R.id.rlytMyQCode);
        assertEquals("没找到您的推广码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job97_collectorEarningsAndTheRecruitingQrCode() throws Exception {
        MyDataCollectorEarningActivity earning = open(MyDataCollectorEarningActivity.class, null);
        waitForCall("zx/zhibo/getStuPartnerIncome");
        waitFor("promoted", () -> "2".equals(text(earning.getWindow().getDecorView(), R.id.tvDataCollectorsHaveBeenPromoted)));
        waitForCall("zx/zhibo/getStuPartnerTurnoverIncome");
        // An event with type "0" and bill_state "1" changes the bill filter. The screen then
        // requests the turnover again, and that request carries bill_state 1.
        PartnerSelectEvent credited = new PartnerSelectEvent();
        credited.setEventType("0");
        credited.setBill_state("1");
        RxBus.getDefault().post(credited);
        waitFor("the credited bills", () -> "1".equals(servers.lastCall("zx/zhibo/getStuPartnerTurnoverIncome").get("bill_state")));
        click(earning, R.id.rlytRight);
        // The right-hand button only starts the recruiting QR screen, so the test then opens that
        // screen itself to check it.
        assertOpens(ZhaoShengQCodeActivity.class, nextScreen(earning));

        ZhaoShengQCodeActivity qr = open(ZhaoShengQCodeActivity.class, null);
        waitForCall("zx/zhibo/getStuPartnerShareUrl");
        waitFor("nick name", () -> "张晓明".equals(text(qr.getWindow().getDecorView(), R.id.tvNickName)));
        ImageView code = qr.findViewById(R.id.ivSchoolQCode);
        // The cast fails unless the screen set a bitmap drawable, which shows the share URL was
        // turned into a QR image.
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
        click(qr, R.id.rlyt_peihu);
        waitForToast("分享成功");
    }

    @Test
    public void job98_cityAgentEarningsOrTheJoinPageForOthers() throws Exception {
        // This reply lets the test check the bound fields one by one: the title, the address line
        // and the total income.
        answer("zx/zhibo/getPcPartnerIncome", "{\"realName\":\"张晓明\",\"totalIncome\":\"88.00\",\"province\":\"浙江省\",\"city\":\"杭州市\",\"level\":\"4\",\"turnoverBalance\":\"6.00\",\"todayIncome\":\"1.00\"}");
        MyMcnProvinceCityAgentEarningActivity agent = open(MyMcnProvinceCityAgentEarningActivity.class, bundle("isCityPartner", "1"));
        waitForCall("zx/zhibo/getPcPartnerIncome");
        View root = agent.getWindow().getDecorView();
        waitFor("name", () -> "欢迎您  张晓明".equals(text(root, R.id.tvName)));
        assertEquals("市代", text(root, R.id.tvTitle));
        assertEquals("浙江省 杭州市 经纪合伙人", text(root, R.id.tvAddressAndIdentity));
        assertEquals("88.00", text(root, R.id.tvEarning));
        waitForCall("zx/zhibo/getPcPartnerTurnoverIncome");

        // With the company mobile cleared and isCityPartner "0", the screen shows the
        // no-phone-number toast instead.
        PreferenceProvider.INSTANCE.setCompanyMobile("");
        open(MyMcnProvinceCityAgentEarningActivity.class, bundle("isCityPartner", "0"));
        assertEquals("未找到对应电话号码", ShadowToast.getTextOfLatestToast());
    }
}
