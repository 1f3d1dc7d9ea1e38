/* Stand-in for the maker's library com.urun.libmvp (can't be fetched). */
package com.urun.libmvp.presenter;

public interface PresenterProxy {
    void bindPresenter();

    void unbindPresenter();
}
