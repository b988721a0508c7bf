/*
 * Robolectric tests cover the clock-in guide and main list, clocking in at a shop or as a partner
 * with a chosen video or photo, the earnings screen with its lottery, and the students' video
 * album. Each test opens a screen and waits for the requests it makes on start. It then clicks
 * through and checks request parameters, toasts and the screens started next. Results from picker
 * screens are fed back with receiveResult on the same intent the screen started. The job 27 tests
 * share SHOPS as the canned shop list.
 */
package com.ixrelin.multiartplatform.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrelin.multiartplatform.JobTest;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.home.adapter.MainAdapter;
import com.ixrelin.multiartplatform.mine.activity.MyClockInEarningActivity;
import com.ixrelin.multiartplatform.mine.activity.MyClockInOrderActivity;
import com.ixrelin.multiartplatform.mine.activity.MyVideoListActivity;
import com.ixrelin.multiartplatform.utils.PreferenceProvider;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

/** Jobs 27-31: clock-in, clocking in at a shop or as a partner, my clock-in earnings and my students' videos. */
public class ClockInJobsTest extends JobTest {

    /**
     * Two shops: school 7 of type 2 and school 8 of type 3. The type decides which clock-in screen
     * a row opens, as job 27 checks.
     */
    private static final String SHOPS = "{\"data\":["
            + "{\"school_id\":\"7\",\"name\":\"星艺美术学校\",\"logo\":\"\",\"money\":\"-1\",\"type\":\"2\",\"trade_id\":\"10\"},"
            + "{\"school_id\":\"8\",\"name\":\"晨光舞蹈学校\",\"logo\":\"\",\"money\":\"-1\",\"type\":\"3\",\"trade_id\":\"1\"}]}";

    @Test
    public void job27_guideThenClockInMainOpensTheShops() throws Exception {
        // The guide needs no extras.
        ClockInGuideActivity guide = open(ClockInGuideActivity.class, null);
        click(guide, R.id.cvAgree);
        click(guide, R.id.rlGoClickIn);
        // Leaving through the button clears the first-show flag, so the guide is not offered
        // again.
        assertFalse(PreferenceProvider.INSTANCE.isFirstShowClockInGuide());
        assertOpens(ClockInMainActivity.class, nextScreen(guide));

        // Answered before opening, because the main screen loads its shops on start.
        answer("api/Clock/myClockList", SHOPS);
        ClockInMainActivity main = open(ClockInMainActivity.class, null);
        // Sign records start from page 1.
        assertEquals("1", waitForCall("api/Index/signRecord").get("pageIndex"));
        waitForCall("api/Index/signInfo");
        RecyclerView shops = main.findViewById(R.id.rlvList);
        waitFor("my clock-in shops", () -> shops.getAdapter().getItemCount() == 2);
        row(shops, 0).findViewById(R.id.rlytClockIn).performClick();
        Intent user = nextScreen(main);
        assertOpens(UserClockInShareActivity.class, user);
        // A type 2 shop opens the user clock-in screen with its type and school id; the type 3
        // shop at row 1 opens the partner screen with clockInType 3.
        assertEquals("2", user.getBundleExtra("bundle").getString("type"));
        assertEquals("7", user.getBundleExtra("bundle").getString("id"));
        row(shops, 1).findViewById(R.id.rlytClockIn).performClick();
        Intent partner = nextScreen(main);
        assertOpens(PartnerClockInShareActivity.class, partner);
        assertEquals("3", partner.getBundleExtra("bundle").getString("clockInType"));
    }

    @Test
    public void job27_aPastDayWithoutClockInsEmptiesTheShops() throws Exception {
        answer("api/Clock/myClockList", SHOPS);
        ClockInMainActivity main = open(ClockInMainActivity.class, null);
        waitForCall("api/Index/signInfo");
        RecyclerView shops = main.findViewById(R.id.rlvList);
        waitFor("my clock-in shops", () -> shops.getAdapter().getItemCount() == 2);
        // The next answer is empty, so choosing a day must replace the list rather than keep the
        // old rows.
        answer("api/Clock/myClockList", "{\"data\":[]}");
        clickRow(main.findViewById(R.id.rlvClockDate), 0);
        // Clicking the first date row reloads the shops with that row's date, 2024-05-10, as the
        // date parameter.
        waitFor("the day's clock-ins", () -> "2024-05-10".equals(servers.lastCall("api/Clock/myClockList").get("date")));
        waitForCall("api/Clock/myClockList");
        // Two shops before and none after: the empty day clears the adapter.
        assertEquals(0, shops.getAdapter().getItemCount());
    }

