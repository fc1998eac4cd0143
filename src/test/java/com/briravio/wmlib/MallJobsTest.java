/*
 * Robolectric tests of the points mall against a replacement server. They cover browsing and
 * paging goods, the goods detail, exchanges, recipient addresses, exchange and points records, and
 * logistics. They also cover how each screen reacts to being logged out, to missing stock, to too
 * few points and to an expired session. Helpers chain screens: mall launches the mall with its
 * title and waits for six rows, goods taps a goods row and launches the detail it started, and
 * order continues to the order form. Server state is read and changed directly with api calls, so
 * each test checks both what a screen shows and what the server stored.
 */
package com.briravio.wmlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;
import com.briravio.wmlib.activity.CovertRecordActivity;
import com.briravio.wmlib.activity.EditAddressActivity;
import com.briravio.wmlib.activity.GoodsDetailActivity;
import com.briravio.wmlib.activity.IntegralMallActivity;
import com.briravio.wmlib.activity.ManageAddressActivity;
import com.briravio.wmlib.activity.PointsRecordActivity;
import com.briravio.wmlib.activity.SumitOrderActivity;
import com.briravio.wmlib.activity.WLActivity;
import com.briravio.wmlib.bean.AddressListBean;
import com.briravio.wmlib.bean.CovertRecordBean;
import com.briravio.wmlib.util.PartyUserUtil;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The points mall, exchanges, addresses and records, then the rules they rest on. */
public class MallJobsTest extends JobTestBase {
    /**
     * The list id shared by the mall, address list and points record screens.
     */
    private static final int LIST = R.id.recyclerview;

    private static int rows(Activity a, int id) { return rows(a.findViewById(id)); }

    /** The list laid out at full height, so that every row is bound. */
    private static RecyclerView rv(Activity a, int id) {
        RecyclerView r = a.findViewById(id);
        // A height spec of 0 is UNSPECIFIED with size 0, so the list measures to the full height
        // of all its rows at a fixed 1080-pixel width.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        // Laying out at the measured height gives every row a holder; otherwise rows off the
        // robolectric screen would have none and lookups by position would return null.
        r.layout(0, 0, 1080, r.getMeasuredHeight());
        return r;
    }

    /**
     * Each call lays the list out again, so rows that arrived since the last call are found too.
     */
    private static View row(Activity a, int id, int pos) { return rv(a, id).findViewHolderForAdapterPosition(pos).itemView; }

    private static String rowText(Activity a, int id, int pos, int tv) { return ((TextView) row(a, id, pos).findViewById(tv)).getText().toString(); }

    /**
     * The banner's first child is its ViewPager, and its adapter count is the number of banner
     * pages.
     */
    private static int bannerPages(Activity a, int id) { return ((ViewPager) ((ViewGroup) a.findViewById(id)).getChildAt(0)).getAdapter().getCount(); }

