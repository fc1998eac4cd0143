/*
 * Lists points-record entries in a RecyclerView. Each row shows the note, a value coloured by its
 * typecolour code and the dateline to the minute. A single holder type is used, so binding casts
 * directly.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.common.utils.DateUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.PointsRecordBean;

import java.util.List;

public class PointsRecordItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<PointsRecordBean.ContentBean.RslistBean> recordList;

    public PointsRecordItemAdapter(Context mContext, List<PointsRecordBean.ContentBean.RslistBean> recordList) {
        this.mContext = mContext;
        this.recordList = recordList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = getView(R.layout.item_points_record_layout, parent);
        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        RecordHolder recordHolder = (RecordHolder) holder;
        recordHolder.tvTitle.setText(recordList.get(position).getNote());

        // typecolour 1 gives green "#4DB94F" and any other code gives red "#e50303". Both branches
        // set the colour so that a recycled row never keeps the previous row's colour.
        String color = "#e50303";
        if (recordList.get(position).getTypecolour() == 1) {
            color = "#4DB94F";
        } else {
            color = "#e50303";
        }

        recordHolder.tvValue.setTextColor(Color.parseColor(color));
        recordHolder.tvValue.setText(recordList.get(position).getVal());
        recordHolder.tvDate.setText(DateUtils.timeStampDate_year_minute(recordList.get(position).getDateline()));
    }

    @Override
    public int getItemCount() {
        return recordList.size();
    }

    /**
     * Inflates against the parent with attachToRoot false, so the root's layout params are applied
     * and RecyclerView attaches the view itself.
     */
    private View getView(int layoutRes, ViewGroup viewGroup) {
        return LayoutInflater.from(mContext).inflate(layoutRes, viewGroup, false);
    }

    public static class RecordHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvDate, tvValue;

        public RecordHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_event);
            tvValue = itemView.findViewById(R.id.tv_point_value);
            tvDate = itemView.findViewById(R.id.tv_date);
        }
    }
}