    @Test
    public void job28_clockingInWithAVideoSharesToMoments() {
        // clockInType 0 with school id 1; the screen sends clockInType as type in clockInfo.
        UserClockInShareActivity share = open(UserClockInShareActivity.class, bundle("clockInType", "0",
                "schoolName", "星艺美术学校", "id", "1", "logo", "", "tradeId", "1", "type", "1"));
        Map<String, String> info = waitForCall("api/Clock/clockInfo");
        assertEquals("1", info.get("id"));
        assertEquals("0", info.get("type"));
        // After clockInfo, the screen also requests trade, school and sign-record data.
        waitForCall("api/Index/tradeInfo");
        waitForCall("api/Index/schoolInfo");
        waitForCall("api/Index/signRecord");

        click(share, R.id.rlSelectVideoButton);
        Intent pick = nextScreen(share);
        // The picker is opened with the bundle the share screen started it with, so school id 1
        // reaches studentVideoList as school_id.
        SelectClockInShareVideoListActivity videos = open(SelectClockInShareVideoListActivity.class, pick.getBundleExtra("bundle"));
        assertEquals("1", waitForCall("api/Clock/studentVideoList").get("school_id"));
        click(videos, R.id.rlytRight);
        // Submitting before any video is ticked only shows a toast.
        assertEquals("请选择您要提交的视频", ShadowToast.getTextOfLatestToast());
        RecyclerView days = videos.findViewById(R.id.rlvList);
        waitFor("videos", () -> days.getAdapter().getItemCount() > 0);
        // Rows are days, each with an inner rvRecycler of videos; this ticks the first video of
        // the first day.
        row(row(days, 0).findViewById(R.id.rvRecycler), 0).findViewById(R.id.cb_checkbox).performClick();
        click(videos, R.id.rlytRight);
        assertEquals(Activity.RESULT_OK, shadowOf(videos).getResultCode());
        // The picker's result intent is delivered to the share screen as the answer to the intent
        // it started.
        shadowOf(share).receiveResult(pick, Activity.RESULT_OK, shadowOf(videos).getResultIntent());

        click(share, R.id.cvSubmit);
        // Submitting looks up the url first, and only then sends the record.
        waitForCall("api/Clock/url");
        Map<String, String> sent = waitForCall("api/Clock/addClockRecordDesc");
        // signType repeats clockInType 0, schoolId repeats the id 1, and student_video ends with
        // the chosen video's path.
        assertEquals("0", sent.get("signType"));
        assertEquals("1", sent.get("schoolId"));
        assertTrue(sent.get("student_video").endsWith("/static/video1.mp4"));
        waitForToast("分享成功");
    }

    @Test
    public void job28_aDayWithoutVideosLeavesTheOtherDaysVideosToChoose() throws Exception {
        // The first day has an empty video_url and the second has one video; both days are still
        // listed.
        answer("api/Clock/studentVideoList", "{\"data\":[{\"day\":\"2024-05-10\",\"school_name\":\"星艺美术学校\",\"video_url\":\"\"},"
                + "{\"day\":\"2024-05-11\",\"school_name\":\"星艺美术学校\",\"video_url\":\"v.mp4\"}]}");
        SelectClockInShareVideoListActivity videos = open(SelectClockInShareVideoListActivity.class, bundle("school_id", "1"));
        waitForCall("api/Clock/studentVideoList");
        RecyclerView days = videos.findViewById(R.id.rlvList);
        waitFor("videos", () -> days.getAdapter().getItemCount() == 2);
        // The second day's video can be ticked and returned even though the first day has none.
        row(row(days, 1).findViewById(R.id.rvRecycler), 0).findViewById(R.id.cb_checkbox).performClick();
        click(videos, R.id.rlytRight);
        assertEquals(Activity.RESULT_OK, shadowOf(videos).getResultCode());
    }

