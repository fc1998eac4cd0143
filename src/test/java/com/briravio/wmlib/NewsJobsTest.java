package com.briravio.wmlib;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.activity.*;
import com.briravio.wmlib.adapter.TabFragmentAdapter;
import com.briravio.wmlib.bean.BridgeBean;
import com.briravio.wmlib.bean.TableBean;
import com.briravio.wmlib.fragment.FunctionFragment;
import com.briravio.wmlib.fragment.HomeChildFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import replacement.server.ReplacementServer;

public class NewsJobsTest extends JobTestBase {
    static final String NO_MORE = "没有更多数据了", ERROR = "加载失败，点击重试";
    static final String UID = "1"; // the server's id of the seeded user PHONE
    PartyHomeActivity home;

    // ---- helpers ----
    PartyHomeActivity openHome() {
        home = launch(PartyHomeActivity.class);
        waitFor("column rows", () -> count("yaowen") == 6);
        return home;
    }

    View column(String id) {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof HomeChildFragment && id.equals(f.getArguments().getString("param1"))) return f.getView();
        return null;
    }

    RecyclerView list(String id) {
        View col = column(id);
        return col == null ? null : col.findViewById(R.id.recyclerView);
    }

    int count(String id) {
        RecyclerView rv = list(id);
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The shown row of a list whose texts hold the title. */
    static View row(RecyclerView rv, String title) {
        for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(title)) return rv.getChildAt(i);
        return null;
    }

    static View byText(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = byText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps a home news row (column yaowen) and hands back the Intent the app started. */
    Intent tapRow(String title) {
        row(list("yaowen"), title).performClick();
        Intent next = nextStarted();
        assertEquals(PartyNewsDetailActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    static WebView web(Activity detail) {
        ViewGroup x5 = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.ll)).getChildAt(0);
        return (WebView) x5.getChildAt(0);
    }

    /** The web engine's part: the page loaded in the article's WebView starts and finishes. */
    void pageLoads(Activity detail) {
        WebView w = web(detail);
        String url = shadowOf(w).getLastLoadedUrl();
        shadowOf(w).getWebViewClient().onPageStarted(w, url, null);
        shadowOf(w).getWebViewClient().onPageFinished(w, url);
        idle(100);
    }

    String api(String query) throws Exception {
        return http(server.baseUrl() + "app/index.php?" + query);
    }

    static String http(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    void comment(String itemId, String text) throws Exception {
        api("c=comment&f=save&id=" + itemId + "&user_id=" + UID + "&comment=" + URLEncoder.encode(text, "UTF-8"));
    }

    static BridgeBean bean(Intent detail) {
        return (BridgeBean) detail.getSerializableExtra("param0");
    }

    /** A vertical drag on a refresh layout, as a finger makes it. */
    void drag(SmartRefreshLayout layout, float dy) {
        long t = SystemClock.uptimeMillis();
        float y = 400;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + dy * i / 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    void scrollToEnd(RecyclerView rv) {
        idle(200);
        rv.scrollBy(0, 100_000);
    }

    // ---- J11 ----
    @Test
    public void j11HomeColumnsBannerGridRowsRefreshAndPaging() {
        openHome();
        View tabs = home.findViewById(R.id.title_tab);
        assertEquals(List.of("要闻", "理论宣讲", "文化惠民"), texts(tabs));
        List<String> shown = texts(column("yaowen"));
        assertTrue(shown.containsAll(List.of("全区新时代文明实践推进会召开", "文明实践志愿服务月启动")));
        assertTrue(shown.containsAll(List.of("工作动态", "通知公告", "图片新闻", "阵地建设", "志愿服务", "积分商城", "群众点单", "他山之石", "制度建设")));
        RecyclerView rv = list("yaowen");
        View one = row(rv, "城关镇开展“邻里守望”志愿服务活动"), none = row(rv, "区委宣传部部署文明实践重点工作"),
                three = row(rv, "图说：乡村振兴文艺汇演精彩纷呈");
        assertTrue(rv.getChildViewHolder(one) instanceof TabFragmentAdapter.NewsHolder);
        assertTrue(rv.getChildViewHolder(none) instanceof TabFragmentAdapter.NewsNoimgHolder);
        assertTrue(rv.getChildViewHolder(three) instanceof TabFragmentAdapter.NewsThreeImgHolder);
        assertTrue(texts(one).contains("城关镇实践所") && texts(three).contains("大营镇实践所"));
        assertTrue(texts(none).get(2).matches("\\d{4}-\\d\\d-\\d\\d"));
        // load more: page 2 appends, then the end is reported
        scrollToEnd(rv);
        waitFor("page 2", () -> count("yaowen") == 8);
        scrollToEnd(rv);
        waitForToast(NO_MORE);
        SmartRefreshLayout refresh = column("yaowen").findViewById(R.id.refreshLayout);
        assertTrue(texts(refresh).contains(NO_MORE));
        // pull to refresh: page 1 again, and paging works again
        rv.scrollToPosition(0);
        idle(200);
        drag(refresh, 1200);
        waitFor("refreshed", () -> count("yaowen") == 6);
        assertFalse(texts(refresh).contains(NO_MORE));
        scrollToEnd(rv);
        waitFor("page 2 again", () -> count("yaowen") == 8);
        // other columns: their own rows; an empty grid is hidden
        byText(tabs, "理论宣讲").performClick();
        waitFor("column 2", () -> count("xuanjiang") == 4);
        assertTrue(texts(column("xuanjiang")).contains("理论宣讲进社区 政策解读暖人心"));
        assertEquals(View.VISIBLE, column("xuanjiang").findViewById(R.id.ll_page).getVisibility());
        byText(tabs, "文化惠民").performClick();
        waitFor("column 3", () -> count("wenhua") == 3);
        assertEquals(View.GONE, column("wenhua").findViewById(R.id.ll_page).getVisibility());
    }

    // ---- J12 ----
    @Test
    public void j12ShortcutsOpenTheirScreens() {
        openHome();
        Object[][] targets = {{"工作动态", WorkTrendActivity.class}, {"他山之石", WorkTrendActivity.class}, {"通知公告", NoticeActivity.class},
                {"图片新闻", ImgNewsActivity.class}, {"阵地建设", TeamBuildingActivity.class}, {"志愿服务", VSActivity.class},
                {"积分商城", IntegralMallActivity.class}, {"制度建设", ZDJSActivity.class}};
        for (Object[] t : targets) {
            ((View) byText(column("yaowen"), (String) t[0]).getParent()).performClick();
            @SuppressWarnings("unchecked") Activity screen = launchNext((Class<Activity>) t[1]);
            View root = screen.getWindow().getDecorView();
            waitFor(t[0] + " content", () -> !texts(root).contains("加载中…"));
            assertEquals(t[0], text(screen, R.id.tv_title));
            assertFalse(t[0] + " failed", texts(root).contains("加载失败，点击重试"));
            if (t[1] == ZDJSActivity.class)
                assertTrue(texts(root).containsAll(List.of("新时代文明实践中心工作制度", "志愿服务管理办法")));
            screen.finish();
        }
        ((View) byText(column("yaowen"), "群众点单").getParent()).performClick();
        idle(200);
        assertEquals(3, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("群众点单", text(home, R.id.tv_activity_title));
        TableBean.NewxmlbListArrBean odd = new TableBean.NewxmlbListArrBean();
        odd.setTitle("新服务");
        odd.setProjectmarks("xinfuwu");
        FunctionFragment grid = FunctionFragment.newInstance(new ArrayList<>(List.of(odd)));
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        idle(200);
        ((View) byText(grid.getView(), "新服务").getParent()).performClick();
        assertEquals("服务暂未开通", toast());
    }

    // ---- J13 ----
    @Test
    public void j13ArticleOpensWithPageUrlAndCommentCount() throws Exception {
        openHome();
        Intent open = tapRow("城关镇开展“邻里守望”志愿服务活动");
        BridgeBean b = bean(open);
        PartyNewsDetailActivity detail = launch(PartyNewsDetailActivity.class, open);
        assertEquals(b.getContentUrl(), shadowOf(web(detail)).getLastLoadedUrl());
        assertTrue(b.getContentUrl().startsWith(server.baseUrl() + "app/page.php?id=" + b.getId()));
        assertTrue(http(b.getContentUrl()).contains("城关镇开展“邻里守望”志愿服务活动"));
        idle(500);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_comment_num).getVisibility());
        comment(b.getId(), "第一条");
        comment(b.getId(), "第二条");
        logIn(PHONE, PASSWORD);
        PartyNewsDetailActivity again = launch(PartyNewsDetailActivity.class, tapRow("城关镇开展“邻里守望”志愿服务活动"));
        assertEquals(b.getContentUrl() + "&user_id=" + UID, shadowOf(web(again)).getLastLoadedUrl());
        waitFor("comment count", () -> again.findViewById(R.id.tv_comment_num).getVisibility() == View.VISIBLE);
        assertEquals("2", text(again, R.id.tv_comment_num));
    }

    // ---- J14 ----
    @Test
    public void j14PostCommentLoggedInBlankRefusedLoggedOutToLogin() throws Exception {
        openHome();
        Intent open = tapRow("区委宣传部部署文明实践重点工作");
        ActivityController<PartyNewsDetailActivity> c = Robolectric.buildActivity(PartyNewsDetailActivity.class, open).setup();
        PartyNewsDetailActivity detail = c.get();
        click(detail, R.id.ll_comment_edit);
        assertEquals(PartyLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        logIn(PHONE, PASSWORD);
        click(detail, R.id.ll_comment_edit);
        idle(200);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        android.widget.EditText input = d.findViewById(R.id.edit_input);
        input.setText("   ");
        d.findViewById(R.id.tv_comment_commit).performClick();
        assertEquals("请输入评论内容", toast());
        assertTrue(d.isShowing());
        input.setText("讲得真好");
        d.findViewById(R.id.tv_comment_commit).performClick();
        waitForToast("评论成功");
        assertFalse(d.isShowing());
        JSONObject stored = JSON.parseObject(api("c=comment&f=index&id=" + bean(open).getId())).getJSONObject("content");
        assertEquals(1, stored.getIntValue("total"));
        assertEquals("讲得真好", stored.getJSONArray("rslist").getJSONObject(0).getString("comment"));
        click(detail, R.id.ll_comment_bottom);
        PartyCommentListActivity list = launchNext(PartyCommentListActivity.class);
        waitFor("comment row", () -> texts(list.findViewById(R.id.rv_list)).contains("讲得真好"));
        assertTrue(texts(list.findViewById(R.id.rv_list)).contains("张晓明"));
        c.pause().resume();
        waitFor("count", () -> "1".equals(text(detail, R.id.tv_comment_num)));
        api("c=logout&user_id=" + UID);
        click(detail, R.id.ll_comment_edit);
        idle(200);
        d = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.edit_input)).setText("再说一句");
        d.findViewById(R.id.tv_comment_commit).performClick();
        waitForToast("登录失效，请重新登录");
        assertTrue(api("c=comment&f=index&id=" + bean(open).getId()).contains("\"total\":1"));
        c.pause().stop().destroy();
    }

    // ---- J15 ----
    @Test
    public void j15CommentListPagedUnderArticleHeader() throws Exception {
        openHome();
        Intent open = tapRow("城关镇开展“邻里守望”志愿服务活动");
        for (int i = 1; i <= 11; i++) comment(bean(open).getId(), "评论" + i);
        PartyNewsDetailActivity detail = launch(PartyNewsDetailActivity.class, open);
        click(detail, R.id.ll_comment_bottom);
        PartyCommentListActivity list = launchNext(PartyCommentListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        waitFor("page 1", () -> rv.getAdapter().getItemCount() == 10);
        assertEquals("评论", text(list, R.id.tv_title));
        assertEquals("城关镇开展“邻里守望”志愿服务活动", text(list, R.id.tv_news_title));
        assertEquals("城关镇实践所", text(list, R.id.tv_src));
        assertEquals(bean(open).getNewsDate(), text(list, R.id.tv_date));
        assertTrue(texts(rv).contains("评论11"));
        scrollToEnd(rv);
        waitFor("page 2", () -> rv.getAdapter().getItemCount() == 11);
        scrollToEnd(rv);
        waitForToast(NO_MORE);
        ((ViewGroup) home.findViewById(R.id.bottom_tab)).getChildAt(1).performClick();
        RecyclerView activities = home.findViewById(R.id.rv_activitys);
        waitFor("activities", () -> activities.getAdapter().getItemCount() > 0);
        activities.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(launch(PartyNewsDetailActivity.class, nextStarted()), R.id.ll_comment_bottom);
        PartyCommentListActivity fromActivities = launchNext(PartyCommentListActivity.class);
        assertTrue(text(fromActivities, R.id.tv_date).matches("\\d{4}-\\d\\d-\\d\\d"));
    }

    // ---- J16 ----
    @Test
    public void j16ShareBoardAfterLoadAndRefusalAfterLoadError() {
        openHome();
        Intent open = tapRow("“新时代好少年”主题教育走进校园");
        PartyNewsDetailActivity detail = launch(PartyNewsDetailActivity.class, open);
        pageLoads(detail);
        idle(200);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_bottom).getVisibility());
        click(detail, R.id.iv_title_right);
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("分享到", board.getTitle().toString());
        assertEquals("[QQ, QQ空间, 微信, 微信朋友圈]", java.util.Arrays.toString(board.getItems()));
        board.clickOnItem(2);
        assertTrue(ShadowLog.getLogsForTag("newsDetail").stream().anyMatch(l -> l.msg.contains("分享结果")));
        String shared = ShadowLog.getLogsForTag("UMShare").get(0).msg;
        assertTrue(shared, shared.startsWith("share to WEIXIN") && shared.contains(bean(open).getShareUrl())
                && shared.contains("\"“新时代好少年”主题教育走进校园\""));
        PartyNewsDetailActivity failed = launch(PartyNewsDetailActivity.class, open);
        WebView w = web(failed);
        android.webkit.WebResourceRequest req = new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(bean(open).getContentUrl()); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Map.of(); }
        };
        shadowOf(w).getWebViewClient().onReceivedError(w, req, new android.webkit.WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        });
        assertEquals(View.VISIBLE, failed.findViewById(R.id.view_no_network).getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.view_bottom).getVisibility());
        click(failed, R.id.iv_title_right);
        assertEquals("网页加载失败", toast());
    }

    // ---- J17 ----
    @Test
    public void j17ArticleImageOpensFullScreenViewer() throws Exception {
        openHome();
        Intent open = tapRow("图说：乡村振兴文艺汇演精彩纷呈");
        PartyNewsDetailActivity detail = launch(PartyNewsDetailActivity.class, open);
        Matcher img = Pattern.compile("<img src=\"([^\"]+)\" onclick=\"window\\.imagelistner\\.openImage").matcher(http(bean(open).getContentUrl()));
        assertTrue(img.find());
        pageLoads(detail);
        assertTrue(shadowOf(web(detail)).getLastLoadedUrl().contains("window.imagelistner.openImage(this.src)"));
        ((PartyNewsDetailActivity.JSobject) shadowOf(web(detail)).getJavascriptInterface("imagelistner")).openImage(img.group(1));
        PartyShowBigImgActivity viewer = launchNext(PartyShowBigImgActivity.class);
        assertEquals(List.of(img.group(1)), viewer.imgs);
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(View.GONE, viewer.findViewById(R.id.tv_num).getVisibility());
        click(viewer, R.id.iv_cancel);
        assertTrue(viewer.isFinishing());
    }

    // ---- rules ----
    @Test
    public void j11FailingServerShowsRetryViewsForTitlesAndColumn() {
        int port = java.net.URI.create(server.baseUrl()).getPort();
        server.stop();
        home = launch(PartyHomeActivity.class);
        View trends = home.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor("titles error", () -> byText(trends, ERROR) != null && byText(trends, ERROR).isShown());
        server = ReplacementServer.start(port);
        byText(trends, ERROR).performClick();
        waitFor("columns", () -> count("yaowen") == 6);
        server.stop();
        byText(home.findViewById(R.id.title_tab), "理论宣讲").performClick();
        waitFor("column error", () -> column("xuanjiang") != null && byText(column("xuanjiang"), ERROR).isShown());
        server = ReplacementServer.start(port);
        byText(column("xuanjiang"), ERROR).performClick();
        waitFor("column rows", () -> count("xuanjiang") == 4);
    }

    @Test
    public void j15CommentListWithoutSourceOrComments() {
        BridgeBean b = new BridgeBean();
        b.setId("101");
        b.setTitle("志愿者招募");
        b.setNewsSrc("");
        b.setNewsDate("2026-01-01");
        PartyCommentListActivity list = launch(PartyCommentListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PartyCommentListActivity.class).putExtra("param", b));
        waitFor("empty view", () -> texts(list.getWindow().getDecorView()).contains("暂无数据"));
        assertEquals(View.GONE, list.findViewById(R.id.tv_src).getVisibility());
        assertEquals("志愿者招募", text(list, R.id.tv_news_title));
    }
}
