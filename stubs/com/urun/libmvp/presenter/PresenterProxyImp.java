/*
 * Stand-in for the maker's library com.urun.libmvp (can't be fetched): creates the presenter of each
 * @InjectPresenter field of the view and attaches the view; unbind detaches it.
 */
package com.urun.libmvp.presenter;

import com.urun.libmvp.base.BasePresenter;
import com.urun.libmvp.base.BaseView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PresenterProxyImp<V extends BaseView> implements PresenterProxy {

    private final V view;
    private final List<BasePresenter<V>> presenters = new ArrayList<>();

    public PresenterProxyImp(V view) {
        this.view = view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindPresenter() {
        for (Field field : view.getClass().getDeclaredFields()) {
            if (field.getAnnotation(InjectPresenter.class) == null) {
                continue;
            }
            try {
                BasePresenter<V> presenter = (BasePresenter<V>) field.getType().getDeclaredConstructor().newInstance();
                presenter.attachView(view);
                field.setAccessible(true);
                field.set(view, presenter);
                presenters.add(presenter);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + field.getType(), e);
            }
        }
    }

    @Override
    public void unbindPresenter() {
        for (BasePresenter<V> presenter : presenters) {
            presenter.detachView();
        }
        presenters.clear();
    }
}
