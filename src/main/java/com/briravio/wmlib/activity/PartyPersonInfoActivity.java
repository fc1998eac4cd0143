/*
 * Shows and edits the signed-in user's profile: avatar, nickname, name line and gender, plus a
 * logout action. Each time the screen resumes, it fills the views from the stored user and then
 * asks the presenter for fresh data. Every edit (nickname, gender, avatar upload) opens a loading
 * dialog and calls the presenter. The presenter answers through the IPersonInfoView callbacks
 * below, which close the dialog and, on an "ok" status, request the profile again so the views
 * show the server's current values. A successful logout clears the stored user and finishes the
 * activity.
 */
package com.briravio.wmlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.ashlikun.photo_hander.PhotoHander;
import com.ashlikun.photo_hander.bean.ImageSelectData;
import com.gcssloop.widget.RCImageView;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.Iview.IPersonInfoView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.NormalResponse;
import com.briravio.wmlib.bean.UserInfo;
import com.briravio.wmlib.presenter.PersonInfoPresenter;
import com.briravio.wmlib.util.GlideImageLoader;
import com.briravio.wmlib.util.GlideUtil;
import com.briravio.wmlib.util.PartyUserUtil;
import com.briravio.wmlib.util.PopupWindowUtil;
import com.briravio.wmlib.util.SPutil;

import java.io.File;
import java.util.ArrayList;

public class PartyPersonInfoActivity extends BaseActivity<PersonInfoPresenter> implements IPersonInfoView {
    /* 请求识别码 */
    private static final int CROP_SMALL_PICTURE = 2;
    protected static final int TAKE_PICTURE = 1;
    protected static final int CHOOSE_PICTURE = 0;
    protected static     Uri    tempUri;
    public               File   headFile     = null;
    @BindView(R2.id.civ_head_userInfo)
    RCImageView civ_head;
    @BindView(R2.id.rl_civhead_userInfo)
    RelativeLayout     rl_civ_head;
    @BindView(R2.id.ll_nickname_userInfo)
    LinearLayout       rl_nickname;
    @BindView(R2.id.ll_username_userInfo)
    LinearLayout       rl_username;
    @BindView(R2.id.rl_sex_userInfo)
    RelativeLayout     rl_sex;
    @BindView(R2.id.tv_logut)
    TextView           tvLogut;
    @BindView(R2.id.tv_nickname_userInfo)
    TextView           tv_nick;
    @BindView(R2.id.tv_username_userInfo)
    TextView           tv_name;
    @BindView(R2.id.tv_sex_userInfo)
    TextView           tv_sex;
    /**
     * Result of the last pick; handed back to the picker as its starting selection, and its first
     * entry's compressed path is uploaded.
     */
    private ArrayList<ImageSelectData> mSelectPath;

