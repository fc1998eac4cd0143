/*
 * Shows a paged list of activity news in a RecyclerView with pull-to-refresh and load-more.
 * loadData, refresh and retry all end in initData, which asks GetActivityPresenter for
 * currentPage. On success the list is replaced when refreshing or appended otherwise, and the page
 * id and total from the reply are stored. The loading view switches between content, empty and
 * error states.
 */
package com.briravio.wmlib.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briravio.wmlib.Iview.IGetActivityView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.NewsActivityItemAdapter;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.NewsActivityBean;
import com.briravio.wmlib.presenter.GetActivityPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PartyActivityFragment extends BaseFragment<GetActivityPresenter> implements IGetActivityView {
    @BindView(R2.id.rv_activitys)
    RecyclerView rvActivitys;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private NewsActivityItemAdapter mAdapter;
    /**
     * Changed in place, and each change is followed by notifyDataSetChanged on the adapter built
     * over it.
     */
    private List<NewsActivityBean.NewslistBean.RsListsBean> newsActivitys = new ArrayList<>();

    @Override
    protected GetActivityPresenter createPresenter() {
        return new GetActivityPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_party_activity;
    }

    @Override
    protected void loadData() {
        mLoading.showLoading();
        initData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        bindLoadingView(R.id.activity_status_view);
        rvActivitys.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new NewsActivityItemAdapter(getActivity(), newsActivitys);
        rvActivitys.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        initEvent();
    }

    private void initEvent() {
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoading.showLoading();
                refresh();
            }
        });
    }

    private void refresh(){
        // Refresh mode with page 1 makes the next success clear the old items before adding the
        // new ones.
        isRefresh=true;
        currentPage = 1;
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getActivityNews(currentPage);
    }

    @Override
    public void getActivityNewsSuccess(NewsActivityBean newsActivityBean) {
        finishRefreshLoad(refreshLayout,isRefresh);
        mLoading.showContent();
        if(isRefresh){
            newsActivitys.clear();
        }
        // The page id arrives as a string and is parsed; a non-numeric value throws
        // NumberFormatException here.
        currentPage =  Integer.parseInt(newsActivityBean.getNewslist().getPageid());
        totalPage =  newsActivityBean.getNewslist().getTotal();
        newsActivitys.addAll(newsActivityBean.getNewslist().getRs_lists());
        // The empty view appears only when the merged list has no items at all.
        if(newsActivitys!=null&&newsActivitys.isEmpty()){
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getActivityNewsFail() {
        finishRefreshLoad(refreshLayout,isRefresh);
        // The error view appears only on a refresh with nothing shown; a failed load-more keeps
        // the items already listed.
        if(newsActivitys.isEmpty()&&isRefresh){
            mLoading.showError();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
