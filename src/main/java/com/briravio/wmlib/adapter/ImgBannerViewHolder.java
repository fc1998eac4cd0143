/*
 * Builds and fills one page of an MZ banner. createView inflates the page, hides its title text
 * and keeps the image view; onBind then loads that page's image string into it with GlideUtil, so
 * each page shows only an image.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briravio.wmlib.R;
import com.briravio.wmlib.util.GlideUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class ImgBannerViewHolder implements MZViewHolder<String> {

    private ImageView imageView;
    private TextView tvTitle;
    private Context mContext;

    @Override
    public View createView(Context context) {
        //返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.party_banner_detial,null);
        imageView = view.findViewById(R.id.iv_img);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.GONE);
        // onBind uses this stored context and image view, so it depends on createView having run
        // first on the same holder.
        mContext = context;
        return view;
    }

    @Override
    public void onBind(Context context, int position, String data) {
        // 数据绑定
        GlideUtil.load(mContext,data,imageView);
    }
}
