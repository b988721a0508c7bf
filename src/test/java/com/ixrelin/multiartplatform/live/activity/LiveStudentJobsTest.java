/*
 * Robolectric tests that walk a student through the live-course screens, each against canned
 * server replies. The screens covered are grade picking, search, teacher and team pages, the
 * homework hall, questions, course and replay purchase, a live room with its feedback page, the
 * timetable, my courses, and the identity switch. Most tests follow the same pattern: set the uid
 * or teacherId in PreferenceProvider, optionally call answer to set a reply, open a screen, then
 * use waitForCall to get the parameters of a request. An intent a screen started is checked with
 * nextScreen and assertOpens, and that screen is then opened directly with the intent's bundle.
 * The private helpers at the end lay out lists before clicking rows, build live-room messages, and
 * search view trees for text.
 */
package com.ixrelin.multiartplatform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixrelin.multiartplatform.JobTest;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.entity.WxPayEvent;
import com.ixrelin.multiartplatform.live.entity.ChapterInfoBean;
import com.ixrelin.multiartplatform.live.entity.CourseInfoBean;
import com.ixrelin.multiartplatform.utils.RxBus;
import com.ixrelin.multiartplatform.utils.PreferenceProvider;

import org.junit.Test;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qiniu.droid.rtc.QNCustomMessage;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/** Live jobs of the student: 32-40, 42, 46. */
public class LiveStudentJobsTest extends JobTest {

