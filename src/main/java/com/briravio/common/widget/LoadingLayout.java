package com.briravio.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.briravio.wmlib.R;

/** Holds a content view and shows exactly one of content, loading, empty or error. */
public class LoadingLayout extends FrameLayout {

    private View contentView;
    private final View loadingView;
    private final View emptyView;
    private final View errorView;
    private OnClickListener retryListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        loadingView = inflater.inflate(R.layout.common_state_loading, this, false);
        emptyView = inflater.inflate(R.layout.common_state_empty, this, false);
        errorView = inflater.inflate(R.layout.common_state_error, this, false);
        addView(loadingView);
        addView(emptyView);
        addView(errorView);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) retryListener.onClick(v);
            }
        });
        show(null);
    }

    /**
     * Puts a LoadingLayout in the view's place (same index and layout params) with the same view
     * object as its content. A view without a parent is not re-parented; only its visibility is
     * switched then.
     */
    public static LoadingLayout wrap(View view) {
        LoadingLayout layout = new LoadingLayout(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(layout, index, lp);
            layout.addView(view, 0, new LayoutParams(-1, -1));
        }
        layout.contentView = view;
        layout.showContent();
        return layout;
    }

    public void showContent() {
        show(contentView);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public void setRetryListener(OnClickListener listener) {
        retryListener = listener;
    }

    private void show(View visible) {
        if (contentView != null) contentView.setVisibility(contentView == visible ? VISIBLE : GONE);
        loadingView.setVisibility(loadingView == visible ? VISIBLE : GONE);
        emptyView.setVisibility(emptyView == visible ? VISIBLE : GONE);
        errorView.setVisibility(errorView == visible ? VISIBLE : GONE);
    }
}
