/*
 * Shows team entries in a RecyclerView, one layout per row with a name, a labeled principal and a
 * cover image. A click builds a BridgeBean from the same item and opens PartyNewsDetailActivity,
 * so teams share the news detail screen.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gcssloop.widget.RCImageView;
import com.briravio.common.utils.DateUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.PartyNewsDetailActivity;
import com.briravio.wmlib.bean.BridgeBean;
import com.briravio.wmlib.bean.NewsListBean;
import com.briravio.wmlib.util.GlideUtil;

import java.util.List;

public class TeamBuildingItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<NewsListBean> teamList;

    public TeamBuildingItemAdapter(Context context, List<NewsListBean> list) {
        this.mContext = context;
        this.teamList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View view = getView(R.layout.item_team_building_layout);
        return new TeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TeamViewHolder holder1 = ((TeamViewHolder) holder);
        holder1.tvTeamName.setText(teamList.get(position).getTitle());
        // The principal is shown after a fixed label prefix.
        holder1.tvLeader.setText("大队长：" + teamList.get(position).getPrincipal());
        GlideUtil.load(mContext, teamList.get(position).getThumb(), holder1.ivTeamCover);
        // The listener captures the position given to this bind, so a tap reads the item at that
        // index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BridgeBean bean = new BridgeBean();
                bean.setId(teamList.get(position).getId());
                bean.setTitle(teamList.get(position).getTitle());
                bean.setContentUrl(teamList.get(position).getUrl());
                bean.setImgPath(teamList.get(position).getThumb());
                bean.setShareUrl(teamList.get(position).getShareurl());
                // The principal fills the news-source slot of the detail payload.
                bean.setNewsSrc(teamList.get(position).getPrincipal());
                bean.setNewsDate(DateUtils.timeStampDate_year(teamList.get(position).getDateline()));
                PartyNewsDetailActivity.actionStart(mContext, bean);

            }
        });
    }

    @Override
    public int getItemCount() {
        return teamList.size();
    }

    /**
     * Inflated with no parent, so the inflater does not apply the root's layout parameters from
     * XML.
     */
    private View getView(int layoutId) {
        return View.inflate(mContext, layoutId, null);
    }

    public static class TeamViewHolder extends RecyclerView.ViewHolder {
        TextView tvTeamName, tvLeader;
        RCImageView ivTeamCover;

        public TeamViewHolder(View itemView) {
            super(itemView);
            tvTeamName = itemView.findViewById(R.id.tv_team_name);
            tvLeader = itemView.findViewById(R.id.tv_team_leader);
            ivTeamCover = itemView.findViewById(R.id.iv_team_cover);
        }
    }
}
