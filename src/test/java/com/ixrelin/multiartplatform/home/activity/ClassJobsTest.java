/*
 * Robolectric tests follow user paths through the class photo library, class moments and a
 * student's dynamics list. Each test opens a screen with a bundle and drives it with clicks and
 * typed text. It then checks what reached the server for an api path, the latest toast, or the
 * bundle handed to the next screen. next asserts which screen a started intent targets and returns
 * its bundle, which is then used to open that screen, so one test can chain several activities.
 * Canned answers for a path are set before the screen that requests it is opened.
 */
package com.ixrelin.multiartplatform.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixrelin.multiartplatform.JobTest;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.home.entity.ClassInfoDataBean;
import com.ixrelin.multiartplatform.home.fragment.ClassCourseHomeContentFragment;
import com.ixrelin.multiartplatform.home.fragment.ClassLibraryFragment;
import com.ixrelin.multiartplatform.utils.PreferenceProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Jobs 118-120: the class photo library, publishing albums and moments, a student's dynamics. */
public class ClassJobsTest extends JobTest {

    @Test
    public void job118_browsingTheLibraryDownToPostingChosenPhotos() throws Exception {
        // The user version is stored before the fragment is created, so the fragment reads this
        // value.
        PreferenceProvider.INSTANCE.setUserVersion("2");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A bare FragmentActivity has no container, so a frame with a generated id is set as its
        // content to hold the fragment.
        FrameLayout frame = new FrameLayout(host);
        frame.setId(View.generateViewId());
        host.setContentView(frame);
        // commitNow attaches the fragment at once, which lets the next line wait for its first
        // request.
        host.getSupportFragmentManager().beginTransaction().add(frame.getId(), ClassCourseHomeContentFragment
                .Companion.newInstance(new ClassInfoDataBean("3", "美术一班", "9"), "9")).commitNow();
        // The class id 3 from the ClassInfoDataBean goes out as the id parameter.
        assertEquals("3", waitForCall("api/Synthesis/classLibraryByDay").get("id"));
        // The library is a child fragment created after the host fragment, so the test waits until
        // it exists and has a view before reaching into its list.
        waitFor("library", () -> libraryOf(host) != null && libraryOf(host).getView() != null);
        row(libraryOf(host).requireView().findViewById(R.id.rlvList), 0).findViewById(R.id.tvMoreImage).performClick();

        ClassImageLibraryAlbumListActivity albums = open(ClassImageLibraryAlbumListActivity.class, next(host, ClassImageLibraryAlbumListActivity.class));
        row(albums.findViewById(R.id.rlvList), 0).findViewById(R.id.tvMoreImage).performClick();
        // The img field packs two addresses separated by a comma. It must be answered before the
        // day screen opens, because that screen requests it straight away.
        answer("api/Synthesis/classLibrary", "{\"data\":[{\"id\":\"1\",\"name\":\"美术一班\","
                + "\"img\":\"{{server}}/static/img1.png,{{server}}/static/img2.png\"}]}");
        ClassImageLibraryAlbumDayListActivity day = open(ClassImageLibraryAlbumDayListActivity.class, next(albums, ClassImageLibraryAlbumDayListActivity.class));
        Map<String, String> sent = waitForCall("api/Synthesis/classLibrary");
        // The day screen asks for the same class id together with a day.
        assertEquals("3", sent.get("id"));
        assertEquals("2024-05-10", sent.get("day"));
        row(day.findViewById(R.id.rlvList), 0).findViewById(R.id.tvMoreImage).performClick();

        ClassImageLibraryAlbumDetailActivity detail = open(ClassImageLibraryAlbumDetailActivity.class, next(day, ClassImageLibraryAlbumDetailActivity.class));
        // tvRight2 is clicked before publishing, and publishing with no photo ticked stops at the
        // toast and opens nothing.
        click(detail, R.id.tvRight2);
        click(detail, R.id.rlFabu);
        assertEquals("您还没有选择图片", ShadowToast.getTextOfLatestToast());
        // Ticking only the second cell selects img2, so with img1 and img2 in the answer, the
        // imageList handed on is just the server address plus /static/img2.png.
        row(detail.findViewById(R.id.rlvList), 1).findViewById(R.id.cb_checkbox).performClick();
        click(detail, R.id.rlFabu);
        Bundle post = next(detail, ClassSendCircleFriendsActivity.class);
        // Photos from the library are published as type 2.
        assertEquals("2", post.getString("type"));
        assertEquals(servers.httpUrl() + "/static/img2.png", post.getString("imageList"));
    }

