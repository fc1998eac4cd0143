/*
 * Full-screen gallery for a picture news item. actionStart passes a NewsListBean, and initView
 * collects each picture's thumbs value into imgs. It then shows the first caption and the position
 * indicator, and builds the pager adapter over imgs. Tapping an image slides the back button and
 * bottom bar out of view and back in. Changing page updates the caption and the indicator from the
 * same picture array.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.briravio.common.utils.flyn.Eyes;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.ShowBigImgAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.NewsListBean;
import com.briravio.wmlib.util.AnimationUtil;

import java.util.ArrayList;
import java.util.List;

public class PartyImgNewsDetailActivity extends BaseActivity {

    private static final String PARAM = "param";


    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_inditor)
    TextView tvInditor;
    @BindView(R2.id.tv_img_content)
    TextView tvImgContent;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R2.id.root_view)
    RelativeLayout rootView;


    /**
     * True while the back button and bottom bar are on screen, and flipped on every image tap.
     */
    boolean isShowBottom = true;

    private List<String> imgs = new ArrayList<>();
    private ShowBigImgAdapter imgShowPageAdapter;
    private NewsListBean imgNewsBean;


    public static void actionStart(Context context, NewsListBean bean) {
        Intent intent = new Intent(context, PartyImgNewsDetailActivity.class);
        // The key is "param0", and initView reads it back with the same expression.
        intent.putExtra(PARAM + 0, bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.party_activity_img_news_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        setToolBarVisible(false);
        Eyes.setStatusBarFullTransparent(this);
        imgNewsBean = (NewsListBean) getIntent().getSerializableExtra(PARAM + 0);
        // Lets a long caption scroll inside its TextView.
        tvImgContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // imgs must be filled before the adapter below is created over it.
        initPhotoViews();
        imgShowPageAdapter = new ShowBigImgAdapter(mContext, imgs);
        viewPager.setAdapter(imgShowPageAdapter);
    }

    private void initPhotoViews() {
        // When the bean or its picture array is missing or empty, imgs stays empty and the caption
        // and indicator are not set.
        if (imgNewsBean != null && imgNewsBean.getPicstatarrays() != null && !imgNewsBean.getPicstatarrays().isEmpty()) {
            for (int i = 0; i < imgNewsBean.getPicstatarrays().size(); i++) {
                imgs.add(imgNewsBean.getPicstatarrays().get(i).getThumbs());
            }
            tvImgContent.setText(imgNewsBean.getPicstatarrays().get(0).getPstat());
            // With five pictures the indicator reads "- 1/5 -".
            tvInditor.setText("- " + "1" + "/" + imgNewsBean.getPicstatarrays().size() + " -");
        }
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Uses the adapter created in initView to receive image taps.
        imgShowPageAdapter.setImeviewClick(new ShowBigImgAdapter.ImeviewClick() {
            @Override
            public void imgClick() {
                // The first tap moves the back button up and the bar down. The next tap reverses
                // both animations.
                if (isShowBottom) {
                    isShowBottom = false;
                    AnimationUtil.animationToUp(ivBack);
                    AnimationUtil.animationToDown(llBottom);
                } else {
                    isShowBottom = true;
                    AnimationUtil.animationUpReverse(ivBack);
                    AnimationUtil.animationDownReverse(llBottom);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page i indexes the same array imgs was built from, so captions match images.
                // Selecting index 2 of 5 shows "- 3/5 -".
                tvImgContent.setText(imgNewsBean.getPicstatarrays().get(i).getPstat());
                tvInditor.setText("- " + (i + 1) + "/" + imgNewsBean.getPicstatarrays().size() + " -");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }
}
