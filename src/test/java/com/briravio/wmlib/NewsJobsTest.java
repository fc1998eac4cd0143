/*
 * Robolectric tests that drive the news screens against a test server. Each test opens
 * PartyHomeActivity and waits until the yaowen column shows its first six rows. It then taps rows,
 * shortcuts or article controls and checks the Intents, views, toasts and dialogs that follow. The
 * column helpers find a HomeChildFragment by its param1 argument among the child fragments of the
 * home's fragments, so they only work after openHome has set home. Article tests reuse the
 * BridgeBean that the tapped row puts in param0 to compare URLs, ids and dates. They seed comments
 * straight through the server API and play the WebView's part by calling its client callbacks by
 * hand.
 */
package com.briravio.wmlib;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.activity.ImgNewsActivity;
import com.briravio.wmlib.activity.IntegralMallActivity;
import com.briravio.wmlib.activity.NoticeActivity;
import com.briravio.wmlib.activity.PartyCommentListActivity;
import com.briravio.wmlib.activity.PartyHomeActivity;
import com.briravio.wmlib.activity.PartyLoginActivity;
import com.briravio.wmlib.activity.PartyNewsDetailActivity;
import com.briravio.wmlib.activity.PartyShowBigImgActivity;
import com.briravio.wmlib.activity.TeamBuildingActivity;
import com.briravio.wmlib.activity.VSActivity;
import com.briravio.wmlib.activity.WorkTrendActivity;
import com.briravio.wmlib.activity.ZDJSActivity;
import com.briravio.wmlib.adapter.TabFragmentAdapter;
import com.briravio.wmlib.bean.BridgeBean;
import com.briravio.wmlib.bean.TableBean;
import com.briravio.wmlib.fragment.FunctionFragment;
import com.briravio.wmlib.fragment.HomeChildFragment;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Home news columns, the shortcut grid, and an article's page, comments, share and images. */
public class NewsJobsTest extends JobTestBase {
    private static final String UID = "1"; // the server's id of the seeded user PHONE
    /**
     * Set by openHome. column, list and count all read it, so each test calls openHome before
     * using them.
     */
    private PartyHomeActivity home;

    // ---- helpers ----
    private PartyHomeActivity openHome() {
        home = launch(PartyHomeActivity.class);
        // Waiting for six rows also proves that the column fragment exists, because count returns
        // -1 while it is missing.
        waitFor("column rows", () -> count("yaowen") == 6);
        return home;
    }

    private View column(String id) {
        // The search walks two levels because the column fragments sit in a child fragment
        // manager. The first HomeChildFragment whose param1 equals id wins.
        for (Fragment trends : home.getSupportFragmentManager().getFragments())
            for (Fragment f : trends.getChildFragmentManager().getFragments())
                if (f instanceof HomeChildFragment && id.equals(f.getArguments().getString("param1"))) return f.getView();
        // Null means no column with that id has been built yet.
        return null;
    }

    private RecyclerView list(String id) {
        View col = column(id);
        // A missing column gives null here instead of failing in findViewById.
        return col == null ? null : col.findViewById(R.id.recyclerView);
    }

    private int count(String id) {
        RecyclerView rv = list(id);
        // -1 marks a column not yet built, so a wait for any row count of zero or more cannot pass
        // early.
        return rv == null ? -1 : rows(rv);
    }

