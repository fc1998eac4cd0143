/*
 * Robolectric tests for the site and service-order screens, each run against the test server. They
 * cover the 阵地建设 shortcut cards, the place and station lists, the web page screen and its JS share
 * object, the town and village pickers, and the order form with its feedback list. Pickers report
 * a choice through EventBus. Tests that check a pick therefore register a Received subscriber and
 * unregister it in finally, because the default bus is shared by the whole process. Helpers build
 * the list screens' launch Intents, switch the home to its order tab and find fragments that have
 * a view.
 */
package com.briravio.wmlib;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.WebviewActivity;
import com.briravio.wmlib.activity.AllVillageActivity;
import com.briravio.wmlib.activity.PartyHomeActivity;
import com.briravio.wmlib.activity.PartyLoginActivity;
import com.briravio.wmlib.activity.PlaceInfoActivity;
import com.briravio.wmlib.activity.SelectUnitActivity;
import com.briravio.wmlib.activity.StationInfoActivity;
import com.briravio.wmlib.activity.TeamBuildingActivity;
import com.briravio.wmlib.activity.WMWebDetailActivity;
import com.briravio.wmlib.adapter.ItemBuildingAdapter;
import com.briravio.wmlib.bean.NewTeamBuildingBean;
import com.briravio.wmlib.bean.UnitBean;
import com.briravio.wmlib.fragment.OrderFeedbackFragment;
import com.briravio.wmlib.fragment.OrderSheetFragment;
import com.briravio.wmlib.util.WMAndroidInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sites, places, web pages, the town picker, service orders and their feedback. */
public class SitesOrdersJobsTest extends JobTestBase {


    @Test
    public void shortcutCardsOpenPagePlacesOrStations() {
        TeamBuildingActivity team = fromGrid("阵地建设", TeamBuildingActivity.class);
        assertEquals("阵地建设", text(team, R.id.tv_title));
        RecyclerView cards = team.findViewById(R.id.recyclerview);
        // Cards are matched to screens by position, so the order of the server's cards is part of
        // the test.
        waitFor("cards", () -> cards.getChildCount() == 3);
        String[] screens = {"WMWebDetailActivity", "PlaceInfoActivity", "StationInfoActivity"};
        for (int i = 0; i < 3; i++) {
            cards.getChildAt(i).findViewById(R.id.iv_img).performClick();
            Intent next = nextStarted();
            // The short class name keeps a .activity. prefix relative to the app package, and
            // stripping it leaves the bare class name.
            assertEquals(screens[i], next.getComponent().getShortClassName().replace(".activity.", ""));
            if (i == 0) {
                // The web card passes a JSON string with title and url in param1. The list cards
                // pass a title in param1 and a data link in param2.
                JSONObject page = JSONObject.parseObject(next.getStringExtra("param1"));
                assertEquals("新时代文明实践中心", page.getString("title"));
                assertEquals(server.baseUrl() + "app/page.php?page=center", page.getString("url"));
            } else {
                assertEquals(i == 1 ? "新时代文明实践所" : "新时代文明实践站", next.getStringExtra("param1"));
                assertEquals(server.baseUrl() + "app/index.php?c=data&data=" + (i == 1 ? "huoqusuoyoudisuo" : "huoqusuoyouzhandian"),
                        next.getStringExtra("param2"));
            }
        }
        // An adapter over one empty bean, bound by hand inside the same RecyclerView so its views
        // are inflated with a real parent.
        ItemBuildingAdapter unmarked = new ItemBuildingAdapter(team, List.of(new NewTeamBuildingBean()));
        RecyclerView.ViewHolder card = unmarked.createViewHolder(cards, 0);
        unmarked.bindViewHolder(card, 0);
        card.itemView.findViewById(R.id.iv_img).performClick();  // a card without projectmarks opens nothing
        assertNull(nextStarted());
    }

