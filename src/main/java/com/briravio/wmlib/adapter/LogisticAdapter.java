/*
 * Renders a logistics trace as a vertical timeline, with one row per trace entry showing its
 * accept time and station. Row 0 is highlighted with red text and a red dot, and every other row
 * is gray with a black dot. The last row hides its timeline and divider lines, so the line stops
 * at the final entry.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.CovertRecordBean;

import java.util.List;

/**
 * Describe : 物流详情adapter
 */
public class LogisticAdapter extends RecyclerView.Adapter<LogisticAdapter.TraceViewHolder> {


    /**
     * List order sets the styling: index 0 gets the highlighted style and the last index ends the
     * line.
     */
    private List<CovertRecordBean.ContentBean.RslistBean.UrlexpressBean.TracesBean> list;
    private Context mContext;

    public LogisticAdapter(Context context, List<CovertRecordBean.ContentBean.RslistBean.UrlexpressBean.TracesBean> data) {
        mContext = context;
        list = data;
    }

    @Override
    public TraceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(parent, R.layout.item_trace);
        return new TraceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TraceViewHolder holder, final int position) {
        //第一个和其他的样式不一样
        CovertRecordBean.ContentBean.RslistBean.UrlexpressBean.TracesBean bean = list.get(position);
        // Both branches set the text color and dot, so a recycled holder never keeps the highlight
        // from an earlier position.
        if (position == 0) {
            //第一个
            holder.acceptStationTv.setTextColor(Color.parseColor("#cc0033"));
            holder.dotIv.setImageResource(R.mipmap.dot_red);
        } else {
            holder.acceptStationTv.setTextColor(mContext.getResources().getColor(R.color.gray_66));
            holder.dotIv.setImageResource(R.mipmap.dot_black);

        }
        holder.acceptTimeTv.setText(bean.getAcceptTime());
        holder.acceptStationTv.setText(bean.getAcceptStation());
        //根据上下顺序隐藏或显示时间轴
        //最后一个去掉层叠视图
        if (position == list.size() - 1) {
            // INVISIBLE keeps the space the lines take, so the row keeps its height and alignment.
            holder.timeLineView.setVisibility(View.INVISIBLE);
            holder.dividerLineView.setVisibility(View.INVISIBLE);
        } else {
            holder.timeLineView.setVisibility(View.VISIBLE);
            holder.dividerLineView.setVisibility(View.VISIBLE);

        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private View getView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    /**
     * Holds the two text views, the dot and the two line views that onBindViewHolder restyles for
     * each position.
     */
    public class TraceViewHolder extends RecyclerView.ViewHolder {

        public TextView acceptTimeTv, acceptStationTv;
        public ImageView dotIv;
        public View timeLineView, dividerLineView;

        public TraceViewHolder(View view) {
            super(view);
            acceptTimeTv = view.findViewById(R.id.accept_time_tv);
            acceptStationTv = view.findViewById(R.id.accept_station_tv);
            dotIv = view.findViewById(R.id.dot_iv);
            dividerLineView = view.findViewById(R.id.divider_line_view);
            timeLineView = view.findViewById(R.id.time_line_view);
        }
    }
}
