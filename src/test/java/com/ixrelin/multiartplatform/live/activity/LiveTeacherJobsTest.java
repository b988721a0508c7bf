/*
 * Robolectric scenarios that drive the teacher's live-class screens end to end: going live and
 * ending a class, linking students, adding a course with a chapter, asking for leave, pushing a
 * premium course, and retrying a failed course page. Each test stubs server answers with answer,
 * opens an activity, clicks views, and then checks what happened. The checks cover the parameters
 * captured by waitForCall, the toast text, and the next intent's "bundle" extra, which is then fed
 * into the next open call. This chains screens in the same order as the app. The private helpers
 * reach views that are not directly under the activity: popup windows, rows that a RecyclerView
 * only creates during layout, and fragments nested inside other fragments.
 */
package com.ixrelin.multiartplatform.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixrelin.multiartplatform.JobTest;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.live.fragment.LiveTeacherClassFragment;
import com.ixrelin.multiartplatform.live.fragment.LiveTeacherClassInnerFragment;
import com.ixrelin.multiartplatform.live.fragment.TeacherLeaveMsgFragment;
import com.ixrelin.multiartplatform.utils.PreferenceProvider;
import com.qiniu.droid.rtc.QNCustomMessage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Live jobs of the teacher: 41, 43-45. */
public class LiveTeacherJobsTest extends JobTest {

    private static final String[] LIVE_PERMISSIONS = {"android.permission.MODIFY_AUDIO_SETTINGS",
            "android.permission.RECORD_AUDIO", "android.permission.CAMERA", "android.permission.INTERNET"};

    @Test
    public void job41_teacherGoesLiveAndEndsTheClass() throws Exception {
        // openAsTeacher sets teacherId "5", which is why the goLive request below is expected to
        // carry teacherId "5".
        LiveMainActivity main = openAsTeacher();
        waitFor("go-live button", () -> main.findViewById(R.id.ivTeacherOpenLive).getVisibility() == View.VISIBLE);
        click(main, R.id.ivTeacherOpenLive);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Answers the last permission request with -1, which is PackageManager.PERMISSION_DENIED,
        // for each of the four permissions. Idling the main looper next lets the denial toast be
        // posted before it is waited for.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1, -1, -1});
        shadowOf(Looper.getMainLooper()).idle();
        waitForToast("权限被拒绝");
        // Drops any recorded activity starts so that the later nextScreen call sees only what the
        // popup choice starts after the grant.
        shadowOf(main).clearNextStartedActivities();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LIVE_PERMISSIONS);
        click(main, R.id.ivTeacherOpenLive);
        // With permissions granted, the click opens a popup instead of asking again. The zyb entry
        // only toasts "not open yet", so the button is clicked a second time to reach the
        // class-live entry.
        popup().findViewById(R.id.tv_zyb_live).performClick();
        assertEquals("功能暂未开放", ShadowToast.getTextOfLatestToast());
        click(main, R.id.ivTeacherOpenLive);
        popup().findViewById(R.id.tv_class_live).performClick();
        assertEquals("5", waitForCall("zx/zhibo/goLive").get("teacherId"));
        Intent room = nextScreen(main);
        assertOpens(TCourseLiveActivity.class, room);
        assertEquals("course1", room.getBundleExtra("bundle").getString("streamName"));

        TCourseLiveActivity live = open(TCourseLiveActivity.class, room.getBundleExtra("bundle"));
        assertEquals("admin", waitForCall("zx/zhibo/goRoomToken").get("permission"));
        // The connected_to_room toast marks that the room join has finished, and starting the live
        // before that point would not be the path under test.
        waitFor("joined", () -> live.getString(R.string.connected_to_room).equals(ShadowToast.getTextOfLatestToast()));
        click(live, R.id.tv_start_live);
        assertEquals("1", waitForCall("zx/zhibo/goStartLive").get("chapterId"));
        click(live, R.id.iv_exit);
        // Exiting is confirmed through the latest dialog; only then are goEndLive and the move to
        // the feedback screen expected.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Map<String, String> ended = waitForCall("zx/zhibo/goEndLive");
        assertEquals("course1", ended.get("streamName"));
        Intent over = nextScreen(live);
        assertOpens(TCourseLiveOverActivity.class, over);

