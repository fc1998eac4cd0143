/*
 * Shows news and activity records in a RecyclerView with one of two row layouts, picked by whether
 * the record has a thumbnail. getItemViewType chooses the type, onCreateViewHolder inflates the
 * matching layout into one of two holders, and onBindViewHolder fills title, source, date and
 * image. Binding also sets a tap listener that copies the record into a BridgeBean and opens
 * PartyNewsDetailActivity. The adapter keeps the caller's list itself, so callers must notify the
 * adapter after changing that list.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gcssloop.widget.RCImageView;
import com.briravio.common.utils.DateUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.PartyNewsDetailActivity;
import com.briravio.wmlib.bean.BridgeBean;
import com.briravio.wmlib.bean.NewsActivityBean;
import com.briravio.wmlib.util.GlideUtil;

import java.util.List;

public class NewsActivityItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<NewsActivityBean.NewslistBean.RsListsBean> newslist;
    /**
     * ITEM_01 marks records whose thumbnail is empty and ITEM_02 marks records that have one; the
     * empty-list case also yields ITEM_02.
     */
    public static final int ITEM_01 = 0;
    public static final int ITEM_02 = 1;


    public NewsActivityItemAdapter(Context mContext,
                                   List<NewsActivityBean.NewslistBean.RsListsBean> newslist) {
        this.mContext = mContext;
        this.newslist = newslist;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than ITEM_01 gets the big-image layout, so only the two constants
        // above are expected here.
        if (viewType == ITEM_01) {
            View view = getView(R.layout.item_news_activity_layout);
            return new NewsActivityHolder(view);
        } else {
            View view = getView(R.layout.item_activity_bigimg_layout);
            return new NewsBigImgHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NewsActivityHolder) {
            NewsActivityHolder newsHolder = (NewsActivityHolder) holder;
            newsHolder.tvTitle.setText(newslist.get(position).getTitle());
            newsHolder.tvSrc.setText(newslist.get(position).getSource());
            // The row shows the dateline down to the minute, while the detail screen further down
            // gets only the year format.
            newsHolder.tvDate.setText(DateUtils.timeStampDate_year_minute(newslist.get(position).getDateline()));
            GlideUtil.load(mContext,newslist.get(position).getThumb(),newsHolder.ivNews);
        }else if (holder instanceof NewsBigImgHolder){
            NewsBigImgHolder bigImgHolder = (NewsBigImgHolder) holder;
            bigImgHolder.tvTitle.setText(newslist.get(position).getTitle());
            bigImgHolder.tvSrc.setText(newslist.get(position).getSource());
            bigImgHolder.tvDate.setText(DateUtils.timeStampDate_year_minute(newslist.get(position).getDateline()));
            GlideUtil.load(mContext,newslist.get(position).getThumb(),bigImgHolder.ivNews);
        }

        // A new listener replaces the old one on every bind. It reads newslist at the bound
        // position when tapped, so the list must not change without a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BridgeBean bean = new BridgeBean();
                bean.setTitle(newslist.get(position).getTitle());
                bean.setId(newslist.get(position).getId());
                bean.setContentUrl(newslist.get(position).getUrl());
                bean.setImgPath(newslist.get(position).getThumb());
                bean.setShareUrl(newslist.get(position).getShareurl());
                // The source is always sent to the detail screen as an empty string here, even
                // though the row itself displays it.
                bean.setNewsSrc("");
                bean.setNewsDate(DateUtils.timeStampDate_year(newslist.get(position).getDateline()));
                PartyNewsDetailActivity.actionStart(mContext,bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return newslist.size();
    }

    public static class NewsActivityHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvSrc, tvDate;
        RCImageView ivNews;

        public NewsActivityHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_activity_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src);
            tvDate = itemView.findViewById(R.id.tv_activity_date);
            ivNews = itemView.findViewById(R.id.iv_news);
        }
    }

    public static class NewsBigImgHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvSrc, tvDate;
        RCImageView ivNews;

        public NewsBigImgHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_activity_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src);
            tvDate = itemView.findViewById(R.id.tv_activity_date);
            ivNews = itemView.findViewById(R.id.iv_news);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Guards the get(position) below; with an empty list it returns ITEM_02 without reading
        // any record. Example: thumb "" gives ITEM_01 and item_news_activity_layout, and thumb
        // "a.jpg" gives ITEM_02 and item_activity_bigimg_layout.
        if (!newslist.isEmpty()) {
            if (!StringUtils.isEmpty(newslist.get(position).getThumb())) {
                return ITEM_02;
            } else {
                return ITEM_01;
            }
        } else {
            return ITEM_02;
        }
    }

    /**
     * Inflates with no parent, so layout_* attributes on the XML root are not resolved against the
     * RecyclerView.
     */
    private View getView(int layoutRes) {
        return View.inflate(mContext, layoutRes, null);
    }

}
