package com.briravio.wmlib;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.briravio.wmlib.activity.PartyLoginActivity;
import com.briravio.wmlib.util.PartyUserUtil;
import com.briravio.wmlib.util.SPutil;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import replacement.server.ReplacementServer;

/** Shared frame of the job tests: a fresh replacement server per test, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public abstract class JobTestBase {
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";
    protected ReplacementServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = ReplacementServer.start(0);
        System.setProperty("wmlib.baseUrl", server.baseUrl());
        Field instance = SPutil.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the job
            }
        }
        server.stop();
    }

    protected <A extends Activity> A launch(Class<A> cls, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle(200);
        return controller.get();
    }

    protected <A extends Activity> A launch(Class<A> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Starts the screen that the app asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A launchNext(Class<A> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        return launch(expected, next);
    }

    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper (server answers arrive on it) until the condition holds. */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
    }

    protected void waitForToast(String text) {
        waitFor("toast " + text + " (last: " + ShadowToast.getTextOfLatestToast() + ")",
                () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs in through the login screen, as a user does. */
    protected void logIn(String phone, String password) {
        PartyLoginActivity login = launch(PartyLoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        click(login, R.id.iv_login);
        waitFor("login", PartyUserUtil::isLogined);
    }

    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
