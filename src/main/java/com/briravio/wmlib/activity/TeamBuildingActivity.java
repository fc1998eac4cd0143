/*
 * Shows a pull-to-refresh list of team entries fetched from a URL passed in the intent. initView
 * reads the title from "param0" and the URL from "param1", sets up the RecyclerView over teamList
 * and starts the first load. ListPresenter then calls back into getListSuccess or getListFail.
 * teamList is the one list the adapter renders, so it is cleared only on a refresh and appended to
 * otherwise.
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
import com.briravio.wmlib.adapter.ItemBuildingAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.NewTeamBuildingBean;
import com.briravio.wmlib.presenter.ListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 团队风采
 */

public class TeamBuildingActivity extends BaseActivity<ListPresenter> implements IListView {

    @BindView(2131427929)
    RecyclerView rvTeam;
    @BindView(2131427931)
    SmartRefreshLayout refreshLayout;
    private ItemBuildingAdapter mAdapter;
    private List<NewTeamBuildingBean> teamList = new ArrayList<>();
    private String identiFlag="",loadUrl;
    private Map<String,String> paramMap=new HashMap<>();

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

        String title = getIntent().getStringExtra("param0");
        // The URL read here is reused unchanged for the first load, for refreshes and for retries.
        loadUrl=getIntent().getStringExtra("param1");
        setTitleTxt(title);
        bindLoadingView(R.id.ll);

        rvTeam.setLayoutManager(new LinearLayoutManager(this));
        mAdapter=new ItemBuildingAdapter(this,teamList);
        rvTeam.setAdapter(mAdapter);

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
                // Retry starts over from page one in refresh mode, so a successful response
                // replaces teamList instead of appending to it.
                currentPage=1;
                isRefresh = true;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        mPresenter.getList(loadUrl,paramMap);
    }

    @Override
    public void getListSuccess(String content) {

        // The refresh or load-more state is ended before parsing, so the spinner stops even when
        // the response cannot be parsed.
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();

        try {
            // Clearing only on refresh lets a load-more response append to the rows already shown.
            if (isRefresh) teamList.clear();
            JSONObject jsonObject = JSONObject.parseObject(content);
            // The rows are a JSON array string under "content". A missing key gives null,
            // parseArray returns null for it, and the check below then skips it.
            String listJson = jsonObject.getString("content");
            List<NewTeamBuildingBean> newTeamList = JSONObject.parseArray(listJson, NewTeamBuildingBean.class);
            if (newTeamList != null && !newTeamList.isEmpty()) {
                teamList.addAll(newTeamList);
            }

            // The empty state appears only when nothing is left after the merge, for example when
            // a refresh returns an empty array.
            if (teamList != null && teamList.isEmpty()) {
                mLoading.showEmpty();
            }

            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // The adapter is still notified because teamList may already have been cleared above.
            // getListFail then decides whether to show the error view.
            mAdapter.notifyDataSetChanged();
            getListFail();
        }
    }

    @Override
    public void getListFail() {

        finishRefreshLoad(refreshLayout, isRefresh);
        // A failed load-more keeps the existing rows. The error view appears only when a refresh
        // fails with nothing to show.
        if (teamList.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }
}
