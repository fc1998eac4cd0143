/*
 * Requests one course page by page id and turns the reply into a CourseBean with fastjson before
 * passing it to the view; the failure path calls getCourseFail and discards the error code and
 * message.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSON;
import com.briravio.wmlib.Iview.IGetCourseView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.CourseBean;

/**
 * Loads one page of the courses and parses it into a CourseBean.
 */
public class GetCoursePresenter extends BasePresenter<IGetCourseView> {
    public GetCoursePresenter(IGetCourseView view) {
        super(view);
    }

    public void getCourse(int pageId) {
        addSubscription(mApiService.getCourse(pageId), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                // fastjson fills the bean's properties from the reply's JSON keys by its default
                // name mapping.
                CourseBean bean = JSON.parseObject(s, CourseBean.class);
                mView.getCourseSuccess(bean);
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {
                mView.getCourseFail();
            }
        });
    }
}
