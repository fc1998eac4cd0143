/*
 * Shows a paged list of comments for the news item passed in as a BridgeBean. actionStart stores
 * the bean under PARAM. initView reads it, fills the header, binds the adapter to the shared list
 * and starts the first load. loadData sends the item id, page number and a page size of 10 to
 * ListPresenter, which answers through getListSuccess or getListFail. isRefresh, currentPage and
 * totalPage are inherited paging state that these callbacks read and overwrite.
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

import com.alibaba.fastjson.JSON;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.flyn.Eyes;
import com.briravio.wmlib.Iview.IListView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.CommentListAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.BridgeBean;
import com.briravio.wmlib.bean.Comment_info;
import com.briravio.wmlib.presenter.ListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartyCommentListActivity extends BaseActivity<ListPresenter> implements IListView {

    private static final String PARAM = "param";
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R2.id.tv_src)
    TextView tvSrc;
    @BindView(R2.id.tv_date)
    TextView tvDate;

    /**
     * The adapter holds this same list instance, so rows change by mutating it and then calling
     * notifyDataSetChanged.
     */
    private List<Comment_info.TContent.TRslist> list = new ArrayList<>();
    private CommentListAdapter adapter;

    private BridgeBean bridgeBean;

    public static void actionStart(Context context, BridgeBean bridgeBean) {
        Intent intent = new Intent(context, PartyCommentListActivity.class);
        intent.putExtra(PARAM, bridgeBean);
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
        return R.layout.party_activity_comment_list;
    }

    @Override
    protected void initView() {
        super.initView();
        Eyes.setStatusBarFullTransparent(this, true);
        setSpaceVisible(true, R.color.colorWhite);
        setToolBarBg(R.color.white);
        setLeftImg(R.mipmap.icon_gray_back);
        setTitleTxtColor(R.color.black_33);
        setTitleTxt("评论");
        // When the extra is missing, the header stays blank and no load is started.
        bridgeBean = (BridgeBean) getIntent().getSerializableExtra(PARAM);
        bindLoadingView(R.id.content_state_view);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentListAdapter(mContext, list);
        rvList.setAdapter(adapter);
        setRefreshAndLoad(refreshLayout);
        if (bridgeBean != null) {
            tvNewsTitle.setText(bridgeBean.getTitle());
            tvSrc.setText(bridgeBean.getNewsSrc());
            tvDate.setText(bridgeBean.getNewsDate());

            // The source line is hidden when the item has no source text, so an empty row does not
            // show.
            if (StringUtils.isEmpty(bridgeBean.getNewsSrc()))
                tvSrc.setVisibility(View.GONE);
            mLoading.showLoading();
            loadData();
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry restarts from page 1 in refresh mode, so the success handler clears any
                // old rows before adding new ones.
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Without a bean there is no id to request, so nothing is sent.
        if (bridgeBean == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("id", bridgeBean.getId());
        map.put("c", "comment");
        map.put("f", "index");
        // The page number is sent as a string. With psize fixed at 10, page 2 asks for the
        // eleventh to twentieth comments.
        map.put("pageid", currentPage + "");
        map.put("psize", "10");
        mPresenter.getList(map);
    }

    @Override
    public void getListSuccess(String s) {
        // The refresh or load-more indicator is stopped before the response is parsed.
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        Comment_info comment_info = JSON.parseObject(s, Comment_info.class);
        // On refresh the old rows are dropped. On load-more the new page is appended after them.
        if (isRefresh)
            list.clear();
        // A null or empty rslist appends nothing. getContent is dereferenced here without a null
        // check.
        if (comment_info.getContent().getRslist() != null && comment_info.getContent().getRslist().size() > 0)
            list.addAll(comment_info.getContent().getRslist());
        // Local paging counters take the server's values, so the next request continues from the
        // page the server reports.
        currentPage = comment_info.getContent().getPageid();
        totalPage = comment_info.getContent().getTotalpage();
        // The empty view shows only when no rows exist at all after this response.
        if (list.isEmpty()) mLoading.showEmpty();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        // A failure replaces the screen with the error view only when nothing is shown yet. Rows
        // from earlier pages stay visible.
        if (list.isEmpty())
            mLoading.showError();

    }
}
