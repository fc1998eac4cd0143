/*
 * Base screen that sets a shared title-bar layout and puts the subclass's content layout into its
 * container. It also wires in a presenter, EventBus delivery and pull-to-refresh paging. onCreate
 * registers with EventBus and then runs init, which sets the layout, creates the presenter, finds
 * the views and attaches click listeners. onDestroy unregisters from EventBus and detaches the
 * presenter. Subclasses supply getContentViewId and createPresenter and override loadData,
 * busEvent and the click hooks. currentPage, totalPage and isRefresh are shared between
 * setRefreshAndLoad and the subclass's loadData.
 */
package com.briravio.wmlib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.briravio.common.utils.ToastUtils;
import com.briravio.common.utils.flyn.Eyes;
import com.briravio.common.widget.LoadingLayout;
import com.briravio.common.widget.dialog.LoadingDialog;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.EventMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

    /**
     * Created once in init through createPresenter, before initView runs. It is detached in
     * onDestroy only if it is non-null.
     */
    protected T mPresenter;
    private boolean isFull = false;
    protected Context mContext;

    private TextView tvSpace;
    private TextView mTvTitle;
    private RelativeLayout rlTitle;
    private View toolBar;
    private LinearLayout mLlLeft;
    protected ImageView ivLeft;
    protected ImageView mIvRight;
    private TextView mTvRight;
    protected LinearLayout mLlContainer;
    protected LoadingLayout mLoading;

    /**
     * currentPage starts at 1. totalPage stays 0 until a subclass sets it from a response, so
     * until then the first load-more goes straight to the no-more-data branch (page 2 > 0).
     */
    protected int currentPage = 1;
    protected int totalPage = 0;
    protected boolean isRefresh = true;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        EventBus.getDefault().register(this);
        init();
    }


    /**
     * Order matters here. The base layout must be set before initView looks up the title-bar
     * views, and the presenter already exists when initView and initEvent run.
     */
    private void init() {
        setContentView(R.layout.activity_base);
        Eyes.setStatusBarFullTransparent(this);
        loadingDialog = new LoadingDialog(this);
        mPresenter = createPresenter();
        initView();
        initEvent();
    }

    /**
     * Overrides should call super, because initEvent calls setOnClickListener on ivLeft, mIvRight
     * and mTvRight, which are found here.
     */
    protected void initView() {
        tvSpace = findViewById(R.id.tv_space);
        rlTitle = findViewById(R.id.rl_tool_bar);
        toolBar = findViewById(R.id.view_title_bar);
        ivLeft = findViewById(R.id.iv_title_left);
        mTvTitle = findViewById(R.id.tv_title);
        mIvRight = findViewById(R.id.iv_title_right);
        mTvRight = findViewById(R.id.tv_title_right);
        mLlContainer = findViewById(R.id.layout_container);
        initContentView();
    }

    private void initContentView() {
        // A content id of 0 leaves only the title bar, and the container is hidden.
        if (getContentViewId() != 0) {
            // With a null parent the root's own layout params are dropped, so addView supplies the
            // size.
            View contentView = getLayoutInflater().inflate(getContentViewId(), null);
            // The content fills the container.
            mLlContainer.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            mLlContainer.setVisibility(View.GONE);
        }
        // Binding is scoped to the container, so @BindView fields resolve only to views in the
        // content layout, not in the title bar.
        ButterKnife.bind(this, mLlContainer);

    }

    protected void initEvent() {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIvLeftClick();
            }
        });

        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIvRightClick();
            }
        });

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTvRightClick();
            }
        });
    }

    protected void setTitleTxt(String string) {
        if (mTvTitle != null) mTvTitle.setText(string);
    }

    protected void setTitleTxtColor(int color) {
        // color is a color resource id that is resolved here, not an ARGB value. setSpaceVisible,
        // setTvRight and setToolBarBg treat their ids the same way.
        if (mTvTitle != null) mTvTitle.setTextColor(getResources().getColor(color));
    }

    protected void setSpaceVisible(boolean isVisible, int color) {
        if (tvSpace != null) {
            tvSpace.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            tvSpace.setBackgroundColor(getResources().getColor(color));
        }
    }

    protected void setLeftImg(int imgId) {
        if (ivLeft != null) ivLeft.setImageResource(imgId);
    }

    /**
     * Setting an image also makes the right icon visible.
     */
    protected void setRightImg(int imgId) {
        if (mIvRight != null) {
            mIvRight.setImageResource(imgId);
            mIvRight.setVisibility(View.VISIBLE);
        }
    }

    protected void setTvRight(String content) {
        if (mTvRight != null) {
            mTvRight.setText(content);
            mTvRight.setVisibility(View.VISIBLE);
        }
    }

    protected void setTvRight(String content, int colorId) {
        if (mTvRight != null) {
            mTvRight.setText(content);
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setTextColor(getResources().getColor(colorId));
        }
    }

    protected void onIvLeftClick() {
        finish();
    }

    protected void onTvRightClick() {
    }

    protected void onIvRightClick() {
    }

    /**
     * Wraps the view with the given id in a LoadingLayout. It must run after initContentView has
     * added the content.
     */
    protected void bindLoadingView(int id) {
        mLoading = LoadingLayout.wrap(findViewById(id));
    }

    protected void showLoadingDialog(String msg) {
        if (loadingDialog != null) loadingDialog.showDialog(msg);
    }

    protected void dissMissDialog() {
        if (loadingDialog != null) loadingDialog.dissMissDialog();
    }

    /**
     * Pull-down resets to page 1 and calls loadData. Load-more advances the page and calls
     * loadData unless the new page exceeds totalPage. Example: with totalPage 3 and currentPage 3,
     * load-more makes the page 4, so a toast shows, no-more-data is set and the footer finishes
     * without a request. currentPage stays 4 until the next refresh.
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
                    loadData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                isRefresh = true;
                currentPage = 1;
                loadData();
            }
        });
    }

    protected void loadData() {
    }

    /**
     * Pass the isRefresh value from when the request started, so the matching header or footer
     * animation stops.
     */
    protected void finishRefreshLoad(SmartRefreshLayout refreshLayout, boolean _isRefresh) {
        if (refreshLayout != null) {
            if (_isRefresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    private static long mPreTime;
    /**
     * Set in onResume and cleared in onPause, so it holds a screen only while that screen is
     * resumed.
     */
    private static Activity mCurrentActivity;

    protected void setToolBarBg(int colorId) {
        if (rlTitle != null) rlTitle.setBackgroundColor(getResources().getColor(colorId));
    }

    protected void setToolBarVisible(boolean isShow) {
        if (toolBar != null) toolBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        mCurrentActivity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCurrentActivity = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) mPresenter.detachView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
        busEvent(event);
    }

    protected void busEvent(EventMessage event) {
    }

    protected abstract T createPresenter();

    protected abstract int getContentViewId();
}
