/*
 * Shows one row per comment from a list the caller passes in. The adapter keeps a reference to
 * that list, not a copy, so it sees later changes to the list once the caller notifies it.
 * getItemCount reads the list's size, so the list must not be null. Each row shows the writer's
 * avatar, a display name, the comment text and a formatted time.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.common.utils.DateUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.Comment_info;
import com.briravio.wmlib.util.GlideUtil;

import java.util.List;

/**
 * Comment rows: the writer's avatar and name (nickname, else full name), the comment text and its time.
 */
public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.CommentHolder> {

    private Context mContext;
    private List<Comment_info.TContent.TRslist> commentList;

    public CommentListAdapter(Context context, List<Comment_info.TContent.TRslist> list) {
        mContext = context;
        commentList = list;
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row keep the layout parameters
        // from its XML while RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_list, parent, false);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
        // The position comes from RecyclerView and stays within 0 to getItemCount() - 1 as long as
        // the list's size matches what the adapter last reported.
        Comment_info.TContent.TRslist bean = commentList.get(position);
        GlideUtil.load(mContext, bean.getAvatar(), holder.ivHead);
        // Uses the alias when StringUtils.isEmpty reports it has content, and the full name
        // otherwise; for example, an alias of "" shows the full name.
        holder.tvName.setText(StringUtils.isEmpty(bean.getAlias()) ? bean.getFullname() : bean.getAlias());
        holder.tvComment.setText(bean.getComment());
        // The dateline value is passed to DateUtils to be turned into display text.
        holder.tvDate.setText(DateUtils.timeStampDate_year_minute(bean.getDateline()));
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so that each bind only sets their
     * content.
     */
    public static class CommentHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName, tvComment, tvDate;

        public CommentHolder(@NonNull View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_user_name);
            tvComment = itemView.findViewById(R.id.tv_comment);
            tvDate = itemView.findViewById(R.id.tv_date);
        }
    }
}
