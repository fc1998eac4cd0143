/*
 * Feeds a ViewPager one zoomable PhotoView page per image URL in the list. instantiateItem
 * inflates a page, loads the URL, adds the page to the container and returns that view as the page
 * key. isViewFromObject and destroyItem rely on that key. A tap on the photo is forwarded to an
 * optional ImeviewClick listener.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ashlikun.photoview.PhotoView;
import com.ashlikun.photoview.listener.OnPhotoTapListener;
import com.briravio.wmlib.R;
import com.briravio.wmlib.util.GlideUtil;

import java.util.List;

public class ShowBigImgAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> list;
    private LayoutInflater mInflater;
    /**
     * Optional; may stay null. It is read when a tap happens, so setting it after pages are
     * created still takes effect.
     */
    private ImeviewClick imeviewClick;

    public ShowBigImgAdapter(Context mContext, List<String> list) {
        this.list = list;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setImeviewClick(ImeviewClick imeviewClick) {
        this.imeviewClick = imeviewClick;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Object identity works because instantiateItem returns the page view itself as the key.
        return object == view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem added, which the returned key makes possible.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with no root and then added to the container by hand below, which the
        // PagerAdapter contract requires.
        View view = mInflater.inflate(R.layout.party_img_view_layout, null);
        PhotoView imgView = view.findViewById(R.id.imgview);

        GlideUtil.load(mContext, list.get(position),imgView);

        imgView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                if (imeviewClick != null) {
                    imeviewClick.imgClick();
                }
            }
        });
        container.addView(view);
        return view;
    }

    /**
     * The callback takes no arguments, so a listener cannot tell which page or point was tapped.
     */
    public interface ImeviewClick {
        void imgClick();
    }

}
