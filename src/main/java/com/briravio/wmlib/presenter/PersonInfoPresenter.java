/*
 * Backs a personal info screen with four requests: avatar upload, logout, a single-field profile
 * update and a user-info load. Each request adds user_id only when PartyUserUtil has a current
 * user. Everything except the avatar upload goes through the generic endpoint, with "c" (and "f"
 * where set) choosing the action. Only the info load routes a re-login signal to toLogin.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.Iview.IPersonInfoView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.NormalResponse;
import com.briravio.wmlib.bean.UserInfo;
import com.briravio.wmlib.util.PartyUserUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonInfoPresenter extends BasePresenter<IPersonInfoView> {
    public PersonInfoPresenter(IPersonInfoView view) {
        super(view);
    }

    public void updateHeadImg(File file) {
        Map<String, String> map = new HashMap<>();
        map.put("c", "usercp");
        map.put("f", "avatar");
        if (PartyUserUtil.getUser() != null) {
            map.put("user_id", PartyUserUtil.getUser().getUser_id());
        }
        // The file is sent as raw bytes in a multipart field named "avatar" with its own file
        // name. The upload method receives the usercp/avatar parameters separately from this part.
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/octet-stream"),file);
        MultipartBody.Part part= MultipartBody.Part.createFormData("avatar",file.getName(),requestBody);
        addSubscription(mApiService.uploadHeadImg(map,part), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.updateHeadSuccess(s);
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {

                mView.updateHeadFail();
            }
        });
    }
    public void logout(){
        Map<String, String> map = new HashMap<>();
        // Logout sends only the action and, if known, the user id; the raw reply goes to the view.
        map.put("c", "logout");
        if (PartyUserUtil.getUser() != null) {
            map.put("user_id", PartyUserUtil.getUser().getUser_id());
        }
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.logoutSuccess(s);
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {

                mView.logoutFail();
            }
        });
    }

    /**
     * type picks which single field is updated: 1 sets alias, 2 sets fullname and 3 sets gender.
     * For example, updatePersonInfo(3, "1") sends gender=1. Any other type adds no field, so the
     * request carries only c, f and user_id.
     */
    public void updatePersonInfo(int type,String value) {
        Map<String, String> map = new HashMap<>();
        map.put("c", "usercp");
        map.put("f", "info");
        if (type==1){
            map.put("alias", value);//昵称
        }else if (type==2){
            map.put("fullname", value);//姓名
        }else if (type==3){
            map.put("gender", value);//性别
        }
        if (PartyUserUtil.getUser() != null) {
            map.put("user_id", PartyUserUtil.getUser().getUser_id());
        }
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                // The reply is parsed into a NormalResponse so the view can read the server's own
                // result fields.
                NormalResponse response=JSON.parseObject(s,NormalResponse.class);
                mView.updatePersonInfoSuccess(response);
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {

                mView.updatePersonInfoFail();
            }
        });
    }
    public void getUserinfo(){
        Map map = new HashMap();
        map.put("c", "usercp");
        if (PartyUserUtil.getUser() != null) {
            map.put("user_id", PartyUserUtil.getUser().getUser_id());
        }
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                // This parses the same way as MinePresenter.getUserinfo, but here a re-login
                // signal also sends the view to login.
                UserInfo userInfo= JSONObject.parseObject(JSONObject.parseObject(s).getString("content"),UserInfo.class);
                mView.getUserInfoSuccess(userInfo);
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {

                mView.getUserInfoFail();
            }

            @Override
            protected void onReLogin() {
                super.onReLogin();
                mView.toLogin();
            }
        });
    }
}
