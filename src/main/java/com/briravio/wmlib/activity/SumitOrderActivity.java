/*
 * Order confirmation screen for exchanging points for one goods item, which arrives serialized
 * under "param0" through actionStar. onResume reloads the saved user and fills the address and
 * goods views. The minus and plus buttons change currentBuyNum, with a floor of 1, and show the
 * total as credits times quantity. The submit button checks the recipient and the stock, then
 * sends an orderapp/save request through CovertPresenter. On success it posts the remaining stock
 * on EventBus, takes the shown total off the user's points and saves the user, then shows a dialog
 * whose close button ends the screen.
 */
package com.briravio.wmlib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.Iview.ICovertView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.AddressListBean;
import com.briravio.wmlib.bean.EventMessage;
import com.briravio.wmlib.bean.GoodsListbean;
import com.briravio.wmlib.bean.RefreshGoodsListMsg;
import com.briravio.wmlib.bean.UserInfo;
import com.briravio.wmlib.presenter.CovertPresenter;
import com.briravio.wmlib.util.GlideUtil;
import com.briravio.wmlib.util.PartyUserUtil;
import com.briravio.wmlib.util.SPutil;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SumitOrderActivity extends BaseActivity<CovertPresenter> implements ICovertView {
    @BindView(R2.id.tv_person_info)
    TextView tvPersonInfo;
    @BindView(R2.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R2.id.iv_goods)
    ImageView ivGoods;
    @BindView(R2.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R2.id.tv_goods_points)
    TextView tvGoodsPoints;
    @BindView(R2.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R2.id.tv_covert_num)
    TextView tvCovertNum;
    @BindView(R2.id.iv_add)
    ImageView ivAdd;
    @BindView(R2.id.tv_all_points)
    TextView tvAllPoints;
    @BindView(R2.id.tv_covert_now)
    TextView tvCovertNow;
    @BindView(R2.id.ll_add_address)
    LinearLayout llAddAddress;
    @BindView(R2.id.ll_address_info)
    LinearLayout llAddressInfo;
    @BindView(R2.id.iv_edit)
    ImageView ivEdit;
    /**
     * Order quantity: starts at 1, the minus button stops at 1, plus has no cap, and stock is
     * checked only on submit.
     */
    int currentBuyNum = 1;
    private GoodsListbean.ContentBean.RslistBean goodsBean;
    private AddressListBean.AlladdressBean alladdressBean;
    /**
     * onActivityResult reads an address only from results that carry this request code.
     */
    private final int QUEST_CODE = 6;
    private UserInfo userInfo;
    public static void actionStar(Context context,GoodsListbean.ContentBean.RslistBean goodsBean) {
        Intent intent = new Intent(context, SumitOrderActivity.class);
        intent.putExtra("param0", goodsBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected CovertPresenter createPresenter() {
        return new CovertPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sumit_order;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("确认订单");
        // Null when the extra is missing; setViewInfo checks for that before filling the goods
        // views.
        goodsBean = (GoodsListbean.ContentBean.RslistBean) getIntent().getSerializableExtra("param0");

    }
    /**
     * Shows the address picked in onActivityResult. The phone follows the name after a run of
     * spaces, and the detail is localized text followed by the street address, so "X" and "Y" show
     * as "XY". When localized is empty, the address is appended to whatever text was already
     * there.
     */
    private void setAddress(){
        if (alladdressBean != null){
            llAddressInfo.setVisibility(View.VISIBLE);
            llAddAddress.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(alladdressBean.getFullname())){
                tvPersonInfo.setText(alladdressBean.getFullname()+ "         "+alladdressBean.getTel());
            }
            if (!StringUtils.isEmpty(alladdressBean.getLocalized())){
                tvAddressDetail.setText(alladdressBean.getLocalized());
            }
            if (!StringUtils.isEmpty(alladdressBean.getAddress())){
                tvAddressDetail.setText(tvAddressDetail.getText().toString() + alladdressBean.getAddress());
            }
        }

    }
    private void setViewInfo(){
        // The user is read again on each call, so an address saved elsewhere shows up when this
        // screen resumes.
        userInfo = PartyUserUtil.getUser();
        if (userInfo!=null){
            // An empty getDirectionps shows the add-address prompt instead of the info block; the
            // submit button uses the same test as its recipient check.
            if (StringUtils.isEmpty(userInfo.getDirectionps())){
                llAddAddress.setVisibility(View.VISIBLE);
                llAddressInfo.setVisibility(View.GONE);
            }else {
                llAddressInfo.setVisibility(View.VISIBLE);
                llAddAddress.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(userInfo.getDirectionps())&&!StringUtils.isEmpty(userInfo.getTel())){
                    tvPersonInfo.setText(userInfo.getDirectionps()+ "         "+userInfo.getTel());
                }
                if (!StringUtils.isEmpty(userInfo.getLocalized())){
                    tvAddressDetail.setText(userInfo.getLocalized());
                }else {
                    // Reset to empty so the address appended below does not pile onto text from an
                    // earlier onResume.
                    tvAddressDetail.setText("");
                }
                if (!StringUtils.isEmpty(userInfo.getAddress())){
                    tvAddressDetail.setText(tvAddressDetail.getText().toString() + userInfo.getAddress());
                }
            }
        }
        if (goodsBean!=null){
            if (goodsBean.getPictures()!=null&&!goodsBean.getPictures().isEmpty()){
                GlideUtil.load(mContext,goodsBean.getPictures().get(0),ivGoods);
            }
            tvGoodsName.setText(goodsBean.getTitle());
            tvGoodsPoints.setText("积分:"+goodsBean.getCredits());
            // Total equals credits times quantity; for example, credits "50" with quantity 3 shows
            // 150. Non-numeric credits make parseInt throw.
            tvAllPoints.setText(""+(Integer.parseInt(goodsBean.getCredits())*currentBuyNum));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once in initView, so the screen picks up changes made
        // in the address editor or the login screen.
        setViewInfo();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        llAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditAddressActivity.actionStar(mContext,null);
            }
        });
        ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity never goes below 1.
                if (currentBuyNum == 1){
                    return;
                }
                currentBuyNum--;
                tvCovertNum.setText(String.valueOf(currentBuyNum));
                tvAllPoints.setText(""+(Integer.parseInt(goodsBean.getCredits())*currentBuyNum));
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentBuyNum++;
                tvCovertNum.setText(String.valueOf(currentBuyNum));
                tvAllPoints.setText(""+(Integer.parseInt(goodsBean.getCredits())*currentBuyNum));
            }
        });
        tvCovertNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: a present user with no recipient name gets a toast.
                // Otherwise a quantity above the stock count gets a toast, for example stock "3"
                // with quantity 4. With no user, the recipient check is skipped.
                if (userInfo != null && StringUtils.isEmpty(userInfo.getDirectionps())){
                    ToastUtils.showToast("请填写收件人信息");
                    return;
                }else if (currentBuyNum > Integer.parseInt(goodsBean.getCommoditynums())){
                    ToastUtils.showToast("兑换数量超过库存数量");
                    return;
                }
                covertQuest();
            }
        });
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditAddressActivity.actionStar(mContext,null);
            }
        });
    }
    //兑换
    private void covertQuest(){
        if (goodsBean != null){
            showLoadingDialog("");
            Map<String, String> paramMap = new HashMap<>();
            // "c" and "f" name the save action on the server, "tid" is the goods id,
            // "productsnums" is the quantity as text, and "user_id" is added only when a user is
            // stored.
            paramMap.put("c", "orderapp");
            paramMap.put("f", "save");
            paramMap.put("tid", goodsBean.getId());
            paramMap.put("productsnums", currentBuyNum+"");
            if (PartyUserUtil.getUser()!= null){
                paramMap.put("user_id", PartyUserUtil.getUser().getUser_id());
            }
            mPresenter.covert(paramMap);
        }
    }
    private void showCovertResult(){
        // The dialog text names the title, quantity and unit only when a unit is set, and
        // otherwise keeps the layout's own text. Closing the dialog also finishes this screen.
        NiceDialog.init().setLayoutId(R.layout.covert_success_layout).setConvertListener(new ViewConvertListener(){
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog baseNiceDialog) {
                TextView tvInfo = holder.getView(R.id.tv_info);
                if (!StringUtils.isEmpty(goodsBean.getUnit())){
                    tvInfo.setText("获得"+goodsBean.getTitle()+currentBuyNum+goodsBean.getUnit());
                }
                ImageView ivClose = holder.getView(R.id.iv_close);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseNiceDialog.dismiss();
                        finish();
                    }
                });
            }
        }).setAnimStyle(R.style.dialog_animation_share).show(getSupportFragmentManager());
    }
    @Override
    public void covertSuccess(String result) {
        // Closes the loading dialog, then posts code 153 with the stock left over, for example 10
        // in stock minus 2 ordered gives "8", so the goods list can update.
        dissMissDialog();
        //兑换成功
        //改变商品余量通知商品列表刷新
        EventBus.getDefault().post(new EventMessage(153,new RefreshGoodsListMsg((Integer.parseInt(goodsBean.getCommoditynums())-currentBuyNum)+"")));
        //改变用户积分
        if (userInfo != null){
            // Subtracts the total as shown on screen from the saved points, for example "500"
            // minus "150" leaves "400", and then persists the user through SPutil.
            userInfo.setPoint(String.valueOf(Integer.parseInt(userInfo.getPoint())-Integer.parseInt(tvAllPoints.getText().toString())));
            SPutil.getInstance().save(userInfo);
        }
        showCovertResult();
    }

    @Override
    public void covertFail() {
        dissMissDialog();
    }

    @Override
    public void toLogin() {
        // Opens the login screen over this one; the user is read again when this screen resumes.
        dissMissDialog();
        //登陆
        Intent intent = new Intent(mContext,PartyLoginActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 6 and non-null data is read; a failed cast is
        // swallowed and the shown address stays as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == QUEST_CODE && data != null){
            try {
                alladdressBean = (AddressListBean.AlladdressBean)data.getSerializableExtra("param0");
                setAddress();
            } catch (Exception e) {

            }
        }
    }
}
