/*
 * Drives the app's home, login, registration, password and profile screens under Robolectric,
 * against the fresh replacement server that JobTestBase starts for each test. After each user
 * action it checks toasts, view texts and the stored login. Tests either start the app from its
 * launcher Intent through home(), which keeps the controller in hc so later steps can cycle the
 * home screen's lifecycle, or open one screen with launch. Screens the app asks for are followed
 * with nextName or launchNext, and SMS codes are read back from the "SMSSDK" log tag. The second
 * half feeds invalid, out-of-order or stale input, expired sessions and a stopped server, and
 * checks which message appears and whether the login is kept or cleared.
 */
package com.briravio.wmlib;

import static com.bumptech.glide.R.id.glide_custom_view_target_tag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import com.briravio.wmlib.activity.AllVillageActivity;
import com.briravio.wmlib.activity.CodeVerlidateActivity;
import com.briravio.wmlib.activity.PartyHomeActivity;
import com.briravio.wmlib.activity.PartyLoginActivity;
import com.briravio.wmlib.activity.PartyPersonInfoActivity;
import com.briravio.wmlib.activity.PartyRegisterActivity;
import com.briravio.wmlib.activity.PartyUpdatePwdActivity;
import com.briravio.wmlib.activity.ResetPwdActivity;
import com.briravio.wmlib.util.Config;
import com.briravio.wmlib.util.PartyUserUtil;
import com.briravio.wmlib.util.SPutil;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Home tabs, account and sign-in, then the rules they rest on. */
public class AccountJobsTest extends JobTestBase {
    /**
     * Controller of the home screen, set only by home(); the lifecycle cycles in mineTab and
     * logOut rely on home() having run first in the same test.
     */
    private ActivityController<PartyHomeActivity> hc;

    /** Starts the program as the phone does: the manifest's launcher Intent. */
    private PartyHomeActivity home() {
        // The package manager resolves the manifest's launcher entry, so the assertion below
        // proves that PartyHomeActivity is what the phone opens.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.briravio.wmlib");
        assertEquals(PartyHomeActivity.class.getName(), launcher.getComponent().getClassName());
        hc = start(PartyHomeActivity.class, launcher);
        // Adds 300 ms to the 200 ms that start already idles, so the home screen's first server
        // answers have reached the main looper before tabs are tapped.
        idle(300);
        return hc.get();
    }

    /**
     * Looks only at the last "SMSSDK" log line, so it must be called right after the "验证码已发送"
     * toast for that phone. The line must end in "verification code" plus four digits, and those
     * digits are returned; the failed assertion prints the line itself.
     */
    private static String sms(String phone) {
        List<ShadowLog.LogItem> l = ShadowLog.getLogsForTag("SMSSDK");
        Matcher m = Pattern.compile("\\+86 " + phone + ": .*verification code (\\d{4})$").matcher(l.get(l.size() - 1).msg);
        assertTrue(l.get(l.size() - 1).msg, m.find());
        return m.group(1);
    }

    /**
     * Returns the object the view holds under Glide's view-target tag id, as text ("null" when
     * there is none). Callers search it for "model=<url>," to learn which URL the image request
     * used.
     */
    private static String glideModel(View v) {
        return String.valueOf(v.getTag(glide_custom_view_target_tag));
    }

    /**
     * The stored user's points are kept as a string; this parses them so before/after values can
     * be compared.
     */
    private int points() { return Integer.parseInt(PartyUserUtil.getUser().getPoint()); }

    @Test
    public void openAndSwitchTabs() {
        PartyHomeActivity h = home();
        String[] titles = {"活动", "课堂", "群众点单", "我的", "新时代文明实践中心"};
        // Indexes run 1, 2, 3, 4, 0, so the first tab is checked last. The left title shows only
        // on tab 0, and ll_title is hidden only on tab 4.
        for (int i = 1; i <= 5; i++) {
            tab(h, i % 5);
            assertEquals(titles[i - 1], text(h, R.id.tv_activity_title));
            assertEquals(i % 5 == 0, h.findViewById(R.id.ll_left_title).getVisibility() == View.VISIBLE);
            assertEquals(i % 5 != 4, h.findViewById(R.id.ll_title).getVisibility() == View.VISIBLE);
        }
        // Closing from the home title finishes the whole home screen.
        click(h, R.id.iv_close);
        assertTrue(h.isFinishing());
    }

