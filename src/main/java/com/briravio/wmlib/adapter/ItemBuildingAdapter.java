/*
 * Lists NewTeamBuildingBean entries as full-width cover images, each scaled to a fixed aspect
 * ratio. Tapping a cover dispatches on the entry's projectmarks value. One value opens a web
 * detail page built from linkout and title, and two others open place or station info screens with
 * the title and projectlink.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.DensityUtil;
import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.PlaceInfoActivity;
import com.briravio.wmlib.activity.StationInfoActivity;
import com.briravio.wmlib.activity.WMWebDetailActivity;
import com.briravio.wmlib.bean.NewTeamBuildingBean;

import java.util.List;

public class ItemBuildingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<NewTeamBuildingBean> dataList;
    /**
     * One loader is created per adapter and shared by every row.
     */
    private GlideImageLoader imageLoader;


    public ItemBuildingAdapter(Context context, List<NewTeamBuildingBean> data) {
        mContext = context;
        dataList = data;
        imageLoader = new GlideImageLoader();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout attributes from the item XML are not
        // applied.
        View view = getView(mContext, R.layout.item_building_layout);
        return new ImgHolder(view, mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImgHolder imgHolder = (ImgHolder) holder;
        // The thumb is loaded along with the default image resource.
        imageLoader.displayImage(dataList.get(position).getThumb(), R.mipmap.img_party_default, imgHolder.ivCover);
        // The listener captures the position the row was bound at.
        imgHolder.ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An entry without projectmarks, like values not listed here, makes the tap do
                // nothing.
                if (dataList.get(position).getProjectmarks() == null) {
                    return;
                }
                switch (dataList.get(position).getProjectmarks()) {
                    case "zhongxin"://中心
                        // The web page receives a JSON string with "url" and "title" keys.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("url", dataList.get(position).getLinkout());
                        jsonObject.put("title", dataList.get(position).getTitle());
                        WMWebDetailActivity.actionStart(mContext, jsonObject.toJSONString());
                        break;
                    case "huoqusuoyoudisuo"://获取所有地所
                        PlaceInfoActivity.actionStart(mContext, dataList.get(position).getTitle(), dataList.get(position).getProjectlink());
                        break;
                    case "huoqusuoyouzhandian"://获取所有站点
                        StationInfoActivity.actionStart(mContext, dataList.get(position).getTitle(), dataList.get(position).getProjectlink());
                        break;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    private View getView(Context mContext, int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    /**
     * Static holder; it takes a context only to size the cover.
     */
    public static class ImgHolder extends RecyclerView.ViewHolder {

        ImageView ivCover;

        public ImgHolder(View itemView, Context mContext) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_img);
            //初始化设置
            ViewGroup.LayoutParams pp = ivCover.getLayoutParams(); //获取控件对象
            // Height = (screen width − 20dp) × 219 / 702 with integer division. Example: a 1080px
            // screen at density 3 gives 20dp = 60px, so 1020 × 219 / 702 = 318px.
            pp.height = (DensityUtil.screenWidth(mContext) - DensityUtil.dip2px(mContext, 20)) * 219 / 702; //修改高度
            ivCover.setLayoutParams(pp);
        }

    }
}
