/*
 * Lists the user's saved shipping addresses and lets them be picked, edited, added or deleted. The
 * whole list is fetched in one request and replaced on every success, since load-more is switched
 * off. Adding and editing open EditAddressActivity with one request code, and a RESULT_OK return
 * reloads the list. Deleting asks for confirmation, remembers the row index and removes that row
 * when the presenter reports success. When opened as a picker, tapping a row returns that address
 * to the caller.
 */
package com.briravio.wmlib.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.DensityUtil;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.utils.flyn.Eyes;
import com.briravio.wmlib.CustomView.SpaceLine.SpacesItemDecoration;
import com.briravio.wmlib.Iview.IAddressListView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.AddressListAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.AddressListBean;
import com.briravio.wmlib.bean.NormalResponse;
import com.briravio.wmlib.presenter.AddressListPresenter;
import com.briravio.wmlib.util.PartyUserUtil;
import com.briravio.wmlib.util.PopupWindowUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description  管理收货地址界面
 */
public class ManageAddressActivity extends BaseActivity<AddressListPresenter> implements IAddressListView {
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView rvList;
    @BindView(R2.id.tv_add_new)
    TextView tvAddNew;
    private AddressListAdapter mAdapter;
    private List<AddressListBean.AlladdressBean> dataList = new ArrayList<>();
    /**
     * Index of the row whose delete request is in flight; -1 means none has been started, and
     * deleteSuccess then leaves the list untouched.
     */
    private int deletePosition = -1;
    /**
     * Read from the param0 extra, defaulting to true; when false, tapping a row does nothing while
     * edit and delete still work.
     */
    private boolean isCanClick = true;//是否可点击item
    /**
     * Shared by the add and edit launches so onActivityResult treats both the same way.
     */
    private final int QUEST_CODE = 24;

    @Override
    protected AddressListPresenter createPresenter() {
        return new AddressListPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_manage_address;
    }

    @Override
    protected void initView() {
        super.initView();
        isCanClick = getIntent().getBooleanExtra("param0",true);
        Eyes.setStatusBarFullTransparent(this, true);
        setSpaceVisible(true, R.color.colorWhite);
        setToolBarBg(R.color.white);
        setLeftImg(R.mipmap.icon_gray_back);
        setTitleTxtColor(R.color.black_33);
        setTitleTxt("地址管理");
        bindLoadingView(R.id.ll);
        setRefreshAndLoad(refreshLayout);
        // Addresses arrive as one full list, so only pull-to-refresh is kept.
        refreshLayout.setEnableLoadMore(false);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(this, 10f)));
        mAdapter = new AddressListAdapter(this, dataList);
        rvList.setAdapter(mAdapter);
        mLoading.showLoading();
        loadData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                loadData();
            }
        });
        tvAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditAddressActivity.actionStarForResult(mContext, null, QUEST_CODE);
            }
        });
        mAdapter.setItemClickBack(new AddressListAdapter.ItemClickBack() {
            @Override
            public void itemClick(int position, int type) {
                switch (type) {
                    case 0: // item click: return the selected address
                        if (isCanClick) {
                            Intent intent = new Intent();
                            // The tapped address is returned in the param0 extra with RESULT_OK
                            // and the screen closes.
                            intent.putExtra("param0", dataList.get(position));
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        break;
                    case 1: // edit
                        EditAddressActivity.actionStarForResult(mContext, dataList.get(position), QUEST_CODE);
                        break;
                    case 2: // delete
                        PopupWindowUtil.showAgainSureDialog(ManageAddressActivity.this, "确定删除该地址信息？", new PopupWindowUtil.SureBtnClick() {
                            @Override
                            public void sureClick() {
                                // position is captured when the dialog opens; deleteAddress reads
                                // the row at that index when the user confirms.
                                deleteAddress(position);
                            }

                            @Override
                            public void cancelClick() {

                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, String> map = new HashMap<>();
        map.put("c", "orderapp");
        map.put("f", "getUserAll_address");
        // The stored user is dereferenced directly, so this screen must only be opened while a
        // user is logged in.
        map.put("user_id", PartyUserUtil.getUser().getUser_id());
        mPresenter.getList(map);
    }

    private void deleteAddress(int position) {
        showLoadingDialog("");
        // Saved before the request so deleteSuccess knows which row to drop; the server is sent
        // the address id, not the index.
        deletePosition = position;
        Map<String, String> map = new HashMap<>();
        map.put("c", "orderapp");
        map.put("f", "deleteUser_address");
        map.put("id", dataList.get(position).getId());
        if (PartyUserUtil.getUser() != null) {
            map.put("user_id", PartyUserUtil.getUser().getUser_id());
        }
        mPresenter.delete(map);
    }

    @Override
    public void getListSuccess(String content) {
        mLoading.showContent();
        // Passing true always ends the layout as a refresh, matching the full reload below.
        finishRefreshLoad(refreshLayout, true);
        dataList.clear();
        AddressListBean bean = JSONObject.parseObject(content, AddressListBean.class);
        // A null or empty address array leaves the list empty, which then shows the empty page.
        if (bean.getAlladdress() != null && !bean.getAlladdress().isEmpty()) {
            dataList.addAll(bean.getAlladdress());
        }
        if (dataList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, true);
        if (dataList.isEmpty()) {
            mLoading.showError();
        }
    }

    @Override
    public void deleteSuccess(String content) {
        dissMissDialog();
        NormalResponse response = JSONObject.parseObject(content, NormalResponse.class);
        ToastUtils.showToast(response.getContent());
        // The row is removed locally instead of reloading; for example deleting index 1 of three
        // addresses leaves two, and deleting the only one shows the empty page.
        if (deletePosition != -1) {
            dataList.remove(deletePosition);
            if (dataList.isEmpty()) {
                mLoading.showEmpty();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteFail() {
        dissMissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out of the edit screen, leaves the list as it
        // is.
        if (resultCode==RESULT_OK&&requestCode==QUEST_CODE){
            loadData();
        }
    }
}
