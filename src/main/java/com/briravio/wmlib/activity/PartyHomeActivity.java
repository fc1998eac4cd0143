/*
 * Hosts five tab fragments in a NoScrollViewPager driven by a bottom bar, and updates the custom
 * title bar whenever a tab is selected. initFragments must fill the fragment list before the
 * HomePageAdapter is built over it. The left title area starts a sign-in through HomePresenter, or
 * opens login when no user is logged in. The area stays disabled while the request is pending.
 * signSuccess, signFail and toRelogin each close the loading dialog and enable it again.
 */
package com.briravio.wmlib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.briravio.common.utils.flyn.Eyes;
import com.briravio.common.widget.NoScrollViewPager;
import com.briravio.wmlib.Iview.IHomeView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.HomePageAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.fragment.PartyActivityFragment;
import com.briravio.wmlib.fragment.PartyCourseFragment;
import com.briravio.wmlib.fragment.PartyMineFragment;
import com.briravio.wmlib.fragment.PartyOrderFragment;
import com.briravio.wmlib.fragment.PartyTrendsFragment;
import com.briravio.wmlib.presenter.HomePresenter;
import com.briravio.wmlib.util.PartyUserUtil;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 新时代文明实践中心主页面
 */
public class PartyHomeActivity extends BaseActivity<HomePresenter> implements IHomeView {

    @BindView(R2.id.ll_title)
    LinearLayout llTitle;
    @BindView(R2.id.ll_left_title)
    LinearLayout llLeft;
    @BindView(R2.id.tv_activity_title)
    TextView tvTitle;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.viewpager)
    NoScrollViewPager homePager;
    @BindView(R2.id.bottom_tab)
    BottomBarLayout bottomTab;

    private PartyTrendsFragment partyTrendsFragment;
    /**
     * The insertion order in initFragments is the tab order that switchTitle's positions assume: 0
     * trends, 1 activity, 2 course, 3 order and 4 mine.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private HomePageAdapter homePageAdapter;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_party_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // The shared toolbar is hidden because this layout has its own title bar.
        setToolBarVisible(false);
        // The fragment list must be filled here, before the adapter is created, or the pager would
        // start with no pages.
        initFragments();
        Eyes.setStatusBarFullTransparent(this);
        tvTitle.setText("新时代文明实践中心");
        // Up to three pages on each side of the current one stay alive. From tab 0, tabs 1 to 3
        // are kept and tab 4 may be destroyed.
        homePager.setOffscreenPageLimit(3);
        homePageAdapter = new HomePageAdapter(getSupportFragmentManager(), fragments);
        homePager.setAdapter(homePageAdapter);
        bottomTab.setViewPager(homePager);
        bottomTab.setSmoothScroll(false);
        bottomTab.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                // Title changes are tied to bottom bar selection events.
                switchTitle(currentPosition);
            }
        });
    }

    private void switchTitle(int currentPosition) {
        // Only tab 0 shows the left sign-in area, and tab 4 hides the whole title bar. Positions
        // outside 0 to 4 leave the header unchanged.
        switch (currentPosition) {
            case 0:
                tvTitle.setText("新时代文明实践中心");
                llLeft.setVisibility(View.VISIBLE);
                llTitle.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvTitle.setText("活动");
                llLeft.setVisibility(View.GONE);
                llTitle.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvTitle.setText("课堂");
                llLeft.setVisibility(View.GONE);
                llTitle.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvTitle.setText("群众点单");
                llLeft.setVisibility(View.GONE);
                llTitle.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvTitle.setText("我的");
                llLeft.setVisibility(View.GONE);
                llTitle.setVisibility(View.GONE);
                break;
        }
    }

    private void initFragments() {
        partyTrendsFragment = new PartyTrendsFragment();
        // The trends fragment can ask to jump to tab 3. The null check covers the case where the
        // callback arrives after the bindings were cleared.
        partyTrendsFragment.setMainTabClick(new PartyTrendsFragment.MainTabClick() {
            @Override
            public void click() {
                //切换到群众点单
                if (bottomTab != null)
                    //修改标题栏
                    bottomTab.setCurrentItem(3);
            }
        });
        fragments.add(partyTrendsFragment);
        fragments.add(new PartyActivityFragment());
        fragments.add(new PartyCourseFragment());
        fragments.add(new PartyOrderFragment());
        fragments.add(new PartyMineFragment());
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sign-in needs a logged-in user. Otherwise the login screen is opened instead.
                if (PartyUserUtil.isLogined())
                    signQuest();
                else
                    startActivity(new Intent(mContext, PartyLoginActivity.class));
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 签到
     */
    private void signQuest() {
        // The button is disabled first so repeated taps cannot send several sign requests while
        // one is pending.
        llLeft.setEnabled(false);
        showLoadingDialog("");
        // The request is sent only when a user object exists, and its user id is passed to the
        // presenter.
        if (PartyUserUtil.getUser() != null)
            mPresenter.sign(PartyUserUtil.getUser().getUser_id());
    }

    //签到成功提示
    private void showSignResult() {
        // Shows a one-off dialog built from sign_success_layout with a slide animation.
        NiceDialog.init()
                .setLayoutId(R.layout.sign_success_layout)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // This close button belongs to the dialog layout. It shadows the
                        // activity's ivClose field and dismisses only the dialog.
                        ImageView ivClose = holder.getView(R.id.iv_close);
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).setAnimStyle(R.style.dialog_animation_share)
                .show(getSupportFragmentManager());
    }

    @Override
    public void signSuccess() {
        // On success the loading dialog is closed and the button enabled again before the result
        // dialog is shown.
        dissMissDialog();
        llLeft.setEnabled(true);
        showSignResult();
    }

    @Override
    public void signFail() {
        dissMissDialog();
        llLeft.setEnabled(true);
    }

    @Override
    public void toRelogin() {
        // A relogin response ends the pending request the same way a failure does.
        dissMissDialog();
        llLeft.setEnabled(true);
    }
}
