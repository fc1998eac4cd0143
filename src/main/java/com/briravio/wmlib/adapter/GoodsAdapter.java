/*
 * Shows a goods list in a RecyclerView, optionally preceded by one caller-supplied header view.
 * When a header is set, position 0 becomes type ITEM_01 and every goods row shifts down by one,
 * and getRealPosition undoes that shift before indexing goodsList. Under a GridLayoutManager the
 * header spans the full row while each goods cell takes a single span. Tapping a goods cell
 * reports its goodsList index through ItemClickCallback, if one has been registered.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gcssloop.widget.RCImageView;
import com.briravio.common.utils.DensityUtil;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.GoodsListbean;
import com.briravio.wmlib.util.GlideUtil;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the header row; ITEM_02 marks every goods row.
     */
    public static final int ITEM_01 = 1;
    public static final int ITEM_02 = 2;
    /**
     * The single header view; while it is null there is no header row and adapter positions map
     * directly onto goodsList indices.
     */
    public View mHeaderView;
    private List<GoodsListbean.ContentBean.RslistBean> goodsList;

    private Context mContext;

    private ItemClickCallback itemClickCallback;

    public GoodsAdapter(Context context, List<GoodsListbean.ContentBean.RslistBean> goods) {
        mContext = context;
        goodsList = goods;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Announces a new row at position 0, so existing goods rows move down by one.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setItemClickCallback(ItemClickCallback cb) {
        itemClickCallback = cb;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is installed only if a GridLayoutManager is already set when the adapter
        // is attached; other layout managers are left unchanged.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example with span count 2: the header takes both spans, and each goods cell
                    // takes one, so goods fill two columns beneath it.
                    return (getItemViewType(position) == ITEM_01) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_01) {
            // The header row wraps the one mHeaderView instance directly; GoodsHolder skips its
            // view lookups for it.
            return new GoodsAdapter.GoodsHolder(mHeaderView);
        }
        View view = getView(R.layout.item_goods_show_layout, parent);
        return new GoodsAdapter.GoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_01) {
            // The header's content belongs to the caller, so there is nothing to bind.
            return;
        }
        // Example: with a header set, layout position 3 maps to goodsList index 2.
        final int pos = getRealPosition(holder);
        if (holder instanceof GoodsHolder) {
            GoodsAdapter.GoodsHolder goodsHolder = (GoodsAdapter.GoodsHolder) holder;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins alternate by index parity; with two spans and the header filling its own
            // row, even indices fall in the left column and get a 5dp left margin, while odd
            // indices get a 5dp right margin.
            if (pos % 2 == 0) {
                layoutParams.setMargins(DensityUtil.dip2px(mContext, 5), 0, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, DensityUtil.dip2px(mContext, 5), 0);
            }
            try {
                goodsHolder.llItemContent.setLayoutParams(layoutParams);
                goodsHolder.tvTitle.setText(goodsList.get(pos).getTitle());
                goodsHolder.tvNeedsPoints.setText(goodsList.get(pos).getCredits());
                // Only the first picture is loaded; a null or empty picture list shows the default
                // image instead.
                if (goodsList.get(pos).getPictures() != null && !goodsList.get(pos).getPictures().isEmpty()) {
                    GlideUtil.load(mContext, goodsList.get(pos).getPictures().get(0), goodsHolder.ivIcon);
                }else{
                    goodsHolder.ivIcon.setImageResource(R.mipmap.img_party_default);
                }
                // The listener captures pos as computed at bind time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickCallback != null) {
                            itemClickCallback.itemClick(pos);
                        }
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 10 goods plus a header gives 11 rows.
        return mHeaderView == null ? goodsList.size() : goodsList.size() + 1;
    }


    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // Subtracting one is only valid for rows after the header; the header itself would yield
        // -1.
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return ITEM_02;
        } else if (position == 0) {
            return ITEM_01;
        }
        return ITEM_02;
    }

    /**
     * 获取去view
     *
     * @param layouId
     * @param parent
     * @return
     */
    private View getView(int layouId, ViewGroup parent) {
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the view to it.
        return LayoutInflater.from(mContext).inflate(layouId, parent, false);
    }

    /**
     * Serves both the header row and the goods rows; for the header, all four view fields stay
     * null.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {

        RCImageView ivIcon;
        TextView tvTitle;
        TextView tvNeedsPoints;
        LinearLayout llItemContent;

        public GoodsHolder(View itemView) {
            super(itemView);
            // Compared by identity with the current header view.
            if (itemView == mHeaderView) {
                return;
            }
            tvTitle = itemView.findViewById(R.id.tv_goods_name);
            ivIcon = itemView.findViewById(R.id.iv_goods_img);
            tvNeedsPoints = itemView.findViewById(R.id.tv_needs_points);
            llItemContent = itemView.findViewById(R.id.ll_item_content);
        }
    }

    /**
     * Receives an index into goodsList, not an adapter position.
     */
    public interface ItemClickCallback {
        void itemClick(int position);
    }
}
