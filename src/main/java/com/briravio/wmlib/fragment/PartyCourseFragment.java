/*
 * Shows a course screen: a banner of highlighted items above a paged grid of courses. initData
 * asks GetCoursePresenter for currentPage. In refresh mode a success rebuilds the banner from
 * hd_list and clears the grid, then rs_lists is appended and the page counters are updated.
 * Tapping a grid item packs its fields into a BridgeBean and opens PartyNewsDetailActivity. The
 * empty and error states appear only when both banner and grid are empty.
 */
package com.briravio.wmlib.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.briravio.common.utils.DateUtils;
import com.briravio.wmlib.CustomView.GridViewForScrollView;
import com.briravio.wmlib.Iview.IGetCourseView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.activity.PartyNewsDetailActivity;
import com.briravio.wmlib.adapter.BannerPaddingViewHolder;
import com.briravio.wmlib.adapter.ItemCourseAdapter;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.BridgeBean;
import com.briravio.wmlib.bean.CourseBean;
import com.briravio.wmlib.bean.TableBean;
import com.briravio.wmlib.presenter.GetCoursePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 党课
 */
public class PartyCourseFragment extends BaseFragment<GetCoursePresenter> implements IGetCourseView {
    @BindView(R2.id.banner_view)
    MZBannerView bannerView;
    @BindView(R2.id.gv_course)
    GridViewForScrollView gvCourse;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ItemCourseAdapter mCourseAdapter;

    /**
     * Banner entries are converted into TableBean.HdsListBean, the type handed to the banner
     * pages.
     */
    private List<TableBean.HdsListBean> bannerBeanList = new ArrayList<>();
    private List<CourseBean.NewslistBean.RsListsBean> courseBeanList = new ArrayList<>();
    @Override
    protected GetCoursePresenter createPresenter() {
        return new GetCoursePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_party_course;
    }

    @Override
    protected void loadData() {
        initData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        bindLoadingView(R.id.course_status_view);
        // Shown here so the loading state is visible before the first request returns.
        mLoading.showLoading();
        mCourseAdapter = new ItemCourseAdapter(getActivity(), courseBeanList);
        gvCourse.setAdapter(mCourseAdapter);
        setRefreshAndLoad(refreshLayout);
        initEvent();
    }

    private void initEvent() {
        gvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The news source is passed as an empty string, and the dateline is formatted
                // through DateUtils.timeStampDate_year before opening the detail screen.
                toNewsDetailActivity(courseBeanList.get(i).getId()
                        , courseBeanList.get(i).getTitle()
                        , courseBeanList.get(i).getUrl()
                        , courseBeanList.get(i).getThumb()
                        , courseBeanList.get(i).getShareurl()
                        , ""
                        , DateUtils.timeStampDate_year(courseBeanList.get(i).getDateline())
                        , courseBeanList.get(i).getVideo());
                mCourseAdapter.notifyDataSetChanged();
            }
        });
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry restarts in refresh mode from page 1, so the banner is rebuilt and the
                // grid replaced.
                isRefresh=true;
                currentPage = 1;
                mLoading.showLoading();
                initData();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getCourse(currentPage);
    }
    private void initBanner(CourseBean courseBean){
        // A null hd_list leaves the current banner untouched. Otherwise the list is cleared first,
        // so refreshes replace the entries instead of piling them up.
        if(courseBean.getNewslist().getHd_list()!=null){
            bannerBeanList.clear();
            for (int i = 0; i < courseBean.getNewslist().getHd_list().size(); i++) {
                CourseBean.NewslistBean.HdListBean courseBannerBean = courseBean.getNewslist().getHd_list().get(i);
                TableBean.HdsListBean tableBean = new TableBean.HdsListBean();
                tableBean.setId(courseBannerBean.getId());
                tableBean.setTitle(courseBannerBean.getTitle());
                tableBean.setThumb(courseBannerBean.getThumb());
                tableBean.setUrl(courseBannerBean.getUrl());
                tableBean.setShareurl(courseBannerBean.getShareurl());
                // Only the date is converted; the other fields are copied one to one.
                tableBean.setDate(DateUtils.timeStampDate_year(courseBannerBean.getDateline()));
                bannerBeanList.add(tableBean);
            }
            // The pages must be set before start begins cycling them.
            bannerView.setPages(bannerBeanList, new MZHolderCreator<BannerPaddingViewHolder>() {
                @Override
                public BannerPaddingViewHolder createViewHolder() {
                    return new BannerPaddingViewHolder();
                }
            });
            bannerView.start();
        }
    }

    /**
     * Packs the eight values into a BridgeBean, the only argument
     * PartyNewsDetailActivity.actionStart takes here.
     */
    private void toNewsDetailActivity(String id,String title,String contentUrl,String imgPath,String shareUrl,String newsSrc,String newsDate,String vedio){
        BridgeBean bean = new BridgeBean();
        bean.setId(id);
        bean.setTitle(title);
        bean.setContentUrl(contentUrl);
        bean.setImgPath(imgPath);
        bean.setShareUrl(shareUrl);
        bean.setNewsSrc(newsSrc);
        bean.setNewsDate(newsDate);
        bean.setVedio(vedio);
        PartyNewsDetailActivity.actionStart(mActivity,bean);
    }
    @Override
    public void getCourseSuccess(CourseBean courseBean) {
        finishRefreshLoad(refreshLayout,isRefresh);
        mLoading.showContent();
        // The banner is rebuilt only on refresh, so load-more pages leave it unchanged.
        if(isRefresh){
            initBanner(courseBean);
            courseBeanList.clear();
        }
        // Unlike the activity list, pageid is already an int here.
        currentPage =    courseBean.getNewslist().getPageid();
        totalPage = courseBean.getNewslist().getTotal();
        courseBeanList.addAll(courseBean.getNewslist().getRs_lists());
        // The empty view appears only when neither banner nor grid has any item.
        if (bannerBeanList.isEmpty()&&courseBeanList!=null&&courseBeanList.isEmpty()) {
            mLoading.showEmpty();
        }
        mCourseAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCourseFail() {
        finishRefreshLoad(refreshLayout,isRefresh);
        // The error view appears only on a refresh with both banner and grid empty; a failed
        // load-more keeps what is shown.
        if(bannerBeanList.isEmpty()&&courseBeanList.isEmpty()&&isRefresh){
            mLoading.showError();
        }
    }
}
