/*
 * Drives the online-course detail screen, the lecturer's chat and live screens, the course poster
 * and the V6 class chats end to end under Robolectric. Each test works against stubbed endpoints:
 * `answer` replaces an endpoint's reply, and `waitForCall` blocks until the screen makes that
 * request and returns its parameters. Most flows start the same way: `course` stubs the detail
 * reply, `detail` opens the screen and waits for its enter label, and the test then clicks and
 * reads the Intent that `nextScreen` reports. That Intent's "bundle" extra is reopened with
 * `open`, so each screen is checked both for what it sends and what it shows.
 */
package com.ixrelin.multiartplatform.xmchat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrelin.multiartplatform.JobTest;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.home.activity.ClassMemberListActivity;
import com.ixrelin.multiartplatform.home.activity.ClassTeacherPrivateChatRoomActivity;
import com.ixrelin.multiartplatform.home.adapter.ClassChatAdapter;
import com.ixrelin.multiartplatform.home.entity.ClassInfoDataBean;
import com.ixrelin.multiartplatform.home.fragment.ClassCourseHomeContentFragment;
import com.ixrelin.multiartplatform.mine.activity.MyYingXiaoKeListActivity;
import com.ixrelin.multiartplatform.utils.PreferenceProvider;
import com.ixrelin.multiartplatform.wisdom.activity.MarketingClassMineCenterActivity;
import com.ixrelin.multiartplatform.wisdom.activity.OnLineMarketingCourseShareQCodeActivity;
import com.ixrelin.multiartplatform.wisdom.activity.WisdomOnLineMarketingCourseDetailActivity;
import com.ixrelin.multiartplatform.xmchat.entity.ChatMessageBean;
import com.ixrelin.v6.home.activity.MyClassChatRoomV6Activity;
import com.ixrelin.v6.home.activity.MyClassListV6Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

/** Jobs 48-53: the online-course chat rooms, the lecturer's live, the course poster, the class chats. */
public class ChatJobsTest extends JobTest {

