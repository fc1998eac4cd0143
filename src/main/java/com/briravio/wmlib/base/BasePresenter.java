package com.briravio.wmlib.base;

import com.briravio.wmlib.api.ApiService;
import com.briravio.wmlib.util.UrlConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view and the API service; requests run on an io thread and answer on the main thread
 * until detachView.
 */
public class BasePresenter<V> {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    protected V mView;
    protected ApiService mApiService;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public BasePresenter(V view) {
        mView = view;
        // The base URL is read per presenter, so a changed setting applies to screens opened later.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("wmlib.baseUrl", UrlConfig.baseUrl))
                .client(CLIENT)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mApiService = retrofit.create(ApiService.class);
    }

    @SuppressWarnings("unchecked")
    protected void addSubscription(Observable observable, Subscriber subscriber) {
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public void detachView() {
        // Once unsubscribed, the composite also cancels anything added later.
        mCompositeSubscription.unsubscribe();
        mView = null;
    }
}
