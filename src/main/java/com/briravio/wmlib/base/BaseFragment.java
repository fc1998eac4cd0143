/*
 * Base fragment that inflates its layout once and keeps it until onDestroy, running loadData
 * lazily when the view exists and the fragment is visible. onCreate makes the presenter and
 * loading dialog. On the first pass, onCreateView inflates the layout, binds ButterKnife and calls
 * initView and initListener; later passes reattach the cached view. Both setUserVisibleHint and
 * onViewCreated call lazyLoad, which loads only when both flags are true. Refresh paging works as
 * in BaseActivity but calls initData.
 */
package com.briravio.wmlib.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.LoadingLayout;
import com.briravio.common.widget.dialog.LoadingDialog;
import com.briravio.wmlib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment {
    protected T mPresenter;
    protected Activity mActivity;
    protected LoadingLayout mLoading;
    private View rootView;
    /**
     * These are the two conditions lazyLoad waits for. Both are cleared after loading, so loadData
     * runs at most once per inflated view.
     */
    private boolean isUIVisible;
    private boolean isViewCreated;
    private boolean isFirstCreateView = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint may come before or after the view exists. If it comes before, lazyLoad does
        // nothing yet and onViewCreated triggers the load later. loadData never runs unless this
        // receives true.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    protected int currentPage = 1;
    protected int totalPage = 0;
    protected boolean isRefresh = true;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        // onCreate follows onAttach, so getActivity() is already set here.
        loadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is reused until onDestroy. It is removed from its old parent first, because
        // adding a view that already has a parent throws.
        if (rootView == null) {
            rootView = inflater.inflate(provideContentViewId(), container, false);
            isFirstCreateView = true;
            ButterKnife.bind(this, rootView);
            initView(rootView);
            initListener();
        } else {
            isFirstCreateView = false;
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a freshly inflated view arms the lazy load, so a reused view is not reloaded when
        // it is shown again.
        if (isFirstCreateView) {
            isViewCreated = true;
        } else {
            isViewCreated = false;
        }
        lazyLoad();
    }

    private void lazyLoad() {
        // Example: onViewCreated sets isViewCreated, then setUserVisibleHint(true) finds both
        // flags true, calls loadData and clears them. A later hint of true alone then loads
        // nothing.
        if (isViewCreated && isUIVisible) {
            loadData();
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    public void initView(View view) {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public View getStateViewRoot() {
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity.
        mActivity = (Activity) context;
    }

    protected void bindLoadingView(int id) {
        // This does nothing before onCreateView has inflated rootView.
        if (rootView != null)
            mLoading = LoadingLayout.wrap(rootView.findViewById(id));
    }

    protected void showLoadingDialog(String msg) {
        if (loadingDialog != null) loadingDialog.showDialog(msg);
    }

    protected void dissMissDialog() {
        if (loadingDialog != null) loadingDialog.dissMissDialog();
    }

    /**
     * Requests go through initData, which is empty by default. loadData is reserved for the lazy
     * first load.
     */
    protected void setRefreshAndLoad(SmartRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                isRefresh = false;
                currentPage++;
                if (currentPage > totalPage) {
                    ToastUtils.showToast(getString(R.string.no_more_data));
                    refreshLayout.setNoMoreData(true);
                    finishRefreshLoad(refreshLayout, isRefresh);
                } else {
                    initData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                isRefresh = true;
                currentPage = 1;
                initData();
            }
        });
    }

    protected void finishRefreshLoad(SmartRefreshLayout refreshLayout, boolean _isRefresh) {
        if (refreshLayout != null) {
            if (_isRefresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        // rootView is cleared only here, so the view survives onDestroyView and is reused by
        // onCreateView.
        rootView = null;
    }

    protected abstract int provideContentViewId();

    protected abstract T createPresenter();

    protected abstract void loadData();
}
