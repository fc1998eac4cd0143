/*
 * Feeds an expandable list of towns as groups, each with its children as rows beneath it. Group
 * and child rows inflate the same layout: groups show a bold title, while children hide both icons
 * and get extra padding and a bullet prefix. setData swaps the list and refreshes the widget, and
 * views are reused through holders kept in each view's tag.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briravio.common.utils.DensityUtil;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.TownListBean;

import java.util.List;

public class VillageAdapter extends BaseExpandableListAdapter {

    private List<TownListBean> listData;
    private Context mContext;
    private LayoutInflater mInflater;

    public VillageAdapter(Context context, List<TownListBean> list) {
        this.listData = list;
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    /**
     * Notifies the widget so group and child counts are read again from the new list.
     */
    public void setData(List<TownListBean> list) {
        this.listData = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // A null list shows no groups.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A town with null children counts as having none, so expanding it shows no rows.
        return listData.get(groupPosition).getChildren() != null ? listData.get(groupPosition).getChildren().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listData.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are their positions and child ids are a constant zero; hasStableIds returns
        // false, which tells the list these ids are not stable across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // First use inflates and stores a holder in the tag; a reused view returns its stored
        // holder without new lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_village_layout, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        TownListBean bean = listData.get(groupPosition);
        holder.tvTitle.setText(bean.getTitle());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_village_layout, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Padding is set on every bind, 20 dp on the left and 5 dp on the right, converted to
        // pixels for the device density.
        holder.childTitle.setPadding(DensityUtil.dip2px(mContext, 20), 0, DensityUtil.dip2px(mContext, 5), 0);
        TownListBean.ChildrenBean bean= listData.get(groupPosition).getChildren().get(childPosition);
        // Prefixes the child title with a bullet and two spaces to set it apart from group titles.
        holder.childTitle.setText("●  "+bean.getTitle());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so child clicks reach the list's listeners.
        return true;
    }


    class GroupViewHolder {
        TextView tvTitle;
        ImageView ivExpand, ivGroupDown;

        public GroupViewHolder(View convertView) {
            tvTitle = convertView.findViewById(R.id.tv_name);
            ivGroupDown = convertView.findViewById(R.id.iv);
            ivExpand = convertView.findViewById(R.id.iv_expand);
            // Bold is set once when the holder is made, since the holder stays with its view.
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

    }

    class ChildViewHolder {
        TextView childTitle;
        ImageView ivChildDown;
        ImageView ivExpand;
        public ChildViewHolder(View convertView) {
            childTitle = convertView.findViewById(R.id.tv_name);
            ivChildDown = convertView.findViewById(R.id.iv);
            // INVISIBLE hides the icons while keeping their space in the layout.
            ivChildDown.setVisibility(View.INVISIBLE);
            ivExpand = convertView.findViewById(R.id.iv_expand);
            ivExpand.setVisibility(View.INVISIBLE);
        }

    }
}
