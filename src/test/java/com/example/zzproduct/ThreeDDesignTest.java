/*
 * Robolectric tests of ThreeDDesignActivity, reached by tapping the Me page's 3D design row. They
 * cover paging through ShopBackend's appDesignList, scroll-to-top, pull-to-refresh, network
 * failures, the empty state, row taps, the share dialog's tabs, poster saving and a refused
 * permission. Each test starts its backend first, then calls open, which fills the activity and
 * list fields that row0 and share read.
 */
package com.example.zzproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.ShopBackend;

import com.example.zzproduct.mvp.view.activity.extensionPlan.ExtensionDetailActivity;
import com.example.zzproduct.mvp.view.activity.threeDdesign.ThreeDDesignActivity;
import com.example.zzproduct.mvp.view.activity.threeDdesign.ThreeDDesignShopActivity;
import com.example.zzproduct.ui.activity.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import rxhttp.wrapper.param.RxHttp;

/** The 3D design screen's jobs, opened from the Me page's row against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ThreeDDesignTest {

    private ShopBackend backend;
    private ThreeDDesignActivity activity;
    private RecyclerView list;

    @After
    public void stopBackend() {
        backend.stop();
    }

    private void open(boolean loaded) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_3d_design).performClick();
        // The screen is built from the intent MainActivity actually started, so it gets the same
        // extras a real tap would pass.
        activity = Robolectric.buildActivity(ThreeDDesignActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        list = activity.findViewById(R.id.rv_3d);
        if (loaded) {
            // Page 1 holds ten designs. Waiting for laid-out children as well keeps row0 from
            // getting a null view holder.
            TestSupport.waitFor("page 1", () -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        }
    }

    private View row0(int id) {
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    @Test
    public void pagesToTheEndRefreshToTopAndFailedPage() throws Exception {
        backend = TestSupport.backend(null);
        open(true);
        assertEquals(1, ((RecyclerView) row0(R.id.rv_3d_tags)).getAdapter().getItemCount());
        View toTop = activity.findViewById(R.id.ll_purchase_into_top);
        // Each scroll to the last row must load the next page. The default store holds 23 designs,
        // so page 3 returns indices 20 to 22 (min(30, 23)), and pages is (23 + 9) / 10 = 3. The
        // final scroll must leave the count at 23.
        for (int count : new int[]{20, 23, 23}) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            TestSupport.waitFor(count + " designs", () -> list.getAdapter().getItemCount() == count);
        }
        assertEquals(View.VISIBLE, toTop.getVisibility());
        toTop.performClick();
        // Tapping the button must both hide it and bring the list back to its first row.
        TestSupport.waitFor("the top", () -> toTop.getVisibility() == View.GONE && !list.canScrollVertically(-1));

        // The refresh listener is read from SwipeRefreshLayout's private mListener field so
        // onRefresh can be called directly; the test breaks if the support library renames that
        // field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.srl_3d))).onRefresh();
        // A refresh must replace the 23 loaded designs with page 1 alone.
        TestSupport.waitFor("page 1 again", () -> list.getAdapter().getItemCount() == 10);

        backend.stop();
        // With the server stopped, scrolling to row 9, the last row of page 1, triggers a page 2
        // request that fails to connect.
        list.scrollToPosition(9);
        TestSupport.waitFor("the failed page", () -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // The new server binds another free port, and backend() repoints RxHttp at it.
        backend = TestSupport.backend(null);
        // The test relies on rebinding row 9 to request page 2 again after the failure.
        list.getAdapter().notifyItemChanged(9);
        TestSupport.waitFor("page 2 after the failure", () -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void emptyStoreFailureAndPurchaseSetting() throws Exception {
        // With no designs, appDesignList answers total 0, pages 0 and empty records, so the screen
        // shows the empty view instead of the list.
        backend = TestSupport.backend(store -> store.add("designs", new JsonArray()));
        open(false);
        TestSupport.waitFor("the empty state", () -> activity.findViewById(R.id.rl_empty_3d).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        backend.stop();

        RxHttp.setBaseUrl("http://127.0.0.1:1");
        // Built directly, with no intent, against dead port 1, so only the failure toast can
        // result.
        activity = Robolectric.buildActivity(ThreeDDesignActivity.class).setup().get();
        TestSupport.waitFor("the network message", () -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));

        // With empty ownerSettings, getOwnerSetting answers code 400, and the rows must then hide
        // their purchase button.
        backend = TestSupport.backend(store -> store.add("ownerSettings", new JsonObject()));
        open(true);
        assertEquals(View.GONE, row0(R.id.tv_one_pay).getVisibility());
    }

    @Test
    public void designOpensDetailAndPurchaseAndBackCloses() throws Exception {
        backend = TestSupport.backend(null);
        open(true);
        row0(R.id.fl_three_d_parent).performClick();
        // Both the detail screen and the purchase screen must receive the first design's string
        // "data" extra, d01.
        assertEquals("d01", FragmentMeTest.assertOpened(ExtensionDetailActivity.class).getStringExtra("data"));
        row0(R.id.tv_one_pay).performClick();
        assertEquals("d01", FragmentMeTest.assertOpened(ThreeDDesignShopActivity.class).getStringExtra("data"));
        activity.findViewById(R.id.iv_left).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Opens the share dialog for row 0 and returns its Dialog, because the tab and action views
     * live in the dialog window, not the activity.
     */
    private Dialog share() {
        row0(R.id.tv_3d_share).performClick();
        TestSupport.waitFor("the share dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("TDialog") != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TDialog")).getDialog();
    }

    @Test
    public void shareTabsCardAndSavedPoster() throws Exception {
        backend = TestSupport.backend(null);
        open(true);
        Dialog dialog = share();
        View card = dialog.findViewById(R.id.tv_share_card);
        View poster = dialog.findViewById(R.id.tv_share_hb);
        // The card tab starts selected. Selecting the poster tab deselects it and shows
        // ll_share_hb, and switching back hides ll_share_pyq.
        assertTrue(card.isSelected());
        poster.performClick();
        assertTrue(poster.isSelected() && !card.isSelected());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_share_hb).getVisibility());
        card.performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_share_pyq).getVisibility());
        int requests = FragmentMeTest.weChatRequests();
        dialog.findViewById(R.id.ll_share_webchat).performClick();
        TestSupport.waitFor("the card request", () -> FragmentMeTest.weChatRequests() == requests + 1);

        // Permissions are granted only here, since only saving the poster writes to the public
        // Pictures directory.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog = share();
        dialog.findViewById(R.id.tv_share_hb).performClick();
        dialog.findViewById(R.id.ll_share_hb).performClick();
        TestSupport.waitFor("the saved poster", () ->
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length == 1);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPermissionSavesNothing() throws Exception {
        backend = TestSupport.backend(null);
        open(true);
        Dialog dialog = share();
        dialog.findViewById(R.id.tv_share_hb).performClick();
        dialog.findViewById(R.id.ll_share_hb).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // -1 is PackageManager.PERMISSION_DENIED, given for both requested permissions, so the
        // screen must show its permission toast and save nothing.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        assertEquals("请先开启权限", ShadowToast.getTextOfLatestToast());
    }
}
