/*
 * Screen for changing the signed-in user's password. The confirm button checks the three fields in
 * turn, and only when every check passes does resetPWD build a request map and pass it to
 * UpdatePwdPresenter. The presenter answers through the IUpdatePwdView callbacks, and each
 * callback first dismisses the loading dialog that resetPWD opened. On success the stored user is
 * cleared and the login screen replaces this one.
 */
package com.briravio.wmlib.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.Iview.IUpdatePwdView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.NormalResponse;
import com.briravio.wmlib.presenter.UpdatePwdPresenter;
import com.briravio.wmlib.util.PartyUserUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 **/
public class PartyUpdatePwdActivity extends BaseActivity<UpdatePwdPresenter> implements IUpdatePwdView {


    @BindView(R2.id.et_cuurent_pwd)
    EditText ed_1;
    @BindView(R2.id.et_new_pwd)
    EditText ed_2;
    @BindView(R2.id.et_confirm)
    EditText ed_3;
    @BindView(R2.id.tv_confirm)
    TextView tv_confirm;

    @Override
    protected UpdatePwdPresenter createPresenter() {
        return new UpdatePwdPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.party_activity_update_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("修改密码");
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks stop at the first failure, so each tap shows at most one toast.
                if (StringUtils.isEmpty(ed_1.getText().toString())) {
                    ToastUtils.showToast("请输入旧密码");
                }else  if (StringUtils.isEmpty(ed_2.getText().toString())) {
                    ToastUtils.showToast("请输入新密码");
                }else if (ed_2.getText().toString().trim().length() < 6 || ed_2.getText().toString().trim().length() > 20) {
                    ToastUtils.showToast("请输入6-20位有效密码");
                }else if (!ed_2.getText().toString().trim().equals(ed_3.getText().toString().trim())) {
                    ToastUtils.showToast("两次输入新密码不一致");
                }else {
                    resetPWD();
                }
            }
        });
    }

    private void resetPWD() {
        // The dialog stays up until one of the three callbacks below dismisses it.
        showLoadingDialog("");
        Map<String, String> params = new HashMap<>();
        params.put("c", "usercp");
        params.put("f", "passwd");
        params.put("oldpass", ed_1.getText().toString().trim());
        params.put("newpass", ed_2.getText().toString().trim());
        params.put("chkpass", ed_3.getText().toString().trim());
        //如果已登录 要传递 user_id
        if(PartyUserUtil.getUser() != null){
            params.put("user_id", PartyUserUtil.getUser().getUser_id());
        }
        mPresenter.updatePwd(params);
    }

    @Override
    public void updatePwdSuccess(NormalResponse model) {
        dissMissDialog();
        ToastUtils.showToast("密码修改成功，请重新登录");
        // The user is cleared before login opens, so the next session must sign in with the new
        // password; finish() takes this screen off the back stack.
        PartyUserUtil.clearUser();
        Intent i = new Intent(PartyUpdatePwdActivity.this, PartyLoginActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void updatePwdFail() {
        dissMissDialog();
    }

    @Override
    public void toLogin() {
        dissMissDialog();
        // Unlike updatePwdSuccess, this path does not call finish(), so this screen stays beneath
        // the login screen.
        PartyUserUtil.clearUser();
        Intent i = new Intent(PartyUpdatePwdActivity.this, PartyLoginActivity.class);
        startActivity(i);
    }



}
