/*
 * Builds the app's launcher activity under Robolectric, lets it run for five seconds, and prints
 * every non-empty text that is visible on screen.
 */
package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does here: Robolectric builds the launcher activity named in the manifest
 * (against the server that ServerConfig names: -Dserver.url, 127.0.0.1:8080 by default), lets it load
 * and prints the texts that show on the screen. Run with `mvn test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // The first activity that answers the launcher intent is used; if none does, get(0) throws
        // and the run fails.
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> activity = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activity, main).setup();
        // The main looper is idled every 100 ms for five seconds so that loads finishing in the
        // background can post their results to the screen before printing.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("=== " + activity.getSimpleName() + " ===");
        print(controller.get().getWindow().getDecorView());
        // Pausing, stopping and destroying the activity releases it once the texts are printed.
        controller.pause().stop().destroy();
    }

    private static void print(View view) {
        // A view that is hidden or has no visible rectangle is skipped along with its whole
        // subtree, so off-screen rows and pages are not printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Only text views with non-empty text print, in depth-first order of the view tree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
