package com.briravio.wmlib.Iview;

/**
 * Callbacks for loading the address list and deleting one address; both pass the raw reply.
 */
public interface IAddressListView {
    void getListSuccess(String json);
    void getListFail();
    void deleteSuccess(String json);
    void deleteFail();
}