    @Test
    public void signInFromHomeTitle() {
        PartyHomeActivity h = home();
        // Logged out, the sign-in area opens the login screen instead of signing in.
        click(h, R.id.ll_left_title);
        assertEquals("PartyLoginActivity", nextName());
        // Logs in on a separate login screen; h stays the same home instance throughout.
        logIn(PHONE, PASSWORD);
        int before = points();
        click(h, R.id.ll_left_title);
        waitFor("sign dialog", () -> dialog() != null && texts(dialog()).contains("签到成功"));
        dialog().findViewById(R.id.iv_close).performClick();
        idle(100);
        assertNull(dialog());
        tab(h, 4);
        // A successful sign-in adds 5 points, seen on the mine tab, e.g. 120 becomes "125积分".
        waitFor("points", () -> text(h, R.id.tv_mine_points).equals((before + 5) + "积分"));
        tab(h, 0);
        click(h, R.id.ll_left_title);
        // A second sign-in on the same day is refused with a toast, and the button is left
        // enabled.
        waitForToast("今天已经签到过了");
        assertTrue(h.findViewById(R.id.ll_left_title).isEnabled());
    }

    @Test
    public void signInFromMine() {
        // Logs in before home() so the home screen starts already logged in.
        logIn(PHONE, PASSWORD);
        int before = points();
        PartyHomeActivity h = home();
        tab(h, 4);
        click(h, R.id.iv_sign);
        waitFor("sign dialog", () -> dialog() != null && texts(dialog()).contains("签到成功"));
        waitFor("points", () -> text(h, R.id.tv_mine_points).equals((before + 5) + "积分"));
    }

    @Test
    public void logIn() {
        PartyLoginActivity l = launch(PartyLoginActivity.class);
        // A seven-digit number fails the phone format check before the password is looked at.
        type(l, R.id.et_phone, "1380000");
        click(l, R.id.iv_login);
        assertEquals("手机号码格式不正确", toast());
        type(l, R.id.et_phone, PHONE);
        type(l, R.id.et_pwd, "");
        click(l, R.id.iv_login);
        assertEquals("请输入密码", toast());
        // A wrong password gets the server's refusal, and no login is stored.
        type(l, R.id.et_pwd, "999999");
        click(l, R.id.iv_login);
        waitForToast("手机号或密码错误");
        assertFalse(PartyUserUtil.isLogined());
        type(l, R.id.et_pwd, PASSWORD);
        click(l, R.id.iv_login);
        waitForToast("登录成功");
        assertTrue(l.isFinishing());
        assertEquals("张晓明", PartyUserUtil.getUser().getAlias());
        // A new login screen is prefilled with the saved phone, while both the password field and
        // LOGIN_PWD stay empty.
        PartyLoginActivity again = launch(PartyLoginActivity.class);
        assertEquals(PHONE, text(again, R.id.et_phone));
        assertEquals("", text(again, R.id.et_pwd));  // the password is not kept on the phone
        assertEquals("", SPutil.getInstance().getStringValue(Config.LOGIN_PWD));
    }

