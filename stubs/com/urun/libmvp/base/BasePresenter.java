/* Stand-in for the maker's library com.urun.libmvp (can't be fetched): the base presenter. */
package com.urun.libmvp.base;

public class BasePresenter<V extends BaseView> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }
}
