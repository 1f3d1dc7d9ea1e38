/* Stand-in for the maker's library com.urun.libmvp (can't be fetched): the base view. */
package com.urun.libmvp.base;

import android.view.View;

public interface BaseView {
    void showLoadingShade(int Id);

    void showLoadingShade(int Id, boolean cancelable);

    void showLoadingShade(String text);

    void showLoadingShade(String text, boolean cancelable);

    void showLoadingStats(int Id);

    void showLoadingStats(String text);

    void showLoadingFail(int id);

    void showLoadingFail(String text);

    void showCustomFail();

    void showCustomFail(String text);

    void showLoadingSuccess(int Id);

    void showLoadingSuccess(String text);

    void showLoadingSuccess();

    void showErrorFail();

    void showNoDataFail();

    void showNoDataFail(String text);

    void showNetWordFail();

    void reLoadDataTry();

    View getFillStatsView();

    void hindLoading();
}