    /**
     * Computed once when the class loads, so it is always two days after the run starts. It uses
     * the same pattern as the start_time field, which lets a course built with it count as not yet
     * started.
     */
    private static final String FUTURE = LocalDateTime.now().plusDays(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));

    /**
     * Stubs the detail reply for a course with id 7, the id later assertions expect in courseId
     * and id parameters. The end time stays fixed and is_over stays "0", so only the five
     * arguments vary between tests.
     */
    private void course(String type, String state, String isTeacher, String isEnter, String start) throws Exception {
        answer("api/Business/onlineBusinessCourseInfo", "{\"data\":{\"id\":\"7\",\"title\":\"春季课\",\"img\":\"x.png\","
                + "\"type\":\"" + type + "\",\"state\":\"" + state + "\",\"start_time\":\"" + start + "\","
                + "\"end_time\":\"2099-12-31 11:30:00\",\"is_teacher\":\"" + isTeacher + "\",\"is_enter\":\""
                + isEnter + "\",\"is_over\":\"0\",\"teacher_name\":\"张晓明\",\"url\":\"http://x/h5\"}}");
    }

    /**
     * Uses the fixed start time, unlike FUTURE, so the enter label appears. The returned Intent is
     * whatever the detail screen started after the click; the flags decide which room it is.
     */
    private Intent enter(String type, String state, String isTeacher, String isEnter) throws Exception {
        course(type, state, isTeacher, isEnter, "2024-05-10 10:30:00");
        WisdomOnLineMarketingCourseDetailActivity d = detail("进入课程");
        click(d, R.id.rlEnterCourse);
        return nextScreen(d);
    }

    /**
     * The label is compared on every poll because tvEnterCourse only changes once the stubbed
     * reply has been applied. Without this wait, a click could reach the screen before it knows
     * the course's flags.
     */
    private WisdomOnLineMarketingCourseDetailActivity detail(String label) {
        WisdomOnLineMarketingCourseDetailActivity d = open(WisdomOnLineMarketingCourseDetailActivity.class, bundle("id", "7"));
        waitForCall("api/Business/onlineBusinessCourseInfo");
        waitFor("course details", () -> label.equals(text(d.getWindow().getDecorView(), R.id.tvEnterCourse)));
        return d;
    }

    @Test
    public void job48_studentEntersTheRoomAndSendsAMessage() throws Exception {
        // Type "0", state "1", is_teacher "0" and is_enter "1" lead to the student room, as the
        // next assertion checks.
        Intent next = enter("0", "1", "0", "1");
        assertOpens(StudentOnlineCourseChatActivity.class, next);
        assertEquals("7", next.getBundleExtra("bundle").getString("courseId"));
        StudentOnlineCourseChatActivity room = open(StudentOnlineCourseChatActivity.class, next.getBundleExtra("bundle"));
        // The bind parameters are kept so the clientId sent with the message can be compared with
        // the one bound.
        Map<String, String> bind = waitForCall("api/Chat/spBind");
        assertEquals("7", bind.get("courseId"));
        assertEquals("7", waitForCall("api/Chat/newBanner").get("courseId"));
        waitFor("the banner", () -> room.findViewById(R.id.banner).isShown());
        // A positive height shows the input row was laid out with space, not just inflated.
        assertTrue(room.findViewById(R.id.et_content).getHeight() > 0);
        type(room, R.id.et_content, "老师好");
        click(room, R.id.btn_send);
        Map<String, String> sent = waitForCall("api/Chat/spSend");
        assertEquals("老师好", sent.get("msg"));
        assertEquals(bind.get("clientId"), sent.get("clientId"));
        // find is called twice because the first call may still return null while the echo is
        // pending. self "1" marks the echo as the student's own message.
        waitFor("the echoed message", () -> find(room.getMAdapter().getData(), "老师好") != null
                && "1".equals(find(room.getMAdapter().getData(), "老师好").getSelf()));
        assertShownInList(room, "老师好");
    }

    /** The room's list has room on the screen and shows the message in a row. */
    private static void assertShownInList(Activity room, String msg) {
        // A zero height would mean the rows are hidden behind other views, even if the adapter
        // holds the message.
        RecyclerView list = room.findViewById(R.id.rv_chat_list);
        assertTrue("list height " + list.getHeight(), list.getHeight() > 0);
        // The row is looked up by its text, so the wait ends only once a row has been bound with
        // it.
        waitFor("the message in a row", () -> findText(list, msg) != null);
        assertTrue(findText(list, msg).isShown());
    }

    @Test
    public void job48_unenrolledStudentIsRefused() throws Exception {
        // Same flags as the student case except type "1" and is_enter "0"; the click is expected
        // to show the refusal toast instead of starting a screen.
        course("1", "1", "0", "0", "2024-05-10 10:30:00");
        WisdomOnLineMarketingCourseDetailActivity d = detail("进入课程");
        click(d, R.id.rlEnterCourse);
        waitForToast("您没有权限进入此课堂！");
    }

    @Test
    public void job49_lecturerSendsWithdrawsAndAnswersPrivately() throws Exception {
        // is_teacher "1" with type "0" selects the teacher chat room.
        Intent next = enter("0", "1", "1", "1");
        assertOpens(TeacherOnlineCourseChatActivity.class, next);
        TeacherOnlineCourseChatActivity room = open(TeacherOnlineCourseChatActivity.class, next.getBundleExtra("bundle"));
        assertEquals("7", waitForCall("api/Chat/spBind").get("courseId"));
        // The stubbed history holds two messages; waiting for exactly two keeps index 0 pointing
        // at the student's stubbed message later on.
        waitFor("history", () -> room.getMAdapter().getData().size() == 2);
        RecyclerView list = room.findViewById(R.id.rv_chat_list);
        assertTrue(room.findViewById(R.id.et_content).getHeight() > 0);
        assertTrue(room.findViewById(R.id.btn_send).getHeight() > 0);

        type(room, R.id.et_content, "大家好");
        click(room, R.id.btn_send);
        assertEquals("大家好", waitForCall("api/Chat/spStaffSend").get("msg"));
        waitFor("the echoed message", () -> find(room.getMAdapter().getData(), "大家好") != null);
        assertShownInList(room, "大家好");
        ChatMessageBean mine = find(room.getMAdapter().getData(), "大家好");
        // The recall button is clicked in the row at the adapter position of the lecturer's own
        // message.
        clickInRow(list, room.getMAdapter().getData().indexOf(mine), R.id.rlReCall);
        assertEquals(mine.getId(), waitForCall("api/Chat/recall").get("id"));
        waitFor("the withdrawn notice", () -> findText(list, "您撤回了一条消息") != null);
        assertTrue(findText(list, "您撤回了一条消息").isShown());
        // The original text may be gone or only hidden; either passes, as long as the withdrawn
        // notice is shown.
        assertTrue(findText(list, "大家好") == null || !findText(list, "大家好").isShown());

        // Clicking the header of this row opens the private panel for its uid, so the next send is
        // expected to carry this message's id as toRecordId.
        ChatMessageBean student = room.getMAdapter().getData().get(0);
        clickInRow(list, 0, R.id.chat_item_header);
        assertEquals(student.getUid(), waitForCall("api/Chat/privateChatSpStaffRecord").get("userId"));
        type(room, R.id.et_content, "请看作业");
        click(room, R.id.btn_send);
        // spStaffSend was already called for the public message, so the wait checks the newest
        // call rather than the first one recorded.
        waitFor("private reply", () -> "请看作业".equals(servers.lastCall("api/Chat/spStaffSend").get("msg")));
        assertEquals(student.getId(), servers.lastCall("api/Chat/spStaffSend").get("toRecordId"));
        waitFor("reply in the private panel", () -> find(room.getMPrivateChatAdapter().getData(), "请看作业") != null);
        // The private reply also shows in the shared list, under a header built from the fixed
        // prefix and the student's nickname.
        waitFor("the reply's header in the room", () -> findText(list, "回复: " + student.getNickname()) != null);
        assertTrue(findText(list, "回复: " + student.getNickname()).isShown());

        click(room, R.id.rlLookNum);
        assertEquals("7", waitForCall("api/Chat/getUserList").get("courseId"));
    }

    @Test
    public void job50_lecturerStartsAndEndsTheVideoLive() throws Exception {
        // Type "1" with is_teacher "2" sends the detail screen to the live screen. It first
        // requests a publish URL with the course id as hubName and passes the result on as
        // publishUrl.
        Intent next = enter("1", "1", "2", "1");
        assertEquals("7", servers.lastCall("pili/getPublishUrl").get("hubName"));
        assertOpens(TeacherOnlineCourseLiveActivity.class, next);
        assertEquals("rtmp://127.0.0.1:1935/live/course1", next.getBundleExtra("bundle").getString("publishUrl"));
        TeacherOnlineCourseLiveActivity live = open(TeacherOnlineCourseLiveActivity.class, next.getBundleExtra("bundle"));
        assertEquals("7", waitForCall("api/Chat/spBind").get("courseId"));
        assertTrue(live.findViewById(R.id.rlStartLive).isShown());
        click(live, R.id.rlStartLive);
        assertEquals("7", waitForCall("api/Chat/updateCourseVideo").get("id"));
        waitForToast("开播成功");
        click(live, R.id.rlLiveEnd);
        // Ending the live asks for confirmation in a dialog; tap finds the confirm button by its
        // label in the latest dialog.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("7", waitForCall("api/Chat/endLive").get("id"));
        waitFor("live closed", live::isFinishing);
        // The live screen finishes with RESULT_OK after endLive, so a caller can tell the live has
        // ended.
        assertEquals(Activity.RESULT_OK, shadowOf(live).getResultCode());
    }

    @Test
    public void job50_liveStartChecks() throws Exception {
        // A bundle without a course id makes the live screen show the empty-id toast.
        open(TeacherOnlineCourseLiveActivity.class, bundle("publishUrl", "rtmp://x"));
        waitForToast("课程ID不能为空");

        // State "0" with a start two days ahead makes the detail screen show the not-started
        // label; clicking then gives a toast instead of opening the live.
        course("1", "0", "2", "1", FUTURE);
        WisdomOnLineMarketingCourseDetailActivity d = detail("未开播");
        click(d, R.id.rlEnterCourse);
        waitForToast("直播还未开始");

        // The same not-yet-started course is used in the list reply, so both list screens below
        // hit the start-time check on row 0.
        answer("api/Business/myOnlineBusinessCourseList", "{\"data\":[{\"id\":\"7\",\"title\":\"春季课\",\"type\":\"1\","
                + "\"state\":\"0\",\"is_teacher\":\"2\",\"start_time\":\"" + FUTURE + "\",\"end_time\":\"2099-12-31 11:30:00\"}]}");
        MyYingXiaoKeListActivity mine = open(MyYingXiaoKeListActivity.class, null);
        clickInRow(mine.findViewById(R.id.rvList), 0, R.id.rlClassInfo);
        waitForToast("还没到开播时间");
        MarketingClassMineCenterActivity center = open(MarketingClassMineCenterActivity.class, null);
        clickInRow(center.findViewById(R.id.rlvList), 0, R.id.rlClassInfo);
        waitForToast("还没到开播时间");
        // Each pull-up asks for the next page: the first load was page 1, so two pulls send
        // pageIndex 2 and then 3.
        assertEquals("2", pullUp(center.findViewById(R.id.stfLayout), "api/Business/myOnlineBusinessCourseList").get("pageIndex"));
        assertEquals("3", pullUp(center.findViewById(R.id.stfLayout), "api/Business/myOnlineBusinessCourseList").get("pageIndex"));
    }

    @Test
    public void job51_posterIsSharedAndSaved() throws Exception {
        course("1", "1", "0", "1", "2024-05-10 10:30:00");
        WisdomOnLineMarketingCourseDetailActivity d = detail("进入课程");
        // The share icon opens the poster screen with the same course id.
        click(d, R.id.ivShare);
        Intent next = nextScreen(d);
        assertOpens(OnLineMarketingCourseShareQCodeActivity.class, next);
        assertEquals("7", next.getBundleExtra("bundle").getString("courseId"));
        OnLineMarketingCourseShareQCodeActivity poster = open(OnLineMarketingCourseShareQCodeActivity.class, next.getBundleExtra("bundle"));
        waitFor("poster", () -> "春季课".equals(text(poster.getWindow().getDecorView(), R.id.tvTitle)));
        assertEquals("讲师：张晓明", text(poster.getWindow().getDecorView(), R.id.tvTeacherInfo));
        // Sharing and saving are only checked through their success toasts.
        click(poster, R.id.rlyt_peihu);
        waitForToast("分享成功");
        click(poster, R.id.rlyt_save);
        waitForToast("保存成功");
    }

    @Test
    public void job52_studentChatsInTheV6ClassRoom() {
        MyClassListV6Activity classes = open(MyClassListV6Activity.class, null);
        // childId 0 clicks the row itself; the first class in the stub data has classId "1".
        clickInRow(classes.findViewById(R.id.rlvList), 0, 0);
        Intent next = nextScreen(classes);
        assertOpens(MyClassChatRoomV6Activity.class, next);
        MyClassChatRoomV6Activity room = open(MyClassChatRoomV6Activity.class, next.getBundleExtra("bundle"));
        Map<String, String> bind = waitForCall("api/Synthesis/bind");
        assertEquals("1", bind.get("classId"));
        assertEquals("1", waitForCall("api/Synthesis/userChatRecord").get("classId"));
        type(room, R.id.et_content, "老师好");
        click(room, R.id.btn_send);
        Map<String, String> sent = waitForCall("api/Synthesis/send");
        assertEquals("老师好", sent.get("msg"));
        // The send must reuse the clientId returned by bind, as in the student course room.
        assertEquals(bind.get("clientId"), sent.get("clientId"));
        RecyclerView list = room.findViewById(R.id.rv_chat_list);
        waitFor("the echoed message", () -> find(((ClassChatAdapter) list.getAdapter()).getData(), "老师好") != null);
    }

    @Test
    public void job52_aMessageOfAnUnknownTypeShowsAsAnEmptyRow() throws Exception {
        // Stubs one message whose msg_type the test expects to be shown with empty content text,
        // rather than failing or being dropped.
        answer("api/Synthesis/userChatRecord", "{\"data\":[{\"id\":\"9\",\"uid\":\"2\",\"type\":\"2\",\"nickname\":\"李思雨\","
                + "\"msg\":\"?\",\"msg_type\":\"9\",\"is_recall\":\"0\",\"to_record_id\":\"0\"}]}");
        MyClassListV6Activity classes = open(MyClassListV6Activity.class, null);
        clickInRow(classes.findViewById(R.id.rlvList), 0, 0);
        MyClassChatRoomV6Activity room = follow(classes, MyClassChatRoomV6Activity.class);
        waitForCall("api/Synthesis/userChatRecord");
        RecyclerView list = room.findViewById(R.id.rv_chat_list);
        // Waiting for a count of exactly one makes sure the row comes from this stub and not the
        // default data.
        waitFor("the message", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("", text(row(list, 0), R.id.chat_item_content_text));
    }

    @Test
    public void job52_teacherChatsAndWithdrawsInTheClassHome() {
        // With user version "2" set before the fragment is built, the test expects the staff
        // endpoints (staffChatRecord, staffSend) rather than the user ones.
        PreferenceProvider.INSTANCE.setUserVersion("2");
        FragmentActivity host = host(ClassCourseHomeContentFragment.Companion.newInstance(new ClassInfoDataBean("1", "美术一班", "1"), "1"));
        // The chat opens inside the fragment's own views, so later lookups go through host rather
        // than a new activity.
        host.findViewById(R.id.rlClass).performClick();
        Map<String, String> bind = waitForCall("api/Synthesis/bind");
        assertEquals("1", bind.get("classId"));
        assertEquals("1", waitForCall("api/Synthesis/staffChatRecord").get("classId"));
        type(host, R.id.et_content, "请交作业");
        click(host, R.id.btn_send);
        assertEquals("请交作业", waitForCall("api/Synthesis/staffSend").get("msg"));
        RecyclerView list = host.findViewById(R.id.rv_chat_list);
        // The list reference is kept once. The recall wait reads the same bean, so it passes only
        // if the recall updates that bean in place rather than replacing it.
        List<ChatMessageBean> data = ((ClassChatAdapter) list.getAdapter()).getData();
        waitFor("the echoed message", () -> find(data, "请交作业") != null);
        ChatMessageBean mine = find(data, "请交作业");
        clickInRow(list, data.indexOf(mine), R.id.rlReCall);
        assertEquals(mine.getId(), waitForCall("api/Synthesis/recall").get("id"));
        waitFor("withdrawn", () -> "1".equals(mine.getIs_recall()));
        click(host, R.id.tvMember);
        assertOpens(ClassMemberListActivity.class, nextScreen(host));
    }

    @Test
    public void job53_teacherChatsPrivatelyWithAMember() {
        // type "1" and the class passed as "content" make the member screen load the teacher info
        // and the student list for class "1".
        Bundle extras = bundle("type", "1");
        extras.putParcelable("content", new ClassInfoDataBean("1", "美术一班", "1"));
        ClassMemberListActivity members = open(ClassMemberListActivity.class, extras);
        assertEquals("1", waitForCall("api/Synthesis/teacherInfo").get("id"));
        assertEquals("1", waitForCall("api/Synthesis/studentList").get("id"));
        RecyclerView list = members.findViewById(R.id.rlvList);
        // Position 1 is the first row after position 0; its private-chat button must stay visible
        // after the click.
        clickInRow(list, 1, R.id.rlPrivateChat);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlPrivateChat).getVisibility());
        Intent next = nextScreen(members);
        assertOpens(ClassTeacherPrivateChatRoomActivity.class, next);
        assertEquals("李思雨", next.getBundleExtra("bundle").getString("toUserName"));

        ClassTeacherPrivateChatRoomActivity chat = open(ClassTeacherPrivateChatRoomActivity.class, next.getBundleExtra("bundle"));
        assertEquals("1", waitForCall("api/Synthesis/bind").get("classId"));
        assertEquals("李思雨", waitForCall("api/Synthesis/privateChatSpStaffRecord").get("toUserName"));
        type(chat, R.id.et_content, "孩子进步很大");
        click(chat, R.id.btn_send);
        // The private send goes through staffSend and carries the member's name as toUserName, not
        // through a separate endpoint.
        Map<String, String> sent = waitForCall("api/Synthesis/staffSend");
        assertEquals("孩子进步很大", sent.get("msg"));
        assertEquals("李思雨", sent.get("toUserName"));
        RecyclerView rows = chat.findViewById(R.id.rv_chat_list);
        waitFor("the echoed message", () -> find(((ClassChatAdapter) rows.getAdapter()).getData(), "孩子进步很大") != null);
    }

    /**
     * Returns the first message whose text equals msg, or null when none does. msg is the receiver
     * of equals, so a message with a null text just doesn't match.
     */
    private static ChatMessageBean find(List<ChatMessageBean> messages, String msg) {
        for (ChatMessageBean m : messages) {
            if (msg.equals(m.getMsg())) return m;
        }
        return null;
    }

    /**
     * A bare FragmentActivity hosts the fragment. commitNow attaches it at once so its views exist
     * on return, and the looper idle runs whatever the fragment posted while starting.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** Clicks the view childId (0: the row itself) of the row at position once the list shows it. */
    private static void clickInRow(RecyclerView rows, int position, int childId) {
        waitFor("row " + position, () -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 4000);
            return rows.findViewHolderForAdapterPosition(position) != null;
        });
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        View target = childId == 0 ? row : row.findViewById(childId);
        assertNotNull("view " + childId, target);
        // The main looper is idled after the click so that the handlers it posted run before the
        // caller checks requests or screens.
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the first view under root whose text is label and clicks it. It fails with the label
     * as the message when none is found, then idles the main looper as clickInRow does.
     */
    private static void tap(View root, String label) {
        View view = findText(root, label);
        assertNotNull(label, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
