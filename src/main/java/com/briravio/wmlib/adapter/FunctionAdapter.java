/*
 * Binds each shortcut entry to one grid cell: the base quick adapter inflates item_function for
 * every row and calls convert with that row's bean, which sets the title text and passes the thumb
 * URL to GlideUtil for the icon.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.TableBean;
import com.briravio.wmlib.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Shortcut grid cell: the entry's icon above its title. Taps go through the base adapter's item
 * click listener.
 */
public class FunctionAdapter extends BaseQuickAdapter<TableBean.NewxmlbListArrBean, BaseViewHolder> {

    /**
     * Kept only so GlideUtil has a context for each image load in convert.
     */
    private Context context;

    public FunctionAdapter(List<TableBean.NewxmlbListArrBean> data, Context context) {
        super(R.layout.item_function, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TableBean.NewxmlbListArrBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        GlideUtil.load(context, item.getThumb(), helper.getView(R.id.iv_icon));
    }
}
