/*
 * Lists station items fetched from a URL passed in through actionStart, in a RecyclerView with a
 * side IndexBar and floating group headers. initView reads the title and URL from the intent and
 * wires the adapter, decoration and index bar around the shared allUnits list. It then shows the
 * loading view and calls loadData, which passes loadUrl and paramMap to the ListPresenter. The
 * presenter answers through getListSuccess or getListFail. On success allUnits is refilled from
 * the parsed reply, and the loading view switches to content, empty or error.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.Iview.IListView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.ItemStationAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.StationItemBean;
import com.briravio.wmlib.presenter.ListPresenter;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationInfoActivity extends BaseActivity<ListPresenter> implements IListView {
    private String title;
    /**
     * Filled by StationInfoActivity_ViewBinding, which sits in the same package and so can assign
     * these package-private fields.
     */
    @BindView(R2.id.rv_unit_list)
    RecyclerView rvUnit;
    @BindView(R2.id.indexBar)
    IndexBar indexBar;
    @BindView(R2.id.tvSideBarHint)
    TextView tvSide;
    private LinearLayoutManager mManager;
    private List<StationItemBean> allUnits = new ArrayList<>();
    private String loadUrl;
    private ItemStationAdapter mUnitAdapter;
    private SuspensionDecoration suspensionDecoration;
    /**
     * Sent with every request; nothing in this class adds entries, so it goes out empty.
     */
    private Map<String, String> paramMap = new HashMap<>();
    /**
     * Puts the title under "param1" and the URL under "param2"; initView reads them back under the
     * same keys.
     */
    public static void actionStart(Context context,String title,String url){
        Intent intent = new Intent(context, StationInfoActivity.class);
        intent.putExtra("param1", title);
        intent.putExtra("param2", url);
        context.startActivity(intent);
    }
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
        return R.layout.activity_station_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        title = getIntent().getStringExtra("param1");
        loadUrl = getIntent().getStringExtra("param2");
        setTitleTxt(title);
        bindLoadingView(R.id.framelayout);
        mManager = new LinearLayoutManager(this);
        rvUnit.setLayoutManager(mManager);
        mUnitAdapter = new ItemStationAdapter(this, allUnits);
        rvUnit.setAdapter(mUnitAdapter);
        suspensionDecoration = new SuspensionDecoration(this, allUnits);
        rvUnit.addItemDecoration(suspensionDecoration);
        //indexBar初始化
        indexBar.setmPressedShowTextView(tvSide)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
        // The loading state holds until the presenter calls back with success or failure.
        mLoading.showLoading();
        loadData();
    }

    private void refreshData(){
        mUnitAdapter.setDatas(allUnits);
        mUnitAdapter.notifyDataSetChanged();
        indexBar.setmSourceDatas(allUnits).invalidate();
        suspensionDecoration.setmDatas(allUnits);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                // currentPage and isRefresh are BaseActivity fields reset to the first page on
                // retry; loadData here does not read them.
                currentPage = 1;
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
    public void getListSuccess(String result) {
        // Switches to content first; the empty view below may replace it if nothing was parsed.
        mLoading.showContent();
        try {
            // "content" holds a JSON array of StationItemBean. A reply that cannot be read shows
            // the error view when nothing is listed.
            allUnits.clear();
            JSONObject jsonObject = JSONObject.parseObject(result);
            String content = jsonObject.getString("content");
            List<StationItemBean> list = JSONObject.parseArray(content,StationItemBean.class);
            // parseArray can give null, for example when "content" is missing, so the null check
            // keeps addAll from failing.
            if (list != null && !list.isEmpty()){
                allUnits.addAll(list);
            }
            // After the clear, an empty reply shows the empty view; refreshData still runs so rows
            // from an earlier load disappear.
            if (allUnits!=null&&allUnits.isEmpty()){
                mLoading.showEmpty();
            }
            refreshData();
        } catch (Exception e) {
            // allUnits may already have been cleared before the failure, so the views are
            // refreshed, and getListFail then shows the error view when nothing is left.
            refreshData();
            getListFail();
        }
    }
    @Override
    public void getListFail() {
        // Rows already on screen stay visible; the error view is shown only when nothing is
        // listed. When the presenter calls this directly, allUnits still holds the previous load.
        if (allUnits.isEmpty()){
            mLoading.showError();
        }
    }
}