    /**
     * Emptying the started-activity queue means later checks only see screens started after this
     * point.
     */
    private void clearStarted() { shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); }

    /**
     * Calls onResume directly so a screen reloads data changed while another screen was on top.
     */
    private void resume(Activity a) { InstrumentationRegistry.getInstrumentation().callActivityOnResume(a); }

    private IntegralMallActivity mall() {
        clearStarted();
        IntegralMallActivity a = launch(IntegralMallActivity.class, intent(IntegralMallActivity.class).putExtra("param0", "积分商城"));
        // Six rows on the first page: one row ahead of the goods, then five goods.
        waitFor("goods", () -> rows(a, LIST) == 6);
        return a;
    }

    private GoodsDetailActivity goods(IntegralMallActivity m, int index) {
        // Goods positions are shifted by one because adapter position 0 is not a goods row, so
        // goods 0 is at position 1.
        row(m, LIST, index + 1).performClick();
        return launchNext(GoodsDetailActivity.class);
    }

    private SumitOrderActivity order(int index) {
        GoodsDetailActivity d = goods(mall(), index);
        click(d, R.id.tv_covert);
        return launchNext(SumitOrderActivity.class);
    }

    private <A extends Activity> A list(Class<A> c, int id) {
        A a = launch(c, intent(c));
        // Any row is enough, since record lists differ in length between tests.
        waitFor("rows", () -> rows(a, id) > 0);
        return a;
    }

    @Test
    public void mallShowsPointsBannerAndPagedGoods() {
        IntegralMallActivity m = mall();
        assertEquals("积分商城", text(m, R.id.tv_title));
        assertEquals("请登录", text(m, R.id.tv_mine_points));
        assertEquals("环保购物袋", rowText(m, LIST, 1, R.id.tv_goods_name));
        assertEquals("20", rowText(m, LIST, 2, R.id.tv_needs_points));
        int banner = bannerPages(m, R.id.banner);
        assertTrue(banner > 0);
        loadMore(m.findViewById(LIST));
        waitFor("page 2", () -> rows(m, LIST) == 8);
        assertEquals("智能电饭煲", rowText(m, LIST, 7, R.id.tv_goods_name));
        // Loading page 2 must not change the banner, so its page count stays as before.
        assertEquals(banner, bannerPages(m, R.id.banner));
        click(m, R.id.tv_title_right);
        click(m, R.id.ll_covert);
        click(m, R.id.ll_points);
        // Logged out, each of the three clicks starts the login screen, checked in the order they
        // were made.
        for (int k = 0; k < 3; k++) assertEquals("PartyLoginActivity", nextName());
        logIn(PHONE, PASSWORD);
        IntegralMallActivity in = mall();
        assertEquals("我的积分100", text(in, R.id.tv_mine_points));
        click(in, R.id.ll_points);
        // Logged in, the points panel starts no screen.
        assertNull(nextName());
        click(in, R.id.tv_title_right);
        assertEquals("PointsRecordActivity", nextName());
        click(in, R.id.ll_covert);
        assertEquals("CovertRecordActivity", nextName());
    }

    @Test
    public void goodsDetailAndItsExchangeButton() {
        IntegralMallActivity m = mall();
        GoodsDetailActivity d = goods(m, 1);
        assertEquals("文明实践笔记本", text(d, R.id.tv_goods_name));
        assertEquals("20", text(d, R.id.tv_points));
        assertEquals("¥15元", text(d, R.id.tv_price));
        // The original price carries the strike-through paint flag.
        assertTrue((((TextView) d.findViewById(R.id.tv_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("2030-12-31", text(d, R.id.tv_dline_time));
        assertEquals("库存：29", text(d, R.id.tv_stock_num));
        assertTrue(bannerPages(d, R.id.banner_view) > 0);
        // Goods 1 has id 2 on the server, so its description page URL ends in goods=2.
        assertEquals(server.baseUrl() + "app/page.php?goods=2", shadowOf(webView(d)).getLastLoadedUrl());
        click(d, R.id.tv_covert);
        assertEquals("PartyLoginActivity", nextName());
        logIn(PHONE, PASSWORD);
        IntegralMallActivity in = mall();
        loadMore(in.findViewById(LIST));
        waitFor("page 2", () -> rows(in, LIST) == 8);
        // Goods 6, at position 7 on page 2, has no stock left.
        GoodsDetailActivity none = goods(in, 6);
        assertEquals("库存：0", text(none, R.id.tv_stock_num));
        click(none, R.id.tv_covert);
        assertEquals("当前商品已无库存", toast());
        // The stock check refuses the exchange locally and starts no screen.
        assertNull(nextName());
    }

    @Test
    public void exchangeTakesPointsAndStock() throws Exception {
        logIn(PHONE, PASSWORD);
        IntegralMallActivity m = mall();
        GoodsDetailActivity d = goods(m, 1);
        click(d, R.id.tv_covert);
        SumitOrderActivity o = launchNext(SumitOrderActivity.class);
        assertEquals("确认订单", text(o, R.id.tv_title));
        assertEquals("张晓明         13800000001", text(o, R.id.tv_person_info));
        assertEquals("安徽省宿州市埇桥区人民路18号", text(o, R.id.tv_address_detail));
        assertEquals("积分:20", text(o, R.id.tv_goods_points));
        // The count starts at 1 and reduce does not go below it.
        click(o, R.id.iv_reduce);
        assertEquals("1", text(o, R.id.tv_covert_num));
        click(o, R.id.iv_add);
        click(o, R.id.iv_add);
        click(o, R.id.iv_reduce);
        // Add, add, reduce from 1 gives 2, and the total is 2 × 20 = 40 points.
        assertEquals("2", text(o, R.id.tv_covert_num));
        assertEquals("40", text(o, R.id.tv_all_points));
        click(o, R.id.tv_covert_now);
        waitFor("success dialog", () -> dialog() != null);
        idle(200);
        assertEquals("获得文明实践笔记本2本", ((TextView) dialog().findViewById(R.id.tv_info)).getText().toString());
        // The detail screen still open below the order shows stock 29 − 2 = 27 without being
        // reopened.
        assertEquals("库存：27", text(d, R.id.tv_stock_num));
        // Points 100 − 40 = 60 are updated both in the stored user and on the server.
        assertEquals("60", PartyUserUtil.getUser().getPoint());
        assertTrue(api("c=usercp&user_id=1").contains("\"point\":\"60\""));
        assertTrue(api("c=intergral").contains("\"title\":\"文明实践笔记本\",\"credits\":\"20\",\"originalprice\":\"15\",\"cuttime\":\"2030-12-31\",\"commoditynums\":\"27\""));
        assertTrue(api("c=orderapp&f=usercp_orderRecord&user_id=1").contains("\"productsnums\":\"2\",\"credits\":\"40\""));
        dialog().findViewById(R.id.iv_close).performClick();
        // Closing the success dialog also finishes the order form.
        assertTrue(o.isFinishing());
        assertEquals("库存：27", text(goods(m, 1), R.id.tv_stock_num));
    }

    @Test
    public void newRecipientIsCheckedSavedAndShownOnTheOrder() throws Exception {
        // The greedy regex keeps the id of the last address in the reply, which is then deleted so
        // user 2 starts with no recipient.
        String id = api("c=orderapp&f=getUserAll_address&user_id=2").replaceAll(".*\"id\":\"(\\d+)\".*", "$1");
        api("c=orderapp&f=deleteUser_address&user_id=2&id=" + id);
        logIn("13800000002", PASSWORD);
        SumitOrderActivity o = order(0);
        // With no address, the order form shows the add-address row and hides the address block.
        assertEquals(View.VISIBLE, o.findViewById(R.id.ll_add_address).getVisibility());
        assertEquals(View.GONE, o.findViewById(R.id.ll_address_info).getVisibility());
        click(o, R.id.tv_covert_now);
        assertEquals("请填写收件人信息", toast());
        click(o, R.id.ll_add_address);
        EditAddressActivity e = launchNext(EditAddressActivity.class);
        assertEquals("编辑地址", text(e, R.id.tv_title));
        assertEquals(View.GONE, e.findViewById(R.id.tv_title_right).getVisibility());
        // Each step is the toast expected on save, the field id name to fill and its value; a null
        // field stands for the area picker. The order matches the order in which the editor checks
        // its fields.
        String[][] steps = {{"请输入收件人姓名", "et_name", "王芳"}, {"手机号码格式不正确", "et_phone", "13900000003"},
                {"请选择所在地区", null, null}, {"请输入详细地址", "et_address", "解放路9号"}};
        for (String[] s : steps) {
            click(e, R.id.tv_save);
            assertEquals(s[0], toast());
            // The field name is turned into its id at run time with getIdentifier.
            if (s[1] != null) type(e, e.getResources().getIdentifier(s[1], "id", e.getPackageName()), s[2]);
            else {
                click(e, R.id.et_area);
                List<ListView> cols = views(dialog(), ListView.class);
                // The area dialog has three list columns; choosing position 1 in each gives the
                // area asserted below.
                for (int c = 0; c < 3; c++) cols.get(c).performItemClick(null, 1, 1);
                find(dialog(), "确定").performClick();
                assertEquals("江苏省徐州市云龙区", text(e, R.id.et_area));
            }
        }
        click(e, R.id.tv_save);
        waitForToast("修改成功");
        assertTrue(e.isFinishing());
        // The server stores the recipient on the user as name, phone, area and street.
        assertTrue(api("c=usercp&user_id=2").contains("\"directionps\":\"王芳\",\"tel\":\"13900000003\",\"localized\":\"江苏省徐州市云龙区\",\"address\":\"解放路9号\""));
        resume(o);
        // The person line is the name, nine spaces, then the phone, as on the order form seen
        // earlier.
        assertEquals("王芳         13900000003", text(o, R.id.tv_person_info));
        assertEquals("江苏省徐州市云龙区解放路9号", text(o, R.id.tv_address_detail));
    }

    @Test
    public void manageAddressesEditDeleteAddAndPick() throws Exception {
        logIn(PHONE, PASSWORD);
        clearStarted();
        // The false extra opens the list in manage mode, where tapping a row does not finish the
        // screen.
        ManageAddressActivity ma = launch(ManageAddressActivity.class, intent(ManageAddressActivity.class).putExtra("param0", false));
        waitFor("addresses", () -> rows(ma, LIST) == 1);
        assertEquals("地址管理", text(ma, R.id.tv_title));
        assertEquals("安徽省宿州市埇桥区人民路18号", rowText(ma, LIST, 0, R.id.tv_address));
        row(ma, LIST, 0).performClick();
        assertFalse(ma.isFinishing());
        row(ma, LIST, 0).findViewById(R.id.tv_edit).performClick();
        saveEditor(ma, "王芳");
        waitFor("edited row", () -> "王芳".equals(rowText(ma, LIST, 0, R.id.tv_name)));
        assertTrue(api("c=orderapp&f=getUserAll_address&user_id=1").contains("\"fullname\":\"王芳\""));
        row(ma, LIST, 0).findViewById(R.id.tv_delete).performClick();
        idle(200);
        assertNotNull(find(dialog(), "确定删除该地址信息？"));
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitForToast("删除成功");
        assertEquals(0, rows(ma, LIST));
        assertEquals("暂无数据", text(ma, R.id.common_state_empty_text));
        // Deleting the only address leaves the server with an empty address list.
        assertEquals("{\"status\":\"ok\",\"alladdress\":[]}", api("c=orderapp&f=getUserAll_address&user_id=1"));
        click(ma, R.id.tv_add_new);
        saveEditor(ma, "赵强");
        waitFor("added row", () -> rows(ma, LIST) == 1);
        assertEquals("赵强", rowText(ma, LIST, 0, R.id.tv_name));
        // Launched without the extra, the list is in pick mode: a tap finishes it with RESULT_OK
        // and the chosen address in param0.
        ManageAddressActivity pick = launch(ManageAddressActivity.class);
        waitFor("addresses", () -> rows(pick, LIST) == 1);
        row(pick, LIST, 0).performClick();
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals("赵强", ((AddressListBean.AlladdressBean) shadowOf(pick).getResultIntent().getSerializableExtra("param0")).getFullname());
        row(ma, LIST, 0).findViewById(R.id.tv_edit).performClick();
        // The request intent is read before launchNext takes it off the queue, so it can be paired
        // with the editor's result below.
        Intent req = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivityForResult().intent;
        EditAddressActivity e = launchNext(EditAddressActivity.class);
        // The editor shows its delete action only when opened for an existing address.
        assertEquals(View.VISIBLE, e.findViewById(R.id.tv_title_right).getVisibility());
        click(e, R.id.tv_title_right);
        idle(200);
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitForToast("删除成功");
        // The editor's result is handed back by hand so the list reloads and finds the address
        // gone.
        shadowOf(ma).receiveResult(req, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
        waitFor("list emptied", () -> rows(ma, LIST) == 0);
    }

    /** Opens the editor the list asked for, saves a new name and hands its result back to the list. */
    private void saveEditor(ManageAddressActivity ma, String name) {
        // The intent is peeked first so it stays on the queue, then taken to check that the list
        // asked with request code 24.
        Intent req = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivityForResult().intent;
        assertEquals(24, shadowOf(ma).getNextStartedActivityForResult().requestCode);
        clearStarted();
        EditAddressActivity e = launch(EditAddressActivity.class, req);
        type(e, R.id.et_name, name);
        click(e, R.id.tv_save);
        waitForToast("修改成功");
        // Passing the editor's result to the list runs its result handling, which reloads the
        // rows.
        shadowOf(ma).receiveResult(req, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
    }

    @Test
    public void exchangeRecordsArePagedAndOpenLogistics() throws Exception {
        logIn(PHONE, PASSWORD);
        // Five orders of goods 1 are made on the server, in addition to the one record the list
        // already holds, so paging ends at six rows.
        for (int k = 0; k < 5; k++) api("c=orderapp&f=save&tid=1&productsnums=1&user_id=1");
        CovertRecordActivity c = list(CovertRecordActivity.class, R.id.rv_record);
        assertEquals("兑换记录", text(c, R.id.tv_title));
        assertEquals(5, rows(c, R.id.rv_record));
        assertEquals("环保购物袋", rowText(c, R.id.rv_record, 0, R.id.tv_goods_name));
        assertEquals("数量：1", rowText(c, R.id.rv_record, 0, R.id.tv_num));
        assertEquals("消耗积分：5", rowText(c, R.id.rv_record, 0, R.id.tv_points));
        pageToEnd(c.findViewById(R.id.rv_record), 6);
        // The sixth and oldest record spent 20 points.
        assertEquals("消耗积分：20", rowText(c, R.id.rv_record, 5, R.id.tv_points));
        clearStarted();
        row(c, R.id.rv_record, 5).findViewById(R.id.tv_logistics).performClick();
        Intent wl = nextStarted();
        assertEquals(WLActivity.class.getName(), wl.getComponent().getClassName());
        // The logistics screen receives the whole record bean, checked through its title.
        assertEquals("文明实践笔记本", ((CovertRecordBean.ContentBean.RslistBean) wl.getSerializableExtra("param0")).getTitle());
    }

    @Test
    public void logisticsShowStatusAndTracesNewestFirst() throws Exception {
        logIn(PHONE, PASSWORD);
        api("c=orderapp&f=save&tid=1&productsnums=1&user_id=1");
        CovertRecordActivity c = list(CovertRecordActivity.class, R.id.rv_record);
        clearStarted();
        // The newest record, just placed, is still in transit; the older record below it has been
        // signed for.
        row(c, R.id.rv_record, 0).performClick();
        WLActivity moving = launchNext(WLActivity.class);
        assertEquals("物流状态:运送中", text(moving, R.id.express_status_tv));
        WLActivity empty = launch(WLActivity.class);
        assertEquals("物流信息", text(empty, R.id.tv_title));
        // Launched without a record, the screen keeps its title but leaves the status empty.
        assertEquals("", text(empty, R.id.express_status_tv));
        row(c, R.id.rv_record, 1).performClick();
        WLActivity w = launchNext(WLActivity.class);
        assertEquals("物流信息", text(w, R.id.tv_title));
        assertEquals("物流状态:已签收", text(w, R.id.express_status_tv));
        assertEquals("快递公司：中国邮政", text(w, R.id.express_company_tv));
        assertTrue(text(w, R.id.express_number_tv).matches("快递单号: YZ\\d{14}"));
        // The signed record has four traces, newest first: the sign-off heads the list in red and
        // the order submission is last.
        assertEquals(4, rows(w, R.id.rv));
        assertEquals("快件已签收，签收人：张晓明", rowText(w, R.id.rv, 0, R.id.accept_station_tv));
        assertEquals(Color.parseColor("#cc0033"), ((TextView) row(w, R.id.rv, 0).findViewById(R.id.accept_station_tv)).getCurrentTextColor());
        assertEquals("您的兑换订单已提交，积分已扣除20", rowText(w, R.id.rv, 3, R.id.accept_station_tv));
    }

    @Test
    public void pointsRecordIsPagedInTwoColours() throws Exception {
        logIn(PHONE, PASSWORD);
        for (int k = 0; k < 5; k++) api("c=orderapp&f=save&tid=1&productsnums=1&user_id=1");
        // The sign-in is made last, so it is the newest entry and heads the list.
        api("c=usercp&f=sign_integral&user_id=1");
        PointsRecordActivity p = list(PointsRecordActivity.class, LIST);
        assertEquals(5, rows(p, LIST));
        assertEquals("每日签到", rowText(p, LIST, 0, R.id.tv_event));
        assertEquals("+5", rowText(p, LIST, 0, R.id.tv_point_value));
        // Gains are shown with a plus sign in green and spends with a minus sign in red.
        assertEquals(Color.parseColor("#4DB94F"), ((TextView) row(p, LIST, 0).findViewById(R.id.tv_point_value)).getCurrentTextColor());
        assertEquals("兑换环保购物袋", rowText(p, LIST, 1, R.id.tv_event));
        assertEquals("-5", rowText(p, LIST, 1, R.id.tv_point_value));
        assertEquals(Color.parseColor("#e50303"), ((TextView) row(p, LIST, 1).findViewById(R.id.tv_point_value)).getCurrentTextColor());
        loadMore(p.findViewById(LIST));
        // The five exchanges and the sign-in fill page 1 with five entries; page 2 brings the
        // total to eight, ending with a reward of 120.
        waitFor("page 2", () -> rows(p, LIST) == 8);
        assertEquals("志愿服务奖励", rowText(p, LIST, 7, R.id.tv_event));
        assertEquals("+120", rowText(p, LIST, 7, R.id.tv_point_value));
        click(p, R.id.iv_title_left);
        assertTrue(p.isFinishing());
    }

    @Test
    public void exchangeChecksStockThenServerRefusesPoints() throws Exception {
        logIn(PHONE, PASSWORD);
        IntegralMallActivity m = mall();
        loadMore(m.findViewById(LIST));
        waitFor("page 2", () -> rows(m, LIST) == 8);
        // Goods 5, at position 6, has one item of stock.
        GoodsDetailActivity d = goods(m, 5);
        click(d, R.id.tv_covert);
        SumitOrderActivity o = launchNext(SumitOrderActivity.class);
        click(o, R.id.iv_add);
        click(o, R.id.tv_covert_now);
        // A count of 2 exceeds the stock of 1 and is refused on the form, before any request.
        assertEquals("兑换数量超过库存数量", toast());
        click(o, R.id.iv_reduce);
        click(o, R.id.tv_covert_now);
        // With the count back at 1, the server refuses for lack of points, and the form stays
        // open.
        waitForToast("积分不足");
        assertFalse(o.isFinishing());
        assertTrue(api("c=usercp&user_id=1").contains("\"point\":\"100\""));
        // Neither the user's 100 points nor the stock of 1 changed on the server.
        assertTrue(api("c=intergral&pageid=2").contains("\"commoditynums\":\"1\""));
    }

    @Test
    public void expiredSessionSendsEachScreenToLogin() throws Exception {
        logIn(PHONE, PASSWORD);
        SumitOrderActivity o = order(0);
        // Logging out through the server ends the session the app still holds.
        api("c=logout&user_id=1");
        click(o, R.id.tv_covert_now);
        waitForToast("登录失效，请重新登录");
        assertEquals("PartyLoginActivity", nextName());
        PointsRecordActivity p = launch(PointsRecordActivity.class);
        // The points record screen finishes itself and starts the login screen.
        waitFor("points to login", p::isFinishing);
        assertEquals("PartyLoginActivity", nextName());
        launch(CovertRecordActivity.class);
        waitFor("records to login", () -> "PartyLoginActivity".equals(nextName()));
        o.findViewById(R.id.iv_edit).performClick();
        EditAddressActivity e = launchNext(EditAddressActivity.class);
        click(e, R.id.tv_save);
        waitFor("editor to login", () -> "PartyLoginActivity".equals(nextName()));
        // The editor starts the login screen but stays open beneath it.
        assertFalse(e.isFinishing());
    }
}
