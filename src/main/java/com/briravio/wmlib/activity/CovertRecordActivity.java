/*
 * Paged list of records fetched through CovertRecordPresenter and shown in a RecyclerView inside a
 * SmartRefreshLayout. getRecordList builds each request from currentPage and the stored user.
 * getCovertListSuccess parses a CovertRecordBean, takes the total and page number from it, and
 * replaces or appends to recordList depending on isRefresh. currentPage, totalPage and isRefresh
 * are inherited fields, not declared here.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.briravio.wmlib.Iview.ICovertRecordView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.CovertRecordAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.CovertRecordBean;
import com.briravio.wmlib.presenter.CovertRecordPresenter;
import com.briravio.wmlib.util.PartyUserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CovertRecordActivity extends BaseActivity<CovertRecordPresenter> implements ICovertRecordView
{

    @BindView(R2.id.rv_record)
    RecyclerView rvRecord;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<CovertRecordBean.ContentBean.RslistBean> recordList = new ArrayList<>();
    private CovertRecordAdapter mAdapter;
    public static void actionStar(Context context)
    {
        Intent intent = new Intent(context, CovertRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected CovertRecordPresenter createPresenter() {
        return new CovertRecordPresenter(this);
    }

    @Override
    protected int getContentViewId()
    {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void initView()
    {
        super.initView();
        setTitleTxt("\u5151\u6362\u8bb0\u5f55");
        bindLoadingView(R.id.ll);
        rvRecord.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter=new CovertRecordAdapter(mContext,recordList);
        rvRecord.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        mLoading.showLoading();
        // The first page is requested directly, without going through loadData.
        getRecordList();
    }

    @Override
    protected void initEvent()
    {
        super.initEvent();
        mLoading.setRetryListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Retry resets to a first-page refresh so the result replaces the list rather than
                // appending to it.
                isRefresh=true;
                currentPage=1;
                mLoading.showLoading();
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        getRecordList();
    }

    //获取兑换记录
    private void getRecordList()
    {
        Map<String, String> map = new HashMap<>();
        map.put("c", "orderapp");
        map.put("f", "usercp_orderRecord");
        // The page number is sent as a string; currentPage is overwritten from each response.
        map.put("pageid", currentPage + "");
        // user_id is left out when no user is stored.
        if (PartyUserUtil.getUser()!=null)
            map.put("user_id", PartyUserUtil.getUser().getUser_id());
        mPresenter.getCovertList(map);
    }


    @Override
    public void getCovertListSuccess(String json)
    {
        mLoading.showContent();
        finishRefreshLoad(refreshLayout,isRefresh);
        CovertRecordBean bean= JSON.parseObject(json,CovertRecordBean.class);
        // Paging state follows the response: total and pageid overwrite totalPage and currentPage,
        // so a reply with pageid "2" leaves currentPage at 2. A non-numeric pageid throws
        // NumberFormatException.
        totalPage=bean.getContent().getTotal();
        currentPage=Integer.parseInt(bean.getContent().getPageid());
        // A refresh clears the old rows before adding; a page load keeps them and appends.
        if (isRefresh)recordList.clear();
        if (bean.getContent().getRslist()!=null)
            recordList.addAll(bean.getContent().getRslist());
        // The empty state appears only when no rows remain after merging.
        if (recordList.isEmpty())mLoading.showEmpty();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCovertListFail() {
        // The error state is shown only when the list is empty, so rows already loaded stay
        // visible after a failed page load.
        finishRefreshLoad(refreshLayout,isRefresh);
        if (recordList.isEmpty())mLoading.showError();
    }

    @Override
    public void toLogin() {
        finishRefreshLoad(refreshLayout,isRefresh);
        // Stops the refresh animation and opens PartyLoginActivity; this screen stays open
        // underneath.
        startActivity(new Intent(mContext,PartyLoginActivity.class));
    }
}
