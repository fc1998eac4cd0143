/*
 * Shows the "mine" page header: the stored user's avatar, alias, points and a sign-in button, or a
 * logged-out prompt when no one is logged in. Row taps lead to the login, profile, password,
 * points record, about and address screens. resetUserInfo repaints the header from PartyUserUtil's
 * user when the view is created, on resume, after fresh user info arrives and after the session is
 * cleared. Sign-in goes through MinePresenter: signQuest disables the button and shows a loading
 * dialog, and signSuccess or signFail dismiss the dialog and re-enable the button. On success the
 * user info is also fetched again and a result dialog is shown.
 */
package com.briravio.wmlib.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gcssloop.widget.RCImageView;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.wmlib.Iview.IMineView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.activity.ManageAddressActivity;
import com.briravio.wmlib.activity.PartyAboutUsActivity;
import com.briravio.wmlib.activity.PartyLoginActivity;
import com.briravio.wmlib.activity.PartyPersonInfoActivity;
import com.briravio.wmlib.activity.PartyRegisterActivity;
import com.briravio.wmlib.activity.PartyUpdatePwdActivity;
import com.briravio.wmlib.activity.PointsRecordActivity;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.UserInfo;
import com.briravio.wmlib.presenter.MinePresenter;
import com.briravio.wmlib.util.GlideUtil;
import com.briravio.wmlib.util.PartyUserUtil;
import com.briravio.wmlib.util.SPutil;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below are filled from R2 ids by the ButterKnife binding class, and MinePresenter
 * reports back through the IMineView callbacks further down.
 */
public class PartyMineFragment extends BaseFragment<MinePresenter> implements IMineView {

