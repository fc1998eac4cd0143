package com.briravio.wmlib.activity;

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
 * 制度建设: a paged list of the rule documents found at the shortcut's link (param1), titled
 * param0; a row opens the document in the news detail screen.
 */
public class ZDJSActivity extends BaseActivity<ListPresenter> implements IListView {

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private String loadUrl;
    private NewsBaseItemAdapter mAdapter;
    private List<NewsListBean> dataList = new ArrayList<>();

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
        loadUrl = getIntent().getStringExtra("param1");
        bindLoadingView(R.id.ll);
        mAdapter = new NewsBaseItemAdapter(this, dataList, "");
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
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, String> map = new HashMap<>();
        map.put("pageid", "" + currentPage);
        mPresenter.getList(loadUrl, map);
    }

    @Override
    public void getListSuccess(String content) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        try {
            if (isRefresh) dataList.clear();
            JSONObject newsList = JSONObject.parseObject(content).getJSONObject("newslist");
            currentPage = newsList.getInteger("pageid");
            totalPage = newsList.getInteger("total");
            List<NewsListBean> list = JSONObject.parseArray(newsList.getString("rs_lists"), NewsListBean.class);
            if (list != null) dataList.addAll(list);
            if (dataList.isEmpty()) {
                mLoading.showEmpty();
            }
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            if (dataList.isEmpty()) mLoading.showError();
        }
    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        if (dataList.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }
}
