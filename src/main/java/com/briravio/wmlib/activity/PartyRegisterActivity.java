/*
 * Registration screen that collects a name, phone, birthday, township, employer, SMS code and
 * password, checks the phone by SMS code through SMSSDK, then registers and logs in through
 * RegisterPresenter. The get-code button checks the basic fields and asks the presenter whether
 * the phone can be used. If so, isPhoneRegisteredSuccess starts a 60-second countdown and requests
 * an SMS code. The register button runs the full checks, then registers at once if the code is
 * already verified, or submits the code to SMSSDK; a verified code then triggers register(). A
 * successful register logs in with the same phone and password, and a successful login closes this
 * screen and the login screen. The fields currentPhone, currentSendTime and isCodeSuccess carry
 * the code state between the button handlers and the SMSSDK callback.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.briravio.common.utils.DateUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.Iview.IRegisterView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.NormalResponse;
import com.briravio.wmlib.bean.UnitBean;
import com.briravio.wmlib.bean.UserInfo;
import com.briravio.wmlib.presenter.RegisterPresenter;
import com.briravio.wmlib.util.Config;
import com.briravio.wmlib.util.SPutil;
import com.briravio.wmlib.util.SoftKeyboardUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @function 党员注册
 */
public class PartyRegisterActivity extends BaseActivity<RegisterPresenter> implements IRegisterView {

