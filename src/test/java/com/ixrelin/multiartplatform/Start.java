package com.ixrelin.multiartplatform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrelin.multiartplatform.utils.PreferenceProvider;
import com.ixrelin.stubserver.StubServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): the host's part of starting the app. Robolectric creates
 * MyApplication from the manifest, this starts the launcher activity with the server stand-ins,
 * follows the screens it opens, and prints the visible texts of the screen it ends on and draws
 * it to target/start.png. With -Dstart.user=true a logged-in user is stored first.
 * Not a test: surefire runs it only when asked for with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Port 0 asks for any free port. The servers are stopped in the finally block, so a failed
        // run does not leave them listening.
        StubServers servers = StubServers.start(0).useInThisJvm();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // Boolean.getBoolean reads a system property, so the user is stored only with
            // -Dstart.user=true, and before the launcher activity is created.
            if (Boolean.getBoolean("start.user")) {
                PreferenceProvider.INSTANCE.setToken("stub-token-1");
                PreferenceProvider.INSTANCE.setBindMobile("1");
            }
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = null;
            // At most five screens are followed, so two screens that keep opening each other
            // cannot loop forever. The loop ends early once no app screen is started.
            for (int hop = 0; intent != null && hop < 5; hop++) {
                // The class comes from the intent's component, and the same intent is passed in so
                // the screen sees its extras.
                activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .setup().get();
                settle(Duration.ofSeconds(3));
                // Follow the app's own screens; intents for other apps (settings, dialer) are passed over.
                do {
                    // getNextStartedActivity removes each intent it returns, so skipped ones are
                    // not seen again.
                    intent = shadowOf(activity).getNextStartedActivity();
                } while (intent != null && intent.getComponent() == null);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getName());
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            for (String text : texts) {
                System.out.println("  " + text);
            }
            draw(root, new File("target/start.png"));
        } finally {
            servers.stop();
        }
    }

    /** Runs the main looper for the given time, giving the stand-ins' answers time to arrive. */
    private static void settle(Duration time) throws InterruptedException {
        // The deadline is wall-clock time. Each round moves the main looper's clock by 100 ms, and
        // the 20 ms sleep lets background threads post their results.
        long end = System.currentTimeMillis() + time.toMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Texts are trimmed, blank ones are dropped, and the order is depth-first. A view that is not
     * VISIBLE hides its whole subtree.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // getGlobalVisibleRect returns false for a view clipped off screen or of zero size, so its
        // text is left out.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    /**
     * The layout is a fixed 1080x1920 whatever the device config, so every picture has the same
     * size. ARGB_8888 uses 4 bytes per pixel: 1080*1920*4 = 8,294,400 bytes for this bitmap.
     */
    private static void draw(View root, File file) throws Exception {
        int width = 1080;
        int height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/ when it is missing. The result is ignored, so a directory that cannot be
        // made shows up as a failure of the stream constructor.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getPath());
    }
}
