/*
 * Stand-in for TDialog (not served by any registry here): a DialogFragment built from a layout,
 * with only the Builder members this app calls.
 */
package com.timmy.tdialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

public class TDialog extends DialogFragment {

    private Builder builder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(builder.layoutRes, container, false);
        BindViewHolder holder = new BindViewHolder(view);
        if (builder.bindViewListener != null) {
            builder.bindViewListener.bindView(holder);
        }
        for (int id : builder.clickIds) {
            view.findViewById(id).setOnClickListener(v -> builder.viewClickListener.onViewClick(holder, v, this));
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(builder.width, builder.height);
        window.setGravity(builder.gravity);
        window.setDimAmount(builder.dimAmount);
        getDialog().setCanceledOnTouchOutside(builder.cancelableOutside);
    }

    public TDialog show() {
        show(builder.fragmentManager, "TDialog");
        return this;
    }

    public static class Builder {

        private final FragmentManager fragmentManager;
        private int layoutRes;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Defaults to 0 here, meaning no dimming, while the library starts at 0.2.
         */
        private float dimAmount;
        /**
         * Defaults to false here, while the library lets a touch outside cancel the dialog by
         * default.
         */
        private boolean cancelableOutside;
        /**
         * Stays 0 unless set here, while the library centres the dialog by default.
         */
        private int gravity;
        private int[] clickIds = new int[0];
        private OnViewClickListener viewClickListener;
        private OnBindViewListener bindViewListener;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setScreenWidthAspect(Context context, float aspect) {
            width = (int) (context.getResources().getDisplayMetrics().widthPixels * aspect);
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public Builder setCancelableOutside(boolean cancelableOutside) {
            this.cancelableOutside = cancelableOutside;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder addOnClickListener(int... ids) {
            clickIds = ids;
            return this;
        }

        public Builder setOnViewClickListener(OnViewClickListener listener) {
            viewClickListener = listener;
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            bindViewListener = listener;
            return this;
        }

        public TDialog create() {
            TDialog dialog = new TDialog();
            dialog.builder = this;
            return dialog;
        }
    }
}
