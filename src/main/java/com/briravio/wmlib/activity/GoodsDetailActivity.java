/*
 * Shows one goods item passed in the "param0" extra: an image banner, name, points, crossed-out
 * original price, deadline and stock. A web page is loaded from the item's URL into a WebView
 * created in code. As the scroll view moves through the banner's measured height, the title bar
 * over the banner fades from transparent to opaque red. The convert button checks login and stock
 * before opening SumitOrderActivity, and a bus event with code 153 updates the shown stock. The
 * WebView is detached and destroyed in onDestroy.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.utils.flyn.Eyes;
import com.briravio.wmlib.CustomView.NoScrollWebView;
import com.briravio.wmlib.CustomView.ObservableScrollView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.ImgBannerViewHolder;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.EventMessage;
import com.briravio.wmlib.bean.GoodsListbean;
import com.briravio.wmlib.bean.RefreshGoodsListMsg;
import com.briravio.wmlib.util.PartyUserUtil;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity implements ObservableScrollView.OnScrollChangedListener {

    @BindView(R2.id.iv_left)
    ImageView ivLeft;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R2.id.banner_view)
    MZBannerView bannerView;
    @BindView(R2.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R2.id.tv_points)
    TextView tvPoints;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_dline_time)
    TextView tvDelineTime;
    @BindView(R2.id.tv_stock_num)
    TextView tvStockNum;
    @BindView(R2.id.tv_covert)
    TextView tvCovert;
    @BindView(R2.id.ll_web)
    LinearLayout llWeb;
    @BindView(R2.id.scroll_view)
    ObservableScrollView scrollView;

    /**
     * Created in initView rather than in the layout, and added to llWeb at full width with
     * wrap-content height; onDestroy tears it down.
     */
    private NoScrollWebView webviewDetail;

    private GoodsListbean.ContentBean.RslistBean tempGoodsBean;

    private List<String> bannerImg = new ArrayList<>();

    /**
     * Stays 0 until the banner's first layout pass, and until then any positive scroll paints the
     * title background fully opaque.
     */
    private int imageHeight;//为banner控件在初始化后获得的高度

    public static void actionStar(Context context, GoodsListbean.ContentBean.RslistBean tempBean) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("param0", tempBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        setToolBarVisible(false);
        Eyes.setStatusBarFullTransparent(this);

        tempGoodsBean = (GoodsListbean.ContentBean.RslistBean) getIntent().getSerializableExtra("param0");
        // The strike-through flag is set on the view's paint, so the price text set later in
        // setViewInfo is drawn crossed out.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvCovert.setEnabled(false);//默认不能点击，有商品数据后才能点击

        webviewDetail = new NoScrollWebView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llWeb.addView(webviewDetail, layoutParams);

        setViewInfo();
    }

    /**
     * When no bean was passed, every view keeps its layout defaults and the convert button stays
     * disabled.
     */
    private void setViewInfo() {
        if (tempGoodsBean != null) {
            tvCovert.setEnabled(true);
            // The banner is set up only when the bean has a picture list; the pictures are
            // appended to bannerImg.
            if (tempGoodsBean.getPictures() != null) {
                bannerImg.addAll(tempGoodsBean.getPictures());
                initBanner();
            }
            tvGoodsName.setText(tempGoodsBean.getTitle());
            tvPoints.setText(tempGoodsBean.getCredits());
            tvPrice.setText("\u00a5"+tempGoodsBean.getOriginalprice()+"元");
            tvDelineTime.setText(tempGoodsBean.getCuttime());

            // The stock line is shown only for a non-empty count string; the convert click still
            // parses the value itself.
            if (!StringUtils.isEmpty(tempGoodsBean.getCommoditynums())) {
                tvStockNum.setText("库存："+tempGoodsBean.getCommoditynums());
            }

            if (!StringUtils.isEmpty(tempGoodsBean.getUrl())) {
                webviewDetail.loadUrl(tempGoodsBean.getUrl());
            }
        }
    }

    private void initBanner() {
        bannerView.setPages(bannerImg, new MZHolderCreator<ImgBannerViewHolder>() {
            @Override
            public ImgBannerViewHolder createViewHolder() {
                return new ImgBannerViewHolder();
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**
         * 设置banner在加载完成后获得其高度，以便滑动事件时改变标题的颜色
         * */
        bannerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once, so the height is read only on the first
                // layout pass.
                bannerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = bannerView.getHeight();
                scrollView.setOnScrollChangedListener(GoodsDetailActivity.this);
            }
        });

        // Also registered right away, so scrolling before the first layout still reaches
        // onScrollChanged, with imageHeight still 0.
        scrollView.setOnScrollChangedListener(this);

        tvCovert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PartyUserUtil.isLogined()) {
                    startActivity(new Intent(mContext, PartyLoginActivity.class));
                } else {
                    //商品库存判断
                    try {
                        // Stock is held as a string. "0" shows the out-of-stock toast, and a null
                        // or non-numeric value throws and the catch shows the same toast. Any
                        // other integer opens the order screen. The bean is non-null here because
                        // setViewInfo enables the button only when it exists.
                        if (Integer.parseInt(tempGoodsBean.getCommoditynums()) == 0) {
                            ToastUtils.showToast("当前商品已无库存");
                        } else {
                            //跳转到兑换商品的信息填写界面
                            SumitOrderActivity.actionStar(mContext, tempGoodsBean);
                        }
                    }catch (Exception e) {
                        ToastUtils.showToast("当前商品已无库存");
                    }

                }
            }
        });
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {

        // With imageHeight 600, y = 150 gives scale 0.25 and alpha (int) 63.75 = 63, so the title
        // text and the red background are about a quarter opaque. Any y above 600 makes the
        // background fully opaque, and y at or below 0 makes it transparent; those two branches
        // leave the text colour as last set.
        if(y <= 0) {
            //设置标题的背景颜色
            rlTitle.setBackgroundColor(Color.argb(0, 229, 3, 3));
        } else if(y > 0 && y <= imageHeight){
            //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
            tvTitle.setTextColor(Color.argb((int) alpha, 255, 255, 255));
            rlTitle.setBackgroundColor(Color.argb((int) alpha, 229, 3, 3));
        } else {
            rlTitle.setBackgroundColor(Color.argb(255, 229, 3, 3));
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; BaseActivity receives null.
        return null;
    }

    @Override
    protected void busEvent(EventMessage even) {
        super.busEvent(even);
        // Code 153 carries a RefreshGoodsListMsg with the remaining stock. It is written into the
        // bean so the next convert click checks the new count.
        if (even.getCode() == 153) {
            RefreshGoodsListMsg msg = (RefreshGoodsListMsg) even.getData();
            tempGoodsBean.setCommoditynums(msg.getLeaveNum());
            tvStockNum.setText("库存："+tempGoodsBean.getCommoditynums());

        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before it is stopped and destroyed, as
        // WebView.destroy expects a view already out of the hierarchy; super.onDestroy runs last.
        if (webviewDetail != null) {
            ViewParent parent = webviewDetail.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webviewDetail);
            }

            webviewDetail.stopLoading();
            webviewDetail.getSettings().setJavaScriptEnabled(false);
            webviewDetail.clearHistory();
            webviewDetail.clearView();
            webviewDetail.removeAllViews();
            webviewDetail.destroy();
        }
        super.onDestroy();
    }
}
