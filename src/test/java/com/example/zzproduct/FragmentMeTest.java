/*
 * Robolectric tests of the Me page in MainActivity: each test starts a ShopBackend, launches the
 * activity, taps views, and checks which screen starts, what text or visibility appears, and how
 * many WeChat SDK requests get logged. Every test must assign backend through TestSupport.backend
 * before launching, because that call also points RxHttp's base URL at the new server and the
 * @After method stops it. Waits go through TestSupport.waitFor, which idles the main looper so
 * answers arriving from network threads reach the views. assertOpened and weChatRequests are
 * static so ThreeDDesignTest reuses them.
 */
package com.example.zzproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.ShopBackend;

import com.example.zzproduct.data.module.RefreshMe;
import com.example.zzproduct.data.sent.EventMsgIsRead;
import com.example.zzproduct.mvp.view.activity.Coupont.CoupontActivity;
import com.example.zzproduct.mvp.view.activity.SalesOrders.SalesOrdersActivity;
import com.example.zzproduct.mvp.view.activity.SubSetting.SubSettingActivity;
import com.example.zzproduct.mvp.view.activity.print.MyPrinterActivity;
import com.example.zzproduct.mvp.view.activity.purchaselist.PurchaseListActivity;
import com.example.zzproduct.mvp.view.activity.selfgoods.SelfGoodsActivity;
import com.example.zzproduct.mvp.view.activity.shopUpLoad.ShopUpLoadActivity;
import com.example.zzproduct.mvp.view.activity.threeDdesign.ThreeDDesignActivity;
import com.example.zzproduct.mvp.view.activity.workercenter.WorkerCenterActivity;
import com.example.zzproduct.ui.activity.ActivityMessage;
import com.example.zzproduct.ui.activity.MainActivity;
import com.example.zzproduct.ui.activity.Me.AboutActivity;
import com.example.zzproduct.ui.activity.Me.ActivityMeSetting;
import com.example.zzproduct.ui.activity.Me.ActivityMyZaDou;
import com.example.zzproduct.ui.activity.Me.ActivityVip;
import com.example.zzproduct.ui.activity.Me.Coupon.ActivityCoupont;
import com.example.zzproduct.ui.activity.Me.wallet.ActivityMyWallet;
import com.example.zzproduct.ui.activity.Order.OrdersActivity;
import com.example.zzproduct.ui.activity.StoreRenovationActivity;
import com.example.zzproduct.utils.RxBus;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import rxhttp.wrapper.param.RxHttp;

