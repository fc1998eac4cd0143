package com.briravio.wmlib;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.briravio.wmlib.activity.PartyHomeActivity;
import com.briravio.wmlib.activity.PartyLoginActivity;
import com.briravio.wmlib.util.PartyUserUtil;
import com.briravio.wmlib.util.SPutil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import replacement.server.ReplacementServer;

/** Shared frame and helpers of the job tests: a fresh replacement server per test, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public abstract class JobTestBase {
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";
    protected static final String NO_MORE = "没有更多数据了";
    protected ReplacementServer server;
    private HttpServer unreadable;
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
        if (unreadable != null) unreadable.stop(0);
    }

    /** Puts in the server's place, on its port, one whose every answer is a reply the app cannot read. */
    protected void unreadableReplies() throws IOException {
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        unreadable = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        unreadable.createContext("/", exchange -> {
            byte[] body = "{\"status\":\"ok\",\"content\":{}}".getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        unreadable.start();
    }

    /** Starts a screen up to resumed; it is closed after the test. */
    protected <A extends Activity> ActivityController<A> start(Class<A> cls, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle(200);
        return controller;
    }

    protected <A extends Activity> A launch(Class<A> cls, Intent intent) {
        return start(cls, intent).get();
    }

    protected <A extends Activity> A launch(Class<A> cls) {
        return launch(cls, intent(cls));
    }

    protected static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** Starts the screen that the app asked for last, as the system would: its Intent passes through a Parcel. */
    protected <A extends Activity> A launchNext(Class<A> expected) {
        Intent next = nextStarted();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        Parcel parcel = Parcel.obtain();
        next.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return launch(expected, Intent.CREATOR.createFromParcel(parcel));
    }

    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The class name (without package) of the screen the app asked for last, or null. */
    protected String nextName() {
        Intent next = nextStarted();
        return next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", "");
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

    /** Taps a bottom tab of the home screen. */
    protected void tab(Activity home, int index) {
        ((ViewGroup) home.findViewById(R.id.bottom_tab)).getChildAt(index).performClick();
        idle(300);
    }

    /** Opens a screen from the home shortcut grid, as the user does. */
    protected <A extends Activity> A fromGrid(String title, Class<A> cls) {
        View root = root(launch(PartyHomeActivity.class));
        waitFor("shortcut " + title, () -> find(root, title) != null);
        tap(find(root, title));
        return launchNext(cls);
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The window of the dialog shown last, or null when none is showing. */
    protected static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    /** The non-blank texts shown on screen under root, in layout order (the start launcher prints them too). */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView && !((TextView) v).getText().toString().trim().isEmpty()) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The view under root whose text is exactly the given one, or null. */
    protected static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The views of a type under root, in layout order. */
    protected static <V extends View> List<V> views(View root, Class<V> type) {
        List<V> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    /** The page view of a screen (the first WebView in its window). */
    protected static WebView webView(Activity activity) {
        return views(root(activity), WebView.class).get(0);
    }

    /** The row (a list's child) holding the text. */
    protected static View row(View list, String text) {
        View v = find(list, text);
        assertNotNull(text + " not in " + texts(list), v);
        while (!(v.getParent() instanceof RecyclerView || v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        return v;
    }

    /** Taps the list row that holds the view, as a finger does. */
    protected void tap(View v) {
        while (!(v.getParent() instanceof RecyclerView || v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        } else {
            v.performClick();
        }
        idle(100);
    }

    protected static int rows(View list) {
        if (list instanceof AdapterView) return ((AdapterView<?>) list).getCount();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Loads pages until the list holds {@code all} rows, then once more: the end message. */
    protected void pageToEnd(View list, int all) {
        while (rows(list) < all) {
            int n = rows(list);
            loadMore(list);
            waitFor("next page", () -> rows(list) > n);
            idle(100);
        }
        ShadowToast.reset();
        loadMore(list);
        waitForToast(NO_MORE);
        assertEquals(all, rows(list));
    }

    /** Scrolls the list to its end, or pulls it up when it cannot scroll: either asks for the next page. */
    protected void loadMore(View list) {
        if (list.canScrollVertically(1)) list.scrollBy(0, 1_000_000);
        else drag(list, -600);
    }

    /** A finger drag over the refresh layout holding the view: down (dy > 0) refreshes, up loads more. */
    protected void drag(View inside, int dy) {
        View layout = inside;
        while (!(layout instanceof SmartRefreshLayout)) layout = (View) layout.getParent();
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 600 + dy * i / 10f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 100, 600 + dy, 0));
        idle(200);
    }

    /** A request straight to the server (not through the app), to set up or read its state. */
    protected static byte[] http(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    protected String api(String query) throws Exception {
        return new String(http(server.baseUrl() + "app/index.php?" + query), UTF_8);
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