    @Test
    public void placesByLetterThenStationsOfAPlace() throws Exception {
        // Opened the way actionStart would open it, with the title and the huoqusuoyoudisuo link.
        PlaceInfoActivity places = open(PlaceInfoActivity.class, "新时代文明实践所", link("huoqusuoyoudisuo"));
        RecyclerView rows = places.findViewById(R.id.rv_unit_list);
        // Six places in the adapter. texts then reads the first row's four lines: name, head, post
        // and address.
        waitFor("places", () -> rows.getAdapter().getItemCount() == 6);
        idle(100);
        List<String> shown = texts(rows);
        assertEquals(Arrays.asList("城关镇新时代文明实践所", "负责人：刘建国", "职务：所长", "地址：城关镇人民路1号"), shown.subList(0, 4));
        assertEquals("新时代文明实践所", text(places, R.id.tv_title));
        tap(row(rows, "城关镇新时代文明实践所"));
        StationInfoActivity stations = launchNext(StationInfoActivity.class);
        RecyclerView srows = stations.findViewById(R.id.rv_unit_list);
        waitFor("stations", () -> srows.getChildCount() == 2);
        assertEquals("城关镇新时代文明实践所", text(stations, R.id.tv_title));
        // the server lists 东关村 first; the letter order puts 北关 (B) before 东关 (D)
        assertEquals(Arrays.asList("北关社区新时代文明实践站", "负责人：吴芳", "职务：站长", "地址：城关镇北关社区", "东关村新时代文明实践站"),
                texts(srows).subList(0, 5));
        String link = link("huoqusuoyoudisuo");
        // After unreadableReplies, the same link must end in the retry text instead of a list.
        unreadableReplies();
        PlaceInfoActivity unreadable = open(PlaceInfoActivity.class, "新时代文明实践所", link);
        waitFor("error view", () -> texts(root(unreadable)).contains("加载失败，点击重试"));
    }


    @Test
    public void pageSharesThroughItsJsObjectAndBackWalksHistory() throws Exception {
        String url = server.baseUrl() + "app/page.php?page=center";
        JSONObject extra = new JSONObject();
        extra.put("url", url);
        extra.put("title", "新时代文明实践中心");
        // actionStart on the application context sends the Intent, and launchNext launches the
        // screen it names.
        WMWebDetailActivity.actionStart(RuntimeEnvironment.getApplication(), extra.toJSONString());
        WMWebDetailActivity web = launchNext(WMWebDetailActivity.class);
        WebView wv = webView(web);
        assertEquals("新时代文明实践中心", text(web, R.id.common_top_bar_title));
        assertEquals(url, shadowOf(wv).getLastLoadedUrl());
        // the page's own share link: onclick="window.javaInterface.shareContent('{...}')"
        Matcher m = Pattern.compile("javaInterface\\.shareContent\\('([^']*)'\\)").matcher(new String(http(url), UTF_8));
        assertTrue(m.find());
        WMAndroidInterface js = (WMAndroidInterface) shadowOf(wv).getJavascriptInterface("javaInterface");
        // The page HTML escapes quotes as &quot;, so they are restored before the JSON reaches
        // shareContent.
        js.shareContent(m.group(1).replace("&quot;", "\""));
        // share(1) picks QQ空间. JSON that carries a link gives the success toast.
        assertEquals("分享成功", share(1));
        // JSON without a link still opens the board, but picking QQ reports failure.
        js.shareContent("{\"title\":\"没有链接\"}");
        assertEquals("分享失败", share(0));
        ShadowToast.reset();
        js.shareContent("分享");  // not JSON
        // Text that is not JSON fails before any board opens, so the toast is read directly.
        idle(50);
        assertEquals("分享失败", toast());
        // the user followed two links: back goes one page at a time, then closes
        String[] pages = {url, server.baseUrl() + "app/page.php?fb=1", server.baseUrl() + "app/page.php?fb=2"};
        // Pushing the three entries makes the last one current. Each back click steps one page
        // back, and a click on the first page finishes the screen.
        for (String p : pages) shadowOf(wv).pushEntryToHistory(p);
        click(web, R.id.common_top_bar_back);
        assertEquals(pages[1], wv.getUrl());
        click(web, R.id.common_top_bar_back);
        assertEquals(pages[0], wv.getUrl());
        assertFalse(web.isFinishing());
        click(web, R.id.common_top_bar_back);
        assertTrue(web.isFinishing());
    }

