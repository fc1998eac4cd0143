/*
 * Shows the phone-and-password login screen. onResume refills both fields from the preference
 * store, and toLogin checks them and hands trimmed values to LoginPresenter. The presenter answers
 * through loginSuccess or loginFail, and each of them closes the loading dialog opened before the
 * request. On success the phone is saved, the stored password key is removed and the returned user
 * is saved before the screen finishes. A static mInstance points at the live screen from initView
 * until that same screen's onDestroy.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.Iview.ILoginView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.UserInfo;
import com.briravio.wmlib.presenter.LoginPresenter;
import com.briravio.wmlib.util.Config;
import com.briravio.wmlib.util.SPutil;
import com.briravio.wmlib.util.SoftKeyboardUtils;

public class PartyLoginActivity extends BaseActivity<LoginPresenter>implements ILoginView {
    /**
     * Set in initView and cleared in onDestroy only while it still points at this instance, so an
     * older screen being destroyed never clears a newer screen's reference.
     */
    public static PartyLoginActivity mInstance;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.iv_login)
    ImageView ivLogin;
    @BindView(R2.id.tv_to_register)
    TextView tvToRegister;
    @BindView(R2.id.tv_to_findPWD)
    TextView tvToFindPWD;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.et_pwd)
    EditText etPwd;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_party_login;
    }

    @Override
    protected void initView() {
        super.initView();
        mInstance=this;
        setToolBarVisible(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
       // Runs on every resume, not just at creation, so the fields are refilled when the user
       // comes back from the register or password-recovery screens.
       String phone= SPutil.getInstance().getStringValue(Config.LOGIN_PHONE);
       String pwd= SPutil.getInstance().getStringValue(Config.LOGIN_PWD);
       etPhone.setText(phone);
       etPwd.setText(pwd);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        //返回关闭当前页面
        ivBack.setOnClickListener(view -> finish());

        //登录
        ivLogin.setOnClickListener(view -> {
            toLogin();
        });

        //立即注册
        tvToRegister.setOnClickListener(view -> {
          PartyRegisterActivity.actionStar(this);
        });

        //忘记密码
        tvToFindPWD.setOnClickListener(view -> {
            CodeVerlidateActivity.actionStart(this);
        });
    }

    /**
     * 登录
     */
    private void toLogin() {
        // Checks run in order and the first failure shows its toast and returns, so no dialog is
        // shown and no request is sent.
        if(!StringUtils.isPhone(etPhone.getText().toString().trim())){
            ToastUtils.showToast("手机号码格式不正确");
            return;
        }
        if(StringUtils.isEmpty(etPwd.getText().toString())){
            ToastUtils.showToast("请输入密码");
            return;
        }
        // Stays up until loginSuccess or loginFail dismisses it.
        showLoadingDialog("");
        mPresenter.login(etPhone.getText().toString().trim(),
                etPwd.getText().toString().trim());
    }

    @Override
    public void loginSuccess(UserInfo userInfo) {
        dissMissDialog();
        SoftKeyboardUtils.hideSoftKeyboard(this);
       // The phone is stored as typed, without the trim used for the request; the password key is
       // removed, so the next onResume refills only what remains stored.
       SPutil.getInstance().setStringValue(Config.LOGIN_PHONE,etPhone.getText().toString());
       SPutil.getInstance().remove(Config.LOGIN_PWD);
        SPutil.getInstance().save(userInfo);
        ToastUtils.showToast("登录成功");
        finish();
    }

    @Override
    public void loginFail() {
        dissMissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mInstance == this) {
            mInstance = null;
        }
    }
}
