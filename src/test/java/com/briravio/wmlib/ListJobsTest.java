/*
 * Robolectric tests that drive the home screen's activities and courses tabs and the list screens
 * opened from its shortcut grid against a local replacement server. Each test launches a screen
 * and waits for the first page of five rows. It then checks row layouts and texts, pages further
 * and checks which screen a tapped row starts. opensArticle is the shared check for rows that open
 * an article: the started intent must carry a BridgeBean whose title matches and whose content URL
 * is built from the server's base URL and the bean's id. The last two tests stop the server or
 * make its replies unreadable, then check the error views, retry and failed load-more.
 */
package com.briravio.wmlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.briravio.wmlib.activity.ImgNewsActivity;
import com.briravio.wmlib.activity.NoticeActivity;
import com.briravio.wmlib.activity.PartyHomeActivity;
import com.briravio.wmlib.activity.PartyImgNewsDetailActivity;
import com.briravio.wmlib.activity.PartyNewsDetailActivity;
import com.briravio.wmlib.activity.VSActivity;
import com.briravio.wmlib.activity.WorkTrendActivity;
import com.briravio.wmlib.adapter.NewsActivityItemAdapter;
import com.briravio.wmlib.adapter.NewsBaseItemAdapter;
import com.briravio.wmlib.adapter.PartyImgNewsItemAdapter;
import com.briravio.wmlib.bean.BridgeBean;
import com.briravio.wmlib.bean.NewsListBean;
import java.net.URI;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import replacement.server.ReplacementServer;

/** The activities and courses tabs, and the list screens of the shortcut grid. */
public class ListJobsTest extends JobTestBase {