    /** Waits for the share board, picks a platform and returns the toast the listener shows. */
    private String share(int platform) {
        // Remembering the latest dialog makes the wait pass only on a new AlertDialog, not on one
        // left by an earlier share.
        ShadowToast.reset();
        Dialog before = ShadowDialog.getLatestDialog();
        waitFor("share board", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        assertArrayEquals(new String[] {"QQ", "QQ空间", "微信", "微信朋友圈"}, shadowOf(board).getItems());
        shadowOf(board).clickOnItem(platform);
        idle(50);
        return toast();
    }


    @Test
    public void orderPlacedWithPickersAndListedInFeedback() {
        logIn(PHONE, PASSWORD);
        PartyHomeActivity home = orderTab();
        type(home, R.id.et_name, "赵阿姨");
        type(home, R.id.et_phone, "13912345678");
        Fragment sheet = fragment(home, OrderSheetFragment.class);  // its view rebuilt while it stays, as a back stack does
        // Detaching then attaching rebuilds the fragment's view. The picks below must still reach
        // the new fields.
        home.getSupportFragmentManager().beginTransaction().detach(sheet).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(sheet).commitNow();
        click(home, R.id.et_unit);
        // Child 1 of group 0 is the 北关社区 station. The field shows it after a province prefix.
        pickVillage(launchNext(AllVillageActivity.class), 1);
        assertEquals("安徽省 北关社区新时代文明实践站", text(home, R.id.et_unit));
        click(home, R.id.et_activity);
        idle(100);
        View picker = dialog();
        assertTrue(texts(picker).contains("服务类型选择"));
        List<ListView> wheels = views(picker, ListView.class);
        // Item 2 of the first wheel is 卫生健康. Its sub-list has two services, and item 1, 急救培训, is
        // picked.
        wheels.get(0).performItemClick(null, 2, 2);
        idle(50);
        assertEquals(Arrays.asList("健康义诊", "急救培训"), texts(wheels.get(1)));
        wheels.get(1).performItemClick(null, 1, 1);
        find(picker, "确定").performClick();
        assertEquals("卫生健康-急救培训", text(home, R.id.et_activity));
        type(home, R.id.et_suggestion, "开展急救培训");
        type(home, R.id.et_liuyan, "村里缺少急救知识");
        click(home, R.id.tv_sumit);
        // On success every field of the form is cleared.
        waitForToast("提交成功");
        for (int id : new int[] {R.id.et_name, R.id.et_phone, R.id.et_unit, R.id.et_activity, R.id.et_suggestion, R.id.et_liuyan}) {
            assertEquals("", text(home, id));
        }
        RecyclerView rows = feedback(home);
        // The new order heads the feedback list, showing its name and unit.
        assertEquals(Arrays.asList("赵阿姨", "安徽省 北关社区新时代文明实践站"), texts(rows).subList(0, 2));
    }

    @Test
    public void formChecksInOrderThenLoginThenServerRefusal() {
        PartyHomeActivity home = orderTab();
        // On an empty form the name check fires first.
        click(home, R.id.tv_sumit);
        assertEquals("请输入姓名", toast());
        int[] ids = {R.id.et_name, R.id.et_phone, R.id.et_unit, R.id.et_activity, R.id.et_suggestion, R.id.et_liuyan};
        String[] values = {"赵阿姨", "13912345678", "安徽省 东关村新时代文明实践站", "理论宣讲-政策解读", "讲讲医保", "想了解新政策"};
        // then[i] is the toast expected once field i is filled, so each fill moves the check to
        // the next field. After the last field no toast shows, because a logged-out user is sent
        // to login.
        String[] then = {"电话号码格式不正确", "请选择乡镇区", "请选择志愿服务需求类型", "请输入活动建议", "请输入点单留言", null};
        for (int i = 0; i < ids.length; i++) {
            type(home, ids[i], values[i]);
            ShadowToast.reset();
            click(home, R.id.tv_sumit);
            assertEquals(values[i], then[i], toast());
        }
        assertEquals(PartyLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        logIn(PHONE, PASSWORD);
        type(home, R.id.et_phone, "12912345678");  // a phone the app lets through but the server refuses
        ShadowToast.reset();
        click(home, R.id.tv_sumit);
        waitForToast("提交失败");
        // After the reset, both the failure toast and the phone format message must have shown.
        assertTrue(ShadowToast.showedToast("电话号码格式不正确"));
        // A refused order keeps the form filled and the submit button enabled, ready for another
        // try.
        assertEquals("赵阿姨", text(home, R.id.et_name));
        assertTrue(home.findViewById(R.id.tv_sumit).isEnabled());
    }

    @Test
    public void pickerLoadsChildrenFromGroupLinkAndReturnsThePick() {
        Received got = new Received();
        EventBus.getDefault().register(got);
        try {
            AllVillageActivity picker = launch(AllVillageActivity.class);
            assertEquals("选择乡镇站点", text(picker, R.id.tv_title));
            // Picking child 0 of group 0 posts a UnitBean on EventBus, sets an OK result with the
            // name and id, and finishes the picker.
            pickVillage(picker, 0);
            assertEquals("东关村新时代文明实践站", got.units.get(0).getUnitName());
            assertEquals("101", got.units.get(0).getUnitId());
            assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
            assertEquals("东关村新时代文明实践站", shadowOf(picker).getResultIntent().getStringExtra("param1"));
            assertEquals("101", shadowOf(picker).getResultIntent().getStringExtra("param2"));
            assertTrue(picker.isFinishing());
            // a group whose link cannot be reached stays closed
            AllVillageActivity again = launch(AllVillageActivity.class);
            ExpandableListView groups = again.findViewById(R.id.listView);
            waitFor("groups", () -> groups.getCount() == 6);
            // With the server stopped, expanding group 2 fails. A network toast shows, and the
            // list keeps its six rows because nothing opened.
            server.stop();
            groups.performItemClick(groups.getChildAt(2), 2, 2);
            waitForToast("网络异常");
            assertEquals(6, groups.getCount());
        } finally {
            EventBus.getDefault().unregister(got);
        }
    }

    @Test
    public void feedbackPagesAndOpensTheRowPage() {
        PartyHomeActivity home = orderTab();
        RecyclerView rows = feedback(home);
        // Page 1 has five rows, and paging to the end adds a sixth.
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals(Arrays.asList("朱大爷", "安徽省 朱庙村新时代文明实践站"), texts(rows).subList(0, 2));
        pageToEnd(rows, 6);
        assertEquals("周大妈", texts(rows.findViewHolderForAdapterPosition(5).itemView).get(0));
        // A feedback row opens WebviewActivity, titled with the row's name and loading that row's
        // page URL.
        tap(row(rows, "马先生"));
        WebviewActivity page = launchNext(WebviewActivity.class);
        assertEquals("马先生", text(page, R.id.common_top_bar_title));
        assertEquals(server.baseUrl() + "app/page.php?fb=2", shadowOf(webView(page)).getLastLoadedUrl());
    }


    @Test
    public void unitsFromServerOrCallerByLetterAndPickPosted() {
        Received got = new Received();
        EventBus.getDefault().register(got);
        try {
            SelectUnitActivity units = launch(SelectUnitActivity.class);
            RecyclerView rows = units.findViewById(R.id.rv_unit_list);
            // Without extras, the screen loads six units from the server and lists them in letter
            // order.
            waitFor("units", () -> rows.getChildCount() == 6);
            assertEquals("选择乡镇", text(units, R.id.tv_title));
            assertEquals(Arrays.asList("城关镇新时代文明实践所", "大营镇新时代文明实践所"), texts(rows).subList(0, 2));
            tap(row(rows, "符离镇新时代文明实践所"));
            assertEquals("符离镇新时代文明实践所", got.units.get(0).getUnitName());
            assertTrue(units.isFinishing());
            server.stop();  // names passed in need no server
            SelectUnitActivity given = launch(SelectUnitActivity.class, intent(SelectUnitActivity.class)
                    .putStringArrayListExtra("param0", new ArrayList<>(Arrays.asList("朱集镇", "安乐镇", "曹村镇"))));
            RecyclerView grows = given.findViewById(R.id.rv_unit_list);
            waitFor("given units", () -> grows.getChildCount() == 3);
            // Names passed in are also put in letter order: 安 (A), 曹 (C), then 朱 (Z).
            assertEquals(Arrays.asList("安乐镇", "曹村镇", "朱集镇"), texts(grows));
            tap(row(grows, "曹村镇"));
            // The same subscriber collects every post, so the second pick lands at index 1.
            assertEquals("曹村镇", got.units.get(1).getUnitName());
        } finally {
            EventBus.getDefault().unregister(got);
        }
    }

    // ---- helpers ----

    public static class Received {
        /**
         * Every UnitBean posted while registered, in arrival order.
         */
        public final List<UnitBean> units = new ArrayList<>();

        @Subscribe
        public void on(UnitBean unit) {
            units.add(unit);
        }
    }

    private String link(String data) {
        // The data link the list screens receive in param2.
        return server.baseUrl() + "app/index.php?c=data&data=" + data;
    }

    /** Starts a list screen with the Intent its actionStart builds. */
    private <A extends Activity> A open(Class<A> cls, String title, String url) {
        return launch(cls, intent(cls).putExtra("param1", title).putExtra("param2", url));
    }

    private PartyHomeActivity orderTab() {
        PartyHomeActivity home = launch(PartyHomeActivity.class);
        // Tab 3 holds the order form. The wait also requires et_name to be shown, because the view
        // can exist before its tab is visible.
        tab(home, 3);
        waitFor("order form", () -> home.findViewById(R.id.et_name) != null && home.findViewById(R.id.et_name).isShown());
        return home;
    }

    private RecyclerView feedback(PartyHomeActivity home) {
        // ll_order_comment switches to the feedback fragment, and rows appear once its first page
        // loads.
        click(home, R.id.ll_order_comment);
        waitFor("feedback tab", () -> fragment(home, OrderFeedbackFragment.class) != null);
        RecyclerView rows = fragment(home, OrderFeedbackFragment.class).getView().findViewById(R.id.rv_list);
        waitFor("feedback rows", () -> rows.getChildCount() > 0);
        return rows;
    }

    /** Opens group 0 (城关镇) from its link and taps its child. */
    private void pickVillage(AllVillageActivity picker, int child) {
        ExpandableListView list = picker.findViewById(R.id.listView);
        // Six groups at first. Expanding group 0 adds its two children, for eight rows.
        waitFor("groups", () -> list.getCount() == 6);
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitFor("children", () -> list.getCount() == 8 && list.getChildCount() == 8);
        assertEquals(Arrays.asList("城关镇新时代文明实践所", "●  东关村新时代文明实践站", "●  北关社区新时代文明实践站", "大营镇新时代文明实践所"),
                texts(list).subList(0, 4));
        // Children follow their group in the flat positions, so child n sits at 1 + n.
        list.performItemClick(list.getChildAt(1 + child), 1 + child, 0);
    }

    private static Fragment fragment(FragmentActivity a, Class<?> c) {
        // Only a fragment with a view counts, so a detached fragment or one not yet created is
        // skipped.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f) && f.getView() != null) return f;
        return null;
    }
}