    /** Taps a home news row (column yaowen) and hands back the Intent the app started. */
    private Intent tapRow(String title) {
        // nextStarted only reads the Intent the tap sent, without launching it. Callers launch it
        // themselves after this check on its target class.
        tap(row(list("yaowen"), title));
        Intent next = nextStarted();
        assertEquals(PartyNewsDetailActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The web engine's part: the page loaded in the article's WebView starts and finishes. */
    private void pageLoads(Activity detail) {
        WebView w = webView(detail);
        // The shadow WebView loads nothing by itself. The last requested URL is therefore fed back
        // through the app's own WebViewClient, in the order a real engine calls it: started, then
        // finished.
        String url = shadowOf(w).getLastLoadedUrl();
        shadowOf(w).getWebViewClient().onPageStarted(w, url, null);
        shadowOf(w).getWebViewClient().onPageFinished(w, url);
        // The pause after the callbacks leaves time for the work they schedule before callers
        // inspect the screen.
        idle(100);
    }

    private void comment(String itemId, String text) throws Exception {
        // Posts a comment as UID directly to the server, bypassing the app's dialog. The text is
        // URL-encoded as UTF-8 so Chinese characters and spaces reach the server intact.
        api("c=comment&f=save&id=" + itemId + "&user_id=" + UID + "&comment=" + URLEncoder.encode(text, "UTF-8"));
    }

    private static WebResourceRequest request(String url, boolean mainFrame) {
        // A minimal request in which only the URL and the main-frame flag vary. That flag is what
        // lets a test tell a failed image apart from a failed page.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    private static WebResourceError connectError() {
        // A refused connection, used both for the failed image and for the failed page in the
        // share test.
        return new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        };
    }

    private static BridgeBean bean(Intent detail) {
        // The detail Intent carries the tapped row's BridgeBean as a Serializable under param0.
        return (BridgeBean) detail.getSerializableExtra("param0");
    }

    @Test
    public void homeColumnsBannerGridRowsRefreshAndPaging() {
        openHome();
        View tabs = home.findViewById(R.id.title_tab);
        // The three tabs in order. The columns behind them are addressed below by the ids yaowen,
        // xuanjiang and wenhua.
        assertEquals(List.of("要闻", "理论宣讲", "文化惠民"), texts(tabs));
        List<String> shown = texts(column("yaowen"));
        assertTrue(shown.containsAll(List.of("全区新时代文明实践推进会召开", "文明实践志愿服务月启动")));
        for (String shortcut : List.of("工作动态", "通知公告", "图片新闻", "阵地建设", "志愿服务", "积分商城", "群众点单", "他山之石", "制度建设")) {
            assertNotNull(shortcut, find(column("yaowen"), shortcut));  // the grid's second page is off screen
        }
        RecyclerView rv = list("yaowen");
        // One row of each layout: one image, no image and three images. The holder class that
        // TabFragmentAdapter picks shows which layout was bound.
        View one = row(rv, "城关镇开展“邻里守望”志愿服务活动"), none = row(rv, "区委宣传部部署文明实践重点工作"),
                three = row(rv, "图说：乡村振兴文艺汇演精彩纷呈");
        assertTrue(rv.getChildViewHolder(one) instanceof TabFragmentAdapter.NewsHolder);
        assertTrue(rv.getChildViewHolder(none) instanceof TabFragmentAdapter.NewsNoimgHolder);
        assertTrue(rv.getChildViewHolder(three) instanceof TabFragmentAdapter.NewsThreeImgHolder);
        assertTrue(texts(one).contains("城关镇实践所") && texts(three).contains("大营镇实践所"));
        // In the no-image row the second text is the date, in yyyy-MM-dd form.
        assertTrue(texts(none).get(1).matches("\\d{4}-\\d\\d-\\d\\d"));
        // load more: page 2 appends, then the end is reported
        pageToEnd(rv, 8);
        // pull to refresh: page 1 again, and paging works again
        rv.scrollToPosition(0);
        // Scrolling back to the top first makes the drag read as a pull to refresh instead of a
        // scroll.
        idle(200);
        drag(rv, 1200);
        // A refresh drops page 2, so the count falls from 8 back to 6.
        waitFor("refreshed", () -> count("yaowen") == 6);
        loadMore(rv);
        // Paging restarts after the refresh, so loading more reaches 8 rows again.
        waitFor("page 2 again", () -> count("yaowen") == 8);
        // other columns: their own rows; an empty grid is hidden
        find(tabs, "理论宣讲").performClick();
        waitFor("column 2", () -> count("xuanjiang") == 4);
        assertNotNull(find(column("xuanjiang"), "理论宣讲进社区 政策解读暖人心"));
        // xuanjiang has shortcuts, so its grid container ll_page stays visible. wenhua's grid is
        // empty, and that column hides it.
        assertEquals(View.VISIBLE, column("xuanjiang").findViewById(R.id.ll_page).getVisibility());
        find(tabs, "文化惠民").performClick();
        waitFor("column 3", () -> count("wenhua") == 3);
        assertEquals(View.GONE, column("wenhua").findViewById(R.id.ll_page).getVisibility());
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        openHome();
        // Shortcut titles paired with the screen each must open. Two titles share
        // WorkTrendActivity. 群众点单 is checked separately because it switches a home tab instead of
        // starting a screen.
        Object[][] targets = {{"工作动态", WorkTrendActivity.class}, {"他山之石", WorkTrendActivity.class}, {"通知公告", NoticeActivity.class},
                {"图片新闻", ImgNewsActivity.class}, {"阵地建设", TeamBuildingActivity.class}, {"志愿服务", VSActivity.class},
                {"积分商城", IntegralMallActivity.class}, {"制度建设", ZDJSActivity.class}};
        for (Object[] t : targets) {
            tap(find(column("yaowen"), (String) t[0]));
            @SuppressWarnings("unchecked") Activity screen = launchNext((Class<Activity>) t[1]);
            // Waits until the loading text is gone, then checks the title and that no retry text
            // shows a failed load.
            waitFor(t[0] + " content", () -> !texts(root(screen)).contains("加载中…"));
            assertEquals(t[0], text(screen, R.id.tv_title));
            assertFalse(t[0] + " failed", texts(root(screen)).contains("加载失败，点击重试"));
            if (t[1] == ZDJSActivity.class)
                assertTrue(texts(root(screen)).containsAll(List.of("新时代文明实践中心工作制度", "志愿服务管理办法")));
            // Each screen is finished before the next tap on the home grid.
            screen.finish();
        }
        tap(find(column("yaowen"), "群众点单"));
        idle(200);
        // 群众点单 moves the home ViewPager to page 3 and sets the home title instead of starting a
        // screen.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("群众点单", text(home, R.id.tv_activity_title));
        // A grid built by hand with one item whose projectmarks matches no shortcut and one item
        // with none. Both taps must end in the same not-open toast.
        TableBean.NewxmlbListArrBean odd = new TableBean.NewxmlbListArrBean();
        odd.setTitle("新服务");
        odd.setProjectmarks("xinfuwu");
        TableBean.NewxmlbListArrBean unmarked = new TableBean.NewxmlbListArrBean();
        unmarked.setTitle("无标记");
        FunctionFragment grid = FunctionFragment.newInstance(new ArrayList<>(List.of(odd, unmarked)));
        // commitNow makes the fragment's view exist at once, so the taps can find its items.
        home.getSupportFragmentManager().beginTransaction().add(Window.ID_ANDROID_CONTENT, grid).commitNow();
        idle(200);
        tap(find(grid.getView(), "新服务"));
        assertEquals("服务暂未开通", toast());
        // Resetting here keeps the second assertion from passing on the first tap's toast.
        ShadowToast.reset();
        tap(find(grid.getView(), "无标记"));
        assertEquals("服务暂未开通", toast());
    }

    @Test
    public void articleOpensWithPageUrlAndCommentCount() throws Exception {
        openHome();
        Intent open = tapRow("城关镇开展“邻里守望”志愿服务活动");
        BridgeBean b = bean(open);
        PartyNewsDetailActivity detail = launch(PartyNewsDetailActivity.class, open);
        // The detail screen loads exactly the bean's content URL, which the server serves as
        // app/page.php with the bean's id.
        assertEquals(b.getContentUrl(), shadowOf(webView(detail)).getLastLoadedUrl());
        assertTrue(b.getContentUrl().startsWith(server.baseUrl() + "app/page.php?id=" + b.getId()));
        assertTrue(new String(http(b.getContentUrl()), UTF_8).contains("城关镇开展“邻里守望”志愿服务活动"));
        boolean[] located = {true};
        // located starts true and only turns false if the app answers the geolocation prompt with
        // allow set to false. A prompt left unanswered would also fail the test.
        shadowOf(webView(detail)).getWebChromeClient().onGeolocationPermissionsShowPrompt(server.baseUrl(), (origin, allow, retain) -> located[0] = allow);
        assertFalse(located[0]);
        idle(500);
        // With no comments yet, the count badge is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_comment_num).getVisibility());
        comment(b.getId(), "第一条");
        comment(b.getId(), "第二条");
        // After login the content URL gains the user's id, and the badge shows the two comments
        // seeded above.
        logIn(PHONE, PASSWORD);
        PartyNewsDetailActivity again = launch(PartyNewsDetailActivity.class, tapRow("城关镇开展“邻里守望”志愿服务活动"));
        assertEquals(b.getContentUrl() + "&user_id=" + UID, shadowOf(webView(again)).getLastLoadedUrl());
        waitFor("comment count", () -> again.findViewById(R.id.tv_comment_num).getVisibility() == View.VISIBLE);
        assertEquals("2", text(again, R.id.tv_comment_num));
    }

    @Test
    public void postCommentLoggedInBlankRefusedLoggedOutToLogin() throws Exception {
        openHome();
        Intent open = tapRow("区委宣传部部署文明实践重点工作");
        // start keeps the controller so that this screen can be paused and resumed at the end.
        ActivityController<PartyNewsDetailActivity> c = start(PartyNewsDetailActivity.class, open);
        PartyNewsDetailActivity detail = c.get();
        click(detail, R.id.ll_comment_edit);
        // Logged out, tapping the comment box starts the login screen instead of opening the
        // dialog.
        assertEquals(PartyLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        logIn(PHONE, PASSWORD);
        click(detail, R.id.ll_comment_edit);
        idle(200);
        Dialog d = ShadowDialog.getLatestDialog();
        EditText input = d.findViewById(R.id.edit_input);
        // Input made only of spaces counts as blank: it gets a toast, and the dialog stays open.
        input.setText("   ");
        d.findViewById(R.id.tv_comment_commit).performClick();
        assertEquals("请输入评论内容", toast());
        assertTrue(d.isShowing());
        input.setText("讲得真好");
        d.findViewById(R.id.tv_comment_commit).performClick();
        waitForToast("评论成功");
        assertFalse(d.isShowing());
        // The server's comment index confirms that exactly one comment is stored, with the typed
        // text.
        JSONObject stored = JSON.parseObject(api("c=comment&f=index&id=" + bean(open).getId())).getJSONObject("content");
        assertEquals(1, stored.getIntValue("total"));
        assertEquals("讲得真好", stored.getJSONArray("rslist").getJSONObject(0).getString("comment"));
        click(detail, R.id.ll_comment_bottom);
        PartyCommentListActivity list = launchNext(PartyCommentListActivity.class);
        waitFor("comment row", () -> texts(list.findViewById(R.id.rv_list)).contains("讲得真好"));
        assertTrue(texts(list.findViewById(R.id.rv_list)).contains("张晓明"));
        // After a pause and resume, the badge must show the new count of 1.
        c.pause().resume();
        waitFor("count", () -> "1".equals(text(detail, R.id.tv_comment_num)));
    }

    @Test
    public void commentListPagedUnderArticleHeader() throws Exception {
        openHome();
        Intent open = tapRow("城关镇开展“邻里守望”志愿服务活动");
        // Eleven comments make one full page of ten and a single row on page 2.
        for (int i = 1; i <= 11; i++) comment(bean(open).getId(), "评论" + i);
        PartyNewsDetailActivity detail = launch(PartyNewsDetailActivity.class, open);
        click(detail, R.id.ll_comment_bottom);
        PartyCommentListActivity list = launchNext(PartyCommentListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        waitFor("page 1", () -> rows(rv) == 10);
        assertEquals("评论", text(list, R.id.tv_title));
        assertEquals("城关镇开展“邻里守望”志愿服务活动", text(list, R.id.tv_news_title));
        assertEquals("城关镇实践所", text(list, R.id.tv_src));
        // The list header takes its date straight from the bean that opened the article.
        assertEquals(bean(open).getNewsDate(), text(list, R.id.tv_date));
        assertTrue(texts(rv).contains("评论11"));
        pageToEnd(rv, 11);
        // Tab 1 lists activities. An article opened from there must also give its comment list a
        // date in yyyy-MM-dd form.
        tab(home, 1);
        RecyclerView activities = home.findViewById(R.id.rv_activitys);
        waitFor("activities", () -> rows(activities) > 0);
        activities.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(launch(PartyNewsDetailActivity.class, nextStarted()), R.id.ll_comment_bottom);
        PartyCommentListActivity fromActivities = launchNext(PartyCommentListActivity.class);
        assertTrue(text(fromActivities, R.id.tv_date).matches("\\d{4}-\\d\\d-\\d\\d"));
    }

    @Test
    public void shareBoardAfterLoadAndRefusalAfterLoadError() {
        openHome();
        Intent open = tapRow("“新时代好少年”主题教育走进校园");
        PartyNewsDetailActivity detail = launch(PartyNewsDetailActivity.class, open);
        WebView page = webView(detail);
        String url = shadowOf(page).getLastLoadedUrl();
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        // The failed request is marked as not main-frame, so it stands for one of the page's
        // images.
        shadowOf(page).getWebViewClient().onReceivedError(page, request(server.baseUrl() + "img/none.png", false), connectError());
        shadowOf(page).getWebViewClient().onPageFinished(page, url);  // an image of the page failed: the page still shows
        idle(200);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_bottom).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.view_no_network).getVisibility());
        // The title bar's right icon opens the share board once the page has loaded.
        click(detail, R.id.iv_title_right);
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("分享到", board.getTitle().toString());
        assertEquals("[QQ, QQ空间, 微信, 微信朋友圈]", Arrays.toString(board.getItems()));
        // Item 2 is 微信. The share is logged under UMShare with the bean's share URL and the quoted
        // title.
        board.clickOnItem(2);
        assertTrue(ShadowLog.getLogsForTag("newsDetail").stream().anyMatch(l -> l.msg.contains("分享结果")));
        String shared = ShadowLog.getLogsForTag("UMShare").get(0).msg;
        assertTrue(shared, shared.startsWith("share to WEIXIN") && shared.contains(bean(open).getShareUrl())
                && shared.contains("\"“新时代好少年”主题教育走进校园\""));
        // A second screen whose main-frame request fails shows the no-network view, hides the
        // bottom bar and refuses to share.
        PartyNewsDetailActivity failed = launch(PartyNewsDetailActivity.class, open);
        WebView w = webView(failed);
        shadowOf(w).getWebViewClient().onReceivedError(w, request(bean(open).getContentUrl(), true), connectError());
        assertEquals(View.VISIBLE, failed.findViewById(R.id.view_no_network).getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.view_bottom).getVisibility());
        click(failed, R.id.iv_title_right);
        assertEquals("网页加载失败", toast());
    }

    @Test
    public void articleImageOpensFullScreenViewer() throws Exception {
        openHome();
        Intent open = tapRow("图说：乡村振兴文艺汇演精彩纷呈");
        PartyNewsDetailActivity detail = launch(PartyNewsDetailActivity.class, open);
        // Takes the src of the first img tag in the served article HTML whose onclick calls
        // window.imagelistner.openImage.
        Matcher img = Pattern.compile("<img src=\"([^\"]+)\" onclick=\"window\\.imagelistner\\.openImage").matcher(new String(http(bean(open).getContentUrl()), UTF_8));
        assertTrue(img.find());
        pageLoads(detail);
        // Once the page has finished, the last loaded URL holds the script that hooks openImage
        // onto the images. The test checks that it was loaded, not that it ran.
        assertTrue(shadowOf(webView(detail)).getLastLoadedUrl().contains("window.imagelistner.openImage(this.src)"));
        ((PartyNewsDetailActivity.JSobject) shadowOf(webView(detail)).getJavascriptInterface("imagelistner")).openImage(img.group(1));
        // The imagelistner object registered on the WebView is called directly in place of a click
        // in the page, and it starts the image viewer.
        PartyShowBigImgActivity viewer = launchNext(PartyShowBigImgActivity.class);
        assertEquals(List.of(img.group(1)), viewer.imgs);
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.view_pager)).getAdapter().getCount());
        // With a single image the page counter is hidden.
        assertEquals(View.GONE, viewer.findViewById(R.id.tv_num).getVisibility());
        click(viewer, R.id.iv_cancel);
        assertTrue(viewer.isFinishing());
    }

    // ---- rules, branches and error paths ----
    @Test
    public void commentListWithoutSourceOrComments() {
        // A bean built by hand, with an empty source and an id that has no comments. The source
        // view must be hidden and the empty text shown.
        BridgeBean b = new BridgeBean();
        b.setId("101");
        b.setTitle("志愿者招募");
        b.setNewsSrc("");
        b.setNewsDate("2026-01-01");
        // The list screen reads its bean from the param extra, not param0.
        PartyCommentListActivity list = launch(PartyCommentListActivity.class,
                intent(PartyCommentListActivity.class).putExtra("param", b));
        waitFor("empty view", () -> texts(root(list)).contains("暂无数据"));
        assertEquals(View.GONE, list.findViewById(R.id.tv_src).getVisibility());
        assertEquals("志愿者招募", text(list, R.id.tv_news_title));
    }
}