    @Test
    public void activitiesTabPagesBigAndSmallRowsAndOpensArticle() {
        PartyHomeActivity home = launch(PartyHomeActivity.class);
        tab(home, 1);
        RecyclerView rv = home.findViewById(R.id.rv_activitys);
        // The first page is five rows; waiting on the count lets the network reply arrive before
        // any row is inspected.
        waitFor("activities", () -> rows(rv) == 5);
        // The first row and the named later row must use different holder classes of the same
        // adapter.
        assertTrue(rv.findViewHolderForAdapterPosition(0) instanceof NewsActivityItemAdapter.NewsBigImgHolder);
        View small = row(rv, "清洁家园志愿行动");
        assertTrue(rv.getChildViewHolder(small) instanceof NewsActivityItemAdapter.NewsActivityHolder);
        List<String> t = texts(small);
        // The row's texts are read in order: index 1 is the place and index 2 a timestamp of
        // four-digit year, month, day, hour and minute.
        assertEquals("永安镇实践所", t.get(1));
        assertTrue(t.get(2), t.get(2).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        opensArticle(small, "清洁家园志愿行动");
        // Paging until the list holds seven rows brings in the item checked next.
        pageToEnd(rv, 7);
        assertNotNull(find(rv, "爱心助学志愿活动"));
    }

    @Test
    public void coursesTabShowsBannerAndGridPagesAndOpensCourse() {
        PartyHomeActivity home = launch(PartyHomeActivity.class);
        tab(home, 2);
        AdapterView<?> grid = home.findViewById(R.id.gv_course);
        waitFor("courses", () -> grid.getCount() == 5);
        View banner = home.findViewById(R.id.banner_view);
        // Either title is accepted because the banner may be on either page when it is read.
        assertTrue(texts(banner).contains("文明实践大讲堂第一讲") || texts(banner).contains("家风家训微课堂"));
        // Only the order of the first two cells is pinned; the grid holds five before paging.
        assertEquals(List.of("党史学习教育专题课", "垃圾分类知识讲座"), texts(grid).subList(0, 2));
        pageToEnd(grid, 7);
        opensArticle(row(grid, "传统文化经典诵读"), "传统文化经典诵读");
    }

    @Test
    public void workTrendsAndOtherPlacesListsFromTheGrid() {
        WorkTrendActivity trends = fromGrid("工作动态", WorkTrendActivity.class);
        assertEquals("工作动态", text(trends, R.id.tv_title));
        RecyclerView rv = trends.findViewById(R.id.recyclerview);
        waitFor("work trends", () -> rows(rv) == 5);
        // The first row is the picture holder, while the named row, an item without a picture, is
        // bound to the no-image holder.
        assertTrue(rv.findViewHolderForAdapterPosition(0) instanceof NewsBaseItemAdapter.NewsHolder);
        View text = row(rv, "永安镇实践所完成阵地提升改造");
        assertTrue(rv.getChildViewHolder(text) instanceof NewsBaseItemAdapter.NewsNoImgHolder);
        assertTrue(texts(text).contains("永安镇实践所"));
        opensArticle(text, "永安镇实践所完成阵地提升改造");
        pageToEnd(rv, 6);
    }

    @Test
    public void noticesPageAndOpen() {
        NoticeActivity notices = fromGrid("通知公告", NoticeActivity.class);
        assertEquals("通知公告", text(notices, R.id.tv_title));
        RecyclerView rv = notices.findViewById(R.id.recyclerview);
        waitFor("notices", () -> rows(rv) == 5);
        assertNotNull(find(rv, "关于开展志愿者星级评定工作的通知"));
        pageToEnd(rv, 6);
        opensArticle(row(rv, "关于表彰优秀志愿者的决定"), "关于表彰优秀志愿者的决定");
    }

    @Test
    public void imageNewsRowsAndGallery() {
        ImgNewsActivity news = fromGrid("图片新闻", ImgNewsActivity.class);
        RecyclerView rv = news.findViewById(R.id.recyclerview);
        waitFor("image news", () -> rows(rv) == 5);
        View row = row(rv, "志愿者服务掠影");
        // The count label is the number of pictures followed by 图; this item has four, which the
        // gallery's 1/4 indicator later matches.
        assertEquals("4图", ((TextView) row.findViewById(R.id.tv_img_nums)).getText().toString());
        // Only the prefix is checked: the source name is padded with six spaces, and whatever
        // follows may vary.
        assertTrue(((TextView) row.findViewById(R.id.tv_news_src)).getText().toString().startsWith("新时代文明实践中心      "));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_img2).getVisibility());
        // a row reused for an item without a picture list drops the pictures it showed
        NewsListBean pictured = new NewsListBean(), bare = new NewsListBean();
        // Two empty picture entries are enough for the adapter to show the picture strip for the
        // first item.
        pictured.setPicstatarrays(List.of(new NewsListBean.PicstatarraysBean(), new NewsListBean.PicstatarraysBean()));
        PartyImgNewsItemAdapter adapter = new PartyImgNewsItemAdapter(news, List.of(pictured, bare));
        // Binding both items in turn to one holder stands in for recycling; the second bind must
        // undo what the first one showed.
        RecyclerView.ViewHolder reused = adapter.createViewHolder(rv, 0);
        adapter.bindViewHolder(reused, 0);
        adapter.bindViewHolder(reused, 1);
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.ll_imgs).getVisibility());
        tap(row);
        // The gallery intent is captured right after the tap, before paging, so that later
        // activity starts are not mistaken for it.
        Intent open = nextStarted();
        pageToEnd(rv, 6);
        PartyImgNewsDetailActivity gallery = launch(PartyImgNewsDetailActivity.class, open);
        assertEquals("义诊现场", text(gallery, R.id.tv_img_content));
        // The indicator counts from 1, so the first of four pictures reads 1/4.
        assertEquals("- 1/4 -", text(gallery, R.id.tv_inditor));
        ViewPager pager = gallery.findViewById(R.id.viewPager);
        // Passing false skips the smooth scroll so the page changes at once; the idle lets the
        // page-change listener update caption and indicator.
        pager.setCurrentItem(1, false);
        idle(100);
        assertEquals("清扫街道", text(gallery, R.id.tv_img_content));
        assertEquals("- 2/4 -", text(gallery, R.id.tv_inditor));
        View bottom = gallery.findViewById(R.id.ll_bottom), back = gallery.findViewById(R.id.iv_back);
        // Tapping the current photo hides the bottom bar and back button; the 500 ms idle lets
        // their animation end before the check.
        tapMiddle(photo(pager));
        idle(500);
        assertEquals(View.INVISIBLE, bottom.getVisibility());
        assertEquals(View.INVISIBLE, back.getVisibility());
        tapMiddle(photo(pager));
        idle(500);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        // A second tap brings both back: the bar is visible again and the back button has slid
        // back to its resting offset of zero.
        assertEquals(0f, back.getTranslationY(), 0);
        click(gallery, R.id.iv_back);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void volunteerServiceTabsPageAndShowVolunteers() {
        VSActivity vs = fromGrid("志愿服务", VSActivity.class);
        assertEquals("志愿服务", text(vs, R.id.tv_title));
        View tabs = vs.findViewById(R.id.title_tab);
        waitFor("tabs", () -> find(tabs, "志愿者风采") != null);
        assertTrue(texts(tabs).containsAll(List.of("志愿活动", "志愿者风采", "服务队伍")));
        ViewPager pager = vs.findViewById(R.id.vp_content);
        waitFor("tab rows", () -> find(pager, "关爱留守儿童志愿服务活动") != null);
        // A row's parent is the RecyclerView of the first tab page, which is then paged on its
        // own.
        RecyclerView first = (RecyclerView) row(pager, "关爱留守儿童志愿服务活动").getParent();
        pageToEnd(first, 7);
        find(tabs, "志愿者风采").performClick();
        idle(200);
        // Clicking the second tab label moves the pager to index 1.
        assertEquals(1, pager.getCurrentItem());
        View volunteer = row(pager, "王秀兰：二十年如一日照顾孤寡老人");
        assertNotNull(find(volunteer, "职务：志愿服务队队长"));
        assertNotNull(find(volunteer, "负责人：王秀兰"));
        opensArticle(volunteer, "王秀兰：二十年如一日照顾孤寡老人");
    }

    @Test
    public void outageShowsErrorViewsRetryReloadsAndFailedLoadMoreKeepsRows() {
        PartyHomeActivity home = launch(PartyHomeActivity.class);
        waitFor("grid", () -> find(root(home), "通知公告") != null);
        // The port is kept so the server can be restarted where the app's already-built URLs still
        // point.
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        tab(home, 1);
        tap(find(root(home), "通知公告"));
        NoticeActivity notices = launchNext(NoticeActivity.class);
        // Each error view is looked up beside a content view: the activities tab's status view on
        // the home screen and the notice screen's content.
        List<View> errors = List.of(error(home.findViewById(R.id.activity_status_view)), error(notices.findViewById(R.id.ll)));
        waitFor("error views", () -> errors.stream().allMatch(View::isShown));
        assertEquals("网络异常", toast());
        assertEquals("加载失败，点击重试", ((TextView) errors.get(0)).getText().toString());
        server = ReplacementServer.start(port);
        // Clicking an error view retries its load; both lists must come back with five rows and
        // hide their error views.
        errors.forEach(View::performClick);
        RecyclerView rv = notices.findViewById(R.id.recyclerview);
        waitFor("retried", () -> rows(home.findViewById(R.id.rv_activitys)) == 5 && rows(rv) == 5);
        assertFalse(errors.stream().anyMatch(View::isShown));
        server.stop();
        // Toasts are reset so that the wait below only sees the toast raised by the failed page
        // load.
        ShadowToast.reset();
        loadMore(rv);
        waitForToast("网络异常");
        // A failed load-more keeps the five rows already shown and does not switch to the error
        // view.
        assertEquals(5, rows(rv));
        assertTrue(rv.isShown());
        assertFalse(errors.get(1).isShown());
        server = ReplacementServer.start(port);
    }

    @Test
    public void unreadableReplyOnRefreshShowsTheErrorView() throws Exception {
        NoticeActivity notices = fromGrid("通知公告", NoticeActivity.class);
        ImgNewsActivity news = fromGrid("图片新闻", ImgNewsActivity.class);
        VSActivity vs = fromGrid("志愿服务", VSActivity.class);
        List<RecyclerView> lists = List.of(notices.findViewById(R.id.recyclerview), news.findViewById(R.id.recyclerview));
        waitFor("rows", () -> rows(lists.get(0)) == 5 && rows(lists.get(1)) == 5 && find(vs.findViewById(R.id.vp_content), "关爱留守儿童志愿服务活动") != null);
        View volunteering = row(vs.findViewById(R.id.vp_content), "关爱留守儿童志愿服务活动");
        // From here the server's replies cannot be parsed, so each pull-to-refresh below fails.
        unreadableReplies();
        for (RecyclerView rv : List.of(lists.get(0), lists.get(1), (RecyclerView) volunteering.getParent())) {
            // Dragging down 1200 pixels triggers a refresh of the list.
            drag(rv, 1200);
            // The walk goes up to the nearest ancestor with the content id, since the error text
            // is a sibling of that container, not of the list.
            View content = rv;
            while (content.getId() != R.id.ll) content = (View) content.getParent();
            View error = error(content);
            waitFor("error view", error::isShown);
            // A refresh that fails empties the list rather than keeping the old rows.
            assertEquals(0, rows(rv));
        }
    }

    // ---- helpers ----

    private static View error(View content) {
        // The error text sits in the content view's parent, so it is searched from there.
        return ((View) content.getParent()).findViewById(R.id.common_state_error_text);
    }

    private void opensArticle(View row, String title) {
        tap(row);
        Intent next = nextStarted();
        assertEquals(PartyNewsDetailActivity.class.getName(), next.getComponent().getClassName());
        BridgeBean bean = (BridgeBean) next.getSerializableExtra("param0");
        assertEquals(title, bean.getTitle());
        // The content URL must be the server's base URL, the page path and the bean's own id.
        assertEquals(server.baseUrl() + "app/page.php?id=" + bean.getId(), bean.getContentUrl());
    }

    private static View photo(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // ViewPager children are not kept in page order, so the current page is the child
            // whose left edge equals the pager's scroll offset.
            if (page.getLeft() == pager.getScrollX()) return page.findViewById(R.id.imgview);
        }
        throw new AssertionError("no current page");
    }

    /** A finger tap in the middle of the view. */
    private static void tapMiddle(View v) {
        long t = SystemClock.uptimeMillis();
        // Both events share one down time and the view's centre point; the up follows 50 ms later,
        // short enough to count as a tap and not a long press.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
    }
}
