/*
 * Shows a list fetched from a caller-supplied URL in a RecyclerView with sticky group headers and
 * a side index bar. actionStart passes the title and URL as extras, and initView reads them, wires
 * the adapter, SuspensionDecoration and IndexBar to the same allUnits list, then starts loading.
 * ListPresenter answers through getListSuccess or getListFail. On success the response's content
 * array is parsed into SuoItemBean items, and refreshData pushes the list into all three views.
 * paramMap is sent as it is and is not filled anywhere in this class.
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
import com.briravio.wmlib.adapter.ItemPlaceAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.SuoItemBean;
import com.briravio.wmlib.presenter.ListPresenter;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceInfoActivity extends BaseActivity<ListPresenter> implements IListView {

    @BindView(R2.id.rv_unit_list)
    RecyclerView rvUnit;
    @BindView(R2.id.indexBar)
    IndexBar indexBar;
    @BindView(R2.id.tvSideBarHint)
    TextView tvSide;

    /**
     * Single backing list shared by the adapter, the decoration and the index bar. Each successful
     * load clears and refills it in place, so all three keep pointing at it.
     */
    private List<SuoItemBean> allUnits = new ArrayList<>();
    private ItemPlaceAdapter mUnitAdapter;
    private SuspensionDecoration suspensionDecoration;
    private LinearLayoutManager mManager;
    private String title;
    private Map<String,String> paramMap = new HashMap<>();
    private String loadUrl;

    /**
     * The title goes in extra "param1" and the URL in "param2". initView reads these exact keys,
     * so both places must change together.
     */
    public static void actionStart(Context context,String title,String url){
        Intent intent = new Intent(context,PlaceInfoActivity.class);
        intent.putExtra("param1",title);
        intent.putExtra("param2",url);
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
        Intent intent = getIntent();
        title = intent.getStringExtra("param1");
        loadUrl = intent.getStringExtra("param2");
        setTitleTxt(title);
        // This must run before mLoading.showLoading() below, because it sets up the loading view
        // inside the frame layout.
        bindLoadingView(R.id.framelayout);

        //设置RecyclerView 布局管理器为LinearLayoutManager
        mManager = new LinearLayoutManager(this);
        rvUnit.setLayoutManager(mManager);
        mUnitAdapter = new ItemPlaceAdapter(this, allUnits);
        rvUnit.setAdapter(mUnitAdapter);
        suspensionDecoration = new SuspensionDecoration(this, allUnits);

        //如果add两个，那么按照先后顺序，依次渲染。
        rvUnit.addItemDecoration(suspensionDecoration);
        // Gives the index bar the hint view it shows while pressed and the layout manager it
        // drives when a letter is touched.
        indexBar.setmPressedShowTextView(tvSide)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager

        // 显示等待框
        mLoading.showLoading();
        loadData();
    }

    /**
     * Hands the same list to the adapter, the index bar and the decoration after every load so
     * that rows, index letters and headers stay in step. The index bar is invalidated so it
     * redraws.
     */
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
                // Retry puts the spinner back and requests the same URL with the same paramMap.
                mLoading.showLoading();
                // 服务器重新获取数据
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
        mLoading.showContent();
        try {
            // The list is cleared first so a reload replaces the rows instead of appending. If
            // parsing below throws, the list stays empty and the catch path shows the error state.
            allUnits.clear();
            JSONObject jsonObject = JSONObject.parseObject(result);
            // The response is expected to be a JSON object whose "content" field holds the item
            // array. A null or empty parsed list adds nothing.
            String content = jsonObject.getString("content");
            List<SuoItemBean> beanList = JSONObject.parseArray(content, SuoItemBean.class);
            if(beanList!=null && !beanList.isEmpty()){
                allUnits.addAll(beanList);
            }
            // An empty result switches to the empty state, and refreshData still runs so old rows
            // disappear.
            if(allUnits!=null && allUnits.isEmpty()){
                mLoading.showEmpty();
            }
            refreshData();
        } catch (Exception e){
            // Views are refreshed on failure too, so they match the list as it stands after the
            // clear.
            refreshData();
            getListFail();
        }
    }
    @Override
    public void getListFail() {
        // The error state replaces the screen only when nothing is left to show.
        if(allUnits.isEmpty()){
            mLoading.showError();
        }
    }
}
