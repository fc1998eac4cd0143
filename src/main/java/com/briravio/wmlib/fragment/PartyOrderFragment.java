/*
 * Hosts two child pages, an order sheet and a feedback page, in fl_content and switches between
 * them from two header rows. changeFragment hides every page created so far, creates and adds the
 * requested page on first use, then shows it, all in one committed transaction. Hidden pages are
 * not destroyed, so their state survives switching. Pages are added through the activity's support
 * fragment manager, not a child manager.
 */
package com.briravio.wmlib.fragment;

import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.base.BasePresenter;

public class PartyOrderFragment extends BaseFragment {
    @BindView(R2.id.ll_order_sheet)
    LinearLayout llOrderSheet;
    @BindView(R2.id.ll_order_comment)
    LinearLayout llOrderComment;
    @BindView(R2.id.fl_content)
    FrameLayout flContent;
    /**
     * Both pages are created lazily by changeFragment; null means that page has not been added
     * yet.
     */
    private OrderSheetFragment fragment1;
    private OrderFeedbackFragment fragment2;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_party_order;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Sets the host activity's whole window to pan rather than resize when the soft keyboard
        // opens; the setting applies beyond this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN );
        changeFragment(0);
        initEvent();
    }

    private void initEvent() {
        llOrderSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llOrderComment.setBackgroundColor(getResources().getColor(R.color.colorRed));
                changeFragment(0);
            }
        });
        llOrderComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llOrderComment.setBackgroundColor(getResources().getColor(R.color.color_light_red));
                changeFragment(1);
            }
        });
    }

    private void changeFragment(int index) {
        FragmentTransaction transaction=getActivity().getSupportFragmentManager().beginTransaction();
        hideFragment(transaction);
        // Any index other than 0 or 1 commits a transaction that only hides the existing pages.
        switch (index){
            case 0:
                if (fragment1==null){
                    fragment1=new OrderSheetFragment();
                    transaction.add(R.id.fl_content,fragment1);
                }
                transaction.show(fragment1);
                break;
            case 1:
                if (fragment2==null){
                    fragment2=new OrderFeedbackFragment();
                    transaction.add(R.id.fl_content,fragment2);
                }
                transaction.show(fragment2);
                break;
        }
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction ft) {
        if (fragment1 != null) {
            ft.hide(fragment1);
        }
        if (fragment2 != null) {
            ft.hide(fragment2);
        }
    }

    @Override
    protected void loadData() {

    }
}
