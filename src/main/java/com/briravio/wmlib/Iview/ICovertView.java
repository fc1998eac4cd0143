/*
 * Result callbacks for the covert request, plus a toLogin redirect.
 */
package com.briravio.wmlib.Iview;

public interface ICovertView
{
    void covertSuccess(String json);

    void covertFail();

    void toLogin();
}
