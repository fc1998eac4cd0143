/*
 * Opens a web page described by a JSON string passed in "param1", which carries the URL, title,
 * share flag and cover image. initView parses those fields, builds the page through the base
 * class, then adds a back handler, an optional share button and a JavaScript bridge. Activity
 * results and teardown go to UMShareAPI so a share started from the page can complete and release
 * its resources.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseWebActivity;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.wmlib.util.WMAndroidInterface;
import com.umeng.socialize.UMShareAPI;

public class WMWebDetailActivity extends BaseWebActivity{

    private String loadUrl="";
    private String title="";
    private String refreshFlag;
    private boolean isForeground=false;
    private String coverImg="";
    private String needToShare;
    private String jsonString;
    private WMAndroidInterface androidInterface;

    public static void actionStart(Context context, String json){
        Intent intent= new Intent(context, WMWebDetailActivity.class);
        intent.putExtra("param1",json);
        ActivityUtils.startActivity(context,intent);
    }

    @Override
    protected void initView() {
        jsonString=getIntent().getStringExtra("param1");
        // The fields are parsed before super.initView(), so loadUrl and title are already set when
        // the base class's setup runs.
        JSONObject intentObject=JSON.parseObject(jsonString);
        loadUrl=intentObject.getString("url");
        title=intentObject.getString("title");
        refreshFlag=intentObject.getString("noRefresh");
        needToShare=intentObject.getString("needToShare");
        coverImg=intentObject.getString("coverImg");

        super.initView();

        // Built after super.initView() around mAgentWebX5; the share button and the page script
        // both use it.
        androidInterface=new WMAndroidInterface(mAgentWebX5,this);

        topBar.setTitle(title)
                .setVisibility(View.VISIBLE);

        topBar.setLeftClickListener(new TopBar.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // back() returning false means there is no page history left, so the activity
                // closes instead.
                if(!mAgentWebX5.back()){
                    finish();
                }
            }
        });

        // Any non-empty needToShare value adds the share button. The title is passed twice, as the
        // second and the fourth argument.
        if(!StringUtils.isEmpty(needToShare)) {
            topBar.addRightText("分享", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    androidInterface.toShare(loadUrl,title,coverImg,title);
                }
            });
        }
        // Pages reach the bridge under the name "javaInterface".
        mAgentWebX5.getJsInterfaceHolder().addJavaObject("javaInterface",androidInterface);
    }

    @Override
    public String getUrl() {
        return loadUrl;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isForeground=false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground=true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on lets UMShareAPI deliver the outcome of a share started from this
        // screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy(), while the activity is still alive.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }
}
