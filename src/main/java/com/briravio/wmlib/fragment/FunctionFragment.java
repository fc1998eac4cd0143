/*
 * Shows one page of up to five function icons in a five-column grid and routes each tap by the
 * item's projectmarks key. newInstance stores the items in the arguments, and initView copies them
 * into the list the adapter shows. Most keys start an activity with the item's title as "param0",
 * plus a second extra for some. One key opens no screen and instead calls the OrderClick listener
 * the parent set.
 */
package com.briravio.wmlib.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.activity.ImgNewsActivity;
import com.briravio.wmlib.activity.IntegralMallActivity;
import com.briravio.wmlib.activity.NoticeActivity;
import com.briravio.wmlib.activity.TeamBuildingActivity;
import com.briravio.wmlib.activity.VSActivity;
import com.briravio.wmlib.activity.WorkTrendActivity;
import com.briravio.wmlib.activity.ZDJSActivity;
import com.briravio.wmlib.adapter.FunctionAdapter;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.TableBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FunctionFragment extends BaseFragment {

    @BindView(R2.id.rv)
    RecyclerView rv;
    /**
     * Same list object given to FunctionAdapter, so functionClick's position indexes exactly what
     * the grid shows.
     */
    private List<TableBean.NewxmlbListArrBean> datas = new ArrayList<>();
    private FunctionAdapter adapter;
    /**
     * Optional; when null, the order key is silently ignored.
     */
    private OrderClick mClickBack;

    public static FunctionFragment newInstance(List<TableBean.NewxmlbListArrBean> datas) {
        FunctionFragment fragment = new FunctionFragment();
        Bundle args = new Bundle();
        // The cast needs a List that is Serializable, such as ArrayList; any other List type
        // throws ClassCastException here.
        args.putSerializable("param0", (Serializable) datas);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; this page makes no network calls.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.function_view_layout;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Needs the arguments set by newInstance: a fragment built another way has null arguments,
        // and a missing "param0" makes addAll throw NullPointerException.
        datas.addAll((List<TableBean.NewxmlbListArrBean>) getArguments().getSerializable("param0"));
        // Five columns match the five items HomeChildFragment puts on each page, so a full page
        // fills exactly one row.
        RecyclerView.LayoutManager manager = new GridLayoutManager(mActivity, 5);
        manager.setAutoMeasureEnabled(true);
        rv.setLayoutManager(manager);
        adapter = new FunctionAdapter(datas, mActivity);
        rv.setAdapter(adapter);
        initEvent();
    }

    private void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                functionClick(position);
            }
        });
    }

    /**
     * A missing or unknown key gives the "not yet open" toast.
     */
    private void functionClick(int position) {
        TableBean.NewxmlbListArrBean listArrBean = datas.get(position);
        // The null check must come first because every branch below calls equals on projectmarks.
        if (listArrBean.getProjectmarks() == null) {
            ToastUtils.showToast("服务暂未开通");
        } else if (listArrBean.getProjectmarks().equals("gongzuodongtai")) {
            // Passes the key itself as "param1"; the tashanzhishi branch opens the same activity
            // but passes projectid instead.
            mActivity.startActivity(new Intent(mActivity, WorkTrendActivity.class).putExtra("param0", listArrBean.getTitle()).putExtra("param1", listArrBean.getProjectmarks()));

        } else if (listArrBean.getProjectmarks().equals("tongzhigonggao")) {
            mActivity.startActivity(new Intent(mActivity, NoticeActivity.class).putExtra("param0", listArrBean.getTitle()));
        } else if (listArrBean.getProjectmarks().equals("zhendijianshe")) {
            mActivity.startActivity(new Intent(mActivity, TeamBuildingActivity.class).putExtra("param0", listArrBean.getTitle()).putExtra("param1", listArrBean.getProjectlink()));
        } else if (listArrBean.getProjectmarks().equals("tupianxinwen")) {
            mActivity.startActivity(new Intent(mActivity, ImgNewsActivity.class).putExtra("param0", listArrBean.getTitle()));
        } else if (listArrBean.getProjectmarks().equals("tashanzhishi")) {
            mActivity.startActivity(new Intent(mActivity, WorkTrendActivity.class).putExtra("param0", listArrBean.getTitle())
                    .putExtra("param1", listArrBean.getProjectid()));
        } else if (listArrBean.getProjectmarks().equals("qunzhongdiandan")) {
            // Opens nothing here; the tap is handed up to the parent, and nothing happens if no
            // listener was set.
            if (mClickBack != null) {
                mClickBack.orderClick();
            }
        } else if (listArrBean.getProjectmarks().equals("shop")) {
            mActivity.startActivity(new Intent(mActivity, IntegralMallActivity.class).putExtra("param0", listArrBean.getTitle()));

        } else if (listArrBean.getProjectmarks().equals("zhiyuanfuwu")) {
            VSActivity.actionStart(mActivity, listArrBean.getTitle(), listArrBean.getProjectlink());
        } else if (listArrBean.getProjectmarks().equals("zhidujianshe")) {
            mActivity.startActivity(new Intent(mActivity, ZDJSActivity.class).putExtra("param0", listArrBean.getTitle()).putExtra("param1", listArrBean.getProjectlink()));
        } else {
            ToastUtils.showToast("服务暂未开通");
        }
    }

    /**
     * Can be called before or after the view is built, since functionClick reads the field only at
     * tap time.
     */
    public void setOrderClick(OrderClick mOrderClick) {
        this.mClickBack = mOrderClick;
    }

    @Override
    protected void loadData() {

    }

    public interface OrderClick {
        void orderClick();
    }
}
