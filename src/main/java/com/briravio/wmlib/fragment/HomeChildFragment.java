/*
 * Home tab that shows a header with a banner and paged function icons above a paged news list, all
 * from one presenter call. newInstance stores the tab flag; initView reads it, shows the loading
 * state and builds the list with its header. getData asks GetNewsPresenter for that tab and
 * currentPage, and getHomeNewsSuccess fills the lists. isRefresh, currentPage and totalPage come
 * from BaseFragment and are shared with its refresh and load-more handling. A tap on the order
 * function is passed from FunctionFragment.OrderClick on to ClickBack.
 */
package com.briravio.wmlib.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.briravio.wmlib.Iview.IGetNewsView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.BannerPaddingViewHolder;
import com.briravio.wmlib.adapter.HomePageAdapter;
import com.briravio.wmlib.adapter.TabFragmentAdapter;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.TableBean;
import com.briravio.wmlib.presenter.GetNewsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class HomeChildFragment extends BaseFragment<GetNewsPresenter> implements IGetNewsView {
    private static final String PARAM1 = "param1";
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.iv_sign)
    ImageView ivSign;
    /**
     * Banner items; cleared and refilled only on a refresh, and also checked to decide whether a
     * failure shows the error view.
     */
    private List<TableBean.HdsListBean> bannerBeanList = new ArrayList<>();
    private List<TableBean.NewxmlbListArrBean> functionBeansList = new ArrayList<>();
    /**
     * The same list object is handed to TabFragmentAdapter, so it is changed in place and followed
     * by notifyDataSetChanged, never replaced.
     */
    private List<TableBean.NewslistBean.RsListsBean> newsList = new ArrayList<>();

    private TabFragmentAdapter mAdapter;
    private MZBannerView bannerView;
    private LinearLayout llPage;
    private RecyclerView rvFunction;
    private ViewPager functionPage;
    private HomePageAdapter functionPageAdapter;
    /**
     * Rebuilt on each refresh that brings function items, one FunctionFragment per page of five.
     */
    private List<Fragment> functionViews = new ArrayList<>();
    private CircleNavigator circleNavigator;
    private MagicIndicator indicator;
    private ClickBack mClickBack;

    @Override
    protected GetNewsPresenter createPresenter() {
        return new GetNewsPresenter(this);
    }

    public HomeChildFragment() {
    }

    /**
     * Empty until initView reads the argument; getData sends whatever value it holds.
     */
    private String tabFlag = "";

    public static HomeChildFragment newInstance( String param1) {
        HomeChildFragment fragment = new HomeChildFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The order callback below reads this field at tap time, so setting it after the pages are
     * built still works.
     */
    public void setmClickBack(ClickBack mClickBack) {
        this.mClickBack = mClickBack;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_table_layout;
    }

    @Override
    protected void loadData() {
        initData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Needs the arguments from newInstance; without them getArguments returns null and this
        // line throws.
        this.tabFlag = getArguments().getString(PARAM1);
        bindLoadingView(R.id.status_view);
        mLoading.showLoading();
        // Lets the list scroll as one piece with the refresh layout instead of as a nested
        // scroller.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(3);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new TabFragmentAdapter(getActivity(), newsList);
        recyclerView.setAdapter(mAdapter);
        // Must run after mAdapter exists, because setHeader attaches the header through it.
        setHeader(recyclerView);
        initEvent();
        setRefreshAndLoad(refreshLayout);
    }

    private void setHeader(RecyclerView view) {
        // Inflated against the list so layout parameters resolve, without attaching; the adapter
        // adds it as its header.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_head_layout, view, false);
        bannerView = headView.findViewById(R.id.banner);
        bannerView.setIndicatorRes(R.drawable.bg_indicator_gray, R.drawable.bg_indicator_white);
        llPage = headView.findViewById(R.id.ll_page);
        functionPage = headView.findViewById(R.id.viewpager_function);
        indicator = headView.findViewById(R.id.magic_indicator);
        mAdapter.setHeaderView(headView);
    }

    /**
     * Called on each refresh, even when the banner list is empty.
     */
    private void initBanner() {
        bannerView.setPages(bannerBeanList, new MZHolderCreator<BannerPaddingViewHolder>() {
            @Override
            public BannerPaddingViewHolder createViewHolder() {
                return new BannerPaddingViewHolder();
            }
        });
        bannerView.start();
    }

    private void initFunction(List<TableBean.NewxmlbListArrBean> datas) {
        // Hidden on every rebuild; the navigator below is still set so the page listener always
        // has a target.
        indicator.setVisibility(View.GONE);

        if (datas.isEmpty()) {
            llPage.setVisibility(View.GONE);
            return;
        } else {
            llPage.setVisibility(View.VISIBLE);
        }
        // Dividing by 5.0 avoids integer division: 12 items give 2.4, rounded up to 3 pages.
        int pageCount = (int) Math.ceil(datas.size() / 5.0);
        functionViews.clear();
        for (int i = 0; i < pageCount; i++) {
            List<TableBean.NewxmlbListArrBean> rsList = new ArrayList<>();
            // The bound is the smaller of (i+1)*5 and the list size; with 12 items, page 2 covers
            // indexes 10 and 11 only.
            for (int j = i * 5; j < ((i + 1) * 5 > datas.size() ? datas.size() : (i + 1) * 5); j++) {
                rsList.add(datas.get(j));
            }
            // rsList is an ArrayList, which satisfies the Serializable cast in newInstance.
            FunctionFragment functionFragment = FunctionFragment.newInstance(rsList);
            functionFragment.setOrderClick(new FunctionFragment.OrderClick() {
                @Override
                public void orderClick() {
                    if (mClickBack != null) {
                        mClickBack.clickBack();
                    }
                }
            });
            functionViews.add(functionFragment);
        }
        // A new adapter each time lets the pager pick up the rebuilt page list;
        // getChildFragmentManager keeps the pages tied to this fragment.
        functionPageAdapter = new HomePageAdapter(getChildFragmentManager(),functionViews);
        functionPage.setAdapter(functionPageAdapter);
        circleNavigator =new CircleNavigator(mActivity);
        // One dot per page, so a dot click index is a valid pager position.
        circleNavigator.setCircleCount(functionViews.size());
        circleNavigator.setCircleColor(Color.RED);
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                functionPage.setCurrentItem(index);
            }
        });
        indicator.setNavigator(circleNavigator);
        // Listeners of an earlier rebuild are removed, so each page change reaches the indicator
        // once.
        functionPage.clearOnPageChangeListeners();
        functionPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        getData();
    }

    private void initEvent() {
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry starts over: refresh mode and page 1, so the success handler clears and
                // rebuilds everything.
                isRefresh = true;
                currentPage = 1;
                getData();
            }
        });
    }

    private void getData() {
        mPresenter.getHomeNews(tabFlag, currentPage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getHomeNewsSuccess(TableBean tableBean) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        // The server sends the page as a string; a non-numeric value throws NumberFormatException
        // before any list changes.
        currentPage = Integer.parseInt(tableBean.getNewslist().getPageid());
        totalPage = tableBean.getNewslist().getTotal();
        if (isRefresh) {
            bannerBeanList.clear();
            functionBeansList.clear();
            // When hds_list is null the banner is still rebuilt, now from an empty list.
            if (tableBean.getHds_list() != null) {
                bannerBeanList.addAll(tableBean.getHds_list());
            }
            initBanner();
            // When the function list is null, the function area and its pages are left as they
            // were.
            if (tableBean.getNewxmlbList_arr() != null) {
                functionBeansList.addAll(tableBean.getNewxmlbList_arr());
                if (functionBeansList.isEmpty()) {
                    llPage.setVisibility(View.GONE);
                } else {
                    llPage.setVisibility(View.VISIBLE);
                    initFunction(functionBeansList);
                }
            }
            // News is cleared only on a refresh; load-more pages are appended below.
            newsList.clear();
        }
        // Appended on every success; a null rs_lists makes addAll throw NullPointerException.
        newsList.addAll(tableBean.getNewslist().getRs_lists());
        // Empty view only when all three parts are empty and the function list is present. For
        // example, no banners and no news with a null function list still shows content, not the
        // empty view.
        if (bannerBeanList.isEmpty() && newsList.isEmpty() && tableBean.getNewxmlbList_arr() != null && tableBean.getNewxmlbList_arr().isEmpty())
            mLoading.showEmpty();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getHomeNewsFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        // The error view replaces content only on a failed refresh with no banners; a failed
        // load-more keeps what is shown.
        if (bannerBeanList.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }

    /**
     * Package-private; only classes in this package can implement it and pass it to setmClickBack.
     */
    interface ClickBack{
     void clickBack();
    }
}
