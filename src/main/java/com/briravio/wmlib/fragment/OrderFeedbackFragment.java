/*
 * Paged list of order feedback entries with pull-to-refresh and load-more. initData asks
 * GetOrderFeedbackPresenter for currentPage; the success callback parses the returned JSON string
 * with fastjson and clears or appends to the adapter's list depending on isRefresh. isRefresh,
 * currentPage and totalPage come from BaseFragment. The retry listener resets to page 1 and
 * reloads.
 */
package com.briravio.wmlib.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.briravio.wmlib.Iview.IGetOrderFeedbackView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.OrderCommentAdapter;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.OrderCommentListBean;
import com.briravio.wmlib.presenter.GetOrderFeedbackPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;


public class OrderFeedbackFragment extends BaseFragment<GetOrderFeedbackPresenter> implements IGetOrderFeedbackView {

    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    private List<OrderCommentListBean.ContentBean.RslistBean> newsList = new ArrayList<>();
    private OrderCommentAdapter mAdapter;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected GetOrderFeedbackPresenter createPresenter() {
        return new GetOrderFeedbackPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void loadData() {
        // Shows the loading state before the request so the empty or content view replaces it on
        // success.
        mLoading.showLoading();
        initData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        bindLoadingView(R.id.ll);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new OrderCommentAdapter(mActivity, newsList);
        rvList.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        // initView also sends a request for currentPage, separately from loadData.
        initData();
        initEvent();
    }

    private void initEvent() {
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                initData();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getFeedbackList(currentPage);
    }


    @Override
    public void getOrderFeedbackSuccess(String content) {
        mLoading.showContent();
        finishRefreshLoad(refreshLayout, isRefresh);
        // A null result or null content throws below, before the list is touched.
        OrderCommentListBean listBean = JSON.parseObject(content, OrderCommentListBean.class);
        if (isRefresh) {
            newsList.clear();
        }
        // pageid is read as an int here and becomes the page the next load-more builds on.
        currentPage = listBean.getContent().getPageid();
        totalPage = listBean.getContent().getTotal();
        newsList.addAll(listBean.getContent().getRslist());
        // newsList is never null; the empty view shows only when no entries exist at all, so an
        // empty load-more page keeps earlier entries visible.
        if (newsList != null && newsList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getOrderFeedbackFail() {

    }
}
