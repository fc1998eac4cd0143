/*
 * Puts a FrameLayout in a view's place that holds the view alongside inflated loading, empty and
 * error views, and shows one of the four at a time. wrap builds the layout, takes the view's slot
 * in its parent and moves the view inside. Each show method goes through show(), which sets one
 * view VISIBLE and the other three GONE.
 */
package com.briravio.common.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.briravio.wmlib.R;

/** Holds a content view and shows exactly one of content, loading, empty or error. */
public class LoadingLayout extends FrameLayout {

    private final View contentView;
    private final View loadingView;
    private final View emptyView;
    private final View errorView;
    private OnClickListener retryListener;

    private LoadingLayout(View content) {
        super(content.getContext());
        contentView = content;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        loadingView = inflater.inflate(R.layout.common_state_loading, this, false);
        emptyView = inflater.inflate(R.layout.common_state_empty, this, false);
        errorView = inflater.inflate(R.layout.common_state_error, this, false);
        addView(loadingView);
        addView(emptyView);
        addView(errorView);
        // The error view reads retryListener at click time, so the listener may be set after wrap;
        // with no listener, a tap does nothing.
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) retryListener.onClick(v);
            }
        });
        showContent();
    }

    /** Puts a LoadingLayout in the view's place (same index and layout params), holding the view. */
    public static LoadingLayout wrap(View view) {
        LoadingLayout layout = new LoadingLayout(view);
        // The view must already have a ViewGroup parent; otherwise parent is null and this throws.
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The view's params are read first, then the view is removed before it is added to the
        // layout, because a view can have only one parent.
        parent.removeViewAt(index);
        parent.addView(layout, index, lp);
        // Index 0 draws the content beneath the state views.
        layout.addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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
        contentView.setVisibility(contentView == visible ? VISIBLE : GONE);
        loadingView.setVisibility(loadingView == visible ? VISIBLE : GONE);
        emptyView.setVisibility(emptyView == visible ? VISIBLE : GONE);
        errorView.setVisibility(errorView == visible ? VISIBLE : GONE);
    }
}
