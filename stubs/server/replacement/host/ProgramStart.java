// Start launcher (not a test of the app): runs the program as a phone would, under Robolectric as the host,
// against the replacement server, and prints the texts of the first screen. Run only when named:
// mvn -B test -Dtest=ProgramStart -Dsurefire.failIfNoSpecifiedTests=false
package replacement.host;

import static android.os.Looper.getMainLooper;
import static com.briravio.wmlib.JobTestBase.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import replacement.server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ProgramStart {

    @Test
    public void start() throws Exception {
        ReplacementServer server = ReplacementServer.start(0);
        System.setProperty("wmlib.baseUrl", server.baseUrl());
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
            if (found.isEmpty()) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            String name = found.get(0).activityInfo.name;
            launch.setClassName(app.getPackageName(), name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            System.out.println("server " + server.baseUrl() + "; application " + app.getClass().getName()
                    + "; launcher " + name);
            Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
            View root = activity.getWindow().getDecorView();
            // Let the main looper run (network answers arrive on it) until the screen has list rows
            // and has settled, or 10 s are up.
            long start = System.currentTimeMillis();
            long changed = start;
            List<String> last = texts(root);
            while (System.currentTimeMillis() - start < 10_000) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
                List<String> now = texts(root);
                long t = System.currentTimeMillis();
                if (!now.equals(last)) {
                    last = now;
                    changed = t;
                } else if (t - changed > (hasRows(root) ? 1500 : 4000)) {
                    break;
                }
            }
            System.out.println("---- first screen ----");
            for (String s : last) System.out.println(s);
            System.out.println("----------------------");
        } finally {
            server.stop();
        }
    }

    private static boolean hasRows(View v) {
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getChildCount() > 0) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (hasRows(g.getChildAt(i))) return true;
        }
        return false;
    }
}
