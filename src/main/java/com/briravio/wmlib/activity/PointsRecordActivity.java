/*
 * Paged list of the user's points records, shown over a full-screen background bitmap, with
 * pull-to-refresh and load-more from SmartRefreshLayout. loadData builds the request from the
 * inherited currentPage and the stored user id and passes it to CovertRecordPresenter. The reply
 * arrives in getCovertListSuccess, which replaces or appends to recordList according to isRefresh,
 * then takes the page counters from the server. The adapter is built with recordList and is only
 * notified after changes. onDestroy frees the background bitmap decoded in initView.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.briravio.wmlib.Iview.ICovertRecordView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.PointsRecordItemAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.PointsRecordBean;
import com.briravio.wmlib.presenter.CovertRecordPresenter;
import com.briravio.wmlib.util.PartyUserUtil;
import com.briravio.wmlib.util.PhotoUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分兑换记录
 **/

public class PointsRecordActivity extends BaseActivity<CovertRecordPresenter> implements ICovertRecordView {

    @BindView(R2.id.iv_bg)
    ImageView ivBg;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView rvRecord;
    @BindView(R2.id.iv_title_left)
    ImageView ivLeft;

    private PointsRecordItemAdapter mAdapter;
    /**
     * Rows collected across pages; they are cleared only when isRefresh is set.
     */
    private List<PointsRecordBean.ContentBean.RslistBean> recordList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Starts the screen with no extras, because every request parameter comes from the stored user
     * and paging state.
     */
    public static void actionStar(Context context) {
        Intent intent = new Intent(context, PointsRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected CovertRecordPresenter createPresenter() {
        return new CovertRecordPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.point_record_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // The background is set as a bitmap, which onDestroy relies on when it casts the drawable
        // to BitmapDrawable.
        ivBg.setImageBitmap(PhotoUtils.readBitMap(this, R.mipmap.bg_point));
        setTitleTxt("积分明细");
        // The base toolbar is hidden, so ivLeft, wired in initEvent, serves as the back button.
        setToolBarVisible(false);
        bindLoadingView(R.id.ll);
        rvRecord.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new PointsRecordItemAdapter(mContext, recordList);
        rvRecord.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        mLoading.showContent();
        loadData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry restarts from page 1 as a refresh, so the success handler clears the old
                // rows before adding.
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                loadData();
            }
        });
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        getRecordList();
    }

    private void getRecordList() {
        /*参数c=wealth&f=log&user_id=&pageid=1*/
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("c","wealth");
        paramsMap.put("f","log");
        // The page number is sent as text; for example, page 2 becomes "2".
        paramsMap.put("pageid",""+currentPage);
        // user_id is added only when a user is stored.
        if(PartyUserUtil.getUser() != null){
            paramsMap.put("user_id", PartyUserUtil.getUser().getUser_id());
        }
        mPresenter.getCovertList(paramsMap);
    }

    @Override
    public void getCovertListSuccess(String result) {
        mLoading.showContent();
        // The refresh or load-more indicator is stopped on every outcome, including failure and
        // toLogin.
        finishRefreshLoad(refreshLayout, isRefresh);
        PointsRecordBean bean = JSON.parseObject(result,PointsRecordBean.class);
        if (isRefresh) {recordList.clear();}
        // The page id and total returned by the server overwrite currentPage and totalPage.
        currentPage = bean.getContent().getPageid();
        totalPage = bean.getContent().getTotal();
        // A null record list adds nothing, so the rows already shown stay.
        if (bean.getContent().getRslist()!= null){recordList.addAll(bean.getContent().getRslist());}
        if (recordList.isEmpty()){
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCovertListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        // A failed load-more keeps the existing rows; the error state appears only when the list
        // is empty.
        if (recordList.isEmpty()){
            mLoading.showError();
        }
    }

    @Override
    public void toLogin() {
        finishRefreshLoad(refreshLayout, isRefresh);
        // Opens login and closes this screen, so going back does not return to this list.
        Intent intent = new Intent(this, PartyLoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is cleared before the bitmap is recycled so it never draws a recycled bitmap,
        // and the bitmap's memory is freed when the screen goes away.
        if (ivBg != null && ivBg.getDrawable() != null){
            Bitmap bitmap = ((BitmapDrawable) ivBg.getDrawable()).getBitmap();
            ivBg.setImageBitmap(null);
            if (bitmap!= null){
                bitmap.recycle();
            }
        }
    }

}