    @Test
    public void register() {
        PartyLoginActivity l = launch(PartyLoginActivity.class);
        click(l, R.id.tv_to_register);
        PartyRegisterActivity r = launchNext(PartyRegisterActivity.class);
        type(r, R.id.et_name, "王芳");
        type(r, R.id.et_phone, "13900000009");
        // The birthday field opens a picker dialog whose first ListView lists years starting at
        // the current year minus 100, so 1990 sits at position 1990 - y0.
        click(r, R.id.et_birthday);
        View picker = dialog();
        ListView years = views(picker, ListView.class).get(0);
        int y0 = Calendar.getInstance().get(Calendar.YEAR) - 100;
        years.performItemClick(null, 1990 - y0, 1990 - y0);
        find(picker, "确定").performClick();
        assertTrue(text(r, R.id.et_birthday).startsWith("1990-"));
        click(r, R.id.et_home);
        AllVillageActivity v = launchNext(AllVillageActivity.class);
        ExpandableListView list = v.findViewById(R.id.listView);
        // Towns load from the server; clicking group 0 expands it, and child 1 of the list is then
        // its first village row, below the group row.
        waitFor("towns", () -> list.getChildCount() > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitFor("villages", () -> list.isGroupExpanded(0));
        idle(100);
        // The village row shows a "●" marker, which is stripped before comparing with the home
        // field.
        String village = texts(list.getChildAt(1)).get(0).replace("●", "").trim();
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertTrue(v.isFinishing());
        assertEquals("安徽省 " + village, text(r, R.id.et_home));
        type(r, R.id.et_danwei, "城关镇中心小学");
        click(r, R.id.btn_getCode);
        waitForToast("验证码已发送");
        type(r, R.id.et_code, sms("13900000009"));
        type(r, R.id.et_pwd, "654321");
        type(r, R.id.et_confirm_pwd, "654321");
        click(r, R.id.tv_register);
        waitForToast("登录成功");
        // Successful registration logs in and closes both the register screen and the login screen
        // under it.
        assertTrue(r.isFinishing() && l.isFinishing());
        assertEquals("王芳", PartyUserUtil.getUser().getAlias());
        assertEquals("安徽省 " + village, PartyUserUtil.getUser().getVillages());
        // The stored birthday must match the picked value exactly, which also checks the picker's
        // date format.
        assertEquals(text(r, R.id.et_birthday), PartyUserUtil.getUser().getBornself());
        assertEquals("城关镇中心小学", PartyUserUtil.getUser().getConversion());
        assertEquals("", SPutil.getInstance().getStringValue(Config.LOGIN_PWD));
    }

    @Test
    public void resetForgottenPassword() {
        PartyLoginActivity l = launch(PartyLoginActivity.class);
        click(l, R.id.tv_to_findPWD);
        // Forgotten password goes in two screens: the phone and SMS code are verified first, then
        // this screen finishes and starts ResetPwdActivity.
        CodeVerlidateActivity c = launchNext(CodeVerlidateActivity.class);
        type(c, R.id.ed_phone, PHONE);
        click(c, R.id.btn_getCode);
        waitForToast("验证码已发送");
        type(c, R.id.ed_code, sms(PHONE));
        click(c, R.id.tv_confirm);
        waitForToast("验证成功");
        assertTrue(c.isFinishing());
        ResetPwdActivity r = launchNext(ResetPwdActivity.class);
        type(r, R.id.ed_forgot_2, "abcdef");
        type(r, R.id.confirm_pwd, "abcdef");
        click(r, R.id.tv_next_forgot2);
        waitForToast("密码重置成功");
        assertTrue(r.isFinishing());
        PartyLoginActivity again = launch(PartyLoginActivity.class);
        assertEquals("", text(again, R.id.et_pwd));
        // Logging in with the new password proves the server changed it.
        logIn(PHONE, "abcdef");
    }

    @Test
    public void changePassword() {
        logIn(PHONE, PASSWORD);
        PartyHomeActivity h = home();
        tab(h, 4);
        click(h, R.id.ll_et_pwd);
        PartyUpdatePwdActivity u = launchNext(PartyUpdatePwdActivity.class);
        // A wrong current password is refused without touching the login.
        type(u, R.id.et_cuurent_pwd, "000000");
        type(u, R.id.et_new_pwd, "abcdef");
        type(u, R.id.et_confirm, "abcdef");
        click(u, R.id.tv_confirm);
        waitForToast("原密码错误");
        assertTrue(PartyUserUtil.isLogined());
        type(u, R.id.et_cuurent_pwd, PASSWORD);
        click(u, R.id.tv_confirm);
        // A successful change logs the user out and sends them to the login screen.
        waitForToast("密码修改成功，请重新登录");
        assertFalse(PartyUserUtil.isLogined());
        assertEquals("PartyLoginActivity", nextName());
        assertTrue(u.isFinishing());
        logIn(PHONE, "abcdef");
    }

    @Test
    public void mineTab() {
        PartyHomeActivity h = home();
        tab(h, 4);
        assertEquals("点击登录", text(h, R.id.tv_user_name));
        assertEquals(View.VISIBLE, h.findViewById(R.id.tv_to_register).getVisibility());
        assertEquals(View.GONE, h.findViewById(R.id.iv_sign).getVisibility());
        // rows and out are paired by index; logged out, the first three rows lead to login, while
        // register, about and address open their own screens.
        int[] rows = {R.id.ll_user, R.id.ll_et_pwd, R.id.rl_to_view, R.id.tv_to_register, R.id.ll_about_us, R.id.ll_manage_address};
        String[] out = {"PartyLoginActivity", "PartyLoginActivity", "PartyLoginActivity", "PartyRegisterActivity", "PartyAboutUsActivity", "ManageAddressActivity"};
        for (int i = 0; i < rows.length; i++) {
            click(h, rows[i]);
            assertEquals(out[i], nextName());
        }
        logIn(PHONE, PASSWORD);
        // Cycles the home screen's lifecycle so it reads the new login when it resumes.
        hc.pause().stop().restart().resume();
        waitFor("user", () -> text(h, R.id.tv_user_name).equals("张晓明"));
        String avatar = PartyUserUtil.getUser().getAvatar();
        // The avatar URL points at the test server, and the head image's Glide request must use
        // it.
        assertTrue(avatar, avatar.startsWith(server.baseUrl()));
        assertTrue(glideModel(h.findViewById(R.id.iv_head)).contains("model=" + avatar + ","));
        assertEquals(points() + "积分", text(h, R.id.tv_mine_points));
        assertEquals(View.VISIBLE, h.findViewById(R.id.iv_sign).getVisibility());
        // Only the first three rows are checked again, since only they change target once logged
        // in.
        String[] in = {"PartyPersonInfoActivity", "PartyUpdatePwdActivity", "PointsRecordActivity"};
        for (int i = 0; i < in.length; i++) {
            click(h, rows[i]);
            assertEquals(in[i], nextName());
        }
    }

    /**
     * Logs in, opens the profile from the mine tab, and waits until the nickname has loaded from
     * the server.
     */
    private PartyPersonInfoActivity profile() {
        logIn(PHONE, PASSWORD);
        PartyHomeActivity h = home();
        tab(h, 4);
        click(h, R.id.ll_user);
        PartyPersonInfoActivity p = launchNext(PartyPersonInfoActivity.class);
        waitFor("profile", () -> text(p, R.id.tv_nickname_userInfo).equals("张晓明"));
        return p;
    }

    @Test
    public void editNicknameAndGender() {
        PartyPersonInfoActivity p = profile();
        assertEquals("男", text(p, R.id.tv_sex_userInfo));
        click(p, R.id.ll_nickname_userInfo);
        idle(100);
        // Confirming the nickname dialog without text is refused at once with a toast.
        dialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入昵称", toast());
        click(p, R.id.ll_nickname_userInfo);
        idle(100);
        ((TextView) dialog().findViewById(R.id.et_content)).setText("小明同学");
        dialog().findViewById(R.id.tv_sure).performClick();
        waitForToast("修改成功");
        // After the server accepts, the stored user is reloaded; the new alias shows there before
        // the screen is checked.
        waitFor("reload", () -> "小明同学".equals(PartyUserUtil.getUser().getAlias()));
        assertEquals("小明同学", text(p, R.id.tv_nickname_userInfo));
        click(p, R.id.rl_sex_userInfo);
        idle(100);
        // ll_item2 in the gender dialog selects female, which the user stores as "0" and shows as
        // "女".
        dialog().findViewById(R.id.ll_item2).performClick();
        waitFor("reload", () -> "0".equals(PartyUserUtil.getUser().getGender()));
        assertEquals("修改成功", toast());
        assertEquals("女", text(p, R.id.tv_sex_userInfo));
    }

    @Test
    public void changeAvatar() throws Exception {
        PartyPersonInfoActivity p = profile();
        click(p, R.id.rl_civhead_userInfo);
        // The avatar row starts a chooser for a result. The test answers it with a file Uri of an
        // image fetched from the server and written to the cache directory.
        Intent picker = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        byte[] png = http(server.baseUrl() + "img/photo.png");
        File f = new File(p.getCacheDir(), "photo.png");
        Files.write(f.toPath(), png);
        shadowOf(p).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        waitForToast("上传成功");
        waitFor("reload", () -> PartyUserUtil.getUser().getAvatar().contains("upload/avatar/"));
        String avatar = PartyUserUtil.getUser().getAvatar();
        BitmapFactory.Options jpeg = new BitmapFactory.Options();
        // Decoding with Options fills outMimeType, outWidth and outHeight with what the server
        // stores for the upload.
        BitmapFactory.decodeStream(new ByteArrayInputStream(http(avatar)), null, jpeg);
        assertEquals("image/jpeg 100x100", jpeg.outMimeType + " " + jpeg.outWidth + "x" + jpeg.outHeight); // centre square of 160x100
        assertTrue(glideModel(p.findViewById(R.id.civ_head_userInfo)).contains("model=" + avatar + ","));
    }

    @Test
    public void logOut() {
        PartyPersonInfoActivity p = profile();
        click(p, R.id.tv_logut);
        idle(100);
        // Logging out asks for confirmation in a dialog; only confirming finishes the profile
        // screen.
        assertEquals("退出登录?", ((TextView) dialog().findViewById(R.id.tv_confirm_title)).getText().toString());
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitFor("logout", () -> p.isFinishing());
        assertFalse(PartyUserUtil.isLogined());
        // Restarting the home screen makes it show the logged-out header and the login prompt.
        hc.pause().stop().restart().resume();
        assertEquals("点击登录", text(hc.get(), R.id.tv_user_name));
        assertEquals(View.VISIBLE, hc.get().findViewById(R.id.tv_leave_points).getVisibility());
        assertEquals("登录后您可享受更多特权", text(hc.get(), R.id.tv_leave_points));
    }

    @Test
    public void hostReadsAndClearsLogin() {
        // Uses only PartyUserUtil and SPutil, as a host app would, to read and clear the login.
        assertFalse(PartyUserUtil.isLogined());
        logIn(PHONE, PASSWORD);
        assertTrue(PartyUserUtil.isLogined());
        assertEquals("1", PartyUserUtil.getUser().getUser_id());
        assertEquals(PHONE, PartyUserUtil.getUser().getMobile());
        PartyUserUtil.clearUser();
        assertFalse(PartyUserUtil.isLogined());
        assertNull(PartyUserUtil.getUser());
        // clearUser drops the user but keeps the saved phone for the next login screen.
        assertEquals(PHONE, SPutil.getInstance().getStringValue(Config.LOGIN_PHONE));
    }

    // ---- rules, branches and error paths ----

    private void expireSession() throws Exception {
        // Logs the current user out directly on the server, so the app's next request with that
        // session is refused. It needs a logged-in user, or getUser() is null.
        api("c=logout&user_id=" + PartyUserUtil.getUser().getUser_id());
    }

    /**
     * idValue alternates view id and text, and each pair is typed before the click; an odd length
     * throws. The toast is read right after the click, so a message is only checked for checks
     * made without the server; with null the caller waits itself.
     */
    private void expect(Activity a, int button, String message, Object... idValue) {
        for (int i = 0; i < idValue.length; i += 2) type(a, (Integer) idValue[i], (String) idValue[i + 1]);
        click(a, button);
        if (message != null) assertEquals(message, toast());
    }

    @Test
    public void registerChecksFieldsInOrder() {
        PartyRegisterActivity r = launch(PartyRegisterActivity.class);
        // Getting a code checks the name first, the same as registering.
        expect(r, R.id.btn_getCode, "请输入姓名");
        expect(r, R.id.tv_register, "请输入姓名");
        // Each call fills one more field, so each message proves the order in which the checks
        // run.
        expect(r, R.id.tv_register, "手机号格式不正确", R.id.et_name, "王芳", R.id.et_phone, "1390000");
        expect(r, R.id.tv_register, "请选择出生年月", R.id.et_phone, "13900000008");
        expect(r, R.id.tv_register, "请选择所在乡镇", R.id.et_birthday, "1990-01-01");
        expect(r, R.id.tv_register, "请填写工作单位", R.id.et_home, "安徽省 东关村新时代文明实践站");
        expect(r, R.id.tv_register, "请输入验证码", R.id.et_danwei, "城关镇政府");
        expect(r, R.id.tv_register, "请输入密码", R.id.et_code, "1234");
        expect(r, R.id.tv_register, "请输入6-20位有效密码", R.id.et_pwd, "12345");
        expect(r, R.id.tv_register, "两次输入密码不一致", R.id.et_pwd, "123456", R.id.et_confirm_pwd, "123465");
        // No check passed, so no SMS was sent.
        assertEquals(0, ShadowLog.getLogsForTag("SMSSDK").size());
    }

    @Test
    public void registerRefusesTakenPhoneWrongCodeAndExpiredCode() throws Exception {
        PartyRegisterActivity r = launch(PartyRegisterActivity.class);
        expect(r, R.id.btn_getCode, null, R.id.et_name, "王芳", R.id.et_phone, PHONE, R.id.et_birthday, "1990-01-01",
                R.id.et_home, "安徽省 东关村新时代文明实践站", R.id.et_danwei, "城关镇政府");
        // A phone already registered is refused before any SMS goes out.
        waitForToast("该手机号已注册");
        assertEquals(0, ShadowLog.getLogsForTag("SMSSDK").size());
        type(r, R.id.et_phone, "13900000008");
        click(r, R.id.btn_getCode);
        waitForToast("验证码已发送");
        // The wrong code is the real one plus 1, kept to four digits, e.g. 9999 becomes 0000, so
        // it always differs.
        String code = sms("13900000008"), wrong = String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
        type(r, R.id.et_code, wrong);
        type(r, R.id.et_pwd, "123456");
        type(r, R.id.et_confirm_pwd, "123456");
        click(r, R.id.tv_register);
        waitForToast("验证码错误");
        assertFalse(PartyUserUtil.isLogined());
        type(r, R.id.et_code, code);
        // Moves the screen's recorded send time back by 301 000 ms, so the correct code is now
        // treated as expired; the code field is cleared too.
        Field sent = PartyRegisterActivity.class.getDeclaredField("currentSendTime");
        sent.setAccessible(true);
        sent.setLong(r, sent.getLong(r) - 301_000);
        expect(r, R.id.tv_register, "验证码已过期，请重新获取验证码");
        assertEquals("", text(r, R.id.et_code));
    }

    @Test
    public void registerVerifiesANumberChangedAfterAFailedRegister() throws Exception {
        PartyRegisterActivity r = launch(PartyRegisterActivity.class);
        expect(r, R.id.btn_getCode, null, R.id.et_name, "王芳", R.id.et_phone, "13900000008", R.id.et_birthday, "1990-01-01",
                R.id.et_home, "安徽省 东关村新时代文明实践站", R.id.et_danwei, "城关镇政府");
        waitForToast("验证码已发送");
        // Registers the number on the server between getting the code and submitting.
        api("c=register&mobile=13900000008&newpass=123456&chkpass=123456&alias=Li");  // taken meanwhile
        expect(r, R.id.tv_register, null, R.id.et_code, sms("13900000008"), R.id.et_pwd, "123456", R.id.et_confirm_pwd, "123456");
        waitForToast("该手机号已注册");
        type(r, R.id.et_phone, "13900000007");
        click(r, R.id.btn_getCode);
        waitForToast("验证码已发送");
        // After changing the number and getting a new code, a wrong code is still refused.
        type(r, R.id.et_code, String.format("%04d", (Integer.parseInt(sms("13900000007")) + 1) % 10000));
        click(r, R.id.tv_register);
        waitForToast("验证码错误");
        assertFalse(PartyUserUtil.isLogined());
        // The server still reports 13900000007 free, so the failed attempt registered nothing.
        assertTrue(api("c=register&f=mobiletest&mobile=13900000007").contains("该手机号可以注册"));
    }

    @Test
    public void forgottenPasswordChecks() {
        CodeVerlidateActivity c = launch(CodeVerlidateActivity.class);
        expect(c, R.id.btn_getCode, "手机号格式不正确", R.id.ed_phone, "1380000");
        expect(c, R.id.tv_confirm, "请输入手机号码", R.id.ed_phone, "");
        expect(c, R.id.tv_confirm, "请输入验证码", R.id.ed_phone, PHONE);
        // A wrong code is refused by the server, and no reset screen is started.
        expect(c, R.id.tv_confirm, null, R.id.ed_code, "1234");
        waitForToast("验证码错误");
        assertNull(nextStarted());
        // Opens the reset screen directly with a Phone_num extra for an unregistered number.
        ResetPwdActivity r = launch(ResetPwdActivity.class, new Intent(c, ResetPwdActivity.class).putExtra("Phone_num", "13900000007"));
        expect(r, R.id.tv_next_forgot2, "请输入新密码");
        expect(r, R.id.tv_next_forgot2, "请输入6-20位有效密码", R.id.ed_forgot_2, "abc");
        expect(r, R.id.tv_next_forgot2, "两次输入新密码不一致", R.id.ed_forgot_2, "abcdef", R.id.confirm_pwd, "abcdeg");
        type(r, R.id.confirm_pwd, "abcdef");
        click(r, R.id.tv_next_forgot2);
        waitForToast("该手机号未注册");
        // The server refuses the unregistered number, and the screen stays open.
        assertFalse(r.isFinishing());
    }

    @Test
    public void changePasswordChecksAndExpiredSession() throws Exception {
        logIn(PHONE, PASSWORD);
        PartyUpdatePwdActivity u = launch(PartyUpdatePwdActivity.class);
        expect(u, R.id.tv_confirm, "请输入旧密码");
        expect(u, R.id.tv_confirm, "请输入新密码", R.id.et_cuurent_pwd, PASSWORD);
        expect(u, R.id.tv_confirm, "请输入6-20位有效密码", R.id.et_new_pwd, "abc");
        expect(u, R.id.tv_confirm, "两次输入新密码不一致", R.id.et_new_pwd, "abcdef", R.id.et_confirm, "abcdeg");
        type(u, R.id.et_confirm, "abcdef");
        // The session is ended on the server only after the local checks have passed.
        expireSession();
        click(u, R.id.tv_confirm);
        waitForToast("登录失效，请重新登录");
        assertFalse(PartyUserUtil.isLogined());
        // An expired session on password change clears the login and opens the login screen.
        assertEquals("PartyLoginActivity", nextName());
    }

    @Test
    public void expiredSessionOnSignIn() throws Exception {
        logIn(PHONE, PASSWORD);
        PartyHomeActivity h = home();
        tab(h, 4);
        tab(h, 0);
        expireSession();
        click(h, R.id.ll_left_title);
        waitForToast("登录失效，请重新登录");
        // From the home title, an expired session only shows the toast and keeps the stored login.
        assertTrue(PartyUserUtil.isLogined());
        assertTrue(h.findViewById(R.id.ll_left_title).isEnabled());
        tab(h, 4);
        click(h, R.id.iv_sign);
        // From the mine tab, the same refusal clears the login, resets the header and hides the
        // sign button.
        waitFor("header", () -> text(h, R.id.tv_user_name).equals("点击登录"));
        assertEquals("登录失效，请重新登录", toast());
        assertFalse(PartyUserUtil.isLogined());
        assertEquals(View.GONE, h.findViewById(R.id.iv_sign).getVisibility());
    }

    @Test
    public void logoutKeepsLoginWhenServerUnreachable() {
        PartyPersonInfoActivity p = profile();
        // With the server stopped, the logout request fails with a network toast, the login is
        // kept and the profile stays open.
        server.stop();
        click(p, R.id.tv_logut);
        idle(100);
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitForToast("网络异常");
        assertTrue(PartyUserUtil.isLogined());
        assertFalse(p.isFinishing());
    }
}
