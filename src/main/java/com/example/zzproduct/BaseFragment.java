/*
 * Inflates the shared frame in onCreateView and then calls initView, where subclasses add their
 * own body with setBodyView and adjust the frame. fragmentView is null before onCreateView, so
 * setBodyView, hideHead, dismiss and getFragmentView only work from initView on.
 */
package com.example.zzproduct;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 描述：Fragment 的基类：标题栏、内容区和加载圈
 */
public class BaseFragment extends Fragment {

    private View fragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_base, container, false);
        initView();
        return fragmentView;
    }

    public void setBodyView(int layoutId) {
        // Appends the layout into fl_base_body, so calling this twice stacks both layouts.
        LayoutInflater.from(getActivity()).inflate(layoutId, (ViewGroup) fragmentView.findViewById(R.id.fl_base_body), true);
    }

    public void hideHead() {
        fragmentView.findViewById(R.id.rl_base_head).setVisibility(View.GONE);
    }

    public View getFragmentView() {
        return fragmentView;
    }

    public void dismiss() {
        fragmentView.findViewById(R.id.pb_base_loading).setVisibility(View.GONE);
    }

    public void initView() {
    }

    public void getData() {
    }
}
