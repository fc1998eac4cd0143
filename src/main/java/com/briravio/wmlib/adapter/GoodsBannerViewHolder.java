/*
 * Builds and fills one page of the points-mall banner. createView inflates item_goods_banner and
 * keeps its root and image view. onBind then loads the slide's thumb into that image and sets a
 * click listener on the root. The listener starts WebviewActivity with the slide's title and URL
 * as extras.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.briravio.common.base.WebviewActivity;
import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.GoodsListbean;
import com.briravio.wmlib.util.GlideUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * Points-mall banner page showing the slide image; a slide with a link opens it in the web screen.
 */
public class GoodsBannerViewHolder implements MZViewHolder<GoodsListbean.IntergralslideListArrBean> {

    private View rootView;
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // Inflated with a null parent, so the layout params of the XML root are not applied here.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_goods_banner, null);
        imageView = rootView.findViewById(R.id.iv_img);
        return rootView;
    }

    @Override
    public void onBind(final Context context, int position, final GoodsListbean.IntergralslideListArrBean data) {
        GlideUtil.loadCP(context, data.getThumb(), imageView);
        // The listener is replaced on every bind, so it always refers to the slide last bound to
        // this page.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A slide whose URL StringUtils reports as empty ignores the tap, and no screen is
                // started.
                if (!StringUtils.isEmpty(data.getUrl())) {
                    Intent intent = new Intent(context, WebviewActivity.class);
                    intent.putExtra("title", data.getTitle());
                    intent.putExtra("url", data.getUrl());
                    context.startActivity(intent);
                }
            }
        });
    }
}