    @Test
    public void job32_pickingAGradeLoadsItsSubjectsAndCourses() throws Exception {
        // Grade "0" in the user info makes the main screen ask for a grade. Cancelling the first
        // dialog brings up the grade picker.
        PreferenceProvider.INSTANCE.setUid("7");
        answer("zx/zhibo/getZhiboUserInfo", "{\"uid\":\"7\",\"teacherId\":\"0\",\"grade\":\"0\"}");
        LiveMainActivity main = open(LiveMainActivity.class, null);
        assertEquals("7", waitForCall("zx/zhibo/setFreetimes").get("uid"));
        waitFor("grade prompt", () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Picking the third-grade option is expected to send grade 13. The same value then drives
        // the subject request, the course request and the "more" intent.
        picker.findViewById(R.id.tv_three_grade).performClick();

        assertEquals("13", waitForCall("zx/zhibo/updateGradeByUid").get("grade"));
        assertEquals("13", waitForCall("zx/zhibo/getSubjectByGrade").get("grade"));
        assertEquals("0", PreferenceProvider.INSTANCE.getTeacherId());
        assertEquals("三年级", text(main.getWindow().getDecorView(), R.id.tvClassSelect));
        assertEquals("13", waitForCall("zx/zhibo/getTopCourseList").get("grade"));
        // The fully qualified TabLayout avoids an import. Three tabs is the count the canned
        // subject reply produces here.
        waitFor("tabs", () -> ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.slidingTabs)).getTabCount() == 3);
        click(main, R.id.tv_more_class);
        Intent more = nextScreen(main);
        assertOpens(MoreCourseActivity.class, more);
        assertEquals("13", more.getBundleExtra("bundle").getString("gradeId"));
    }

    @Test
    public void job33_searchingShowsCourseAndTeamResults() throws Exception {
        LiveCourseSearchActivity search = open(LiveCourseSearchActivity.class, null);
        click(search, R.id.tv_search);
        // An empty box is refused with a toast before any search request is made.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        type(search, R.id.et_search, "素描");
        // Typing alone triggers the name-suggestion request. Pressing search then logs the term
        // and runs both the course search and the team search.
        assertEquals("素描", waitForCall("zx/zhibo/getSearchName").get("name"));
        click(search, R.id.tv_search);
        assertEquals("素描", waitForCall("zx/zhibo/insertSearchLog").get("name"));
        assertEquals("素描", waitForCall("zx/zhibo/getSearchZbCourse").get("name"));
        assertEquals("素描", waitForCall("zx/zhibo/getSearchTeam").get("name"));

        click(search, R.id.tv_delete_search);
        // Clearing the history needs the confirm button in the dialog, which is found by its exact
        // text.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitForToast("已清空");
    }

    @Test
    public void job34_teacherPageShowsTheTeacherAndCourses() throws Exception {
        TeacherDetailActivity detail = open(TeacherDetailActivity.class, bundle("teacherId", "5"));
        assertEquals("5", waitForCall("zx/zhibo/getTeacherDetail").get("teacherId"));
        waitFor("teacher name", () -> "张老师".equals(text(detail.getWindow().getDecorView(), R.id.tv_title)));
        ((ViewPager2) detail.findViewById(R.id.vpContent)).setCurrentItem(1, false);
        assertEquals("5", waitForCall("zx/zhibo/getCourseListByTeacherID").get("teacherId"));

        open(MoreTeacherActivity.class, bundle("gradeId", "13"));
        // The asserted grade is "1" even though the bundle passed gradeId "13".
        assertEquals("1", waitForCall("zx/zhibo/getSubjectByGrade").get("grade"));
        waitForCall("zx/zhibo/getTopTeacherList");
    }

    @Test
    public void job35_teamPageShowsTheTeamsCoursesAndTeachers() throws Exception {
        TeamDetailsActivity team = open(TeamDetailsActivity.class, bundle("teamId", "3"));
        assertEquals("3", waitForCall("zx/zhibo/getTeamDetail").get("teamId"));
        assertEquals("3", waitForCall("zx/zhibo/getCourseListByTeamID").get("teamId"));
        assertEquals("3", waitForCall("zx/zhibo/getTeacherListByTeamID").get("teamId"));
        waitFor("team name", () -> "星光教研组".equals(text(team.getWindow().getDecorView(), R.id.tv_team_name)));

        open(MoreTeamActivity.class, null);
        // The team list starts at page 1.
        assertEquals("1", waitForCall("zx/zhibo/getTopTeamList").get("current"));
    }

    @Test
    public void job36_homeworkHallOpensOnlyForBuyers() throws Exception {
        PreferenceProvider.INSTANCE.setUid("7");
        // teacherId "0" is stored both in the reply and in preferences. The homework hall is gated
        // on this value.
        answer("zx/zhibo/getZhiboUserInfo", "{\"uid\":\"7\",\"teacherId\":\"0\",\"grade\":\"13\"}");
        PreferenceProvider.INSTANCE.setTeacherId("0");
        LiveMainActivity main = open(LiveMainActivity.class, null);
        waitForCall("zx/zhibo/getTopCourseList");
        click(main, R.id.iv_working);
        waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "对不起，您还没有购买过直播间课程"));
        // No started activity proves the refusal dialog replaced navigation.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // With any other teacherId the same button opens the hall.
        PreferenceProvider.INSTANCE.setTeacherId("1");
        click(main, R.id.iv_working);
        assertOpens(HomeWorkHallActivity.class, nextScreen(main));
        HomeWorkHallActivity hall = open(HomeWorkHallActivity.class, null);
        assertEquals("1", waitForCall("zx/zhibo/getTopTeacherList").get("grade"));
        waitForCall("zx/zhibo/getZybTeamList");
        // Each pull-up loads the next page, so current moves from 1 to 2 and then to 3.
        assertEquals("2", pullUp(hall.findViewById(R.id.stfLayout), "zx/zhibo/getTopTeacherList").get("current"));
        assertEquals("3", pullUp(hall.findViewById(R.id.stfLayout), "zx/zhibo/getTopTeacherList").get("current"));
    }

    @Test
    public void job37_askingTheTeacherSendsTheQuestion() throws Exception {
        PreferenceProvider.INSTANCE.setTeacherId("0");
        LiveClassDetailsActivity details = open(LiveClassDetailsActivity.class, bundle("courseId", "1", "totalSize", "2"));
        assertEquals("1", waitForCall("zx/zhibo/getCourseDetailByID").get("courseId"));
        // The chapter request carries the totalSize extra as its size.
        assertEquals("2", waitForCall("zx/zhibo/getCourseChapterByID").get("size"));
        waitFor("course name", () -> "少儿素描入门".equals(text(details.getWindow().getDecorView(), R.id.tv_class_name)));

        click(details, R.id.tv_submit_question);
        // Submitting an empty question is refused with a toast before insertMessage is sent.
        assertEquals("请输入难点信息", ShadowToast.getTextOfLatestToast());
        type(details, R.id.et_question, "透视怎么画");
        click(details, R.id.tv_submit_question);
        Map<String, String> sent = waitForCall("zx/zhibo/insertMessage");
        assertEquals("透视怎么画", sent.get("content"));
        assertEquals("1", sent.get("courseId"));
        waitForToast("提交成功");
    }

    @Test
    public void job38_buyingACoursePaysAndShowsTheResult() throws Exception {
        PreferenceProvider.INSTANCE.setUid("7");
        // With leftChapters "0" there is nothing left to buy, so tapping buy shows the
        // already-bought toast.
        answer("zx/zhibo/getCourseDetailByID", "{\"id\":\"1\",\"name\":\"少儿素描入门\",\"price\":\"99.00\",\"isBuy\":\"0\","
                + "\"leftChapters\":\"0\",\"leftCourseCounts\":\"0\",\"teacherId\":\"1\",\"teacherName\":\"张晓明\",\"teamId\":\"1\",\"teamName\":\"星光教研组\"}");
        LiveClassDetailsActivity details = open(LiveClassDetailsActivity.class, bundle("courseId", "1", "totalSize", "2"));
        waitForCall("zx/zhibo/getCourseDetailByID");
        click(details, R.id.tv_buy);
        assertEquals("您已经购买过该课程，请不要重复购买!", ShadowToast.getTextOfLatestToast());

        // With two chapters left at 99.00, the confirmed purchase passes ordermoney 198, which is
        // 2 × 99.00, to the buy screen.
        answer("zx/zhibo/getCourseDetailByID", "{\"id\":\"1\",\"name\":\"少儿素描入门\",\"price\":\"99.00\",\"isBuy\":\"0\","
                + "\"leftChapters\":\"2\",\"leftCourseCounts\":\"0\",\"teacherId\":\"1\",\"teacherName\":\"张晓明\",\"teamId\":\"1\",\"teamName\":\"星光教研组\"}");
        details = open(LiveClassDetailsActivity.class, bundle("courseId", "2", "totalSize", "2"));
        // details is reassigned, so the lambda needs this effectively final copy.
        LiveClassDetailsActivity loaded = details;
        waitFor("details", () -> "少儿素描入门".equals(text(loaded.getWindow().getDecorView(), R.id.tv_class_name)));
        click(details, R.id.tv_buy);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Intent next = nextScreen(details);
        assertOpens(LiveClassBuyActivity.class, next);
        assertEquals("198", next.getBundleExtra("bundle").getString("ordermoney"));

        LiveClassBuyActivity buy = open(LiveClassBuyActivity.class, next.getBundleExtra("bundle"));
        click(buy, R.id.pay);
        // The pay button checks the real name, then the phone, then the login in that order. Each
        // missing value stops the order with its own toast.
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(buy, R.id.et_real_name, "李雷");
        click(buy, R.id.pay);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(buy, R.id.et_phone, "13800138000");
        // A cleared uid counts as not logged in. The uid is restored before the real attempt.
        PreferenceProvider.INSTANCE.setUid("");
        click(buy, R.id.pay);
        assertEquals("您还未登陆", ShadowToast.getTextOfLatestToast());
        PreferenceProvider.INSTANCE.setUid("7");
        click(buy, R.id.pay);
        Map<String, String> order = waitForCall("zx/zbpay/createCourseOrder");
        assertEquals("198", order.get("ordermoney"));
        assertEquals("李雷", order.get("realname"));
        assertEquals("1", order.get("payType"));
        RxBus.getDefault().post(new WxPayEvent("9007", "{\"errCode\":0}"));
        Intent result = nextScreen(buy);
        assertOpens(LiveCourseBuyResultActivity.class, result);
        // The result screen is given the course name here. In job39 it is given the chapter title
        // instead.
        assertEquals("少儿素描入门", result.getStringExtra("name"));
    }

    @Test
    public void job39_buyingAReplayChapterPaysAndShowsTheResult() throws Exception {
        PreferenceProvider.INSTANCE.setUid("7");
        ChapterInfoBean chapter = new ChapterInfoBean();
        chapter.setId("4");
        chapter.setCourseid("1");
        chapter.setTitle("第一课 线条");
        CourseInfoBean course = new CourseInfoBean();
        course.setName("少儿素描入门");
        course.setTeacherName("张晓明");
        // ordertype "3" and the two parcelables are the extras this replay buy screen reads.
        Bundle extras = bundle("ordermoney", "9.9", "ordertype", "3");
        extras.putParcelable("chapterInfo", chapter);
        extras.putParcelable("courseInfo", course);
        PlaybackAndZybClassBuyActivity buy = open(PlaybackAndZybClassBuyActivity.class, extras);
        // The screen's own WeChat API, created on start, gets the pay request; it is watched here.
        Field apiField = PlaybackAndZybClassBuyActivity.class.getDeclaredField("api");
        apiField.setAccessible(true);
        // The real API must already exist when the screen starts, or there is nothing to delegate
        // to.
        IWXAPI weChat = (IWXAPI) apiField.get(buy);
        assertNotNull(weChat);
        // The lambda cannot assign a local variable, so a one-element array carries the captured
        // request out.
        BaseReq[] sent = new BaseReq[1];
        // The proxy records the sendReq argument and passes every call, that one included, on to
        // the original API.
        apiField.set(buy, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) sent[0] = (BaseReq) args[0];
            // method.invoke on the wrapped API keeps the screen's behaviour unchanged apart from
            // the recording.
            return method.invoke(weChat, args);
        }));
        click(buy, R.id.pay);
        Map<String, String> order = waitForCall("zx/zbpay/createReplayOrder");
        assertEquals("4", order.get("chapterId"));
        assertEquals("1", order.get("courseId"));
        assertEquals("9.9", order.get("ordermoney"));
        assertEquals("7", order.get("uid"));
        waitFor("the pay request", () -> sent[0] != null);
        // The prepay id and extData come from the canned createReplayOrder reply. The WeChat pay
        // event below must use the same extData, "9006", to finish this order.
        assertEquals("wx2024051010300001", ((PayReq) sent[0]).prepayId);
        assertEquals("9006", ((PayReq) sent[0]).extData);
        RxBus.getDefault().post(new WxPayEvent("9006", "{\"errCode\":0}"));
        Intent result = nextScreen(buy);
        assertOpens(LiveCourseBuyResultActivity.class, result);
        assertEquals("第一课 线条", result.getStringExtra("name"));
    }

    @Test
    public void job40_watchingALiveChapterThenLeavingSendsFeedback() throws Exception {
        PreferenceProvider.INSTANCE.setUid("7");
        // The live room checks these audio and network permissions before joining, so they are
        // granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MODIFY_AUDIO_SETTINGS",
                "android.permission.RECORD_AUDIO", "android.permission.INTERNET");
        // The three chapter states are set so that each row of the list takes a different path
        // when clicked.
        answer("zx/zhibo/getCourseChapterByID", "{\"records\":[{\"id\":\"1\",\"state\":\"0\"},{\"id\":\"2\",\"state\":\"2\"},"
                + "{\"id\":\"3\",\"state\":\"1\"}]}");
        Bundle extras = bundle("courseId", "1");
        extras.putParcelable("ResultBean", new CourseInfoBean());
        LiveCourseOutLineListActivity outline = open(LiveCourseOutLineListActivity.class, extras);
        RecyclerView list = outline.findViewById(R.id.rvList);
        waitFor("chapters", () -> list.getAdapter().getItemCount() == 3);
        // State "0" gives the not-started toast, state "2" gives the teacher-on-leave toast, and
        // only state "1" calls goPlay and opens the room.
        clickItem(list, 0);
        assertEquals("课程还未开始", ShadowToast.getTextOfLatestToast());
        clickItem(list, 1);
        assertEquals("老师已请假", ShadowToast.getTextOfLatestToast());
        clickItem(list, 2);
        assertEquals("3", waitForCall("zx/zhibo/goPlay").get("chapterId"));
        Intent room = nextScreen(outline);
        assertOpens(ScourseLiveActivity.class, room);
        // The room's stream name, course1, is reused by the token, liveEnd and feedback requests.
        assertEquals("course1", room.getBundleExtra("bundle").getString("streamName"));

        ScourseLiveActivity live = open(ScourseLiveActivity.class, room.getBundleExtra("bundle"));
        assertEquals("course1", waitForCall("zx/zhibo/goRoomToken").get("streamName"));
        // The keep-screen-on window flag is the sign that the room finished starting.
        waitFor("in the room", () -> (live.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // A voice-link message for uid 7, the logged-in user, shows the option bar. The user is
        // then already on a call, so asking to speak again is refused.
        live.onMessageReceived(rtcMessage("lianmai_audio", "3", "7", "admin"));
        waitFor("voice link", () -> live.findViewById(R.id.rlyt_options).getVisibility() == View.VISIBLE);
        click(live, R.id.iv_raise_hand);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_wheat_question).performClick();
        assertEquals("您已经在通话中，请不要重复申请", ShadowToast.getTextOfLatestToast());
        // A leave-room message from the admin ends the stream, calls liveEnd and opens the
        // feedback screen.
        live.onMessageReceived(rtcMessage("leaveLiveRoom", "0", "9", "admin"));
        assertEquals("course1", waitForCall("zx/zhibo/liveEnd").get("streamName"));
        Intent over = nextScreen(live);
        assertOpens(ScourseLiveOverActivity.class, over);

        ScourseLiveOverActivity feedback = open(ScourseLiveOverActivity.class, over.getBundleExtra("bundle"));
        assertEquals("张晓明", text(feedback.getWindow().getDecorView(), R.id.tv_live_teacher));
        click(feedback, R.id.tv_commit);
        // An empty question is refused before insertStudentMessage is sent, which then carries the
        // stream name.
        assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_student_question, "声音有点小");
        click(feedback, R.id.tv_commit);
        Map<String, String> sent = waitForCall("zx/zhibo/insertStudentMessage");
        assertEquals("声音有点小", sent.get("content"));
        assertEquals("course1", sent.get("streamName"));
        waitForToast("提交成功");
    }

    @Test
    public void job42_studentTimetableShowsTodaysCourses() throws Exception {
        PreferenceProvider.INSTANCE.setUid("7");
        PreferenceProvider.INSTANCE.setTeacherId("0");
        answer("zx/zhibo/getZhiboUserInfo", "{\"uid\":\"7\",\"teacherId\":\"0\",\"grade\":\"13\"}");
        LiveMainActivity main = open(LiveMainActivity.class, null);
        waitForCall("zx/zhibo/getZhiboUserInfo");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_two);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, waitForCall("zx/zhibo/getStudentSchedule").get("date"));
        assertEquals(today, waitForCall("zx/zhibo/getStudentScheduleDetail").get("date"));
        RecyclerView courses = main.findViewById(R.id.recyclerView);
        waitFor("courses", () -> courses.getAdapter().getItemCount() > 0);
        // The list needs a measure and layout pass before getChildAt(0) returns a row.
        courses.measure(1080, 1920);
        courses.layout(0, 0, 1080, 1920);
        assertEquals("少儿素描入门", text(courses.getChildAt(0), R.id.tv_student_class_name));
    }

    @Test
    public void job46_myCoursesOpenTheCourseDetail() throws Exception {
        MyUserCourseListActivity mine = open(MyUserCourseListActivity.class, null);
        // My courses start at page 1. The first row's id is passed on as the detail screen's id
        // and then sent as courseId.
        assertEquals("1", waitForCall("zx/zhibo/getUserCourses").get("current"));
        waitForCall("zx/zhibo/getZhiboUserInfo");
        RecyclerView list = mine.findViewById(R.id.rlvList);
        waitFor("courses", () -> list.getAdapter().getItemCount() > 0);
        clickItem(list, 0);
        Intent next = nextScreen(mine);
        assertOpens(MyUserCourseDetailActivity.class, next);
        assertEquals("1", next.getBundleExtra("bundle").getString("id"));

        open(MyUserCourseDetailActivity.class, next.getBundleExtra("bundle"));
        assertEquals("1", waitForCall("zx/zhibo/getUserCoursesDetail").get("courseId"));
        assertEquals("1", waitForCall("zx/zhibo/getUserCoursesDetailList").get("courseId"));
    }

    @Test
    public void job47_onlyATeacherSeesLiveEarnings() throws Exception {
        PreferenceProvider.INSTANCE.setTeacherId("");
        answer("zx/zhibo/getZhiboUserInfo", "{\"uid\":\"7\",\"teacherId\":\"0\"}");
        MyUserCourseListActivity mine = open(MyUserCourseListActivity.class, null);
        // The screen stores the teacherId from the user info, so the test waits for "0" before
        // opening the identity picker.
        waitFor("student id", () -> "0".equals(PreferenceProvider.INSTANCE.getTeacherId()));
        click(mine, R.id.rlSelectIdentity);
        // Row 1 of the identity dialog is the teacher earnings entry. It is refused for teacherId
        // "0" and opened for "5".
        clickItem(ShadowDialog.getLatestDialog().findViewById(R.id.rlv), 1);
        assertEquals("您还没有教师身份，不能进入此页面", ShadowToast.getTextOfLatestToast());

        answer("zx/zhibo/getZhiboUserInfo", "{\"uid\":\"7\",\"teacherId\":\"5\"}");
        MyUserCourseListActivity teacher = open(MyUserCourseListActivity.class, null);
        waitFor("teacher id", () -> "5".equals(PreferenceProvider.INSTANCE.getTeacherId()));
        click(teacher, R.id.rlSelectIdentity);
        clickItem(ShadowDialog.getLatestDialog().findViewById(R.id.rlv), 1);
        assertOpens(MyTeacherEarningActivity.class, nextScreen(teacher));
        open(MyTeacherEarningActivity.class, null);
        waitForCall("zx/zhibo/getTeacherIncome");
        // The teacher course income list starts at page 1.
        assertEquals("1", waitForCall("zx/zhibo/getTeacherCourseIncome").get("current"));
    }

    /**
     * Lays the list out at an exact 1080×1920 so the view holder at position exists. Without this,
     * findViewHolderForAdapterPosition would return null and the click would fail. The main looper
     * is then idled so that toasts and started screens are in place before the caller asserts.
     */
    private static void clickItem(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a room message whose JSON holds messageType and status. Its data field is itself
     * JSON, escaped into a string, with the uid and userType. For example, type "leaveLiveRoom"
     * with uid "9" gives data {"uid":"9","userType":"admin"} stored as a quoted string.
     */
    private static QNCustomMessage rtcMessage(String type, String status, String uid, String userType) {
        String data = "{\\\"uid\\\":\\\"" + uid + "\\\",\\\"userType\\\":\\\"" + userType + "\\\"}";
        return new QNCustomMessage("1", uid, "{\"messageType\":\"" + type + "\",\"status\":\"" + status + "\",\"data\":\"" + data + "\"}");
    }

    /**
     * Searches the tree depth-first and returns true on the first TextView whose text contains the
     * fragment.
     */
    private static boolean hasText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (hasText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Needs an exact text match. The loop keeps going after a child matches, so every view with
     * that text is clicked, and the looper is idled after each click.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }
}
