/*
 * Loads a set of tab definitions from a URL and shows one VSFragment per tab in a ViewPager, with
 * a MagicIndicator title strip kept in step with it. actionStart puts the screen title in "param1"
 * and the URL in "param2", and initView reads them back and triggers the first request. On success
 * the parsed entries replace titleList, and only a non-empty list leads to initTitles. initTitles
 * builds the fragments, the pager adapter and then the indicator. The pager adapter and the
 * indicator adapter both read titleList, so both show the same tabs in the same order.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.briravio.wmlib.Iview.IListView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.adapter.VSPageAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.VSTableBean;
import com.briravio.wmlib.fragment.VSFragment;
import com.briravio.wmlib.presenter.ListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class VSActivity extends BaseActivity<ListPresenter> implements IListView{

    private String loadURL;
    @BindView(2131428103)
    MagicIndicator titleTab;
    @BindView(2131428298)
    ViewPager viewPager;
    private List<VSTableBean.ContentBean> titleList =new ArrayList<>();
    private List<Fragment> childFragments = new ArrayList<>();
    private VSPageAdapter mAdapter;
    private Map<String,String> paramMap=new HashMap<>();

    public static void actionStart(Context context, String name, String loadURL) {
        Intent intent = new Intent(context, VSActivity.class);
        intent.putExtra("param1", name);
        intent.putExtra("param2", loadURL);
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
        return R.layout.activity_vs;
    }

    @Override
    protected void initView() {
        super.initView();

        String name=getIntent().getStringExtra("param1");
        loadURL=getIntent().getStringExtra("param2");
        setTitleTxt(name);
        bindLoadingView(R.id.ll);
        mLoading.showLoading();
        loadData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                // Retry goes straight to getData and skips super.loadData.
                getData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        getData();
    }

    private void getData(){
        // The request is defined by loadURL alone, since nothing in this class adds entries to
        // paramMap.
        mPresenter.getList(loadURL,paramMap);
    }

    private void initTitles() {
        // One fragment is built per entry from that entry's identifier, so fragment index i
        // matches title index i. For example, three entries give three pages and three tab titles.
        for (int i = 0; i < titleList.size(); i++) {
            VSFragment fragment= VSFragment.newInstance(titleList.get(i).getIdentifier());
            childFragments.add(fragment);
        }

        mAdapter = new VSPageAdapter(getSupportFragmentManager()
                , childFragments, titleList);
        viewPager.setAdapter(mAdapter);
        // Keeps up to three pages on each side of the current one alive, so swiping between nearby
        // tabs does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(3);

        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // titleList can be null after a response without content, so the count falls back
                // to zero.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView clipPagerTitleView = new ColorTransitionPagerTitleView(context);
                clipPagerTitleView.setNormalColor(getResources().getColor(R.color.color_text));
                clipPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorBase));
                // The dimension is already in pixels, so the PX unit keeps it from being scaled a
                // second time.
                clipPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX
                        , getResources().getDimensionPixelSize(R.dimen.title_size));
                clipPagerTitleView.setText(titleList.get(index).getTitle());
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and the indicator follows through the
                        // binding below.
                        viewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is as wide as the title text rather than the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.colorBase));
                return indicator;
            }
        });

        titleTab.setNavigator(commonNavigator);
        // Passes the pager's scroll and selection events to the indicator so the highlight follows
        // swipes.
        ViewPagerHelper.bind(titleTab, viewPager);
    }

    @Override
    public void getListSuccess(String content) {
        mLoading.showContent();

        // The body is parsed straight into VSTableBean, and its content list becomes titleList,
        // which may be null.
        VSTableBean readBean= JSON.parseObject(content,VSTableBean.class);
        titleList =readBean.getContent();
        if(titleList!=null && !titleList.isEmpty()){
            initTitles();
        }

        // Covers both a null and an empty content list; in either case no pages are built.
        if(titleList==null || titleList.isEmpty()){
            mLoading.showEmpty();
        }
    }

    @Override
    public void getListFail() {
        // The error view appears only when no tabs have been loaded; tabs that already exist stay
        // visible.
        if(titleList==null || titleList.isEmpty()){
            mLoading.showError();
        }
    }
}
