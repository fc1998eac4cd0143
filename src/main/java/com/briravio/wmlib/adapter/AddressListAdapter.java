package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.AddressListBean;

import java.util.List;

/**
 * Delivery address cards. Taps go to the callback with a type: 0 the card itself, 1 edit,
 * 2 delete.
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressHolder> {

    private Context mContext;
    private List<AddressListBean.AlladdressBean> addressList;
    private ItemClickBack itemClickBack;

    public AddressListAdapter(Context context, List<AddressListBean.AlladdressBean> list) {
        mContext = context;
        addressList = list;
    }

    public void setItemClickBack(ItemClickBack back) {
        this.itemClickBack = back;
    }

    @NonNull
    @Override
    public AddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_address_list, parent, false);
        return new AddressHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressHolder holder, final int position) {
        AddressListBean.AlladdressBean bean = addressList.get(position);
        holder.tvName.setText(bean.getFullname());
        holder.tvPhone.setText(bean.getTel());
        // Region first, then the street address, as the order screen shows it.
        String detail = "";
        if (!StringUtils.isEmpty(bean.getLocalized())) detail = bean.getLocalized();
        if (!StringUtils.isEmpty(bean.getAddress())) detail = detail + bean.getAddress();
        holder.tvAddress.setText(detail);

        holder.itemView.setOnClickListener(new ClickType(position, 0));
        holder.tvEdit.setOnClickListener(new ClickType(position, 1));
        holder.tvDelete.setOnClickListener(new ClickType(position, 2));
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    private class ClickType implements View.OnClickListener {
        private final int position;
        private final int type;

        ClickType(int position, int type) {
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            if (itemClickBack != null) {
                itemClickBack.itemClick(position, type);
            }
        }
    }

    public static class AddressHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvPhone, tvAddress, tvEdit, tvDelete;

        public AddressHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvEdit = itemView.findViewById(R.id.tv_edit);
            tvDelete = itemView.findViewById(R.id.tv_delete);
        }
    }

    public interface ItemClickBack {
        void itemClick(int position, int type);
    }
}
