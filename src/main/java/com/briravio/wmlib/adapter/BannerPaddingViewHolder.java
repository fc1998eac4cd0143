/*
 * Inflates one banner page, then fills its image and title for the item bound to it and sets a tap
 * handler that opens that item in the detail screen. createView must run before onBind, because
 * onBind uses the root, image and title views that createView stores in fields. Each createView
 * call replaces those fields, so one holder keeps the views of one page only.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.PartyNewsDetailActivity;
import com.briravio.wmlib.bean.BridgeBean;
import com.briravio.wmlib.bean.TableBean;
import com.briravio.wmlib.util.GlideUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * Banner page with side padding showing the item's image and title; a tap opens the item in the
 * news detail screen.
 */
public class BannerPaddingViewHolder implements MZViewHolder<TableBean.HdsListBean> {

    private View rootView;
    private ImageView imageView;
    private TextView tvTitle;

    @Override
    public View createView(Context context) {
        // The inflater gets no parent here, so the layout_* attributes on the root of the item
        // layout are not applied during inflation.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_padding, null);
        imageView = rootView.findViewById(R.id.iv_img);
        tvTitle = rootView.findViewById(R.id.tv_title);
        return rootView;
    }

    @Override
    public void onBind(final Context context, int position, final TableBean.HdsListBean data) {
        GlideUtil.loadCP(context, data.getThumb(), imageView);
        tvTitle.setText(data.getTitle());
        // The listener is replaced on every bind and captures that bind's data, so a tap opens the
        // item bound to this page last.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the banner item's id, title, content URL, thumbnail, share URL and date
                // into the bean the detail screen takes; the news source is set to an empty
                // string.
                BridgeBean bean = new BridgeBean();
                bean.setId(data.getId());
                bean.setTitle(data.getTitle());
                bean.setContentUrl(data.getUrl());
                bean.setImgPath(data.getThumb());
                bean.setShareUrl(data.getShareurl());
                bean.setNewsSrc("");
                bean.setNewsDate(data.getDate());
                PartyNewsDetailActivity.actionStart(context, bean);
            }
        });
    }
}