        TCourseLiveOverActivity feedback = open(TCourseLiveOverActivity.class, over.getBundleExtra("bundle"));
        click(feedback, R.id.tv_commit);
        // Commit with an empty question must toast "please enter your question" and send nothing;
        // after typing, the same button sends the text as content.
        assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_student_question, "画面有点卡");
        click(feedback, R.id.tv_commit);
        assertEquals("画面有点卡", waitForCall("zx/user/suggestion").get("content"));
        waitForToast("提交成功");
    }

    @Test
    public void job41_theTeacherLinksOneStudentAtATime() throws Exception {
        // Sets the identity and grants permissions directly instead of using openAsTeacher,
        // because the room activity is opened on its own with a hand-made bundle.
        PreferenceProvider.INSTANCE.setUid("7");
        PreferenceProvider.INSTANCE.setTeacherId("5");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LIVE_PERMISSIONS);
        TCourseLiveActivity live = open(TCourseLiveActivity.class, bundle("chapterId", "1", "streamName", "course1"));
        waitFor("joined", () -> live.getString(R.string.connected_to_room).equals(ShadowToast.getTextOfLatestToast()));
        // Two students join, then s21 sends lianmai_audio with status "3". The messages are built
        // by studentMessage, and the main looper is idled so the message handling runs before the
        // student list is opened.
        live.onRemoteUserJoined("s21", studentMessage("enterLiveRoom", "0", "21"));
        live.onRemoteUserJoined("s22", studentMessage("enterLiveRoom", "0", "22"));
        live.onMessageReceived(new QNCustomMessage("1", "s21", studentMessage("lianmai_audio", "3", "21")));
        shadowOf(Looper.getMainLooper()).idle();
        click(live, R.id.iv_manager_student);
        RecyclerView students = popup().findViewById(R.id.rlv_student_list);
        layout(students);
        // The expected toasts are "already in a voice call, don't apply again" for a voice click
        // on row 0, and "only one voice or video call at a time" for a video click on row 1.
        students.getChildAt(0).findViewById(R.id.iv_voice).performClick();
        assertEquals("您已经在语音通话中，请不要重复申请", ShadowToast.getTextOfLatestToast());
        students.getChildAt(1).findViewById(R.id.iv_video).performClick();
        assertEquals("您同时只能和一个人进行语音或者视频通话", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job43_teacherAddsACourseWithAChapter() throws Exception {
        // A single course record with state "1". Tapping it must toast that the course is under
        // review, and deleting it must send its id "8" as courseId.
        answer("zx/zhibo/getCourseListByTeacherID", "{\"records\":[{\"id\":\"8\",\"name\":\"水彩\",\"state\":\"1\"}]}");
        LiveMainActivity main = openAsTeacher();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_two);
        Map<String, String> listed = waitForCall("zx/zhibo/getCourseListByTeacherID");
        assertEquals("5", listed.get("teacherId"));
        View inner = fragment(main, LiveTeacherClassInnerFragment.class).requireView();
        RecyclerView list = inner.findViewById(R.id.rvList);
        waitFor("courses", () -> list.getAdapter().getItemCount() == 1);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("您的课程正在审核中", ShadowToast.getTextOfLatestToast());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete_class).performClick();
        assertEquals("8", waitForCall("zx/zhibo/deleteCourse").get("courseId"));
        waitForToast("操作成功");
        inner.findViewById(R.id.llyt_add_class).performClick();
        Intent next = nextScreen(main);
        assertOpens(AddCourseActivity.class, next);

        AddCourseActivity add = open(AddCourseActivity.class, next.getBundleExtra("bundle"));
        // Each tap on next with a field still empty must toast that field's message in order:
        // title, then grade, then subject. Only after all three are set does insertCourse go out.
        click(add, R.id.tv_next);
        assertEquals("课程标题不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_class_title, "美术一班");
        click(add, R.id.tv_next);
        assertEquals("教学年级不能为空", ShadowToast.getTextOfLatestToast());
        click(add, R.id.tv_class_grade);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_three_grade).performClick();
        click(add, R.id.tv_next);
        assertEquals("教学科目不能为空", ShadowToast.getTextOfLatestToast());
        click(add, R.id.tv_subject);
        RecyclerView subjects = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_subject);
        layout(subjects);
        subjects.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(add, R.id.tv_next);
        Map<String, String> course = waitForCall("zx/zhibo/insertCourse");
        assertEquals("美术一班", course.get("name"));
        // The grade and type values are those the test expects after choosing tv_three_grade and
        // subject row 1.
        assertEquals("13", course.get("grade"));
        assertEquals("0", course.get("type"));
        Intent chapterScreen = nextScreen(add);
        assertOpens(AddChapterActivity.class, chapterScreen);

        AddChapterActivity chapter = open(AddChapterActivity.class, chapterScreen.getBundleExtra("bundle"));
        click(chapter, R.id.tv_add_next);
        assertEquals("添加的章节标题不能为空", ShadowToast.getTextOfLatestToast());
        type(chapter, R.id.et_chapter_title, "线条");
        click(chapter, R.id.tv_add_next);
        assertEquals("直播时间不能为空", ShadowToast.getTextOfLatestToast());
        type(chapter, R.id.tv_live_time, "2026-12-20 19:00-20:00");
        click(chapter, R.id.tv_add_next);
        assertEquals("章节内容不能为空", ShadowToast.getTextOfLatestToast());
        type(chapter, R.id.et_chapter_content, "画直线");
        click(chapter, R.id.rlytRight);
        // The confirm dialog's button has no id here, so clickText finds it by its "确定" label.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Map<String, String> sent = waitForCall("zx/zhibo/insertCourseChapter");
        assertEquals("1", sent.get("courseId"));
        assertTrue(sent.get("datas"), sent.get("datas").contains("线条") && sent.get("datas").contains("19:00-20:00"));
        waitFor("closed", chapter::isFinishing);
    }

    @Test
    public void job44_teacherAsksForLeaveFromTheTimetable() throws Exception {
        // An empty teacherId must make the schedule screen toast "not logged in" as it opens. The
        // id is then restored before the real run.
        PreferenceProvider.INSTANCE.setTeacherId("");
        open(TeacherClassScheduleActivity.class, null);
        assertEquals("您还未登陆", ShadowToast.getTextOfLatestToast());
        PreferenceProvider.INSTANCE.setTeacherId("5");
        // The stubbed chapter's id "6" is what the leave request must later send as chapterId.
        answer("zx/zhibo/getTeacherScheduleDetail", "[{\"id\":\"6\",\"title\":\"线条\",\"zindex\":\"1\",\"starttime\":\"2099-01-01 10:00:00\"}]");
        TeacherClassScheduleActivity schedule = open(TeacherClassScheduleActivity.class, null);
        assertEquals("5", waitForCall("zx/zhibo/getTeacherSchedule").get("teacherId"));
        assertEquals("5", waitForCall("zx/zhibo/getTeacherScheduleDetail").get("teacherId"));
        RecyclerView list = schedule.findViewById(R.id.rlv_list);
        waitFor("chapters", () -> list.getAdapter().getItemCount() > 0);
        layout(list);
        assertEquals("线条", text(list.getChildAt(0), R.id.tv_teacher_class_name));
        list.getChildAt(0).findViewById(R.id.tv_leave).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Intent next = nextScreen(schedule);
        assertOpens(LeaveActivity.class, next);

        LeaveActivity leave = open(LeaveActivity.class, next.getBundleExtra("bundle"));
        // The teacherId is cleared only after LeaveActivity is open, to show that the login check
        // also runs when confirm is clicked, not just at start.
        PreferenceProvider.INSTANCE.setTeacherId("");
        click(leave, R.id.tv_confirm);
        assertEquals("您还未登陆", ShadowToast.getTextOfLatestToast());
        PreferenceProvider.INSTANCE.setTeacherId("5");
        click(leave, R.id.tv_confirm);
        Map<String, String> asked = waitForCall("zx/zhibo/askForLeave");
        assertEquals("6", asked.get("chapterId"));
        assertEquals("5", asked.get("teacherId"));
        waitForToast("您的请假申请已提交");
    }

    @Test
    public void job45_teacherPushesAPremiumCourseToStudents() throws Exception {
        LiveMainActivity main = openAsTeacher();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_two);
        // The tab fragment is created after the tab switch, so the test polls until fragment()
        // stops returning null before touching its pager.
        waitFor("teacher tabs", () -> fragment(main, LiveTeacherClassFragment.class) != null);
        ((ViewPager2) fragment(main, LiveTeacherClassFragment.class).requireView().findViewById(R.id.vpMoneyContent)).setCurrentItem(1, false);
        assertEquals("5", waitForCall("zx/zhibo/getMyMessage").get("teacherId"));
        RecyclerView messages = fragment(main, TeacherLeaveMsgFragment.class).requireView().findViewById(R.id.rvList);
        waitFor("messages", () -> messages.getAdapter().getItemCount() > 0);
        layout(messages);
        messages.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextScreen(main);
        assertOpens(TeacherMessageActivity.class, next);

        TeacherMessageActivity msg = open(TeacherMessageActivity.class, next.getBundleExtra("bundle"));
        assertEquals("1", waitForCall("zx/zhibo/getMyMessageDetail").get("courseId"));
        ((CheckBox) msg.findViewById(R.id.cb_right)).setChecked(true);
        click(msg, R.id.tv_send_class);
        assertEquals("5", waitForCall("zx/zhibo/getJPCourseListByTeacherID").get("teacherId"));
        waitFor("courses to send", () -> ShadowDialog.getLatestDialog() != null);
        Dialog send = ShadowDialog.getLatestDialog();
        send.findViewById(R.id.tv_confirm).performClick();
        // Confirming the send dialog is checked in order: with no course ticked it asks for a
        // premium course; with a course but no recipients it asks for invitees. Only after
        // cb_all_check is set does pushJPCourse go out.
        assertEquals("请选择精品课程", ShadowToast.getTextOfLatestToast());
        RecyclerView courses = send.findViewById(R.id.rlv_teacher_have_classs);
        layout(courses);
        courses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_item_msg).performClick();
        send.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择邀约人员", ShadowToast.getTextOfLatestToast());
        ((CheckBox) msg.findViewById(R.id.cb_all_check)).setChecked(true);
        send.findViewById(R.id.tv_confirm).performClick();
        Map<String, String> pushed = waitForCall("zx/zhibo/pushJPCourse");
        assertEquals("1", pushed.get("jpCourse"));
        assertEquals("1,2", pushed.get("uids"));
        assertEquals("1", pushed.get("msgCourse"));
    }

    @Test
    public void job43_aFailedPageOfMyCoursesIsAskedForAgain() throws Exception {
        LiveMainActivity main = openAsTeacher();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_two);
        waitForCall("zx/zhibo/getCourseListByTeacherID");
        SmartRefreshLayout pull = fragment(main, LiveTeacherClassInnerFragment.class).requireView().findViewById(R.id.stfLayout);
        answer("zx/zhibo/getCourseListByTeacherID", failure(5003, "服务繁忙"));
        assertEquals("2", pullUp(pull, "zx/zhibo/getCourseListByTeacherID").get("current"));
        answer("zx/zhibo/getCourseListByTeacherID", "{\"records\":[{\"id\":\"8\",\"name\":\"水彩\",\"state\":\"1\"}]}");
        // Pulling up again after a successful answer still asks for current "2", so the failed
        // page is requested again rather than skipped.
        assertEquals("2", pullUp(pull, "zx/zhibo/getCourseListByTeacherID").get("current"));
    }

    /**
     * Sets uid "7" and teacherId "5", stubs the user-info answer, and opens the main screen. It
     * returns only after getZhiboUserInfo has been called, so tests start from a screen that has
     * requested its user data.
     */
    private LiveMainActivity openAsTeacher() throws Exception {
        PreferenceProvider.INSTANCE.setUid("7");
        PreferenceProvider.INSTANCE.setTeacherId("5");
        answer("zx/zhibo/getZhiboUserInfo", "{\"uid\":\"7\",\"teacherId\":\"5\",\"grade\":\"13\"}");
        LiveMainActivity main = open(LiveMainActivity.class, null);
        waitForCall("zx/zhibo/getZhiboUserInfo");
        return main;
    }

    /**
     * Builds the JSON a student sends, whose data field is itself a JSON string with escaped
     * quotes. For example, ("enterLiveRoom", "0", "21") yields messageType enterLiveRoom, status
     * "0", and data holding uid "21", nickeName "学生21" and userType "user".
     */
    private static String studentMessage(String type, String status, String uid) {
        return "{\"messageType\":\"" + type + "\",\"status\":\"" + status + "\",\"data\":\"{\\\"uid\\\":\\\""
                + uid + "\\\",\\\"nickeName\\\":\\\"学生" + uid + "\\\",\\\"userType\\\":\\\"user\\\"}\"}";
    }

    private static View popup() {
        // Content view of the last PopupWindow shown through the application, as used for the
        // go-live menu and the student list.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * A RecyclerView creates child views only during layout. Forcing an exact 1080 by 1920 measure
     * and layout makes rows exist, so getChildAt and findViewHolderForAdapterPosition return them.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(LiveMainActivity main, Class<T> type) {
        return find(main.getSupportFragmentManager(), type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return (T) f;
            T inChild = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inChild != null) return inChild;
        }
        return null;
    }

    /**
     * Walks the whole view tree and clicks every TextView whose text equals the label, not just
     * the first one. It idles the main looper after each click so the posted work runs. Finding no
     * match does nothing rather than failing.
     */
    private static void clickText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            root.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } else if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) clickText(group.getChildAt(i), text);
        }
    }
}
