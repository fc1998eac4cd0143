package com.briravio.common.base;

/** Shows the page of the "url" extra under the "title" extra. */
public class WebviewActivity extends BaseWebActivity {

    @Override
    protected void initView() {
        super.initView();
        topBar.setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public String getUrl() {
        return getIntent().getStringExtra("url");
    }
}
