/*
 * Shows a paged list of notices: initView sets up the list and refresh layout, loadData requests
 * one page through ListPresenter, and getListSuccess or getListFail updates the list and the
 * loading view. The inherited fields currentPage, totalPage and isRefresh carry the paging state
 * between these calls, and the retry button resets them to page one before reloading.
 */
package com.briravio.wmlib.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.Iview.IListView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.NewsBaseItemAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.NewsListBean;
import com.briravio.wmlib.presenter.ListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description  通知公告列表
 */
public class NoticeActivity extends BaseActivity<ListPresenter> implements IListView {
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView rvNoticeList;
    private NewsBaseItemAdapter mAdapter;
    private List<NewsListBean> noticeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ListPresenter createPresenter() {
        return new ListPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt(getIntent().getStringExtra("param0"));
        bindLoadingView(R.id.ll);
        rvNoticeList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares noticeList, so changes made in the callbacks appear after
        // notifyDataSetChanged.
        mAdapter = new NewsBaseItemAdapter(this, noticeList,"");
        rvNoticeList.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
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
                currentPage = 1;
                isRefresh = true;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, String> map = new HashMap<>();
        // The id value picks the notice category; the reply nests its page data under newslist and
        // its rows under rs_lists.
        map.put("id", "tongzhigonggao");
        map.put("pageid", currentPage + "");
        mPresenter.getList(map);
    }

    @Override
    public void getListSuccess(String content) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        try {
            if (isRefresh) {
                noticeList.clear();
            }
            // A reply without a newslist object throws when getInteger is called on the missing
            // object, and the catch turns it into a failure.
            JSONObject newsList = JSONObject.parseObject(content).getJSONObject("newslist");
            currentPage = newsList.getInteger("pageid");
            totalPage = newsList.getInteger("total");
            List<NewsListBean> list = JSONObject.parseArray(newsList.getString("rs_lists"), NewsListBean.class);
            noticeList.addAll(list);
            if (noticeList != null && noticeList.isEmpty()) {
                mLoading.showEmpty();
            }
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // The adapter is notified first because a refresh may already have cleared the list
            // before the exception; getListFail then shows the error page if the list is empty and
            // this was a refresh.
            mAdapter.notifyDataSetChanged();
            getListFail();
        }
    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        // A failed load-more keeps the rows already shown.
        if (noticeList.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }
}
