/*
 * Second step of password recovery. It takes the phone number from the launching intent, checks
 * the two new-password fields, and sends them with that number to ResetPwdPresenter. On success it
 * shows the server's message text, stores the phone number, removes any saved password, and
 * closes.
 */
package com.briravio.wmlib.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.IResetPwdView;
import com.briravio.wmlib.bean.NormalResponse;
import com.briravio.wmlib.presenter.ResetPwdPresenter;
import com.briravio.wmlib.util.Config;
import com.briravio.wmlib.util.SPutil;

import java.util.HashMap;
import java.util.Map;

/*
 *@Description 重设密码
 */
public class ResetPwdActivity extends BaseActivity<ResetPwdPresenter> implements IResetPwdView {

    @BindView(R2.id.ed_forgot_2)
    EditText ed_code1;
    @BindView(R2.id.confirm_pwd)
    EditText ed_code2;
    @BindView(R2.id.tv_next_forgot2)
    TextView tv_next_forgot2;

    /**
     * Read from the "Phone_num" extra. It stays null when the intent has no extras and is then put
     * into the request as it is.
     */
    private String Phone_num;
    @Override
    protected ResetPwdPresenter createPresenter() {
        return new ResetPwdPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.party_activity_reset_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        if(getIntent().getExtras() != null){
            Phone_num = getIntent().getStringExtra("Phone_num");
        }
        setTitleTxt("重设密码");
        tv_next_forgot2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (StringUtils.isEmpty(ed_code1.getText().toString().trim())) {
                   ToastUtils.showToast("请输入新密码");
               } else if (ed_code1.getText().toString().trim().length() < 6 || ed_code1.getText().toString() .trim().length() > 20) {
                   ToastUtils.showToast("请输入6-20位有效密码");
               } else if (!TextUtils.equals(ed_code1.getText().toString().trim(), ed_code2.getText().toString().trim())) {
                   ToastUtils.showToast("两次输入新密码不一致");
               } else {
                   requestforgot();
               }
            }
        });
    }

    private void requestforgot() {
        showLoadingDialog("");
        //参数c=login&f=getpass&mobile=&newpass=&chkpass=
        Map<String, String> params = new HashMap<>();
        params.put("c", "login");
        params.put("f", "getpass");
        params.put("mobile", Phone_num);
        params.put("newpass", ed_code1.getText().toString().trim());
        params.put("chkpass", ed_code2.getText().toString().trim());
        showLoadingDialog("");
        mPresenter.resetPwd(params);
    }

    @Override
    public void resetPwdSuccess(NormalResponse model) {
        dissMissDialog();
        ToastUtils.showToast(model.getContent());
        // The stored phone becomes this number and the stored password is removed, so the saved
        // credentials no longer hold the old password.
        SPutil.getInstance().setStringValue(Config.LOGIN_PHONE, Phone_num);
        SPutil.getInstance().remove(Config.LOGIN_PWD);
        finish();
    }

    @Override
    public void resetPwdFail() {
        dissMissDialog();
    }
}