    /**
     * The view fields below are filled by PartyRegisterActivity_ViewBinding, and its unbind() sets
     * them back to null, so callbacks that can fire late check btnCode and etHome for null before
     * use.
     */
    @BindView(R2.id.et_name)
    EditText etName;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.et_birthday)
    EditText etBirthday;
    @BindView(R2.id.et_home)
    EditText etHome;
    @BindView(R2.id.et_danwei)
    EditText etDanWei;
    @BindView(R2.id.et_code)
    EditText etCode;
    @BindView(R2.id.et_pwd)
    EditText etPwd;
    @BindView(R2.id.et_confirm_pwd)
    EditText etCpwd;

    @BindView(R2.id.btn_getCode)
    Button btnCode;
    @BindView(R2.id.tv_register)
    TextView tvRegister;
    private ArrayList<String> allUnits = new ArrayList<>();
    /**
     * Read from the "param0" extra in initView; actionStar adds no extras, so it stays false when
     * the screen is opened through it.
     */
    private boolean isToLogin = false;
    private List<String> allStations = new ArrayList<>();
    /**
     * Built once in initView by initTimePicker; the birthday click checks it for null before
     * showing it.
     */
    private TimePickerView timePickerView;
    /**
     * A new timer is made each time a code is requested; it is cancelled when a code is verified
     * and in onDestroy.
     */
    private CountDownTimer timer;
    private boolean isCodeSuccess = false;//当前验证码是否已验证通过
    /**
     * Stays 0 until SMSSDK confirms that a code was sent, so a failed send leaves it 0 and the
     * register click then submits the entered code instead of applying the 5-minute expiry.
     */
    private long currentSendTime = 0;//记录当前验证码获取的时间
    private String currentPhone;//上次发送验证码的手机号

    /**
     * Starts the screen with no extras.
     */
    public static void actionStar(Context context) {
        Intent intent = new Intent(context, PartyRegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); //弹出键盘时不会压缩，上升
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_party_register;
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs before SMSSListener so the SMS handler is registered before any button can request
        // or submit a code.
        isToLogin = getIntent().getBooleanExtra("param0", false);
        setTitleTxt("注册");
        SMSSListener();
        initTimePicker();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        //验证码
        btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String birthday = etBirthday.getText().toString().trim();
                String home = etHome.getText().toString().trim();
                String danWei = etDanWei.getText().toString();
                // Records the phone so the register step can tell whether the number was edited
                // after a code was requested. A new number needs its own code and verification.
                if (!phone.equals(currentPhone)) {
                    isCodeSuccess = false;
                    currentSendTime = 0;
                }
                currentPhone = phone;
                // isHasEmpty shows a toast for the first bad field and returns true. Only when all
                // pass is the "mobiletest" request sent; the SMS code itself is requested later,
                // in isPhoneRegisteredSuccess.
                if (!isHasEmpty(name, phone, birthday, home, danWei)) {
                    showLoadingDialog("");
                    Map<String, String> map = new HashMap<>();
                    map.put("c", "register");
                    map.put("f", "mobiletest");
                    map.put("mobile", phone);
                    mPresenter.isPhoneRegistered(map);
                }
            }
        });
        //注册
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String birthday = etBirthday.getText().toString().trim();
                String home = etHome.getText().toString().trim();
                String danWei = etDanWei.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();
                String cpwd = etCpwd.getText().toString().trim();
                // isOk repeats the get-code checks and adds the code and password checks, so
                // registering never runs on a form that could not have requested a code.
                if (isOk(name, phone, birthday, home, danWei, code, pwd, cpwd)) {//验证通过，提交
                    if (!phone.equals(currentPhone)) {//如果重新输入了手机号码，就要重新验证
                        sendCodeVerlidate(phone, code);
                        return;
                    }
                    if (currentSendTime == 0) {//如果验证码请求时间为空，就重新验证
                        sendCodeVerlidate(phone, code);
                        return;
                    }
                    // Example: a code sent at time T and a click at T + 301,000 ms gives 301,000 >
                    // 300,000, so the code box is cleared and the user must request a new code.
                    if (System.currentTimeMillis() - currentSendTime > 5 * 60 * 1000L) {//如果验证码请求时间已超过5分钟，就重新验证
                        etCode.setText("");
                        isCodeSuccess = false;
                        ToastUtils.showToast("验证码已过期，请重新获取验证码");
                        return;
                    }
                    // isCodeSuccess stays true until expiry or a code is requested for another
                    // number, so a failed register() can be retried without submitting the same
                    // code to SMSSDK again.
                    if (isCodeSuccess) {//如果该验证码已验证通过，就直接注册
                        register();
                    } else {//如果该验证码未使用，且时间没有超过5分钟，就验证该验证码
                        sendCodeVerlidate(phone, code);
                    }
                }
            }
        });

        //选择出生年月，
        etBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timePickerView != null) {
                    timePickerView.show();
                }
            }
        });
        // The chosen township does not come back as an activity result; AllVillageActivity's
        // choice reaches this screen as a UnitBean event handled by updateUnit.
        etHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PartyRegisterActivity.this, AllVillageActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The picker defaults to today and allows dates from January 1 of the year 100 years back up
     * to today. For year Y the range starts at Y-100, January, day 1.
     */
    private void initTimePicker() {
        // The current time is both the picker's default and the upper end of its range, so no
        // future birthday can be picked.
        Calendar selectedDate = Calendar.getInstance();
        int currentYear = selectedDate.get(Calendar.YEAR);
        Calendar startDate = Calendar.getInstance();
        startDate.set(currentYear - 100, Calendar.JANUARY, 1);
        //时间选择器
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtils.getYearMonthDate(date);
                etBirthday.setText(time);
            }
        })
                .setContentTextSize(18)//设置选择器中选择器条目字体大小
                .setDividerColor(Color.LTGRAY)//设置分隔线的颜色
                .setBgColor(Color.WHITE)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(getResources().getColor(R.color.colorBase))//设置取消按钮字体颜色
                .setSubmitColor(getResources().getColor(R.color.colorBase))
                .setTextColorCenter(getResources().getColor(R.color.black))            //设置选中的时间文字颜色
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒，默认全部显示
                .setLabel("年", "月", "日", "", "", "")
                .isDialog(true)//是否以对话框的形式显示
                .setOutSideColor(Color.TRANSPARENT)//显示时，外部背景颜色，默认为黑色半透明
                //设置默认时间
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)//设置可以选择的时间范围
                .build();
    }

    /**
     * 判断是否有空选项
     *
     * @param name
     * @param phone
     * @param birthday
     * @param home
     * @param danWei
     * @return
     */
    private boolean isHasEmpty(String name, String phone, String birthday, String home, String danWei) {
        // Checks run in form order and stop at the first failure, so the user sees one toast at a
        // time. The phone must pass StringUtils.isPhone, not just be non-empty.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入姓名");
            return true;
        }
        if (!StringUtils.isPhone(phone)) {
            ToastUtils.showToast("手机号格式不正确");
            return true;
        }
        if (StringUtils.isEmpty(birthday)) {
            ToastUtils.showToast("请选择出生年月");
            return true;
        }
        if (StringUtils.isEmpty(home)) {
            ToastUtils.showToast("请选择所在乡镇");
            return true;
        }
        if (StringUtils.isEmpty(danWei)) {
            ToastUtils.showToast("请填写工作单位");
            return true;
        }
        return false;
    }

    /**
     * 最终验证
     *
     * @param name
     * @param phone
     * @param birthday
     * @param home
     * @param danWei
     * @param code
     * @param pwd
     * @param cpwd
     * @return
     */
    private boolean isOk(String name, String phone, String birthday, String home, String danWei, String code, String pwd, String cpwd) {
        // Returns false at the first failing check after showing its toast; true means every field
        // passed.
        if (isHasEmpty(name, phone, birthday, home, danWei)) {
            return false;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码");
            return false;
        }
        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.showToast("请输入密码");
            return false;
        }
        // Accepts lengths 6 to 20 inclusive after trimming: a 5-character password is rejected,
        // while 6 and 20 characters pass.
        if (pwd.length() < 6 || pwd.length() > 20) {
            ToastUtils.showToast("请输入6-20位有效密码");
            return false;
        }
        // TextUtils.equals also treats two nulls as equal, so it cannot throw here.
        if (!TextUtils.equals(pwd, cpwd)) {
            ToastUtils.showToast("两次输入密码不一致");
            return false;
        }
        return true;
    }

    /**
     * 开始倒计时
     */
    private void countDown() {
        // Runs for 60,000 ms and ticks every 1,000 ms. The button stays disabled and shows whole
        // seconds left, because integer division turns 45,800 ms into "45"; onFinish re-enables it
        // through clickCode.
        timer = new CountDownTimer(1 * 60 * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (null != btnCode) {
                    btnCode.setEnabled(false);
                    btnCode.setText(millisUntilFinished / 1000 + "s后重新获取");
                    btnCode.setTextColor(Color.BLACK);
                    btnCode.setBackgroundResource(R.drawable.bg_white_red);
                }
            }

            @Override
            public void onFinish() {
                //倒计时完成
                clickCode();

            }
        };
        timer.start();
    }

    /**
     * 点击获取验证码
     */
    private void clickCode() {
        // Returns the button to its enabled "get code" state. It is used when the countdown ends
        // and when a code is verified early.
        if (null != btnCode) {
            btnCode.setTextColor(Color.WHITE);
            btnCode.setEnabled(true);
            btnCode.setBackgroundResource(R.drawable.bg_red_round);
            btnCode.setText("获取验证码");
        }
    }

    /**
     * 发送请求验证
     *
     * @param phone
     * @param code
     */
    private void sendCodeVerlidate(final String phone, final String code) {
        // The country code is fixed to "86". The result comes back in handler.afterEvent, which
        // closes this loading dialog.
        showLoadingDialog("");
        SMSSDK.submitVerificationCode("86", phone, code);
    }

    // 创建EventHandler对象
    EventHandler handler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//提交验证码
                dissMissDialog();
                if (result == SMSSDK.RESULT_COMPLETE) {
                    //请求成功后的回调
                    PartyRegisterActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A verified code makes the countdown pointless, so it is stopped and
                            // the button is re-enabled.
                            if (timer != null) {
                                timer.cancel();
                                clickCode();

                            }
                            // Set before register() so a retry after a failed register skips
                            // re-verification while the code is still in its 5-minute window.
                            isCodeSuccess = true;
                            dissMissDialog();
                            register();
                        }
                    });
                } else {
                    //请求失败
                    Throwable e = (Throwable) data;
                    e.printStackTrace();
                    try {
                        JSONObject jsonObject = new JSONObject(e.getMessage());
                        String des = jsonObject.optString("detail");//错误描述
                        if (!TextUtils.isEmpty(des)) {
                            PartyRegisterActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, des, Toast.LENGTH_SHORT).show();
                                }
                            });
                            return;
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    PartyRegisterActivity.this.runOnUiThread(() -> ToastUtils.showToast("验证失败"));
                }
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {//获取验证码
                dissMissDialog();
                if (result == SMSSDK.RESULT_COMPLETE) {
                    //请求成功后的回调
                    PartyRegisterActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //短信已发送
                            currentSendTime = System.currentTimeMillis();
                            Toast.makeText(mContext, "验证码已发送", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    //请求失败
                    Throwable e = (Throwable) data;
                    e.printStackTrace();
                    try {
                        JSONObject jsonObject = new JSONObject(e.getMessage());
                        String des = jsonObject.optString("detail");//错误描述
                        if (!TextUtils.isEmpty(des)) {
                            PartyRegisterActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, des, Toast.LENGTH_SHORT).show();
                                }
                            });
                            return;
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    PartyRegisterActivity.this.runOnUiThread(() -> ToastUtils.showToast("获取验证码失败"));
                }
            }
        }
    };

    /**
     * 注册短信服务监听
     */
    private void SMSSListener() {
        // Pairs with SMSSDK.unregisterAllEventHandler in onDestroy.
        SMSSDK.registerEventHandler(handler);
    }

    /**
     * 注册
     */
    private void register() {
        // Re-reads every field at call time rather than using the values checked on the click, so
        // edits made while the code was being verified are what get sent. "fullname" is always
        // sent empty.
        showLoadingDialog("");
        Map<String, String> map = new HashMap<>();
        map.put("c", "register");
        map.put("mobile", etPhone.getText().toString().trim());
        map.put("newpass", etPwd.getText().toString().trim());
        map.put("chkpass", etCpwd.getText().toString().trim());
        map.put("alias", etName.getText().toString().trim());
        map.put("fullname", "");
        map.put("villages", etHome.getText().toString().trim());
        map.put("conversion", etDanWei.getText().toString().trim());
        map.put("bornself", etBirthday.getText().toString().trim());
        mPresenter.register(map);

    }

    //==============订阅===========
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnit(UnitBean bean) {
        // Runs on the main thread for each posted UnitBean and writes a fixed province prefix plus
        // the unit name into the township field.
        if (null != bean & null != etHome) {
            etHome.setText("安徽省 " + bean.getUnitName());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the SMSSDK handlers and stops any countdown, so no code callback or tick reaches
        // this destroyed screen.
        SMSSDK.unregisterAllEventHandler();
        if (timer != null) {
            timer.cancel();
        }
    }

    //=================view=================
    @Override
    public void registerSuccess(NormalResponse response) {
        // Shows the server's message, then logs in straight away with the same phone and password.
        dissMissDialog();
        ToastUtils.showToast(response.getContent());
        // Stores the entered phone, then logs in with the values that were registered.
        SPutil.getInstance().setStringValue(Config.LOGIN_PHONE, etPhone.getText().toString().trim());
        SPutil.getInstance().remove(Config.LOGIN_PWD);
        showLoadingDialog("");
        //注册成功后，就去登录
        mPresenter.login(etPhone.getText().toString().trim(), etPwd.getText().toString().trim());
    }

    @Override
    public void registerFail() {
        dissMissDialog();
    }

    @Override
    public void loginSuccess(UserInfo info) {
        // Stores the returned UserInfo, then closes this screen and any open PartyLoginActivity,
        // clearing its static reference.
        dissMissDialog();
        SoftKeyboardUtils.hideSoftKeyboard(this);
        ToastUtils.showToast("登录成功");
        SPutil.getInstance().save(info);
        finish();
        if (PartyLoginActivity.mInstance != null) {
            PartyLoginActivity.mInstance.finish();
            PartyLoginActivity.mInstance = null;
        }
        finish();
    }

    @Override
    public void loginFail() {
        dissMissDialog();//登录失败也直接关闭页面
        finish();
    }

    @Override
    public void isPhoneRegisteredSuccess(NormalResponse response) {
        // The countdown starts before the SMS request, so the button is disabled at once;
        // currentSendTime is set only when SMSSDK confirms the send.
        dissMissDialog();
        countDown();
        currentPhone = etPhone.getText().toString();
        SMSSDK.getVerificationCode("86", etPhone.getText().toString());
    }

    @Override
    public void isPhoneRegisteredFail() {
        // Closes the loading dialog only; the get-code button stays enabled, so the user can try
        // again.
        dissMissDialog();
    }
}
