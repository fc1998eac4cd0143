/*
 * Full-screen pager over a list of image strings, opened at a given index, with a close button.
 * When delete is allowed, a "current/total" counter is shown, and delete removes the shown image
 * from the list, refreshes the adapter and counter, and closes the screen once the list is empty.
 * When delete is not allowed, both the delete button and the counter are hidden. It makes no
 * server calls and creates no presenter.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.briravio.common.utils.flyn.Eyes;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.ShowBigImgAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 查看大图
 */
public class PartyShowBigImgActivity extends BaseActivity {

    @BindView(R2.id.iv_delete)
    ImageView ivDelete;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R2.id.tv_num)
    TextView tvNum;
    /**
     * Passed to ShowBigImgAdapter. Delete removes from this list and then calls
     * notifyDataSetChanged so the pager follows.
     */
    public List<String> imgs = new ArrayList<>();
    private ShowBigImgAdapter mAdapter;
    private int currentPosition = 0;
    private boolean isShowDelete = false;

    /**
     * The extras use keys "param0" (start index), "param1" (image list) and "param2" (delete
     * allowed), which initView reads back.
     */
    public static void actionStar(Context context, ArrayList<String> files, int currentPosition, boolean isShowDelete) {
        Intent intent = new Intent(context, PartyShowBigImgActivity.class);
        intent.putExtra("param0", currentPosition);
        intent.putStringArrayListExtra("param1", files);
        intent.putExtra("param2", isShowDelete);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.party_activity_show_big_img;
    }

    @Override
    protected void initView() {
        super.initView();
        Eyes.setStatusBarFullTransparent(this);
        setToolBarVisible(false);
        currentPosition = getIntent().getIntExtra("param0", 0);
        imgs.addAll(getIntent().getStringArrayListExtra("param1"));
        isShowDelete = getIntent().getBooleanExtra("param2", false);
        if (isShowDelete) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
        }
        mAdapter = new ShowBigImgAdapter(mContext, imgs);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(currentPosition);
        // The index is zero-based and the counter one-based: index 0 of 3 images shows "1/3".
        tvNum.setText((currentPosition + 1) + "/" + imgs.size());
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the counter in step with swipes, using the same one-based form.
                tvNum.setText((i + 1) + "/" + imgs.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //关闭
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //删除
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the image at the pager's current index. After notifyDataSetChanged, the
                // counter is rebuilt from the pager's current item and the new list size; for
                // example, deleting from 3 images while on "2/3" shows "2/2".
                int currentItem = viewPager.getCurrentItem();
                imgs.remove(currentItem);
                if (imgs.isEmpty()) {
                    finish();
                }
                mAdapter.notifyDataSetChanged();
                tvNum.setText((viewPager.getCurrentItem() + 1) + "/" + (imgs.size()));
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
