/*
 * Sends a sign-in request for a user id. The view learns only whether it succeeded, because
 * signSuccess takes none of the reply body. A re-login signal runs the base handling and then
 * toRelogin.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IHomeView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;

public class HomePresenter extends BasePresenter<IHomeView> {
    public HomePresenter(IHomeView view) {
        super(view);
    }

    /**
     * 签到
     */
    public void sign(String userId) {
        addSubscription(mApiService.sign(userId), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.signSuccess();
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {
                mView.signFail();
            }

            @Override
            protected void onReLogin() {
                super.onReLogin();
                mView.toRelogin();
            }
        });
    }

}
