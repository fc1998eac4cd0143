/*
 * Lists unit names in a RecyclerView and reports taps by position to an optional ItemClickBack.
 * The list can be swapped through setDatas, and a null list yields zero rows.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.UnitBean;

import java.util.List;

public class UnitAdapter extends RecyclerView.Adapter<UnitAdapter.ViewHolder> {

    protected Context mContext;
    protected List<UnitBean> mDatas;
    protected LayoutInflater mInflater;
    private ItemClickBack itemClickBack;

    /**
     * Receives the adapter position of a tapped row; the caller can read the item through
     * getDatas.
     */
    public interface ItemClickBack{
        void itemClick(int position);
    }

    public void setItemClickBack(ItemClickBack back){
        this.itemClickBack = back;
    }

    public UnitAdapter(Context context, List<UnitBean> mDatas){
        this.mContext = context;
        this.mDatas = mDatas;
        this.mInflater = LayoutInflater.from(context);
    }

    public List<UnitBean> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the list without notifying the adapter, so callers must notify it for the change to
     * show. Returns this for chaining.
     */
    public UnitAdapter setDatas(List<UnitBean> mDatas) {
        this.mDatas = mDatas;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the parent's layout parameters apply
        // to the row root.
        return new ViewHolder(mInflater.inflate(R.layout.item_unit_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        UnitBean unitBean = mDatas.get(position);
        holder.tvUnitName.setText(unitBean.getUnitName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional; taps while none is set do nothing.
                if (itemClickBack!=null){
                    itemClickBack.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas!=null ? mDatas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvUnitName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvUnitName = itemView.findViewById(R.id.tv_unit_name);
        }

    }
}
