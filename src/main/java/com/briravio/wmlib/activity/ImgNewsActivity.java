/*
 * Shows a paged list of picture news: initView wires the list and refresh layout, then loadData
 * asks the ListPresenter for one page, and the presenter answers through getListSuccess or
 * getListFail. The inherited paging fields currentPage, totalPage and isRefresh are shared by
 * these steps. The retry button resets them to page one before reloading, and each successful
 * response overwrites currentPage and totalPage with the values the server sends back.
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
import com.briravio.wmlib.adapter.PartyImgNewsItemAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.NewsListBean;
import com.briravio.wmlib.presenter.ListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description  图文新闻
 */
public class ImgNewsActivity extends BaseActivity<ListPresenter> implements IListView {
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView rvImgNews;
    private PartyImgNewsItemAdapter mAdapter;
    private List<NewsListBean> imgNews = new ArrayList<>();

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
        rvImgNews.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same list instance that the callbacks clear and fill, so only
        // notifyDataSetChanged is needed after a change; replacing imgNews with a new object would
        // leave the adapter showing the old one.
        mAdapter = new PartyImgNewsItemAdapter(this, imgNews);
        rvImgNews.setAdapter(mAdapter);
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
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        Map<String, String> map = new HashMap<>();
        // The id value selects which news category the shared list request returns; pageid carries
        // the inherited page counter as text.
        map.put("id", "tupianxinwen");
        map.put("pageid", currentPage + "");
        mPresenter.getList(map);
    }

    @Override
    public void getListSuccess(String content) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        try {
            // The list is cleared before parsing, so on a refresh with a malformed body the view
            // is emptied, and the catch path then shows the error page because the list is empty
            // and isRefresh is still true.
            if (isRefresh) {
                imgNews.clear();
            }
            JSONObject newsList = JSONObject.parseObject(content).getJSONObject("content");
            currentPage = newsList.getInteger("pageid");
            totalPage = newsList.getInteger("total");
            List<NewsListBean> list = JSONObject.parseArray(newsList.getString("rslist"), NewsListBean.class);
            imgNews.addAll(list);
            // An empty refreshed page shows the empty view; on load-more the list still holds
            // earlier rows, so this does not trigger.
            if (imgNews != null && imgNews.isEmpty()) {
                mLoading.showEmpty();
            }
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            mAdapter.notifyDataSetChanged();
            getListFail();
        }
    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        if (imgNews.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }
}