/** The Me page's jobs, from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMeTest {

    private ShopBackend backend;

    @After
    public void stopBackend() {
        // ShopBackend.stop calls HttpServer.stop(0), which closes the port at once, so the next
        // test's server starts on its own free port.
        backend.stop();
    }

    private MainActivity launch() {
        // setup() takes the activity through create, start and resume, but the grid is filled from
        // a network answer later. The wait needs both adapter items and laid-out children, because
        // findViewHolderForAdapterPosition returns null for rows that were never laid out.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_my_shop);
        TestSupport.waitFor("the my-shop grid", () -> grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0);
        return activity;
    }

    /** The screen the last tap started: its class, its "data" extra, and that it opens with a title. */
    static Intent assertOpened(Class<? extends Activity> screen) {
        // Each call takes the next recorded start from the shared queue, so calling this once
        // after each tap pairs every tap with the intent it produced.
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " not started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building the started screen from the same intent checks that it can be created from
        // those extras. A screen without R.id.tv_title throws here instead of failing the
        // assertion.
        Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
        assertFalse(((TextView) opened.findViewById(R.id.tv_title)).getText().toString().isEmpty());
        return intent;
    }

    /** How many requests the WeChat SDK was handed (it refuses them: WeChat isn't installed). */
    static int weChatRequests() {
        int requests = 0;
        // Log entries accumulate during a test, so callers record this count before a tap and
        // compare against it afterwards instead of using an absolute number.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            requests += item.msg.startsWith("sendReq") ? 1 : 0;
        }
        return requests;
    }

    @Test
    public void storeWithoutVipDistributionOrRuleShowsTheOtherBranches() throws Exception {
        // The edited copy sets the three flags to 1, empties orders, messages, ownerSettings and
        // carouselImages, and drops the stored-value rule. ShopBackend rereads the data file on
        // every request, so every answer in this test comes from these edits.
        backend = TestSupport.backend(store -> {
            JsonObject s = store.getAsJsonObject("store");
            s.addProperty("hasVip", 1);
            s.addProperty("distributorOpenStatus", 1);
            s.addProperty("isOpenSalesman", 1);
            // If missing.png is not in the data folder, /img/missing.png makes Files.readAllBytes
            // throw. The context handler then answers 500, and the header view falls back to the
            // default icon checked at 125.
            s.addProperty("storeImgs", "missing.png");
            store.add("orders", new JsonArray());
            store.add("messages", new JsonArray());
            // With no storedValueRule, data.get returns null. answer() then sends code 400 with
            // that endpoint's message, and the test reads that message back as the latest toast at
            // 126.
            store.remove("storedValueRule");
            // An empty object makes getOwnerSetting answer code 400 for every configType.
            store.add("ownerSettings", new JsonObject());
            store.add("carouselImages", new JsonArray());
        });
        MainActivity activity = launch();
        assertEquals("普通会员", ((TextView) activity.findViewById(R.id.tv_identity)).getText().toString());
        assertEquals("立即开通", ((TextView) activity.findViewById(R.id.tv_open_vip)).getText().toString());
        // The default store fills at least eight grid positions, since gridEntriesOpenTheirScreens
        // taps position 7. With these flags the grid holds six, so the entry count depends on the
        // store data.
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.rv_my_shop)).getAdapter().getItemCount());
        // Empty orders give all four counts as 0 from /zwx-user/info/my, and empty messages give
        // an unread count of 0. The four badges and the red dot must stay hidden, together with
        // the three views these flags hide.
        for (int id : new int[]{R.id.iv_icon_gold, R.id.rl_worker_center, R.id.rl_shop, R.id.tv_msg_round_red,
                R.id.tv_waitPayOrderCount, R.id.tv_waitDeliveryOrderCount, R.id.tv_waitReceiveOrderCount, R.id.tv_completeOrderCount}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        ImageView avatar = activity.findViewById(R.id.iv_header);
        // The image is set asynchronously after the failed load, so the test waits for a drawable
        // before reading its resource id.
        TestSupport.waitFor("the default image", () -> avatar.getDrawable() != null);
        assertEquals(R.mipmap.icon_default_person, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        assertEquals("没有储值规则", ShadowToast.getTextOfLatestToast());

        // without carousel images the store's card carries the default image
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.rl_share).performClick();
        int requests = weChatRequests();
        // The count is checked right after the tap, with no looper idling, so with no carousel
        // images the card request must be handed to the SDK during the click itself.
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.wx).performClick();
        assertEquals(requests + 1, weChatRequests());
    }

    @Test
    public void eventsReloadThePageAndTheRedDot() throws Exception {
        // A null edit serves store.json unchanged.
        backend = TestSupport.backend(null);
        MainActivity activity = launch();
        TextView name = activity.findViewById(R.id.tv_nick_name);
        // Clearing the name first means only the reload that RefreshMe triggers can put the store
        // name back, so the wait proves that the reload happened.
        name.setText("");
        RxBus.getDefault().post(new RefreshMe());
        TestSupport.waitFor("the reload", () -> "好家居旗舰店".contentEquals(name.getText()));

        View redDot = activity.findViewById(R.id.tv_msg_round_red);
        // The dot is hidden by hand for the same reason: only the unread-count request after
        // EventMsgIsRead, answered with a nonzero count from the default messages, can show it
        // again.
        redDot.setVisibility(View.GONE);
        EventBus.getDefault().post(new EventMsgIsRead());
        TestSupport.waitFor("the red dot", () -> redDot.getVisibility() == View.VISIBLE);

        // Nothing listens on loopback port 1, so the next unread-count request fails to connect
        // and the page shows the network-failure toast. The backend keeps running unused until
        // @After stops it.
        RxHttp.setBaseUrl("http://127.0.0.1:1");
        EventBus.getDefault().post(new EventMsgIsRead());
        TestSupport.waitFor("the network message", () -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        backend = TestSupport.backend(null);
        MainActivity activity = launch();
        // Each pair is a clickable view id and the screen its click must start; rl_3d_design also
        // opens the screen that ThreeDDesignTest covers.
        Object[][] rows = {
                {R.id.rl_message, ActivityMessage.class}, {R.id.tv_open_vip, ActivityVip.class},
                {R.id.iv_me_setting, ActivityMeSetting.class}, {R.id.editmessage, ActivityMeSetting.class},
                {R.id.rl_zadou, ActivityMyZaDou.class}, {R.id.rl_wallet, ActivityMyWallet.class},
                {R.id.rl_coupont, ActivityCoupont.class}, {R.id.rl_about_me, AboutActivity.class},
                {R.id.rl_purchase_list, PurchaseListActivity.class}, {R.id.rl_worker_center, WorkerCenterActivity.class},
                {R.id.rl_3d_design, ThreeDDesignActivity.class}};
        for (Object[] row : rows) {
            activity.findViewById((Integer) row[0]).performClick();
            assertOpened((Class<? extends Activity>) row[1]);
        }
        // The second number is the int "data" extra OrdersActivity must receive; for example,
        // fl_orders_wait_sent must pass 3. The default of -1 in getIntExtra makes a missing extra
        // fail the comparison.
        int[][] orders = {{R.id.tv_order_all, 0}, {R.id.fl_orders_pay, 1}, {R.id.fl_orders_wait_sent, 3},
                {R.id.fl_orders_wait_take, 5}, {R.id.fl_orders_finish, 6}};
        for (int[] order : orders) {
            activity.findViewById(order[0]).performClick();
            assertEquals(order[1], assertOpened(OrdersActivity.class).getIntExtra("data", -1));
        }
    }

    @Test
    public void gridEntriesOpenTheirScreens() throws Exception {
        backend = TestSupport.backend(null);
        RecyclerView grid = launch().findViewById(R.id.rv_my_shop);
        // Grid positions 0 to 6, in this order, for the default store; position 7 starts no screen
        // and is checked separately below.
        Class<?>[] screens = {SelfGoodsActivity.class, StoreRenovationActivity.class, ShopUpLoadActivity.class,
                SalesOrdersActivity.class, MyPrinterActivity.class, CoupontActivity.class, SubSettingActivity.class};
        for (int i = 0; i < screens.length; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertOpened((Class<? extends Activity>) screens[i]);
        }
        int requests = weChatRequests();
        grid.findViewHolderForAdapterPosition(7).itemView.performClick();
        // Position 7 must start nothing and instead hand exactly one request to the WeChat SDK.
        assertNull(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(requests + 1, weChatRequests());
    }

    @Test
    public void shareAppDialogSharesOrCloses() throws Exception {
        backend = TestSupport.backend(null);
        MainActivity activity = launch();
        activity.findViewById(R.id.rl_share_app).performClick();
        // The share dialog is a DialogFragment added under the tag "TDialog", so its presence in
        // the fragment manager signals that it is open.
        TestSupport.waitFor("the dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("TDialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TDialog");
        dialog.getDialog().findViewById(R.id.tv_share_cancel).performClick();
        // Cancel must remove the fragment, not just hide it, because the second half of the test
        // waits for the tag to reappear.
        TestSupport.waitFor("the dialog to close", () -> activity.getSupportFragmentManager().findFragmentByTag("TDialog") == null);

        Thread.sleep(1100); // the row takes one tap a second
        activity.findViewById(R.id.rl_share_app).performClick();
        TestSupport.waitFor("the dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("TDialog") != null);
        int requests = weChatRequests();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TDialog")).getDialog()
                .findViewById(R.id.ll_share_pyq).performClick();
        TestSupport.waitFor("the dialog to close", () -> activity.getSupportFragmentManager().findFragmentByTag("TDialog") == null);
        assertEquals(requests + 1, weChatRequests());
    }

    @Test
    public void shareStoreCardQrCodeAndSave() throws Exception {
        backend = TestSupport.backend(null);
        MainActivity activity = launch();
        // Storage permissions are granted before the tap because the final step writes into the
        // public Pictures directory.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.rl_share).performClick();
        TestSupport.waitFor("the share popup", () -> shadowOf(activity.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // ll_one is the popup's first panel; the QR tap at 232 must hide it while keeping the
        // popup open.
        assertEquals(View.VISIBLE, content.findViewById(R.id.ll_one).getVisibility());

        int requests = weChatRequests();
        content.findViewById(R.id.wx).performClick();
        // Only the first request is awaited, because it is sent after looper work runs. The wxp
        // and wx2 taps are counted immediately, so those must send during the click.
        TestSupport.waitFor("the card request", () -> weChatRequests() == requests + 1);
        content.findViewById(R.id.wxp).performClick();
        content.findViewById(R.id.wx2).performClick();
        assertEquals(requests + 3, weChatRequests());

        content.findViewById(R.id.ewcoden).performClick();
        assertTrue(popup.isShowing());
        assertEquals(View.GONE, content.findViewById(R.id.ll_one).getVisibility());
        Bitmap qr = ((BitmapDrawable) ((ImageView) content.findViewById(R.id.iv_erweima)).getDrawable()).getBitmap();
        // ShopBackend's getQr renders a square PNG exactly as wide as the request body's width, so
        // a 430-pixel bitmap shows the app asked for width 430 and displayed the image unscaled.
        assertEquals(430, qr.getWidth());

        content.findViewById(R.id.ewcode2).performClick();
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file means the ewcode2 tap saved one image and nothing else was written
        // there during this test.
        assertEquals(1, saved.length);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
