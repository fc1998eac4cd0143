/*
 * Lists order-comment records in a RecyclerView using one row layout. It binds title, the
 * battlwefiled value and a year-formatted dateline into three text views. Tapping a row opens
 * WebviewActivity with the record's title and url as "title" and "url" extras.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.common.base.WebviewActivity;
import com.briravio.common.utils.DateUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.OrderCommentListBean;

import java.util.List;

public class OrderCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<OrderCommentListBean.ContentBean.RslistBean> noticeList;


    public OrderCommentAdapter(Context mContext,
                               List<OrderCommentListBean.ContentBean.RslistBean> noticeList) {
        this.mContext = mContext;
        this.noticeList = noticeList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = getView(R.layout.item_order_comment_layout);
        // Every row uses this one holder, which is why onBindViewHolder can cast without an
        // instanceof check.
        return new NewsNoImgHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        NewsNoImgHolder newsHolder = (NewsNoImgHolder) holder;
        newsHolder.tvTitle.setText(noticeList.get(position).getTitle());
        // The source view shows getBattlwefiled, not a source field.
        newsHolder.tvSrc.setText(noticeList.get(position).getBattlwefiled());
        newsHolder.tvDate.setText(DateUtils.timeStampDate_year(noticeList.get(position).getDateline()));


        // Rebinding replaces the listener. It looks up noticeList at the bound position when
        // tapped, so the list must be rebound after changes.
        newsHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts WebviewActivity from mContext, the context given to the constructor, not
                // from the row view's context.
                Intent intent = new Intent(mContext, WebviewActivity.class);
                intent.putExtra("title", noticeList.get(position).getTitle());
                intent.putExtra("url", noticeList.get(position).getUrl());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return noticeList.size();
    }

    public static class NewsNoImgHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvSrc;
        private TextView tvDate;


        public NewsNoImgHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src);
            tvDate = itemView.findViewById(R.id.tv_news_date);
        }
    }



    /**
     * Inflates with no parent, so the root's layout_* attributes are not resolved against the
     * RecyclerView.
     */
    private View getView(int layoutRes) {
        return View.inflate(mContext, layoutRes, null);
    }
}
