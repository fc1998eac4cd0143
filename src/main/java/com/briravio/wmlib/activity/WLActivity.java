/*
 * Shows the delivery details of one exchange record passed in as a serialized extra, without any
 * network request, since createPresenter returns null. initView reads the record, and if it is
 * present setInfo fills in the thumbnail, status, company, tracking number and the list of trace
 * entries.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.LogisticAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.CovertRecordBean;
import com.briravio.wmlib.util.GlideUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 物流信息
 */

public class WLActivity extends BaseActivity {

    private CovertRecordBean.ContentBean.RslistBean itemBean;
    @BindView(R2.id.rv)
    RecyclerView rvList;
    @BindView(R2.id.iv_goods)
    ImageView ivGoods;
    @BindView(R2.id.express_status_tv)
    TextView tvStatus;
    @BindView(R2.id.express_company_tv)
    TextView tvCompany;
    @BindView(R2.id.express_number_tv)
    TextView tvNum;

    private List<CovertRecordBean.ContentBean.RslistBean.UrlexpressBean.TracesBean> list=new ArrayList<>();
    private LogisticAdapter mAdapter;

    public static void actionStar(Context context, CovertRecordBean.ContentBean.RslistBean itemBean){
        Intent intent=new Intent(context, WLActivity.class);
        intent.putExtra("param0",itemBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_logistic;
    }

    @Override
    protected void initView() {
        super.initView();

        // Reads back the record that actionStar stored under "param0". Without it the screen keeps
        // only its title.
        itemBean= (CovertRecordBean.ContentBean.RslistBean) getIntent().getSerializableExtra("param0");
        setTitleTxt("物流信息");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        if(itemBean!=null) {
            setInfo();
        }
    }

    private void setInfo(){
        GlideUtil.load(this,itemBean.getThumb(),ivGoods);

        // Checks both the express block and its state, so a record without them gets the
        // in-transit text instead of throwing.
        boolean hasState= (itemBean.getUrlexpress()!=null)&&(itemBean.getUrlexpress().getState()!=null);
        // Only state "3" shows the signed-for text; any other value, including null, shows in
        // transit.
        if(hasState && itemBean.getUrlexpress().getState().equals("3")){
            tvStatus.setText("物流状态:已签收");
        }else{
            tvStatus.setText("物流状态:运送中");
        }

        tvCompany.setText("快递公司："+itemBean.getExpresstitle());
        tvNum.setText("快递单号: "+itemBean.getCode());

        // The trace list appears only when the express block has traces; otherwise the
        // RecyclerView gets no adapter.
        if(itemBean.getUrlexpress()!=null && itemBean.getUrlexpress().getTraces()!=null) {
            list=itemBean.getUrlexpress().getTraces();
            // Reverses the record's own list in place before display, so rows appear in the
            // opposite order from how they arrived: [a, b, c] is shown as c, b, a.
            Collections.reverse(list);
            mAdapter=new LogisticAdapter(this,list);
            rvList.setAdapter(mAdapter);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
