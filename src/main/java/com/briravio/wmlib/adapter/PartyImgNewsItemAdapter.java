/*
 * Lists picture-news records in a RecyclerView. Each row shows a title, a source-and-date line, up
 * to two thumbnails from the record's picture array and a picture-count label. Visibility is set
 * explicitly in every branch so that recycled rows do not keep a previous record's state. Tapping
 * a row passes the whole NewsListBean to PartyImgNewsDetailActivity.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gcssloop.widget.RCImageView;
import com.briravio.common.utils.DateUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.PartyImgNewsDetailActivity;
import com.briravio.wmlib.bean.NewsListBean;
import com.briravio.wmlib.util.GlideUtil;

import java.util.List;

public class PartyImgNewsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<NewsListBean> imgNewsList;

    public PartyImgNewsItemAdapter(Context mContext,
                                   List<NewsListBean> imgNewsList) {
        this.mContext = mContext;
        this.imgNewsList = imgNewsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = getView(R.layout.party_item_imgnews_layout);
        return new ImgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        ImgViewHolder newsHolder = (ImgViewHolder) holder;
        newsHolder.tvTitle.setText(imgNewsList.get(position).getTitle());
        // Source and year date share one text view, joined by six spaces.
        newsHolder.tvSrc.setText(imgNewsList.get(position).getSource()+"      "+
                DateUtils.timeStampDate_year(imgNewsList.get(position).getDateline()));
        // A null picture list hides the image row, as an empty one does.
        if (imgNewsList.get(position).getPicstatarrays() != null) {
            // The count label is set before the empty check. Example: three pictures give "3图".
            newsHolder.tvImgNums.setText(imgNewsList.get(position).getPicstatarrays().size() +"图");
            if (imgNewsList.get(position).getPicstatarrays().isEmpty()) {
                newsHolder.llImgs.setVisibility(View.GONE);
            } else {
                newsHolder.llImgs.setVisibility(View.VISIBLE);
                GlideUtil.load(mContext, imgNewsList.get(position).getPicstatarrays().get(0).getThumbs(), newsHolder.img1);
                // With one picture, img2 and the count label become INVISIBLE, which keeps their
                // space in the row. With two or more, both are made visible again and the second
                // thumbnail is loaded. Either way the state left by a recycled row is reset.
                if (imgNewsList.get(position).getPicstatarrays().size() > 1) {
                    newsHolder.img2.setVisibility(View.VISIBLE);
                    newsHolder.tvImgNums.setVisibility(View.VISIBLE);
                    GlideUtil.load(mContext, imgNewsList.get(position).getPicstatarrays().get(1).getThumbs(), newsHolder.img2);
                } else {
                    newsHolder.img2.setVisibility(View.INVISIBLE);
                    newsHolder.tvImgNums.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            newsHolder.llImgs.setVisibility(View.GONE);
        }



        newsHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the record object itself to the detail screen, looked up at the captured
                // position when tapped.
                PartyImgNewsDetailActivity.actionStart(mContext,imgNewsList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgNewsList.size();
    }

    public static class ImgViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvSrc,tvImgNums;
        RCImageView img1, img2;
        LinearLayout llImgs;

        public ImgViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src);
            img1 = itemView.findViewById(R.id.iv_img1);
            img2 = itemView.findViewById(R.id.iv_img2);
            tvImgNums = itemView.findViewById(R.id.tv_img_nums);
            llImgs = itemView.findViewById(R.id.ll_imgs);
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