    @Test
    public void job28_failedPhotoUploadSubmitsNothing() throws Exception {
        UserClockInShareActivity share = open(UserClockInShareActivity.class, bundle("clockInType", "0",
                "schoolName", "星艺美术学校", "id", "1", "logo", "", "tradeId", "1", "type", "1"));
        waitForCall("api/Clock/clockInfo");
        // Advances the main looper clock by a second, so work posted with a delay at start has run
        // before the picture list is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(share.findViewById(R.id.rlvPic), 0).performClick();
        Intent picker = nextScreen(share);
        // A temporary png file is returned as the picked photo under
        // PictureConfig.EXTRA_RESULT_SELECTION, with both path and real path pointing at it.
        File photo = File.createTempFile("photo", ".png");
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        ArrayList<LocalMedia> photos = new ArrayList<>();
        photos.add(media);
        shadowOf(share).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, photos));

        click(share, R.id.cvSubmit);
        waitForCall("api/Clock/url");
        // When the upload fails, the screen shows a toast and never sends addClockRecordDesc.
        waitForToast("图片上传失败");
        assertNull(servers.lastCall("api/Clock/addClockRecordDesc"));
    }

    @Test
    public void job29_partnerClockInSubmitsAndShares() {
        PartnerClockInShareActivity partner = open(PartnerClockInShareActivity.class,
                bundle("clockInType", "3", "schoolName", "晨光舞蹈学校", "id", "8", "tradeId", "1"));
        Map<String, String> info = waitForCall("api/Clock/clockInfo");
        // The partner screen sends id 8, and clockInType 3 as type.
        assertEquals("8", info.get("id"));
        assertEquals("3", info.get("type"));
        waitForCall("api/Index/signRecord");
        waitForCall("api/Index/schoolInfo");
        click(partner, R.id.cvSubmit);
        waitForCall("api/Clock/url");
        Map<String, String> sent = waitForCall("api/Clock/addClockRecordDesc");
        assertEquals("3", sent.get("signType"));
        // The partner record goes out with signType 3 and schoolId 0, not the school id 8 used in
        // clockInfo.
        assertEquals("0", sent.get("schoolId"));
        // After submitting, the share popup is answered with the button labelled 朋友圈, WeChat
        // Moments.
        shareTo("朋友圈");
        waitForToast("分享成功");
    }

    @Test
    public void job30_earningsCardRecordsAndLottery() {
        MyClockInEarningActivity earning = open(MyClockInEarningActivity.class, null);
        waitForCall("api/User/myClockMoney");
        // Waits until the total earnings text is filled in.
        waitFor("earnings", () -> !text(earning.getWindow().getDecorView(), R.id.tvTotalEarning).isEmpty());
        assertEquals("1", waitForCall("api/Portal/myCardList").get("pageIndex"));
        // The card records sit in the first page fragment of the ViewPager2, reached through its
        // MainAdapter.
        MainAdapter pages = (MainAdapter) ((ViewPager2) earning.findViewById(R.id.vpContent)).getAdapter();
        RecyclerView cards = pages.getFragments().get(0).requireView().findViewById(R.id.rvList);
        // More than one record is needed, so that rows 0 and 1 both exist.
        waitFor("card records", () -> cards.getAdapter().getItemCount() > 1);
        // Expanding record 1 fetches its details by id 2.
        row(cards, 1).findViewById(R.id.ivUpAndDown).performClick();
        assertEquals("2", waitForCall("api/User/myClockDetail").get("id"));
        // The lottery button on record 0 looks up the url and then opens the web page screen
        // titled 抽奖.
        row(cards, 0).findViewById(R.id.rlGoChouJiang).performClick();
        waitForCall("api/Clock/url");
        Intent lottery = nextScreen(earning);
        assertOpens(NormalWebviewActivity.class, lottery);
        assertEquals("抽奖", lottery.getBundleExtra("bundle").getString("title"));

        // The order and album entries open their screens directly, with no request awaited.
        click(earning, R.id.rlytMyOrder);
        assertOpens(MyClockInOrderActivity.class, nextScreen(earning));
        click(earning, R.id.rlMyPhotoAlbum);
        assertOpens(MyVideoListActivity.class, nextScreen(earning));
    }

    @Test
    public void job31_studentVideoPlays() {
        MyVideoListActivity album = open(MyVideoListActivity.class, null);
        assertEquals("1", waitForCall("api/User/myStudentVideoList").get("pageIndex"));
        RecyclerView days = album.findViewById(R.id.rlvList);
        waitFor("videos", () -> days.getAdapter().getItemCount() > 0);
        // Days hold an inner rvVideoList; the play mark of the first video opens the player with a
        // .mp4 address.
        row(row(days, 0).findViewById(R.id.rvVideoList), 0).findViewById(R.id.ivPlay).performClick();
        Intent play = nextScreen(album);
        assertOpens(SingleVideoPlayActivity.class, play);
        assertTrue(play.getBundleExtra("bundle").getString("videoUrl").endsWith(".mp4"));
    }

}
