/*
 * Shows a paged, pull-to-refresh list of NewsListBean items for one category tab. newInstance
 * stores the tab in the arguments, and initView reads it back. initView then wires the
 * RecyclerView to an adapter built over dataList, shows the loading view and asks ListPresenter
 * for page currentPage. The presenter answers through getListSuccess or getListFail. These stop
 * the refresh or load animation, take currentPage and totalPage from the reply, and switch the
 * loading view between content, empty and error. isRefresh, currentPage and totalPage are
 * inherited state shared with BaseFragment's refresh and load handling.
 */
package com.briravio.wmlib.fragment;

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
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.NewsListBean;
import com.briravio.wmlib.presenter.ListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自愿服务
 */
public class VSFragment extends BaseFragment<ListPresenter> implements IListView {
    private static final String TAB_PARAM = "tab_param";
    @BindView(R2.id.rv_refresh_list)
    RecyclerView rvList;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refreshLayout;
    private List<NewsListBean> dataList = new ArrayList<>();
    private NewsBaseItemAdapter vsAdapter;
    private String currentTab = "";

    /**
     * initView reads the tab from these arguments, so the fragment should be created through this
     * method rather than the bare constructor.
     */
    public static VSFragment newInstance(String tab) {
        VSFragment fragment = new VSFragment();
        Bundle args = new Bundle();
        args.putString(TAB_PARAM, tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ListPresenter createPresenter() {
        return new ListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_refresh_list;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        bindLoadingView(R.id.ll);
        currentTab = getArguments().getString(TAB_PARAM);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is built over dataList and the current tab; getListSuccess changes dataList
        // and then calls notifyDataSetChanged on this adapter.
        vsAdapter = new NewsBaseItemAdapter(mActivity, dataList, currentTab);
        rvList.setAdapter(vsAdapter);
        setRefreshAndLoad(refreshLayout);
        // The loading view is shown before the first request, so the user sees progress until a
        // success or failure callback replaces it.
        mLoading.showLoading();
        initData();
        initEvent();
    }

    private void initEvent() {
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry restarts from page 1 with the refresh flag set, so the reply replaces
                // the list instead of being appended to it.
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                initData();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initData() {
        super.initData();
        getData();
    }

    private void getData() {
        // Request parameters: the fixed list id, the tab as the category, and the page number as
        // text (page 2 is sent as "2").
        Map<String, String> map = new HashMap<>();
        map.put("id", "zhiyuanfuwu");
        map.put("cate", currentTab);
        map.put("pageid", currentPage + "");
        mPresenter.getList(map);
    }

    @Override
    public void getListSuccess(String s) {
        dissMissDialog();
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        try {
            // On refresh the list is cleared before parsing, so a reply that fails to parse leaves
            // the list empty and shows the error view.
            if (isRefresh) {
                dataList.clear();
            }
            // The reply is expected to hold a "newslist" object with "pageid", "total" and an
            // "rs_lists" array; the page counters follow the server's values rather than the local
            // ones.
            JSONObject object = JSONObject.parseObject(s).getJSONObject("newslist");
            currentPage = object.getInteger("pageid");
            totalPage = object.getInteger("total");
            List<NewsListBean> rsList = JSONObject.parseArray(object.getString("rs_lists"), NewsListBean.class);
            // On a refresh the list now holds only this page; on a load-more the new page is added
            // after the earlier ones.
            dataList.addAll(rsList);
            // The empty view appears only when nothing is loaded at all, for example a first page
            // whose rs_lists array is empty.
            if (dataList != null && dataList.isEmpty()) {
                mLoading.showEmpty();
            }
            vsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            vsAdapter.notifyDataSetChanged();
            // Any parse or missing-field exception goes through the normal failure path, which
            // stops the animations and shows the error view only if the list ended up empty.
            getListFail();
        }
    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        dissMissDialog();
        // The error view only replaces an empty list, so a failed load-more keeps the items
        // already shown.
        if (dataList.isEmpty()) {
            mLoading.showError();
        }
    }
}
