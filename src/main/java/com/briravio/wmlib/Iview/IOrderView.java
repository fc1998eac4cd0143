/*
 * Result callbacks for the condition, FW list and commit requests, plus toLogin.
 */
package com.briravio.wmlib.Iview;

public interface IOrderView
{
    void getConditionSuccess(String json);
    void getConditionFail();
    void getFWListSuccess(String json);
    void getFWListFail();
    void commitSuccess();
    void commitFail();
    void toLogin();
}