    @Test
    public void job119_postingAClassMomentSendsThePhotos() {
        // Two addresses joined by a comma, the same shape the detail screen hands on as imageList.
        String photos = servers.httpUrl() + "/static/img1.png," + servers.httpUrl() + "/static/img2.png";
        ClassSendCircleFriendsActivity send = open(ClassSendCircleFriendsActivity.class,
                bundle("id", "3", "type", "2", "imageList", photos));
        assertEquals("发布动态", text(send.getWindow().getDecorView(), R.id.tvTitle));
        click(send, R.id.rlytRight);
        Map<String, String> sent = waitForCall("api/Synthesis/publishMoment");
        assertEquals("3", sent.get("id"));
        // The image parameter carries the imageList string unchanged.
        assertEquals(photos, sent.get("image"));
        waitForToast("提交成功");
        // A successful publish closes the screen.
        assertTrue(send.isFinishing());
    }

    @Test
    public void job119_newAlbumChecksEachFieldThenSavesTheTheme() {
        // Without imageList or type, the screen starts by loading the class's theme list, keyed by
        // classId, and fills in the title from it.
        ClassSendCircleFriendsActivity send = open(ClassSendCircleFriendsActivity.class, bundle("id", "3"));
        assertEquals("3", waitForCall("api/Synthesis/themeList").get("classId"));
        waitFor("theme filled in", () -> "春季少儿美术班开课啦".equals(text(send.getWindow().getDecorView(), R.id.edtTitle)));
        // Row i holds the toast expected when field i is empty and the text typed back afterwards.
        // Each pass clears one field, sees its message, then refills it to reach the next check:
        // the title first, then the course points, then the notice.
        String[][] fields = {{"请输入标题", "标题"}, {"请输入课程要领", "要领"}, {"请输入注意事项", "注意"}};
        int[] ids = {R.id.edtTitle, R.id.edtThemeContent, R.id.edtNotice};
        for (int i = 0; i < ids.length; i++) {
            type(send, ids[i], "");
            click(send, R.id.rlytRight);
            assertEquals(fields[i][0], ShadowToast.getTextOfLatestToast());
            type(send, ids[i], fields[i][1]);
        }
        // With all three fields filled, the theme is saved first; the student name and then the
        // photos are demanded only after that, one message per tap.
        click(send, R.id.rlytRight);
        Map<String, String> theme = waitForCall("api/Synthesis/publishTheme");
        assertEquals("标题", theme.get("title"));
        assertEquals("注意", theme.get("notice"));
        waitForToast("请输入学员名字");
        type(send, R.id.edtContentIntroduce, "王小明");
        click(send, R.id.rlytRight);
        waitForToast("请选择图片");
    }

    @Test
    public void job120_studentDynamicsListAndPublishing() {
        // shareToken is sent as the token parameter, and the list starts at page 1.
        Bundle extras = bundle("shareToken", "share-9", "level", "1");
        extras.putParcelable("content", new ClassInfoDataBean("3", "美术一班", "9"));
        ParentDynamicListActivity list = open(ParentDynamicListActivity.class, extras);
        Map<String, String> sent = waitForCall("api/Synthesis/momentList");
        assertEquals("share-9", sent.get("token"));
        assertEquals("1", sent.get("pageIndex"));
        View first = row(list.findViewById(R.id.rlvList), 0);
        assertEquals("张晓明", text(first, R.id.tvName));
        click(list, R.id.rlytRight);
        // The publish button passes type 2 and the class id from the content bean.
        Bundle post = next(list, ClassSendCircleFriendsActivity.class);
        assertEquals("2", post.getString("type"));
        assertEquals("3", post.getString("id"));
    }

    @Test
    public void job120_aVideoOnlyDynamicShowsTheVideo() throws Exception {
        // A dynamic with an empty image field and one video address.
        answer("api/Synthesis/momentList", "{\"data\":[{\"title\":\"舞蹈课\",\"image\":\"\",\"video\":\"{{server}}/static/video1.mp4\"}],\"nickname\":\"张晓明\"}");
        Bundle extras = bundle("shareToken", "share-9", "level", "1");
        extras.putParcelable("content", new ClassInfoDataBean("3", "美术一班", "9"));
        ParentDynamicListActivity list = open(ParentDynamicListActivity.class, extras);
        waitForCall("api/Synthesis/momentList");
        ViewGroup grid = row(list.findViewById(R.id.rlvList), 0).findViewById(R.id.layout_nine_grid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The grid shows a single cell for the video, and that cell holds two child views.
        assertEquals(1, grid.getChildCount());
        assertEquals("the video cell's play mark", 2, ((ViewGroup) grid.getChildAt(0)).getChildCount());
    }

    /**
     * Searches only the children of each top-level fragment, one level down, and returns null
     * while the library is not yet created.
     */
    private static Fragment libraryOf(FragmentActivity host) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof ClassLibraryFragment) return child;
            }
        }
        return null;
    }

    /**
     * The screens pass their extras inside an extra named bundle, so that inner Bundle is what
     * gets returned.
     */
    private static Bundle next(android.app.Activity from, Class<?> screen) {
        Intent intent = nextScreen(from);
        assertOpens(screen, intent);
        return intent.getBundleExtra("bundle");
    }

}
