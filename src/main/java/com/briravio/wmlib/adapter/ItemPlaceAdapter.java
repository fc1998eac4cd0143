/*
 * Shows SuoItemBean entries as text rows giving the title, responsible person, job title and
 * address. Tapping a row opens StationInfoActivity with that entry's title and datalinks. setDatas
 * swaps the list and returns the adapter for chaining, but it does not notify, so callers must
 * call a notify method themselves.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.StationInfoActivity;
import com.briravio.wmlib.bean.SuoItemBean;

import java.util.List;

public class ItemPlaceAdapter extends RecyclerView.Adapter<ItemPlaceAdapter.ViewHolder> {

    protected Context mContext;
    protected List<SuoItemBean> mDatas;
    protected LayoutInflater mInflater;

    public ItemPlaceAdapter(Context mContext, List<SuoItemBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    public List<SuoItemBean> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the list reference only; the displayed rows change after the caller notifies.
     */
    public ItemPlaceAdapter setDatas(List<SuoItemBean> mDatas) {
        this.mDatas = mDatas;
        return this;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_place_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The final bean is captured by the click listener, so a tap uses the entry as it was
        // bound.
        final SuoItemBean unitBean=mDatas.get(position);

        holder.tvItemName.setText(unitBean.getTitle());
        // Each line gets a fixed Chinese caption prefix; the address line shows the value from
        // getAddressid.
        holder.tvPeople.setText("负责人：" + unitBean.getFullname());
        holder.tvPosition.setText("职务：" + unitBean.getZhiwu());
        holder.tvAddress.setText("地址：" + unitBean.getAddressid());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               StationInfoActivity.actionStart(mContext,unitBean.getTitle(),unitBean.getDatalinks());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never indexes it.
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
