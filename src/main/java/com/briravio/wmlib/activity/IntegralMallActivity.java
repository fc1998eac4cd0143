/*
 * Displays a two-column grid of goods bought with points, topped by a header holding a banner, the
 * user's point total and links to the conversion records. initView builds the grid and header,
 * then loadData requests a page through ListPresenter. getListSuccess fills both the goods and
 * banner lists, and getListFail shows the error page only on a refreshed load. Actions that need
 * an account send a logged-out user to the login screen instead. clickPosition links a tapped item
 * to a later event bus message that updates that item's remaining stock.
 */
package com.briravio.wmlib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.briravio.wmlib.Iview.IListView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.GoodsAdapter;
import com.briravio.wmlib.adapter.GoodsBannerViewHolder;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.EventMessage;
import com.briravio.wmlib.bean.GoodsListbean;
import com.briravio.wmlib.bean.RefreshGoodsListMsg;
import com.briravio.wmlib.bean.UserInfo;
import com.briravio.wmlib.presenter.ListPresenter;
import com.briravio.wmlib.util.PartyUserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description  积分商城
 */
public class IntegralMallActivity extends BaseActivity<ListPresenter> implements IListView {

    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView rlList;
    /**
     * The header views are not bound by annotation; they stay null until setHeader looks them up
     * in the inflated header.
     */
    private MZBannerView headBannerView;
    private LinearLayout llPoints;
    private TextView tvMinePoints;
    private LinearLayout llCovert;
    private GoodsAdapter mAdapter;
    private List<GoodsListbean.IntergralslideListArrBean> bannerList = new ArrayList<>();
    private List<GoodsListbean.ContentBean.RslistBean> goodsList = new ArrayList<>();
    /**
     * Index into goodsList of the last tapped item, read back when code 153 arrives on the bus.
     */
    private int clickPosition;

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
        setTvRight("积分明细");
        bindLoadingView(R.id.ll);
        rlList.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new GoodsAdapter(mContext, goodsList);
        rlList.setAdapter(mAdapter);
        // setHeader uses mAdapter, so it must follow the adapter's creation above.
        setHeader();
        setRefreshAndLoad(refreshLayout);
        mLoading.showLoading();
        loadData();
    }

    private void setHeader() {
        // Inflated without a parent and handed to the adapter as its header view.
        View header = LayoutInflater.from(mContext).inflate(R.layout.header_goods_layout, null);
        headBannerView = header.findViewById(R.id.banner);
        headBannerView.setIndicatorVisible(false);
        tvMinePoints = header.findViewById(R.id.tv_mine_points);
        llCovert = header.findViewById(R.id.ll_covert);
        llPoints = header.findViewById(R.id.ll_points);
        mAdapter.setHeaderView(header);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the point text from the locally stored user each time the screen returns, for
        // example after logging in; the next successful list response overwrites it with the
        // server's value.
        if (PartyUserUtil.isLogined()) {
            UserInfo user = PartyUserUtil.getUser();
            tvMinePoints.setText("我的积分" + user.getPoint());
        } else {
            tvMinePoints.setText("请登录");
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        llPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PartyUserUtil.isLogined()) {

                } else {
                    startActivity(new Intent(mContext, PartyLoginActivity.class));
                }
            }
        });
        llCovert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PartyUserUtil.isLogined()) {
                    CovertRecordActivity.actionStar(mContext);
                } else {
                    startActivity(new Intent(mContext, PartyLoginActivity.class));
                }
            }
        });
        // The position is remembered so the stock update sent back on the bus can be written to
        // the same goods entry.
        mAdapter.setItemClickCallback(position -> {
            clickPosition = position;
            GoodsDetailActivity.actionStar(mContext, goodsList.get(position));
        });
    }

    @Override
    protected void onTvRightClick() {
        super.onTvRightClick();
        if (PartyUserUtil.isLogined()) {
            PointsRecordActivity.actionStar(mContext);
        } else {
            startActivity(new Intent(this, PartyLoginActivity.class));
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        getGoodsList();
    }

    private void getGoodsList() {
        Map<String, String> map = new HashMap<>();
        map.put("c", "intergral");
        map.put("pageid", currentPage + "");
        // user_id is sent only when a user is stored, so requests made while logged out carry just
        // the category and page.
        if (PartyUserUtil.getUser() != null) {
            map.put("user_id", PartyUserUtil.getUser().getUser_id());
        }
        mPresenter.getList(map);
    }

    @Override
    protected void busEvent(EventMessage eventMessage) {
        super.busEvent(eventMessage);
        int code = eventMessage.getCode();
        // 153: remaining stock of the clicked goods changed
        if (code == 153) {
            // The payload is cast without a check, so any sender of code 153 must attach a
            // RefreshGoodsListMsg.
            RefreshGoodsListMsg msg = (RefreshGoodsListMsg) eventMessage.getData();
            goodsList.get(clickPosition).setCommoditynums(msg.getLeaveNum());
        }
    }

    private void initBanner() {
        headBannerView.setPages(bannerList, new MZHolderCreator<GoodsBannerViewHolder>() {
            @Override
            public GoodsBannerViewHolder createViewHolder() {
                return new GoodsBannerViewHolder();
            }
        });
        if (!bannerList.isEmpty())
            headBannerView.start();
    }

    @Override
    public void getListSuccess(String content) {
        mLoading.showContent();
        finishRefreshLoad(refreshLayout, isRefresh);
        GoodsListbean goodsListbean = JSON.parseObject(content, GoodsListbean.class);
        // When the point field holds the login prompt 请先登录, the header asks the user to log in;
        // any other value is shown as the point total.
        if (goodsListbean.getPoint().equals("请先登录")) {
            tvMinePoints.setText("请登录");
            Log.i("IntegralMall", "content>>: " + goodsListbean.getPoint());
        } else {
            tvMinePoints.setText("我的积分" + goodsListbean.getPoint());
        }
        // The server's pageid and total replace the local counters; for example a reply with
        // pageid 2 and total 5 leaves currentPage 2 and totalPage 5 for the next load-more.
        currentPage = goodsListbean.getContent().getPageid();
        totalPage = goodsListbean.getContent().getTotal();
        if (isRefresh) {
            goodsList.clear();
            bannerList.clear();
        }
        // Banner slides are taken only from refresh responses; a load-more reply keeps the slides
        // already shown even if it carries its own.
        if (isRefresh && goodsListbean.getIntergralslideList_arr() != null) {
            bannerList.addAll(goodsListbean.getIntergralslideList_arr());
        }
        if (goodsListbean.getContent().getRslist() != null) {
            goodsList.addAll(goodsListbean.getContent().getRslist());
        }
        // The banner is rebuilt on every success, including load-more.
        initBanner();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        // A failed load-more keeps the current grid and only finishes the refresh layout state.
        if (isRefresh && goodsList.isEmpty()) {
            mLoading.showError();
        }
    }
}
