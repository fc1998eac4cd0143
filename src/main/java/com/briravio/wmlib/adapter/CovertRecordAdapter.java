/*
 * Shows one row per exchange record from a list the caller passes in and keeps by reference. Each
 * bind sets the goods image and name, then the quantity and the points spent, each after a fixed
 * label, then the record's formatted time. The same bind installs one click listener on the whole
 * row and on the logistics label. That listener gives the logistics screen the record found at the
 * bound position when the tap happens. The list must not be null, since getItemCount reads its
 * size.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.common.utils.DateUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.WLActivity;
import com.briravio.wmlib.bean.CovertRecordBean;
import com.briravio.wmlib.util.GlideUtil;

import java.util.List;

/**
 * Exchange records: goods image, name, quantity, points spent and date; a tap on the row or on
 * "查看物流" opens the logistics screen for that record.
 */
public class CovertRecordAdapter extends RecyclerView.Adapter<CovertRecordAdapter.RecordHolder> {

    private Context mContext;
    private List<CovertRecordBean.ContentBean.RslistBean> recordList;

    public CovertRecordAdapter(Context context, List<CovertRecordBean.ContentBean.RslistBean> list) {
        mContext = context;
        recordList = list;
    }

    @NonNull
    @Override
    public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the row's XML layout parameters and
        // leaves attaching the view to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_covert_record, parent, false);
        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordHolder holder, final int position) {
        CovertRecordBean.ContentBean.RslistBean bean = recordList.get(position);
        GlideUtil.load(mContext, bean.getThumb(), holder.ivGoods);
        holder.tvGoodsName.setText(bean.getTitle());
        // Fixed labels come before the values; for example, a productsnums of 2 shows "数量：2", and
        // a credits of 50 shows "消耗积分：50".
        holder.tvNum.setText("数量：" + bean.getProductsnums());
        holder.tvPoints.setText("消耗积分：" + bean.getCredits());
        holder.tvDate.setText(DateUtils.timeStampDate_year_minute(bean.getDateline()));
        // One listener object serves both the row and the logistics label, so both taps behave the
        // same. It looks up the record at tap time, using the position captured in this bind.
        View.OnClickListener toLogistics = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WLActivity.actionStar(mContext, recordList.get(position));
            }
        };
        holder.itemView.setOnClickListener(toLogistics);
        // The logistics label gets its own listener, so a tap on it opens the logistics screen
        // even if the label itself takes the click.
        holder.tvLogistics.setOnClickListener(toLogistics);
    }

    @Override
    public int getItemCount() {
        return recordList.size();
    }

    /**
     * Looks up all six row views once, when the holder is created, so that each bind only sets
     * their content and listeners.
     */
    public static class RecordHolder extends RecyclerView.ViewHolder {
        ImageView ivGoods;
        TextView tvGoodsName, tvNum, tvPoints, tvDate, tvLogistics;

        public RecordHolder(@NonNull View itemView) {
            super(itemView);
            ivGoods = itemView.findViewById(R.id.iv_goods);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvPoints = itemView.findViewById(R.id.tv_points);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvLogistics = itemView.findViewById(R.id.tv_logistics);
        }
    }
}