    @BindView(R2.id.iv_qrcode)
    ImageView ivShare;
    @BindView(R2.id.iv_head)
    RCImageView ivHead;
    @BindView(R2.id.tv_user_name)
    TextView tvUserName;
    @BindView(R2.id.tv_leave_points)
    TextView tvLeavePoints;
    @BindView(R2.id.iv_sign)
    ImageView ivSign;
    @BindView(R2.id.ll_user)
    LinearLayout llUser;
    @BindView(R2.id.ll_points)
    LinearLayout llPoints;
    @BindView(R2.id.icon)
    ImageView icon;
    @BindView(R2.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R2.id.ll_et_pwd)
    LinearLayout llEtPwd;
    @BindView(R2.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R2.id.ll_view_record)
    LinearLayout llViewRecord;
    @BindView(R2.id.tv_to_register)
    TextView tvToRegister;
    @BindView(R2.id.tv_mine_points)
    TextView tvMinePoints;
    @BindView(R2.id.rl_to_view)
    RelativeLayout rlToView;
    @BindView(R2.id.ll_version)
    LinearLayout llVersion;
    @BindView(R2.id.tv_version)
    TextView tvVersion;
    @BindView(R2.id.ll_activity_notice)
    LinearLayout llNotice;
    @BindView(R2.id.ll_manage_address)
    LinearLayout llManageAddress;
    /**
     * Holds the sign state from the latest checkSignSuccess, checkSignFail or signSuccess
     * callback; starts false.
     */
    private boolean isSigned = false;

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_party_mine;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The first paint uses only locally stored user data; the network refresh is started from
        // onResume.
        resetUserInfo();
        initEvent();
    }

    /**
     * Each branch sets the visibility of icon, ivSign, tvToRegister and tvLeavePoints, so
     * switching between the logged-in and logged-out state repaints them in full; only the
     * logged-out branch touches llNotice, hiding it.
     */
    private void resetUserInfo() {
        if (PartyUserUtil.isLogined()) {
            // This branch expects a non-null avatar. A value containing "http" is loaded as given;
            // anything else, such as a relative path "img/1.png", is appended to a fixed base
            // address.
            if (PartyUserUtil.getUser().getAvatar().contains("http")) {
                GlideUtil.load(mActivity, R.mipmap.icon_default_head, PartyUserUtil.getUser().getAvatar(), ivHead);
            } else {
                GlideUtil.load(mActivity, R.mipmap.icon_default_head, "http://wm.county-news.example/" + PartyUserUtil.getUser().getAvatar(), ivHead);
            }
            icon.setVisibility(View.VISIBLE);
            ivSign.setVisibility(View.VISIBLE);

            icon.setImageResource(R.mipmap.icon_vip1);
            tvToRegister.setVisibility(View.GONE);
            tvUserName.setText(PartyUserUtil.getUser().getAlias());
            tvLeavePoints.setVisibility(View.GONE);
            tvLeavePoints.setText("可用积分：" + PartyUserUtil.getUser().getPoint());
            // The point count is followed by the points label, so a user with 120 points shows
            // "120积分".
            tvMinePoints.setText(PartyUserUtil.getUser().getPoint() + "积分");
        } else {
            icon.setVisibility(View.GONE);
            ivSign.setVisibility(View.GONE);
            tvToRegister.setVisibility(View.VISIBLE);
            // Replaces any avatar loaded for the previous user with the default image.
            ivHead.setImageResource(R.mipmap.icon_default_head);
            tvUserName.setText("点击登录");
            tvLeavePoints.setVisibility(View.VISIBLE);
            tvLeavePoints.setText("登录后您可享受更多特权");
            tvMinePoints.setText("");
            llNotice.setVisibility(View.GONE);
        }
    }

    private void checkSignStatus() {
        mPresenter.checkSignStatus();
    }

    /**
     * Listeners for account-only actions check PartyUserUtil.isLogined when clicked, not when
     * wired, so they behave correctly after a login or logout without being rewired; about,
     * register and address rows have no such check.
     */
    private void initEvent() {
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        llUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PartyUserUtil.isLogined()) {
                    startActivity(new Intent(mActivity, PartyPersonInfoActivity.class));
                } else {
                    startActivity(new Intent(mActivity, PartyLoginActivity.class));
                }
            }
        });
        llAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, PartyAboutUsActivity.class));
            }
        });
        llEtPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PartyUserUtil.isLogined()) {
                    startActivity(new Intent(mActivity, PartyUpdatePwdActivity.class));
                } else {
                    startActivity(new Intent(mActivity, PartyLoginActivity.class));
                }
            }
        });
        llSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        llViewRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //观看记录
            }
        });
        ivSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to the login screen instead of starting a sign
                // request.
                if (PartyUserUtil.isLogined()) {
                    signQuest();
                } else {
                    mActivity.startActivity(new Intent(mActivity, PartyLoginActivity.class));
                }
            }
        });
        tvToRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PartyRegisterActivity.actionStar(mActivity);
            }
        });
        rlToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PartyUserUtil.isLogined()) {
                    PointsRecordActivity.actionStar(mActivity);
                } else {
                    mActivity.startActivity(new Intent(mActivity, PartyLoginActivity.class));
                }
            }
        });
        llManageAddress.setOnClickListener(v -> {
            // Unlike the profile and password rows, address management opens whether or not a user
            // is logged in.
            ActivityUtils.startActivity(mActivity, new Intent(mActivity, ManageAddressActivity.class).putExtra("param0", false));
        });
    }


    /*签到处理*/

    private void signQuest() {
        // Second guard: if no user object is stored, even after the click check, the login screen
        // opens instead of dereferencing null.
        if (PartyUserUtil.getUser() != null) {
            // Stays disabled until signSuccess or signFail calls resetSign, so repeated taps
            // cannot send another sign request while one is pending.
            ivSign.setEnabled(false);
            showLoadingDialog("");
            mPresenter.sign(PartyUserUtil.getUser().getUser_id());
        } else {
            startActivity(new Intent(mActivity, PartyLoginActivity.class));
        }
    }

    /**
     * Shows a dialog built from sign_success_layout; iv_close is its only wired control and
     * dismisses it.
     */
    private void showSignResult() {
        NiceDialog.init()
                .setLayoutId(R.layout.sign_success_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        ImageView ivClose = holder.getView(R.id.iv_close);
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setAnimStyle(R.style.dialog_animation_share)
                .show(getFragmentManager());
    }

    /**
     * platform selects the target: 0 QQ, 1 QZone, 2 WeChat, 3 WeChat Moments. Any other value shares
     * nothing. The share image is also used as its own thumbnail.
     */
    private void shareTo(int platform) {
        UMImage image = new UMImage(mActivity, R.mipmap.bg_share_qrcode);
        image.setTitle("看埇桥");
        image.setThumb(image);
        image.setDescription("关注你好看埇桥APP,了解埇桥区新时代文明!");
        // The four cases share the same text and image and differ only in the SHARE_MEDIA target.
        switch (platform) {
            case 0://qq
                new ShareAction(mActivity)
                        .withText("看埇桥")//分享内容
                        .withMedia(image)//分享图片
                        .setPlatform(SHARE_MEDIA.QQ)
                        .share();
                break;
            case 1:
                new ShareAction(mActivity)
                        .withText("看埇桥")//分享内容
                        .withMedia(image)//分享图片
                        .setPlatform(SHARE_MEDIA.QZONE)
                        .share();
                break;
            case 2:
                new ShareAction(mActivity)
                        .withText("看埇桥")//分享内容
                        .withMedia(image)//分享图片
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .share();
                break;
            case 3:
                new ShareAction(mActivity)
                        .withText("看埇桥")//分享内容
                        .withMedia(image)//分享图片
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .share();
                break;
        }
    }

    /**
     * ivSign is null once the binding's unbind has cleared the fields, so a sign callback arriving
     * afterwards must not touch it.
     */
    private void resetSign() {
        if (ivSign != null) {
            ivSign.setEnabled(true);
        }
    }

    /**
     * The loading dialog shown here is dismissed by either getUserInfoSuccess or getUserInfoFail.
     */
    private void requestLUserInfo() {
        showLoadingDialog("");
        mPresenter.getUserinfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repaints at once from stored data; then, only if the page is marked user-visible and a
        // user is logged in, fetches fresh info whose success callback repaints again.
        resetUserInfo();
        if (getUserVisibleHint()) {
            if (PartyUserUtil.isLogined()) {
                //请求用户信息
                requestLUserInfo();
            }
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Reads the integer field signcheck from a JSON object. optInt gives 0 for a missing field, so
     * "{}" and {"signcheck":0} both count as signed, while {"signcheck":1} counts as unsigned.
     * Null input or unparsable text leaves isSigned unchanged.
     */
    @Override
    public void checkSignSuccess(String str) {
        if (str != null) {
            try {
                if (new JSONObject(str).optInt("signcheck") == 0) {
                    isSigned = true;
                } else {
                    isSigned = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void checkSignFail() {
        isSigned = false;
    }

    /**
     * Dismisses the loading dialog and re-enables the button first. It then starts a user-info
     * request, which shows its own loading dialog, and opens the success dialog. The new point
     * total appears when getUserInfoSuccess arrives.
     */
    @Override
    public void signSuccess() {
        dissMissDialog();
        resetSign();
        isSigned = true;
        requestLUserInfo();
        showSignResult();
    }

    @Override
    public void signFail() {
        dissMissDialog();
        resetSign();
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        dissMissDialog();
        // resetUserInfo takes no argument and reads the user through PartyUserUtil, so the fetched
        // user is saved before the repaint.
        SPutil.getInstance().save(userInfo);
        resetUserInfo();
    }

    @Override
    public void getUserInfoFail() {
        dissMissDialog();
    }

    @Override
    public void toLogin() {
        // Clears the stored user before repainting, so the header reflects the ended session.
        PartyUserUtil.clearUser();
        resetUserInfo();
    }


    @Override
    public void onDestroy() {
        // Releases the share SDK's hold on this activity before the fragment's own teardown runs.
        UMShareAPI.get(mActivity).release();
        super.onDestroy();
    }
}
