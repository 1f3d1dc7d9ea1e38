/* Stand-in for TDialog (not served by any registry here): the views of a dialog's layout. */
package com.timmy.tdialog.base;

import android.view.View;
import android.widget.TextView;

public class BindViewHolder {

    private final View bindView;

    public BindViewHolder(View bindView) {
        this.bindView = bindView;
    }

    public <T extends View> T getView(int viewId) {
        return bindView.findViewById(viewId);
    }

    public BindViewHolder setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    public BindViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }
}
