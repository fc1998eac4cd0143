/*
 * Supplies the course grid with cells built from a list of course rows. getCount and getItem read
 * the list directly. getView inflates item_course only when no recycled view is passed, and caches
 * its two child views in a holder stored as the view's tag. Each call then loads the row's thumb
 * through GlideUtil and sets its title.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.CourseBean;
import com.briravio.wmlib.util.GlideUtil;

import java.util.List;

/**
 * Course grid cells (cover and title); the grid's item click listener handles taps.
 */
public class ItemCourseAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference rather than copied, so changes to the caller's list show after
     * notifyDataSetChanged.
     */
    private List<CourseBean.NewslistBean.RsListsBean> courseList;

    public ItemCourseAdapter(Context context, List<CourseBean.NewslistBean.RsListsBean> list) {
        mContext = context;
        courseList = list;
    }

    @Override
    public int getCount() {
        return courseList.size();
    }

    @Override
    public Object getItem(int position) {
        return courseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a row when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course, parent, false);
            holder = new CourseHolder();
            holder.ivCover = convertView.findViewById(R.id.iv_course);
            holder.tvTitle = convertView.findViewById(R.id.tv_course_title);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries the holder set in the branch above, so the child
            // lookups are not repeated.
            holder = (CourseHolder) convertView.getTag();
        }
        GlideUtil.loadCP(mContext, courseList.get(position).getThumb(), holder.ivCover);
        holder.tvTitle.setText(courseList.get(position).getTitle());
        return convertView;
    }

    private static class CourseHolder {
        ImageView ivCover;
        TextView tvTitle;
    }
}
