/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Every call is a POST that hands back
 * the raw response body as an RxJava Observable<String>, and most calls pick the server action
 * through query parameters on app/index.php. Callers parse the body themselves, for example
 * through SubscriberCallBack.
 */
package com.briravio.wmlib.api;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {

    @POST("app/index.php?")
    Observable<String> baseQuest(@QueryMap Map<String, String> params);

    /**
     * In this overload the given url replaces the base URL, and params are still added as query
     * parameters.
     */
    @POST
    Observable<String> baseQuest(@Url String url, @QueryMap Map<String, String> params);

    //图片上传
    @Multipart
    @POST("app/index.php?")
    Observable<String> uploadHeadImg(@QueryMap Map<String, String> params, @Part MultipartBody.Part avatar);

    //签到
    @POST("app/index.php?c=usercp&f=sign_integral")
    Observable<String> sign(@Query("user_id") String userId);

    /**
     * 下面为志愿服务的写法
     */
    @POST("app/index.php?c=data&data=dongtaifenleisl")
    Observable<String> getChildTab();

    @POST("app/index.php?id=dongtaifenleixm")
    Observable<String> getHomeChildNews(@Query("cate") String cate, @Query("pageid") Integer pageid);

    // 获取课程
    @POST("app/index.php?id=kecheng")
    Observable<String> getCourse(@Query("pageid") Integer pageid);

    // 获取活动新闻
    @POST("app/index.php?id=zhiyuanfuwu&cate=zhiyuanfuwuzuzhifengcai")
    Observable<String> getActivityNews(@Query("pageid") Integer pageid);

    // 获取服务队伍列表
    @POST("/app/index.php?id=daduifuwuxuanze")
    Observable<String> getFWList();

    /**
     * A leading slash resolves against the host root, which drops any path segment of the base
     * URL. The app/index.php paths without a slash resolve relative to the base URL instead.
     */
    @POST("/app/index.php?id=xuanzefenleiss&cate=huodongs")
    Observable<String> getHuoDongFeiLei();

    @POST("/app/index.php?c=usercp&f=paike")
    Observable<String> comitOrder(@QueryMap Map<String, Object> params);

}
