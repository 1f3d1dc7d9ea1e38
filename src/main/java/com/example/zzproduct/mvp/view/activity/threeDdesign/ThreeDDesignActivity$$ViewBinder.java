package com.example.zzproduct.mvp.view.activity.threeDdesign;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

/**
 * Binds this activity's view fields to their layout ids. iv_back is bound to R.id.iv_left and
 * title to R.id.tv_title, not to ids matching the field names.
 */
public class ThreeDDesignActivity$$ViewBinder<T extends ThreeDDesignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent from the inflated layout, so every id here
    // must exist in it.
    target.iv_back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'"), R.id.iv_left, "field 'iv_back'");
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
    target.rl_empty_3d = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_empty_3d, "field 'rl_empty_3d'"), R.id.rl_empty_3d, "field 'rl_empty_3d'");
    target.srl_3d = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.srl_3d, "field 'srl_3d'"), R.id.srl_3d, "field 'srl_3d'");
    target.rv_3d = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_3d, "field 'rv_3d'"), R.id.rv_3d, "field 'rv_3d'");
    target.rv_3d_share = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_3d_share, "field 'rv_3d_share'"), R.id.rv_3d_share, "field 'rv_3d_share'");
    target.llPurchaseIntoTop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_purchase_into_top, "field 'llPurchaseIntoTop'"), R.id.ll_purchase_into_top, "field 'llPurchaseIntoTop'");
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.title = null;
    target.rl_empty_3d = null;
    target.srl_3d = null;
    target.rv_3d = null;
    target.rv_3d_share = null;
    target.llPurchaseIntoTop = null;
  }
}
