/*
 * Success callbacks take raw JSON for the list and its child lists; failure callbacks carry
 * nothing.
 */
package com.briravio.wmlib.Iview;

public interface IAllVillageListView
{

    void getListSuccess(String json);
    void getListFail();
    void getChildListSuccess(String json);
    void getChildListFail();
}
