/*
 * Displays news rows in a RecyclerView, optionally preceded by one header view, and picks one of
 * three row layouts per item from its pictures and thumb. getItemViewType chooses the type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills title, source,
 * formatted date and images. Tapping a row packs the item's fields into a BridgeBean and opens
 * PartyNewsDetailActivity. The header field offsets every row by one, and counting, typing and
 * binding must all apply that offset the same way.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gcssloop.widget.RCImageView;
import com.briravio.common.utils.DateUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.PartyNewsDetailActivity;
import com.briravio.wmlib.bean.BridgeBean;
import com.briravio.wmlib.bean.TableBean;
import com.briravio.wmlib.util.GlideUtil;

import java.util.List;

public class TabFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * ITEM_01 marks the header row; the other three constants select row layouts.
     */
    public final static int ITEM_01 = 0;
    public final static int ITEM_03 = 2;
    public final static int ITEM_04 = 3;
    public final static int ITEM_05 = 4;
    private Context mContext;
    /**
     * Held by reference as passed in, so the caller's later changes to this list show once the
     * adapter is notified.
     */
    private List<TableBean.NewslistBean.RsListsBean> newslist;

    public View mHeaderView;

    public TabFragmentAdapter(Context mContext, List<TableBean.NewslistBean.RsListsBean> newslist) {
        this.mContext = mContext;
        this.newslist = newslist;
    }

    /**
     * Puts the header at adapter position 0 and notifies an insert there, which moves every news
     * row down by one in counting, typing and binding.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header type reuses the stored header view instead of inflating one; NewsHolder skips
        // its view lookups for that view.
        if (viewType == ITEM_01) {
            return new NewsHolder(mHeaderView);
        } else if (viewType == ITEM_03) {//pub pic layout
            // ITEM_03 rows use the single-image layout with NewsHolder.
            View view = getView(R.layout.item_party_news_layout);
            return new NewsHolder(view);
        } else if (viewType == ITEM_05) {//three imgs layout
            View view = getView(R.layout.item_news_3imgs_layout);
            return new NewsThreeImgHolder(view);
        } else {//no imgs layout
            // Covers ITEM_04 and any other type value.
            View view = getView(R.layout.item_news_noimgs_layout);
            return new NewsNoimgHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // The header's content comes with the supplied view, so nothing is bound for it here.
        if (type == ITEM_01) {
            return;
        }
        // Maps the holder's layout position to a list index; with a header, layout position 3
        // gives index 2. The final copy is what the click listener captures.
        final int pos = getRealPosition(holder);
        if (holder instanceof NewsHolder) {
            NewsHolder holder1 = ((NewsHolder) holder);
            // Exceptions raised while binding are caught here, so a failure stops binding this row
            // at that step without reaching the caller.
            try {
                holder1.tvTitle.setText(newslist.get(pos).getTitle());
                holder1.tvSrc.setText(newslist.get(pos).getSource());
                holder1.tvDate.setText(DateUtils.timeStampDate_year(newslist.get(pos).getDateline()));
                // Prefers the thumb URL; the first picture loads only when the thumb is empty, and
                // with neither the image view is left as it was.
                if (!StringUtils.isEmpty(newslist.get(pos).getThumb())) {
                    GlideUtil.load(mContext, newslist.get(pos).getThumb(), holder1.ivNews);
                } else {
                    if (newslist.get(pos).getPictures() != null && !newslist.get(pos).getPictures().isEmpty()) {
                        GlideUtil.load(mContext, newslist.get(pos).getPictures().get(0), holder1.ivNews);
                    }
                }
                // A new listener is set on each bind so it carries this bind's index.
                holder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toActivity(pos);
                    }
                });
            } catch (Exception e) {
            }
        } else if (holder instanceof NewsNoimgHolder) {
            NewsNoimgHolder holder1 = ((NewsNoimgHolder) holder);
            try {
                holder1.tvTitle.setText(newslist.get(pos).getTitle());
                holder1.tvSrc.setText(newslist.get(pos).getSource());
                holder1.tvDate.setText(DateUtils.timeStampDate_year(newslist.get(pos).getDateline()));
                holder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toActivity(pos);
                    }
                });
            } catch (Exception e) {
            }
        } else if (holder instanceof NewsThreeImgHolder) {
            NewsThreeImgHolder holder1 = ((NewsThreeImgHolder) holder);
            try {
                holder1.tvTitle.setText(newslist.get(pos).getTitle());
                holder1.tvSrc.setText(newslist.get(pos).getSource());
                holder1.tvDate.setText(DateUtils.timeStampDate_year(newslist.get(pos).getDateline()));
                // Loads the first three pictures; ITEM_05 is chosen only for more than two
                // pictures, so indices 0 to 2 exist for rows typed that way.
                GlideUtil.load(mContext, newslist.get(pos).getPictures().get(0), holder1.iv1);
                GlideUtil.load(mContext, newslist.get(pos).getPictures().get(1), holder1.iv2);
                GlideUtil.load(mContext, newslist.get(pos).getPictures().get(2), holder1.iv3);

                holder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toActivity(pos);
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header when present; for example 10 news items with a header
        // gives 11.
        return mHeaderView == null ? newslist.size() : newslist.size() + 1;
    }

    //获取RecyclerView的真实位置
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // Uses the layout position, so the index reflects where the row is currently laid out.
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    /**
     * Without a header, a non-empty pictures list returns ITEM_05 for more than two pictures and
     * ITEM_03 otherwise. With a header, a short or empty pictures list falls through to the thumb
     * check. Any exception gives ITEM_03.
     */
    @Override
    public int getItemViewType(int position) {
        // Without a header, adapter positions equal list indices.
        if (mHeaderView == null) {
            try {
                if (newslist.get(position).getPictures() != null && !newslist.get(position).getPictures().isEmpty()) {
                    if (newslist.get(position).getPictures().size() > 2) {
                        return ITEM_05;
                    } else {
                        return ITEM_03;
                    }
                }
                // Reached when pictures is null or empty: no thumb gives the no-image layout, a
                // thumb gives the single-image layout.
                if (StringUtils.isEmpty(newslist.get(position).getThumb())) {
                    return ITEM_04;
                } else {
                    return ITEM_03;
                }
            } catch (Exception e) {
                // An index or null failure while reading the item falls back to the single-image
                // layout.
                return ITEM_03;
            }
        } else {
            if (position == 0) {
                return ITEM_01;
            } else {
                try {
                    // Subtracts one for the header; for example adapter position 4 reads list
                    // index 3.
                    if (newslist.get(position - 1).getPictures() != null && newslist.get(position - 1).getPictures().size() > 2) {
                        return ITEM_05;
                    }
                    if (StringUtils.isEmpty(newslist.get(position - 1).getThumb())) {
                        return ITEM_04;
                    } else {
                        return ITEM_03;
                    }
                } catch (Exception e) {
                    return ITEM_03;
                }
            }
        }
    }

    private View getView(int layoutId) {
        // Inflated with no parent, so the inflater does not apply the root's layout parameters
        // from XML.
        return View.inflate(mContext, layoutId, null);
    }

    /**
     * Not static because it compares the view with the adapter's header view; for the header all
     * its fields stay null.
     */
    public class NewsHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvSrc, tvDate;
        RCImageView ivNews;

        public NewsHolder(View view) {
            super(view);
            if (view == mHeaderView) {
                return;
            }
            tvTitle = view.findViewById(R.id.tv_news_title);
            tvSrc = view.findViewById(R.id.tv_news_src);
            tvDate = view.findViewById(R.id.tv_news_date);
            ivNews = view.findViewById(R.id.iv_news);

        }
    }

    public static class NewsNoimgHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvSrc, tvDate;

        public NewsNoimgHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_news_title);
            tvSrc = view.findViewById(R.id.tv_news_src);
            tvDate = view.findViewById(R.id.tv_news_date);
        }
    }

    public static class NewsThreeImgHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvSrc, tvDate;
        RCImageView iv1, iv2, iv3;

        public NewsThreeImgHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_news_title);
            tvSrc = view.findViewById(R.id.tv_news_src_date);
            tvDate = view.findViewById(R.id.tv_news_date);
            iv1 = view.findViewById(R.id.iv_news1);
            iv2 = view.findViewById(R.id.iv_news2);
            iv3 = view.findViewById(R.id.iv_news3);
        }
    }

    /**
     * Builds the detail payload from the item at the given list index and starts the detail screen
     * with the adapter's context.
     */
    private void toActivity(final int pos) {
        BridgeBean bean = new BridgeBean();
        bean.setId(newslist.get(pos).getId());
        // Image path follows the same order as the row image: thumb, then first picture; with
        // neither, the thumb value is passed on as it is.
        if (!StringUtils.isEmpty(newslist.get(pos).getThumb())) {
            bean.setImgPath(newslist.get(pos).getThumb());
        } else {
            if (newslist.get(pos).getPictures() != null && !newslist.get(pos).getPictures().isEmpty()) {
                bean.setImgPath(newslist.get(pos).getPictures().get(0));
            } else {
                bean.setImgPath(newslist.get(pos).getThumb());
            }
        }
        bean.setContentUrl(newslist.get(pos).getUrl());//加载h5页面
        bean.setTitle(newslist.get(pos).getTitle());
        bean.setShareUrl(newslist.get(pos).getShareurl());
        bean.setNewsSrc(newslist.get(pos).getSource());
        // The date is passed already formatted, with the same formatter the row uses.
        bean.setNewsDate(DateUtils.timeStampDate_year(newslist.get(pos).getDateline()));
        PartyNewsDetailActivity.actionStart(mContext, bean);
    }
}
