/*
 * Shows a paged list of news entries for one project id, with pull-to-refresh and load-more. Each
 * loadData sends the id and the current page number through ListPresenter. getListSuccess reads
 * the page number and total back from the response and appends the rows to dataList, which the
 * adapter renders. Refresh and retry start again from page one, and the next success clears
 * dataList first.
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
 * 工作动态
 */
public class WorkTrendActivity extends BaseActivity<ListPresenter> implements IListView {

    private String projectId="";
    @BindView(2131427929)
    RecyclerView recyclerView;
    @BindView(2131427931)
    SmartRefreshLayout refreshLayout;
    private NewsBaseItemAdapter mAdapter;
    private List<NewsListBean> dataList=new ArrayList<>();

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

        String title=getIntent().getStringExtra("param0");
        // The id read here goes into every request.
        projectId=getIntent().getStringExtra("param1");
        setTitleTxt(title);
        bindLoadingView(R.id.ll);
        mAdapter=new NewsBaseItemAdapter(this,dataList,"");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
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
                // Retry resets to page one in refresh mode, so a successful answer replaces the
                // list.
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
        // A new map is built on each call, so pageid always matches currentPage at the time of the
        // request.
        Map<String,String> map=new HashMap<>();
        map.put("id",projectId);
        // pageid is sent as a string: currentPage 2 sends "2".
        map.put("pageid",""+currentPage);
        mPresenter.getList(map);
    }

    @Override
    public void getListSuccess(String content) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();

        try {
            if (isRefresh) dataList.clear();

            JSONObject baseObject=JSONObject.parseObject(content);
            JSONObject jsonObject=baseObject.getJSONObject("newslist");
            // currentPage and totalPage take the server's values; pageid 3 with total 5 leaves
            // currentPage 3 and totalPage 5 for the next load-more.
            currentPage=jsonObject.getInteger("pageid");
            totalPage=jsonObject.getInteger("total");

            // The rows are a JSON array string under "rs_lists". A missing newslist or rs_lists
            // throws here or at addAll and lands in the catch.
            String lists=jsonObject.getString("rs_lists");
            List<NewsListBean> list= JSONObject.parseArray(lists, NewsListBean.class);
            dataList.addAll(list);

            // The empty state appears only when no rows remain after the merge, for example a
            // refresh that returns an empty page.
            if (dataList != null && dataList.isEmpty()) {
                mLoading.showEmpty();
            }
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // The adapter is notified even on failure, since dataList may already have been
            // cleared above.
            mAdapter.notifyDataSetChanged();
            getListFail();
        }
    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);

        // A failed load-more keeps the rows already shown. The error view appears only when a
        // refresh leaves nothing to show.
        if (dataList.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }
}
