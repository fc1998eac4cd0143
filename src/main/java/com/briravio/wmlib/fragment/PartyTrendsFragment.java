/*
 * Loads section titles through PartyTrendsPresenter and shows one HomeChildFragment per title in a
 * ViewPager, with a MagicIndicator tab strip above it. getTabTitles shows the loading state and
 * requests the tabs. getChildTabSuccess replaces titleList and, when the list is non-empty,
 * initTitles builds the pages and the adapter and binds the tab strip to the pager. A click
 * reported by any child page is passed on to the MainTabClick listener set by the host. On failure
 * the loading view shows an error, and its retry repeats the request.
 */
package com.briravio.wmlib.fragment;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.briravio.wmlib.CustomView.ScaleTransitionPagerTitleView;
import com.briravio.wmlib.Iview.IPartyTrendView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.TrendsPageAdapter;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.TitleBeanResp;
import com.briravio.wmlib.presenter.PartyTrendsPresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class PartyTrendsFragment extends BaseFragment<PartyTrendsPresenter> implements IPartyTrendView {

    @BindView(R2.id.title_tab)
    MagicIndicator titleTab;
    @BindView(2131428298)
    ViewPager tabPager;
    /**
     * The field is pointed at each response's list, so the navigator adapter below reads whichever
     * list is current at call time.
     */
    private List<TitleBeanResp.ContentBean> titleList = new ArrayList<>();
    private TrendsPageAdapter mAdapter;
    /**
     * Child pages in the same order as titleList; pager position and tab index both rely on that
     * order.
     */
    private List<Fragment> childFragments = new ArrayList<>();
    private MainTabClick mainTabClick;//主页面tab点击回调监听

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_party_trends;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Runs before initEvent and getTabTitles, which both use mLoading.
        bindLoadingView(R.id.status_view);
        initEvent();
        getTabTitles();
    }

    @Override
    protected PartyTrendsPresenter createPresenter() {
        return new PartyTrendsPresenter(this);
    }

    /*初始化视图*/
    private void initTitles() {
        for (int i = 0; i < titleList.size(); i++) {
            // Each page is created from its title's identifier.
            childFragments.add(HomeChildFragment.newInstance(titleList.get(i).getIdentifier()));
        }
        for (int i = 0; i < childFragments.size(); i++) {
            ((HomeChildFragment) childFragments.get(i)).setmClickBack(new HomeChildFragment.ClickBack() {
                @Override
                public void clickBack() {
                    if (mainTabClick != null) {
                        mainTabClick.click();
                    }
                }
            });
        }
        mAdapter = new TrendsPageAdapter(getChildFragmentManager(),childFragments, titleList);
        tabPager.setAdapter(mAdapter);
        // Keeps up to five pages on each side of the current one in memory, so switching among
        // nearby tabs does not rebuild their views.
        tabPager.setOffscreenPageLimit(5);
        initMagicIndicator();
    }

    public void setMainTabClick(MainTabClick mainTabClick) {
        this.mainTabClick = mainTabClick;
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check is needed because titleList takes the response's content
                // directly, which may be null.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index).getTitle());
                // The dimension is already in pixels, so the unit is COMPLEX_UNIT_PX to avoid
                // scaling it a second time.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimensionPixelSize(R.dimen.title_size));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_text));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorBase));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per title view, so tapping a title selects its page;
                        // ViewPagerHelper keeps the strip in step when the user swipes.
                        tabPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {// 指示器
                // No indicator is drawn; the normal and selected title colors alone mark the
                // current tab.
                return null;
            }

        });
        titleTab.setNavigator(commonNavigator);
        ViewPagerHelper.bind(titleTab, tabPager);
    }

    /*获取栏目数据*/
    private void getTabTitles() {
        mLoading.showLoading();
        mPresenter.getChildTab();
    }

    private void initEvent() {
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTabTitles();
            }
        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void getChildTabSuccess(TitleBeanResp resp) {
        mLoading.showContent();
        // The old list is emptied before the field takes the new one.
        titleList.clear();
        titleList = resp.getContent();
        // With null or empty content the loading view still switches to content, but no pages are
        // built.
        if (titleList != null && !titleList.isEmpty()) {
            initTitles();
        }
    }

    @Override
    public void getChildTabFail() {
        mLoading.showError();
    }

    /**
     * Implemented by the host to learn when a child page reports a click.
     */
    public interface MainTabClick {
        void click();
    }
}
