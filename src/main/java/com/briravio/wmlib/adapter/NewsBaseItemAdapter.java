/*
 * Shows NewsListBean records in a RecyclerView, using a layout with an image when the thumbnail is
 * non-empty and a text-only layout otherwise. The flagTag given at construction changes what the
 * two secondary text views show. For "zhiyuanzhefengcai" they carry labelled position and
 * person-in-charge values, and for any other tag they carry source and year date. Tapping a row
 * builds a BridgeBean, choosing an image path with fallbacks, and opens PartyNewsDetailActivity.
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
import com.briravio.wmlib.bean.NewsListBean;
import com.briravio.wmlib.util.GlideUtil;

import java.util.List;

public class NewsBaseItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<NewsListBean> workTrendlist;
    /**
     * Here ITEM_01 means a thumbnail is present and ITEM_02 means none is, which is the reverse of
     * NewsActivityItemAdapter's meaning.
     */
    public static final int ITEM_01 = 0;
    public static final int ITEM_02 = 1;

    /**
     * Must not be null: onBindViewHolder calls flagTag.equals, so a null passed to the constructor
     * throws when the first row binds.
     */
    private String flagTag = "";

    public NewsBaseItemAdapter(Context mContext, List<NewsListBean> workTrendlist, String flagTag) {
        this.mContext = mContext;
        this.workTrendlist = workTrendlist;
        this.flagTag = flagTag;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_01) {
            View view = getView(R.layout.item_party_news_layout);
            return new NewsHolder(view);
        } else {
            View view = getView(R.layout.item_news_noimgs_layout);
            return new NewsNoImgHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NewsHolder) {
            NewsHolder newsHolder = (NewsHolder) holder;
            newsHolder.tvTitle.setText(workTrendlist.get(position).getTitle());
            // In this mode the date view shows the "职务：" label plus zhiwu and the source view
            // shows "负责人：" plus fullname. Example: zhiwu "组长" shows "职务：组长".
            if (flagTag.equals("zhiyuanzhefengcai")){
                newsHolder.tvDate.setText("职务：" + workTrendlist.get(position).getZhiwu());
                newsHolder.tvSrc.setText("负责人："+workTrendlist.get(position).getFullname());
            }else{
                newsHolder.tvSrc.setText(workTrendlist.get(position).getSource());
                newsHolder.tvDate.setText(DateUtils.timeStampDate_year(workTrendlist.get(position).getDateline()));
            }
            // The thumbnail is loaded only in this branch, because the text-only holder has no
            // image view.
            GlideUtil.load(mContext,workTrendlist.get(position).getThumb(),newsHolder.ivNews);
        }else if (holder instanceof NewsNoImgHolder){
            NewsNoImgHolder newsHolder = (NewsNoImgHolder) holder;
            newsHolder.tvTitle.setText(workTrendlist.get(position).getTitle());
            // Applies the same flagTag switch as the image row, so both layouts label their
            // secondary lines the same way.
            if (flagTag.equals("zhiyuanzhefengcai")){
                newsHolder.tvDate.setText("职务：" + workTrendlist.get(position).getZhiwu());
                newsHolder.tvSrc.setText("负责人："+workTrendlist.get(position).getFullname());
            }else{
                newsHolder.tvSrc.setText(workTrendlist.get(position).getSource());
                newsHolder.tvDate.setText(DateUtils.timeStampDate_year(workTrendlist.get(position).getDateline()));
            }
        }

        // Set on every bind, replacing any earlier listener. It reads the record at the captured
        // position when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                BridgeBean bean = new BridgeBean();
                bean.setId(workTrendlist.get(position).getId());
                bean.setTitle(workTrendlist.get(position).getTitle());
                bean.setContentUrl(workTrendlist.get(position).getUrl());
                bean.setShareUrl(workTrendlist.get(position).getShareurl());
                bean.setNewsSrc(workTrendlist.get(position).getSource());
                bean.setNewsDate(DateUtils.timeStampDate_year(workTrendlist.get(position).getDateline()));
                // The image path falls back in three steps. First a non-empty thumb, then the
                // first entry of pictures when it passes StringUtils.isEmpty and has elements, and
                // otherwise the empty thumb. Example: thumb "" and pictures ["p1","p2"] give "p1".
                if (!StringUtils.isEmpty(workTrendlist.get(position).getThumb())) {
                    bean.setImgPath(workTrendlist.get(position).getThumb());
                } else {
                    if (!StringUtils.isEmpty(workTrendlist.get(position).getPictures())
                            && !workTrendlist.get(position).getPictures().isEmpty()) {
                        bean.setImgPath(workTrendlist.get(position).getPictures().get(0));
                    } else {
                        bean.setImgPath(workTrendlist.get(position).getThumb());
                    }
                }

                PartyNewsDetailActivity.actionStart(mContext, bean);

            }
        });
    }

    @Override
    public int getItemCount() {
        return workTrendlist.size();
    }

    public static class NewsHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvSrc, tvDate;
        RCImageView ivNews;

        public NewsHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src);
            tvDate = itemView.findViewById(R.id.tv_news_date);
            ivNews = itemView.findViewById(R.id.iv_news);
        }
    }

    public static class NewsNoImgHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvSrc, tvDate;

        public NewsNoImgHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src);
            tvDate = itemView.findViewById(R.id.tv_news_date);
        }
    }

    public static class NewsThreeImgHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvSrc, tvDate;
        RCImageView iv1, iv2, iv3;

        public NewsThreeImgHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src_date);
            tvDate = itemView.findViewById(R.id.tv_news_date);
            iv1 = itemView.findViewById(R.id.iv_news1);
            iv2 = itemView.findViewById(R.id.iv_news2);
            iv3 = itemView.findViewById(R.id.iv_news3);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the record at position without an empty-list guard, so it relies on RecyclerView
        // only asking for positions below getItemCount.
        if (!StringUtils.isEmpty(workTrendlist.get(position).getThumb())) {
            //有图
            return ITEM_01;
        } else {
            //无图
            return ITEM_02;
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
