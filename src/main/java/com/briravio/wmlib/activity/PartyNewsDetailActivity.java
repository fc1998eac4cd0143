/*
 * Shows one news article, taken from the BridgeBean passed in the intent, inside a web view built
 * in code, with a bottom bar for comments and scoring and a toolbar share button. initView reads
 * the bean and builds the web view. initWebview then wires the page-load callbacks, the
 * image-click bridge and full-screen video, and loads the content URL with the user id appended
 * when logged in. The page callbacks share the isLoadSuccess flag: onPageStarted sets it,
 * main-frame errors clear it, and onPageFinished uses it to choose between content and the
 * no-network view. Each onResume asks the presenter for a comment page, and the total it returns
 * fills the comment count.
 */
package com.briravio.wmlib.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.utils.flyn.Eyes;
import com.briravio.wmlib.CustomView.CustomWebview;
import com.briravio.wmlib.Iview.INewsDetailView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.BridgeBean;
import com.briravio.wmlib.bean.NormalResponse;
import com.briravio.wmlib.presenter.NewsDetailPresenter;
import com.briravio.wmlib.util.PartyUserUtil;
import com.briravio.wmlib.util.SoftKeyboardUtils;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PartyNewsDetailActivity extends BaseActivity<NewsDetailPresenter> implements INewsDetailView {

    @BindView(R2.id.ll)
    LinearLayout ll;
    @BindView(R2.id.ll_comment_edit)
    LinearLayout llComment;
    @BindView(R2.id.ll_comment_bottom)
    RelativeLayout llViewComment;


    private CustomWebview webView;
    private BridgeBean bridgeBean;
    private float starNum = 3;
    @BindView(R2.id.view_bottom)
    View bottom;

    @BindView(R2.id.ll_score)
    LinearLayout llScore;
    @BindView(R2.id.view_no_network)
    View noNet;

    @BindView(R2.id.fl_video)
    FrameLayout frameLayout;
    /**
     * Starts true, is reset to true by every onPageStarted and is set false only by a main-frame
     * error, so a page counts as loaded unless its own document failed.
     */
    private boolean isLoadSuccess = true;
    /**
     * Used only for the comment-list query and cleared and refilled on each resume; saveComment
     * builds its own local map instead.
     */
    private Map<String,String> paramMap=new HashMap<>();
    @BindView(R2.id.tv_comment_num)
    TextView tvCommentNum;
    /**
     * Rebound every time the comment dialog builds its view.
     */
    private TextView tvComemnt;
    /**
     * The bean travels as a Serializable extra under the key "param0", which initView reads back
     * with the same key.
     */
    public static void actionStart(Context context, BridgeBean bridgeBean) {
        Intent intent = new Intent(context, PartyNewsDetailActivity.class);
        intent.putExtra("param0", bridgeBean);
        context.startActivity(intent);
    }

@Override
protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
}
    @Override
    protected NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.party_activity_news_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        Eyes.setStatusBarFullTransparent(this, true);
        setSpaceVisible(true,R.color.colorWhite);
        setToolBarBg(R.color.white);

        setLeftImg(R.mipmap.icon_gray_back);
        setRightImg(R.mipmap.icon_gray_three_points);
        // Null when started without the extra; initWebview then loads nothing and sharing shows
        // the failure toast.
        bridgeBean = (BridgeBean) getIntent().getSerializableExtra("param0");
        // Created here, after bridgeBean is read, because initWebview needs both; it is then added
        // to ll filling its width and height.
        webView = new CustomWebview(this);
        initWebview();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll.addView(webView, lp);
    }

    @Override
    protected void onIvLeftClick() {
        // Walks back through the web history before closing the screen, the same rule as the
        // hardware back key in onKeyDown.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }

    }

    @Override
    protected void onIvRightClick() {
        super.onIvRightClick();
        // Sharing is refused while the last main-frame load is marked failed.
        if (isLoadSuccess && bridgeBean != null) {
            toShare(bridgeBean.getShareUrl(), bridgeBean.getContentUrl(), bridgeBean.getTitle(), "");
        } else {
            ToastUtils.showToast("网页加载失败");
        }

    }


    /**
     * 分享
     */
    private void toShare(String shareUrl, String contentUrl, String title, String desc) {
        String url;
        // An empty share URL falls back to the content URL; for example, shareUrl "" with
        // contentUrl "a" shares "a", while shareUrl "b" shares "b".
        if (StringUtils.isEmpty(shareUrl)) {
            url = contentUrl;
        } else {
            url = shareUrl;
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        // The article image becomes the thumbnail when present, otherwise the launcher icon; the
        // title is used as both title and description.
        if(!StringUtils.isEmpty(bridgeBean.getImgPath())){
            web.setThumb(new UMImage(PartyNewsDetailActivity.this, bridgeBean.getImgPath()));
        }else {
            web.setThumb(new UMImage(PartyNewsDetailActivity.this, R.mipmap.ic_launcher));
        }
        web.setDescription(title);
        // Opens the share panel limited to four targets; the callbacks only log.
        new ShareAction(PartyNewsDetailActivity.this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ,  SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Log.i("newsDetail", "onStart: >>分享启动");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Log.i("newsDetail", "onResult: >>分享结果");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Log.i("newsDetail", "onError: >>分享出错");
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Log.i("newsDetail", "onCancel: >>分享取消");
                    }
                }).open();
    }

    private void initWebview() {
        // The name "imagelistner" must match the window.imagelistner call in addImgListener's
        // script, or image clicks reach nothing.
        webView.addJavascriptInterface(new PartyNewsDetailActivity.JSobject(PartyNewsDetailActivity.this), "imagelistner");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Every new navigation assumes success and shows the loading dialog, which
                // onPageFinished closes.
                isLoadSuccess = true;
                showLoadingDialog("");
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Handlers are reattached after every finished load, failed ones included, because
                // each new page replaces the document.
                dissMissDialog();
                addImgListener();
                // After a failure the error callbacks have already shown noNet, and this branch
                // leaves it shown while hiding the content and bottom bar.
                if (isLoadSuccess) {
                    ll.setVisibility(View.VISIBLE);
                    noNet.setVisibility(View.GONE);
                    bottom.setVisibility(View.VISIBLE);
                } else {
                    ll.setVisibility(View.GONE);
                    bottom.setVisibility(View.GONE);
                }


            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // A failed image or script of the page leaves the page itself shown.
                if (!webResourceRequest.isForMainFrame()) {
                    return;
                }
                isLoadSuccess = false;
                bottom.setVisibility(View.GONE);
                showErrorView();

            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // From API level 23 (M) errors are handled by the request-based overload above
                // with its main-frame check, so this overload acts only on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                } else {
                    isLoadSuccess = false;
                    bottom.setVisibility(View.GONE);
                    showErrorView();
                }
            }

        });
        webView.setWebChromeClient(new PartyNewsDetailActivity.MyWebChromeClient());

        // Nothing loads without a bean and a non-empty content URL. When logged in, "&user_id="
        // plus the id is appended, so the content URL is expected to already carry a query string;
        // for example "x?id=5" becomes "x?id=5&user_id=42".
        if (bridgeBean != null&&!StringUtils.isEmpty(bridgeBean.getContentUrl())) {
            String url0 =bridgeBean.getContentUrl();
            if(PartyUserUtil.isLogined()){
                url0 =bridgeBean.getContentUrl()+"&user_id="+ PartyUserUtil.getUser().getUser_id();
            }
            Log.i("newsDetail", "url>>" +url0);
            webView.loadUrl(url0);
        }
    }

    /**
     * Hides the content with INVISIBLE; the later onPageFinished failure branch switches ll to
     * GONE.
     */
    private void showErrorView() {
        ll.setVisibility(View.INVISIBLE);
        noNet.setVisibility(View.VISIBLE);
    }

    public class JSobject {
        private Context context;

        public JSobject(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String imgUrl) {
            ArrayList<String> list = new ArrayList<>();
            list.add(imgUrl);
            PartyShowBigImgActivity.actionStar(PartyNewsDetailActivity.this, list, 0, false);
        }
    }


    /**
     * 显示评论弹框
     */
    private void showCommentDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.party_commit_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        final EditText editText = holder.getView(R.id.edit_input);
                        tvComemnt=holder.getView(R.id.tv_comment_commit);
                        tvComemnt.setOnClickListener(view -> {
                            // Blank or whitespace-only text is refused and the dialog stays open.
                            if (StringUtils.isEmpty(editText.getText().toString().trim())) {
                                ToastUtils.showToast("请输入评论内容");
                                return;
                            }
                            try {
                                // The Handler posts to the current thread's looper, so the
                                // keyboard is hidden 300 ms later, after the dialog dismiss below
                                // has run.
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        SoftKeyboardUtils.hideSoftKeyboard(PartyNewsDetailActivity.this);
                                    }

                                }, 300);
                                // This is the only call here that declares
                                // UnsupportedEncodingException; if it threw, the dialog would stay
                                // open and nothing would be saved. saveComment receives the raw
                                // text.
                                URLEncoder.encode(editText.getText().toString(), "UTF-8");
                                dialog.dismiss();
                                saveComment(editText.getText().toString());
                                editText.setText("");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                        });
                    }
                })
                .setShowBottom(true)
                .setAnimStyle(R.style.bottom_anim_style)

                .show(getSupportFragmentManager());
    }

    private void addImgListener() {
        // Sets an onclick on every img present when the script runs, passing its src to the
        // bridge; images the page adds later get no handler.
        webView.loadUrl("javascript:(" +
                "function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function() " +
                "     {  " +
                "           window.imagelistner.openImage(this.src);  " +
                "      }  " +
                "}" +
                "})()");
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        llComment.setOnClickListener(v -> {
            // A guest is sent to the login screen instead and must tap again after coming back.
            if(PartyUserUtil.isLogined()){
                showCommentDialog();
            }else {
                startActivity(new Intent(mContext, PartyLoginActivity.class));
            }
        });
        llViewComment.setOnClickListener(v -> {
            PartyCommentListActivity.actionStart(mContext, bridgeBean);
        });

        llScore.setOnClickListener(v -> {
            showScoreDialog();
        });
        noNet.setOnClickListener(v -> {

        });
    }

    /**
     * 发表评论
     */

    private void saveComment(String content) {
        // "c" and "f" choose the server action and "id" the article; user_id is added only when a
        // user is stored. The result comes back through sumitCommentSuccess or sumitCommentFail,
        // and both close the dialog opened here.
        Map<String,String> paramMap=new HashMap<>();
        paramMap.put("c","comment");
        paramMap.put("f","save");
        paramMap.put("id",bridgeBean.getId());
        paramMap.put("comment",content);
        if(PartyUserUtil.getUser()!=null){
            paramMap.put("user_id",PartyUserUtil.getUser().getUser_id());
        }
        showLoadingDialog("");
        mPresenter.sumitComment(paramMap);
    }

    /**
     * 提交评论分数
     */
    private void sumitScore() {

    }


    private void showScoreDialog() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // Resumes what onPause stopped, in the reverse order.
            webView.resumeTimers();
            webView.onResume();
        }

        // Rebuilt on every resume, so returning from the login or comment-list screens refreshes
        // the count; the page size is fixed at 10 and the page number comes from currentPage.
        paramMap.clear();
        paramMap.put("id", bridgeBean.getId());
        paramMap.put("c","comment");
        paramMap.put("f","index");
        paramMap.put("pageid", currentPage+"");
        paramMap.put("psize", "10");

        mPresenter.getCommentList(paramMap);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history first and falls through to the default only when there is
        // none.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share SDK can complete flows started by ShareAction.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onDestroy() {
        // The web view is detached from its parent, stopped, stripped of JavaScript and history,
        // and destroyed, all before super.onDestroy runs.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();// 跳转历史
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }

        // Releases the share SDK's hold on this activity.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    @Override
    public void sumitCommentSuccess(NormalResponse response) {
        dissMissDialog();
        ToastUtils.showToast(response.getContent());
    }

    @Override
    public void sumitCommentFail() {
        dissMissDialog();
    }

    @Override
    public void getCommentListSuccess(String json) {
        // Expects a body shaped like {"content":{"total":"N"}}; "12" shows 12 and "0" hides the
        // count. A missing or non-numeric total makes Integer.parseInt throw
        // NumberFormatException.
        JSONObject jsonObject = JSON.parseObject(json);
        JSONObject jsonContent = jsonObject.getJSONObject("content");
        int num = Integer.parseInt(jsonContent.getString("total"));
        tvCommentNum.setVisibility(num==0?View.GONE:View.VISIBLE);
        tvCommentNum.setText(num+"");
    }

    @Override
    public void getCommentListFail() {

    }


    //webview 自定义client
    private class MyWebChromeClient extends WebChromeClient {

        /**
         * Non-null only while a full-screen video view is shown; it guards both show and hide.
         */
        private View mCustomView;
        private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // A second request while one view is already showing is ended at once through its own
            // callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            setToolBarVisible(false);
            bottom.setVisibility(View.GONE);
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = callback;
            frameLayout.addView(mCustomView);
            frameLayout.setVisibility(View.VISIBLE);
            // Raises the video container above the page and bottom bar, and the next line forces
            // landscape, which onHideCustomView turns back to portrait.
            frameLayout.bringToFront();
            //设置横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            frameLayout.removeView(mCustomView);
            // Cleared before the callback runs, so a repeated hide returns early.
            mCustomView = null;
            setToolBarVisible(true);
            bottom.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
            // Any exception from the callback is ignored so that the portrait reset below still
            // runs.
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            //设置竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissionsCallback geolocationPermissionsCallback) {
            // No page gets the location; the SDK's default (super) would grant it to every origin.
            geolocationPermissionsCallback.invoke(s, false, false);
        }
    }
}
