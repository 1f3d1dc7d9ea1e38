/*
 * Wires the views of a ThreeDDesignActivity. bind finds seven required views by resource id in the
 * given source, casts each one to its field's type and assigns it to the target. unbind sets the
 * same seven fields back to null.
 */
package com.example.zzproduct.mvp.view.activity.threeDdesign;

import butterknife.ButterKnife;

import com.example.zzproduct.R;

public class ThreeDDesignActivity$$ViewBinder<T extends ThreeDDesignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The field iv_back is filled from the view with id iv_left. The description string names the
    // field in the error ButterKnife raises when a required view is absent.
    target.iv_back = finder.castView(finder.findRequiredView(source, R.id.iv_left, "field 'iv_back'"), R.id.iv_left, "field 'iv_back'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
    target.rl_empty_3d = finder.castView(finder.findRequiredView(source, R.id.rl_empty_3d, "field 'rl_empty_3d'"), R.id.rl_empty_3d, "field 'rl_empty_3d'");
    target.srl_3d = finder.castView(finder.findRequiredView(source, R.id.srl_3d, "field 'srl_3d'"), R.id.srl_3d, "field 'srl_3d'");
    target.rv_3d = finder.castView(finder.findRequiredView(source, R.id.rv_3d, "field 'rv_3d'"), R.id.rv_3d, "field 'rv_3d'");
    target.rv_3d_share = finder.castView(finder.findRequiredView(source, R.id.rv_3d_share, "field 'rv_3d_share'"), R.id.rv_3d_share, "field 'rv_3d_share'");
    target.llPurchaseIntoTop = finder.castView(finder.findRequiredView(source, R.id.ll_purchase_into_top, "field 'llPurchaseIntoTop'"), R.id.ll_purchase_into_top, "field 'llPurchaseIntoTop'");
  }

  @Override
  public void unbind(T target) {
    // Once unbind has run, the activity holds no references to these views, and any later use of
    // them sees null.
    target.iv_back = null;
    target.title = null;
    target.rl_empty_3d = null;
    target.srl_3d = null;
    target.rv_3d = null;
    target.rv_3d_share = null;
    target.llPurchaseIntoTop = null;
  }
}
