package com.briravio.wmlib.activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 制度建设: the paged list of rule documents found at the shortcut's link (param1), titled param0,
 * shown like 工作动态.
 */
public class ZDJSActivity extends WorkTrendActivity {

    @Override
    protected void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageid", "" + currentPage);
        mPresenter.getList(getIntent().getStringExtra("param1"), map);
    }
}