    @Override
    protected PersonInfoPresenter createPresenter() {
        return new PersonInfoPresenter(this);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("个人信息");
        initEvent();

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        rl_civ_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoDialog();

            }
        });
        rl_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitNickName();
            }
        });
        rl_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        rl_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSexDialog();
            }
        });
        tvLogut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLogOutDialog();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after the picker closes. With no
        // logged-in user, no fetch happens and the views keep their layout text.
        if (PartyUserUtil.isLogined()) {
            setView(PartyUserUtil.getUser());
            rquestUserInfo();
        }
    }

    /**
     * Empty input only shows a toast and sends no request; any other text is sent as field type 1.
     */
    private void submitNickName() {
        PopupWindowUtil.showInputBack(this, "", new PopupWindowUtil.BtnClickBack() {
            @Override
            public void click(String s) {
                if (StringUtils.isEmpty(s)) {
                    ToastUtils.showToast("请输入昵称");
                    return;
                }
                modifyUserInfo(1, s);

            }
        });
    }

    private void showSexDialog() {
        // The popup reports the chosen item by 1-based position. The label changes at once and the
        // gender code is sent as field type 3: item 1 sends "1", item 2 sends "0" and item 3 sends
        // "3". Any other number changes nothing.
        PopupWindowUtil.showSelectedPop(this, "男", "女", "保密", new PopupWindowUtil.PopSelectedCallback() {
            @Override
            public void itemClick(int number) {
                switch (number) {
                    case 1:
                        tv_sex.setText("男");
                        modifyUserInfo(3, "1");
                        break;
                    case 2:
                        tv_sex.setText("女");
                        modifyUserInfo(3, "0");
                        break;
                    case 3:
                        tv_sex.setText("保密");
                        modifyUserInfo(3, "3");
                        break;
                }
            }
        });
    }

    private void showPhotoDialog() {
        // Picks a single image, with camera, crop and compression turned on; the result returns
        // through onActivityResult under CROP_SMALL_PICTURE.
        PhotoHander.create()
                .showCamera(true)
                .count(1)
                .single()
                .crop(true)
                .compress(true)
                .setImageLoader(new GlideImageLoader())
                .origin(mSelectPath)
                .start(this, CROP_SMALL_PICTURE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理结果
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CROP_SMALL_PICTURE:
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;


            }
        }
    }

    /**
     * The upload uses the compressed file of the first selected entry; an empty list uploads
     * nothing.
     */
    protected void setImageToView(Intent data) {
        mSelectPath = PhotoHander.getIntentResult(data);
        if (mSelectPath.size() > 0) {
            upHeadImage(new File(mSelectPath.get(0).compressPath));

        }

    }

    private void upHeadImage(File cropFile) {
        showLoadingDialog("");
        mPresenter.updateHeadImg(cropFile);
    }

    /**
     * The type number selects the profile field: this screen sends 1 for the nickname and 3 for
     * the gender. The value always travels as a string.
     */
    private void modifyUserInfo(int type, String value) {
        showLoadingDialog("");
        mPresenter.updatePersonInfo(type, value);
    }

    /**
     * Each call opens a loading dialog that getUserInfoSuccess or getUserInfoFail closes.
     */
    public void rquestUserInfo() {
        showLoadingDialog("");
        mPresenter.getUserinfo();
    }

    /**
     * A null or empty alias or fullname shows placeholder text instead. Gender "1" shows 男 and "0"
     * shows 女; any other code shows 保密, which matches the codes that showSexDialog sends.
     */
    private void setView(UserInfo info) {
        if(info.getAlias()!=null&&!info.getAlias().equals("")){
            tv_nick.setText(info.getAlias());
        }else {
            tv_nick.setText("暂无昵称");
        }
        if(info.getFullname()!=null&&!info.getFullname().equals("")){
            tv_name.setText(info.getFullname());
        }else {
            tv_name.setText("暂无签名");
        }

        if (info.getGender().equals("1")) {
            tv_sex.setText("男");
        } else if(info.getGender().equals("0")){
            tv_sex.setText("女");
        } else {
            tv_sex.setText("保密");
        }
        // Values containing "http" load as given. Any other value is treated as a relative path
        // and appended to the site's base address; for example, "img/a.jpg" loads from that base
        // plus "img/a.jpg".
        if(info.getAvatar().contains("http")){
            GlideUtil.load(PartyPersonInfoActivity.this, info.getAvatar(), civ_head);
        }else {
            GlideUtil.load(PartyPersonInfoActivity.this, "http://wm.news.example/" + info.getAvatar(), civ_head);
        }

    }

    private void showLogOutDialog() {
        // Only the confirm button logs out; the cancel callback does nothing here.
        PopupWindowUtil.showAgainSureDialog(this, "退出登录?", new PopupWindowUtil.SureBtnClick() {
            @Override
            public void sureClick() {
                logoutUserInfo();

            }

            @Override
            public void cancelClick() {

            }
        });
    }

    private void logoutUserInfo() {
        showLoadingDialog("");
        mPresenter.logout();

    }


    @Override
    public void updateHeadSuccess(String response) {
        dissMissDialog();
        // Unlike the other success callbacks, this one receives the reply as raw JSON text and
        // parses it here into a NormalResponse.
        NormalResponse result = JSON
                .parseObject(response, NormalResponse.class);
        if (result.getStatus().equals("ok")) {
            ToastUtils.showToast("上传成功");
            // Refetching the profile is how the new avatar reaches the screen.
            rquestUserInfo();
        } else {
            ToastUtils.showToast("上传失败");
        }
    }

    @Override
    public void updateHeadFail() {
        dissMissDialog();

    }

    @Override
    public void updatePersonInfoSuccess(NormalResponse response) {
        dissMissDialog();
        if (response.getStatus().equals("ok")) {
            ToastUtils.showToast("修改成功");
            rquestUserInfo();
        } else {
            ToastUtils.showToast("修改失败");
        }

    }

    @Override
    public void updatePersonInfoFail() {
        dissMissDialog();
    }

    @Override
    public void getUserInfoSuccess(UserInfo response) {
        dissMissDialog();
        // Persists the fresh profile through SPutil before redrawing the views.
        SPutil.getInstance().save(response);
        setView(response);

    }

    @Override
    public void getUserInfoFail() {
        dissMissDialog();

    }

    @Override
    public void toLogin() {
        // Clears the stored user and opens the login screen, but leaves this activity running.
        PartyUserUtil.clearUser();
        startActivity(new Intent(mContext, PartyLoginActivity.class));
    }

    @Override
    public void logoutSuccess(String response) {
        dissMissDialog();
        PartyUserUtil.clearUser();
        finish();

    }

    @Override
    public void logoutFail() {
        dissMissDialog();

    }
}
