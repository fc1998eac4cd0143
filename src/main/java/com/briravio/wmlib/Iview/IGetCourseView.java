package com.briravio.wmlib.Iview;

import com.briravio.wmlib.bean.CourseBean;

/**
 * Callbacks for one page of the course list.
 */
public interface IGetCourseView {
    void getCourseSuccess(CourseBean bean);
    void getCourseFail();
}
