/*
 * Shows StationItemBean entries as text rows in the same item_place_layout used for places, giving
 * the title, responsible person, job title and address. The list can be replaced through setDatas,
 * which returns the adapter for chaining and leaves any notify call to the caller.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.StationItemBean;

import java.util.List;

public class ItemStationAdapter extends RecyclerView.Adapter<ItemStationAdapter.ViewHolder> {

    protected Context mContext;
    protected List<StationItemBean> mDatas;
    protected LayoutInflater mInflater;

    public ItemStationAdapter(Context mContext, List<StationItemBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    public List<StationItemBean> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the list reference only; the displayed rows change after the caller notifies.
     */
    public ItemStationAdapter setDatas(List<StationItemBean> mDatas) {
        this.mDatas = mDatas;
        return this;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because it reuses item_place_layout, the holder looks up the same view ids as the place
        // list.
        return new ViewHolder(mInflater.inflate(R.layout.item_place_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final StationItemBean unitBean=mDatas.get(position);

        // Fields come from the bean at this position, each prefixed with a fixed Chinese caption.
        holder.tvItemName.setText(unitBean.getTitle());
        holder.tvPeople.setText("负责人：" + unitBean.getFullname());
        holder.tvPosition.setText("职务：" + unitBean.getZhiwu());
        // The address comes from getAddress here, whereas the place list uses getAddressid.
        holder.tvAddress.setText("地址：" + unitBean.getAddress());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvItemName;
        TextView tvPeople;
        TextView tvPosition;
        TextView tvAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            tvPeople = itemView.findViewById(R.id.tv_people);
            tvPosition = itemView.findViewById(R.id.tv_position);
            tvAddress = itemView.findViewById(R.id.tv_address);
        }
    }

}
