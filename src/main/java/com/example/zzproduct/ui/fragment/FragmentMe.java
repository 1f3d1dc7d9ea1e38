/*
 * Builds the merchant "Me" tab: it loads the owner's profile, unread-message count, stored-value
 * rule and purchase-order setting, and fills headers, order badges and a four-column shop-menu
 * grid from them. onResume runs getData and getImgData each time the tab is shown. An EventBus
 * message, an RxBus RefreshMe event or a return to the tab refreshes the data again. getData
 * stores the store name, store id and distributor id, and asks ShareErWeiMaPresenter for a QR
 * bitmap, which comes back through getQRCode. The share pop-up reads these values along with the
 * banner URL from getImgData, so sharing only has real data once those responses have arrived.
 */
package com.example.zzproduct.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.meAdapter.AdapterMyShop;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.BaseFragment;
import com.example.zzproduct.BaseFragmentActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.FragmentMeBean;
import com.example.zzproduct.data.bean.MessageUnReadBean;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.data.bean.StoreImageBean;
import com.example.zzproduct.data.bean.bizuserRuleBean;
import com.example.zzproduct.data.module.RefreshMe;
import com.example.zzproduct.data.sent.EventMsgIsRead;
import com.example.zzproduct.mvp.presenter.ShareErWeiMaPresenter;
import com.example.zzproduct.mvp.presenter.ShareErWeiMaView;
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
import com.example.zzproduct.ui.activity.Me.AboutActivity;
import com.example.zzproduct.ui.activity.Me.ActivityMeSetting;
import com.example.zzproduct.ui.activity.Me.ActivityMyZaDou;
import com.example.zzproduct.ui.activity.Me.ActivityVip;
import com.example.zzproduct.ui.activity.Me.Coupon.ActivityCoupont;
import com.example.zzproduct.ui.activity.Me.wallet.ActivityMyWallet;
import com.example.zzproduct.ui.activity.Order.OrdersActivity;
import com.example.zzproduct.ui.activity.StoreRenovationActivity;
import com.example.zzproduct.utils.DateUtil;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.ShareApp;
import com.example.zzproduct.utils.ShareUtil;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.SharePopupWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.timmy.tdialog.TDialog;
import com.urun.libmvp.presenter.InjectPresenter;
import com.urun.libmvp.presenter.PresenterProxy;
import com.urun.libmvp.presenter.PresenterProxyImp;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * 描述： 首页的Me页面
 */

public class FragmentMe extends BaseFragment implements ShareErWeiMaView {

    /**
     * Created lazily in initPresenter and unbound in onDestroy, so the presenter's lifetime
     * follows the fragment's onCreate/onDestroy pair.
     */
    private PresenterProxy mPresenterProxy;
    /**
     * Its getQRCode call in getData reports back through this fragment's getQRCode(Bitmap)
     * override.
     */
    @InjectPresenter
    private ShareErWeiMaPresenter shareErWeiMaPresenter;

    /**
     * Reuses one proxy if this is called again, but calls bindPresenter every time, so it should
     * run once per onCreate.
     */
    private void initPresenter() {
        if (mPresenterProxy == null) {
            mPresenterProxy = new PresenterProxyImp<>(this);
        }
        mPresenterProxy.bindPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroy; EventBus throws if the same
        // subscriber registers twice, so this must not move to a callback that repeats, such as
        // onResume.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initPresenter();
    }

    /**
     * Inflates the body, sets up the status bar, and attaches click handlers and the shop-menu
     * grid. The grid starts empty and getData fills it.
     */
    @Override
    public void initView() {
        super.initView();
        setBodyView(R.layout.fragment_fragment_me);
        hideHead();
        ImmersionBar.with(this).reset().transparentBar().statusBarDarkFont(true).fullScreen(true).init();
        ButterKnife.bind(this, getFragmentView());
        // initClick subscribes to click streams of the view fields, so it must run after
        // setBodyView has supplied the layout.
        initClick();
        // The app name comes from shared preferences; if it is "Shop", this label reads "分享Shop".
        tv_share.setText("分享" + SPUtils.getString("APP_NAME"));
        tv_about.setText("关于" + SPUtils.getString("APP_NAME"));
        // Begins with an empty list so the grid shows nothing until getData replaces it with
        // setNewData.
        adapterMyShop = new AdapterMyShop(new ArrayList<>());
        // Four columns: with distribution open the menu has 8 entries, which makes two full rows;
        // otherwise it has 6 entries, a row of 4 and a row of 2.
        rv_my_shop.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_my_shop.setAdapter(adapterMyShop);
        adapterMyShop.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The switch below compares getId() against fixed string keys; a value that
                // matches no case leaves the tap with no effect.
                BaseEntity baseEntity = (BaseEntity) adapter.getData().get(position);
                switch (baseEntity.getId()) {
                    //自营商品
                    case "item_my_selft":
                        SelfGoodsActivity.start(getActivity());
                        break;
                    //店铺装修
                    case "item_store_renovation":
                        startActivity(new Intent(getActivity(), StoreRenovationActivity.class));
                        break;
                    //平台商品
                    case "item_shop_upload":
                        startActivity(new Intent(getActivity(), ShopUpLoadActivity.class));
                        break;
                    //优惠劵
                    case "item_extension":
                        startActivity(new Intent(getActivity(), CoupontActivity.class));
                        break;
                    //销售订单
                    case "item_sales_order":
                        SalesOrdersActivity.start(getActivity(), 0);
                        break;
                    //佣金设置
                    case "item_sub_setting":
                        startActivity(new Intent(getActivity(), SubSettingActivity.class));
                        break;
                    //分销中心
                    case "item_distribution_center":
                        ShareUtil.getInstance(getActivity()).GoMiniApp();
                        break;
                    //打印机设置
                    case "item_print_setting":
                        startActivity(new Intent(getActivity(), MyPrinterActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * Assigned in initView and refilled by getData; getData relies on initView having run first.
     */
    private AdapterMyShop adapterMyShop = null;

    @Override
    public void onResume() {
        super.onResume();
            // Runs on every resume, so details changed on another screen show up again when the
            // user comes back.
            getData();
            getImgData();
    }

    /**
     * Copied from the profile response and read by the share listeners; they stay null until the
     * first profile response succeeds.
     */
    private String storename, storeid, bindingDistributorId;

    /**
     * Sends four requests at once and handles each response by its type, updating only the views
     * that belong to that response.
     */
    @Override
    public void getData() {
        dismiss();
        // Each source turns its own failure into an empty stream, so one failed request adds
        // nothing and the other three still arrive. Arrival order depends on the network, so the
        // branches below must not rely on one another.
        Observable.merge(RxHttp.get("/zwx-user/info/getOwnerSetting").add("configType", 2).asObject(OwnerSettingBean.class).onErrorResumeNext(Observable.empty()),
                RxHttp.get("/zwx-message/message/countUnRead").asObject(MessageUnReadBean.class).onErrorResumeNext(Observable.empty()),
                RxHttp.get("/zwx-payment/stored/value/rule/detail").asObject(bizuserRuleBean.class).onErrorResumeNext(Observable.empty()),
                RxHttp.get("/zwx-user/info/my").asObject(FragmentMeBean.class).onErrorResumeNext(Observable.empty()))
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    if (data instanceof OwnerSettingBean) {
                        OwnerSettingBean bean = (OwnerSettingBean) data;
                        if (bean.getCode() == 200) {
                            if (bean.isSuccess()) {
                                // A value of 1 shows the purchase-order row; any other value hides
                                // it.
                                if (bean.getData().getIsShowPurchaseOrder() == 1) {
                                    rlShop.setVisibility(View.VISIBLE);
                                } else {
                                    rlShop.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    if (data instanceof MessageUnReadBean) {
                        MessageUnReadBean bean = (MessageUnReadBean) data;
                        if (bean.getCode() == 200 && bean.isSuccess()) {
                            // A count such as 3 shows the red dot; 0 hides it. The number itself
                            // is not displayed.
                            if (bean.getData() > 0) {
                                tv_msg_round_red.setVisibility(View.VISIBLE);
                            } else {
                                tv_msg_round_red.setVisibility(View.GONE);
                            }
                        } else {
                            TShow.showShort(bean.getMsg());
                        }
                    }
                    if (data instanceof bizuserRuleBean) {
                        bizuserRuleBean bean = (bizuserRuleBean) data;
                        if (bean.getCode() == 200 && bean.isSuccess()) {
                            // The label is built from the server text; content "X" gives "我的X".
                            tv_zadou.setText("我的" + bean.getData().getContent());
                        } else {
                            TShow.showShort(bean.getMsg());
                        }

                    }
                    if (data instanceof FragmentMeBean) {
                        FragmentMeBean bean = (FragmentMeBean) data;
                        if (bean.getCode() == 200) {
                            if (bean.isSuccess()) {
                                // Cleared before refilling so that repeated refreshes rebuild the
                                // menu instead of adding duplicate entries.
                                list_myshop.clear();
                                tv_nick_name.setText(bean.getData().getStore().getStoreName());
                                // Crops the store image to a circle; if loading fails, the default
                                // person icon is shown.
                                GlideApp.with(this).load(bean.getData().getStore().getStoreImgs()).error(R.mipmap.icon_default_person).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_header);
                                // A hasVip value of 0 takes the gold-member branch, which shows
                                // the expiry date and the gold icon; any other value shows the
                                // sign-up prompt.
                                if (bean.getData().getStore().getHasVip() == 0) {
                                    // Parses the server expiry string into a Calendar, then
                                    // formats it as yyyy-MM-dd for the label.
                                    tv_vip_label.setText("会员将于" + DateUtil.date2Str(DateUtil.str2Calendar(bean.getData().getStore().getVipExpireTime()), "yyyy-MM-dd") + "到期");
                                    tv_identity.setText("金牌会员");
                                    tv_open_vip.setText("会员中心");
                                    iv_icon_gold.setVisibility(View.VISIBLE);
                                } else {
                                    iv_icon_gold.setVisibility(View.GONE);
                                    tv_vip_label.setText("开通金牌会员，尊享优先引流特权");
                                    tv_identity.setText("普通会员");
                                    tv_open_vip.setText("立即开通");
                                }
                                // Each order badge follows one rule: a count of 0 hides it, and a
                                // count such as 4 makes it visible with the text "4".
                                if (bean.getData().getOrderData().getCompleteOrderCount() == 0) {
                                    tv_completeOrderCount.setVisibility(View.GONE);
                                } else {
                                    tv_completeOrderCount.setVisibility(View.VISIBLE);
                                    tv_completeOrderCount.setText(String.valueOf(bean.getData().getOrderData().getCompleteOrderCount()));
                                }
                                list_myshop.add("自营商品");
                                list_myshop.add("店铺装修");
                                list_myshop.add("平台商品");
                                list_myshop.add("销售订单");
                                list_myshop.add("打印设置");
                                list_myshop.add("优惠劵");
                                // Only a status of 0 appends the commission entry and a
                                // distribution entry named from the server, bringing the list from
                                // 6 to 8 items.
                                if (bean.getData().getDistributorOpenStatus() == 0) {//开通分销
                                    list_myshop.add("佣金设置");
                                    list_myshop.add(bean.getData().getDistributorMenuName() + "中心");
                                }
                                if (bean.getData().getOrderData().getWaitPayOrderCount() == 0) {
                                    tv_waitPayOrderCount.setVisibility(View.GONE);
                                } else {
                                    tv_waitPayOrderCount.setVisibility(View.VISIBLE);
                                    tv_waitPayOrderCount.setText(String.valueOf(bean.getData().getOrderData().getWaitPayOrderCount()));
                                }
                                if (bean.getData().getOrderData().getWaitDeliveryOrderCount() == 0) {
                                    tv_waitDeliveryOrderCount.setVisibility(View.GONE);
                                } else {
                                    tv_waitDeliveryOrderCount.setVisibility(View.VISIBLE);
                                    tv_waitDeliveryOrderCount.setText(String.valueOf(bean.getData().getOrderData().getWaitDeliveryOrderCount()));
                                }
                                if (bean.getData().getOrderData().getWaitReceiveOrderCount() == 0) {
                                    tv_waitReceiveOrderCount.setVisibility(View.GONE);
                                } else {
                                    tv_waitReceiveOrderCount.setVisibility(View.VISIBLE);
                                    tv_waitReceiveOrderCount.setText(String.valueOf(bean.getData().getOrderData().getWaitReceiveOrderCount()));
                                }
                                // The VIP flag is saved as a string; the salesman menu name is
                                // saved and then read straight back to build the worker-centre
                                // title.
                                SPUtils.put("HAS_VIP", String.valueOf(bean.getData().getStore().getHasVip()));
                                SPUtils.put("WORKER_NAME", bean.getData().getSalesmanMenuName());
                                tv_worker_center.setText(SPUtils.getString("WORKER_NAME") + "中心");
                                // A value of 0 shows the worker-centre row; any other value hides
                                // it.
                                if (bean.getData().getIsOpenSalesman() == 0) {
                                    rl_worker_center.setVisibility(View.VISIBLE);
                                } else {
                                    rl_worker_center.setVisibility(View.GONE);
                                }
                                FragmentMeBean.DataBean.StoreBean store = bean.getData().getStore();
                                // jsoup's isBlank is true for null, empty or whitespace-only text,
                                // so a province and city with an empty area still saves IS_ADDRESS
                                // as false.
                                if (StringUtil.isBlank(store.getProvinceName())  || StringUtil.isBlank(store.getCityName()) || StringUtil.isBlank(store.getAreaName())){
                                    SPUtils.put("IS_ADDRESS", false);
                                }else {
                                    SPUtils.put("IS_ADDRESS", true);
                                }
                                // Turns the label list built above into grid entries; it must run
                                // after all the add calls, including the optional distribution
                                // ones.
                                adapterMyShop.setNewData(addMyshop());
                                storename = store.getStoreName();
                                storeid = store.getId();
                                // The distributor id comes from preferences, not from this
                                // response, so it carries whatever value was stored last.
                                bindingDistributorId = SPUtils.getString("SALERMAN_ID");
                                // Asks for the store's QR code; the bitmap arrives asynchronously
                                // in getQRCode and is only then available to the share pop-up.
                                shareErWeiMaPresenter.getQRCode(storeid);
                                tvWallet.setText("我的钱包");
                                tvMyCoupont.setText("我的优惠券");
                                tvShare2.setText("分享我的店");
                            }else{
                                TShow.showShort(bean.getMsg());
                            }
                        } else {
                            TShow.showShort(bean.getMsg());
                        }

                    }
                }, (OnError) info -> {
                    TShow.showShort(info.getErrorMsg());
                }, () -> {

                });
    }

    /**
     * Holds menu labels between the profile response and addMyshop; only getData fills it.
     */
    private List<String> list_myshop = new ArrayList<>();

    /**
     * Wraps each label in a BaseEntity with type 1, keeping the order of the list, for example six
     * labels give six entities.
     */
    private List<BaseEntity> addMyshop() {
        List<BaseEntity> list = new ArrayList<>();
        for (int i = 0; i < list_myshop.size(); i++) {
            list.add(new BaseEntity(1, list_myshop.get(i)));
        }
        return list;
    }

    /**
     * "img" marks that no carousel image has been received; the WeChat share option checks for
     * this value to fall back to a bundled picture.
     */
    private String storebannerimg = "img";

    /**
     * Keeps only the first carousel path. An empty list or an unsuccessful response leaves the
     * previous value unchanged, and errors are ignored.
     */
    private void getImgData() {
        RxHttp.get("/zwx-user/info/getStoredCarouselImages").asObject(StoreImageBean.class).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
            }
        }).as(RxLife.asOnMain(this)).subscribe(bean -> {
            if (bean.getCode() == 200 && bean.isSuccess()) {
                if (bean.getData().size() != 0) {
                    storebannerimg = bean.getData().get(0).getStoreCarouselPath();
                }
            }
        }, info -> {

        });
    }

    /**
     * Replaced on every showpop call; the listener works on the most recently created window.
     */
    private SharePopupWindow sharePopupWindow;

    /**
     * Called on the main thread when another screen posts EventMsgIsRead, so only the message dot
     * is refreshed instead of reloading the whole page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgIsReadEvent(EventMsgIsRead isRead) {
        getUnReadCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration and the presenter binding made in onCreate; both must stay
        // paired with onCreate.
        EventBus.getDefault().unregister(this);
        mPresenterProxy.unbindPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class creates the view; the returned view is bound before it is handed back.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds what onCreateView bound, so view references do not outlive the view.
        ButterKnife.unbind(this);
    }

    /**
     * The QR bitmap delivered by the presenter. It is null until getQRCode runs, and it is passed
     * as-is to the picture-share and QR-display actions.
     */
    private Bitmap bitmap;

    /**
     * View references used by getData, initClick and the share listener; they must all point to
     * live views before those methods run.
     */
    RelativeLayout rl_me_header;
    TextView tv_zadou;
    TextView tv_share;
    TextView tv_about;
    TextView tv_vip_label;
    TextView tv_identity;
    TextView tv_msg_round_red;
    ImageView iv_header;
    ImageView iv_icon_gold;
    RelativeLayout rl_my_shop;
    RelativeLayout rl_coupont;
    RelativeLayout rl_zadou;
    RelativeLayout rl_wallet;
    RelativeLayout rl_worker_center;
    TextView tv_worker_center;
    TextView tv_nick_name;
    FrameLayout rl_message;
    TextView tv_order_all;
    TextView tv_open_vip;
    ImageView iv_me_setting;
    TextView tv_waitPayOrderCount;
    TextView tv_waitDeliveryOrderCount;
    TextView tv_waitReceiveOrderCount;
    TextView tv_completeOrderCount;
    RelativeLayout rl_share_app;
    RelativeLayout rl_about_me;
    TextView tv_is_vip;
    RelativeLayout rl_purchase_list;
    RelativeLayout rl_3d_design;
    FrameLayout fl_orders_pay;
    FrameLayout fl_orders_wait_sent;
    FrameLayout fl_orders_wait_take;
    FrameLayout fl_orders_finish;
    ImageView tv_zadou_value;
    ImageView tv_wallet_value;
    ImageView tv_coupont_value;
    RecyclerView rv_my_shop;
    FrameLayout my_shop_print_setting;
    TextView sc;
    ScrollView rootlayout;
    RelativeLayout rlShop;
    RelativeLayout rlShare;
    TextView tvWallet;
    TextView tvMyCoupont;
    TextView tvShare2;
    TextView editmessage;

    /**
     * Collects every subscription into the host activity's disposables, so the host must be a
     * BaseFragmentActivity or the cast fails.
     */
    private void initClick() {
        ((BaseFragmentActivity) getActivity()).addDisposable(RxBus.getDefault().toObservable(RefreshMe.class).subscribe(data -> {
                    getData();
                }),
                RxView.clicks(rl_message).throttleFirst(1, TimeUnit.SECONDS).
                        subscribe(v -> {
                            ActivityMessage.start(getActivity());
                        }),
                RxView.clicks(tv_open_vip).throttleFirst(1, TimeUnit.SECONDS).
                        subscribe(v -> {
                            ActivityVip.start(getActivity());
                        }),
                RxView.clicks(iv_me_setting).throttleFirst(1, TimeUnit.SECONDS).
                        subscribe(v -> {
                            ActivityMeSetting.start(getActivity());
                        }),
                RxView.clicks(editmessage).throttleFirst(1, TimeUnit.SECONDS).
                        subscribe(v -> {
                            ActivityMeSetting.start(getActivity());
                        }),
                RxView.clicks(rl_zadou).throttleFirst(1, TimeUnit.SECONDS).
                        subscribe(v -> {
                            ActivityMyZaDou.start(getActivity());
                        }),
                RxView.clicks(rl_wallet).throttleFirst(1, TimeUnit.SECONDS).
                        subscribe(v -> {
                            ActivityMyWallet.start(getActivity());
                        }),
                RxView.clicks(rl_coupont).throttleFirst(1, TimeUnit.SECONDS).
                        subscribe(v -> {
                            ActivityCoupont.start(getActivity());
                        }),
                RxView.clicks(tv_order_all).throttleFirst(1, TimeUnit.SECONDS).
                        subscribe(v -> {
                            // The order list opens on a tab chosen by index: 0 for the all-orders
                            // link, then 1, 3, 5 and 6 for the four status shortcuts below.
                            OrdersActivity.start(getContext(), 0);
                        }),
                RxView.clicks(fl_orders_pay).throttleFirst(1, TimeUnit.SECONDS).
                        subscribe(v -> {
                            OrdersActivity.start(getContext(), 1);
                        }),
                RxView.clicks(fl_orders_wait_sent).throttleFirst(1, TimeUnit.SECONDS).
                        subscribe(v -> {
                            OrdersActivity.start(getContext(), 3);
                        }),
                RxView.clicks(fl_orders_wait_take).throttleFirst(1, TimeUnit.SECONDS).
                        subscribe(v -> {
                            OrdersActivity.start(getContext(), 5);
                        }),
                RxView.clicks(fl_orders_finish).throttleFirst(1, TimeUnit.SECONDS).
                        subscribe(v -> {
                            OrdersActivity.start(getContext(), 6);
                        }),
                RxView.clicks(rl_share_app).throttleFirst(1, TimeUnit.SECONDS).
                        subscribe(v -> {
                            // Shows a full-width bottom sheet with a 0.3 dim that closes on an
                            // outside tap. Both share buttons dismiss the sheet first, then call
                            // SharApp with false or true to pick the target.
                            new TDialog.Builder(getFragmentManager())
                                    .setLayoutRes(R.layout.dialog_share)
                                    .setScreenWidthAspect(getActivity(), 1.0f)
                                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                                    .setDimAmount(0.3f)
                                    .setCancelableOutside(true)
                                    .setGravity(Gravity.BOTTOM)
                                    .addOnClickListener(R.id.ll_share_webchat, R.id.ll_share_pyq, R.id.tv_share_cancel)
                                    .setOnViewClickListener((viewHolder, v1, tDialog) -> {
                                        switch (v1.getId()) {
                                            case R.id.ll_share_webchat:
                                                tDialog.dismiss();
                                                ShareApp.SharApp(getActivity(), false, SPUtils.getString("APP_NAME"));
                                                break;
                                            case R.id.ll_share_pyq:
                                                tDialog.dismiss();
                                                ShareApp.SharApp(getActivity(), true, SPUtils.getString("APP_NAME"));
                                                break;
                                            case R.id.tv_share_cancel:
                                                tDialog.dismiss();
                                                break;
                                        }
                                    })
                                    .create()
                                    .show();

                        }),
                RxView.clicks(rl_about_me).throttleFirst(1, TimeUnit.SECONDS).
                        subscribe(v -> {
                            startActivity(new Intent(getActivity(), AboutActivity.class));
                        }),
                RxView.clicks(rl_purchase_list).throttleFirst(1, TimeUnit.SECONDS).
                        subscribe(v -> {
                            startActivity(new Intent(getActivity(), PurchaseListActivity.class));
                        }),
                RxView.clicks(rl_worker_center).throttleFirst(1, TimeUnit.SECONDS).
                        subscribe(v -> {
                            startActivity(new Intent(getActivity(), WorkerCenterActivity.class));
                        }),
                RxView.clicks(rl_3d_design).throttleFirst(1, TimeUnit.SECONDS).
                        subscribe(v -> {
                            startActivity(new Intent(getActivity(), ThreeDDesignActivity.class));
                        }),
                RxView.clicks(rlShare).throttleFirst(1, TimeUnit.SECONDS).compose(new RxPermissions(this).ensure(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                // The pop-up is centred on the root scroll view, which is also
                                // where it reappears when switched to the QR layout.
                                showpop(rootlayout);
                            } else {
                                Toast.makeText(getContext(), "请先开启权限", Toast.LENGTH_SHORT).show();
                            }
                        })
        );
    }

    /**
     * Reloads only the unread count. It is tied to the message view's lifetime rather than the
     * fragment's, and unlike getData it shows network errors as a toast.
     */
    private void getUnReadCount() {
        RxHttp.get("/zwx-message/message/countUnRead").asObject(MessageUnReadBean.class)
                .as(RxLife.asOnMain(rl_message))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        if (bean.getData() > 0) {
                            tv_msg_round_red.setVisibility(View.VISIBLE);
                        } else {
                            tv_msg_round_red.setVisibility(View.GONE);
                        }
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) info -> {
                    TShow.showShort(info.getErrorMsg());
                });
    }

    /**
     * Builds a new pop-up each time, starting in layout "one", and routes its buttons to
     * onClickListener.
     */
    private void showpop(View view) {
        sharePopupWindow = new SharePopupWindow(getContext(), onClickListener);
        sharePopupWindow.setLayoutVisible("one");
        sharePopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 为弹出窗口实现监听类
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        // Each id starts one share action. The QR options use the stored bitmap, and the WeChat
        // option needs the store fields filled in by getData.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.wx:
                    // While the sentinel "img" is still set, a bundled drawable is shared. With
                    // storeId S1 and distributor D1 the path is
                    // pages/BusinessShop/index?storeId=S1&bindingDistributorId=D1.
                    if (storebannerimg.equals("img")) {
                        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.moren);
                        ShareUtil.getInstance(getContext())
                                .sharestore(storename, b, "pages/BusinessShop/index?storeId=" + storeid +
                                        "&bindingDistributorId=" + bindingDistributorId);
                    } else {
                        // Downloads the banner in the background before sharing, because the share
                        // call needs a Bitmap, not a URL.
                        sentMiniShop(storebannerimg);
                    }

                    break;
                case R.id.wxp:
                    //分享图片
                    ShareUtil.getInstance(getContext()).sharePic(true, bitmap);
                    break;
                case R.id.wx2:
                    ShareUtil.getInstance(getContext()).sharePic(false, bitmap);
                    break;
                case R.id.ewcode2:
                    sharePopupWindow.downloadimage();
                    break;
                case R.id.ewcoden:
                    // Dismisses the pop-up, switches it to layout "two", sets the QR bitmap and
                    // shows it again, so the same window object is reused.
                    sharePopupWindow.dismiss();
                    sharePopupWindow.setLayoutVisible("two");
                    sharePopupWindow.seterweimaImg(getContext(), bitmap);
                    sharePopupWindow.showAtLocation(rootlayout, Gravity.CENTER, 0, 0);
                    break;
            }
        }

    };

    /**
     * These loading and failure callbacks come from ShareErWeiMaView and do nothing here;
     * getFillStatsView returns null, so no status view is provided.
     */
    @Override
    public void showLoadingShade(int Id) {

    }

    @Override
    public void showLoadingShade(int Id, boolean cancelable) {

    }

    @Override
    public void showLoadingShade(String text) {

    }

    @Override
    public void showLoadingShade(String text, boolean cancelable) {

    }

    @Override
    public void showLoadingStats(int Id) {

    }

    @Override
    public void showLoadingStats(String text) {

    }

    @Override
    public void showLoadingFail(int id) {

    }

    @Override
    public void showLoadingFail(String text) {

    }

    @Override
    public void showCustomFail() {

    }

    @Override
    public void showCustomFail(String text) {

    }

    @Override
    public void showLoadingSuccess(int Id) {

    }

    @Override
    public void showLoadingSuccess(String text) {

    }

    @Override
    public void showLoadingSuccess() {

    }

    @Override
    public void showErrorFail() {

    }

    @Override
    public void showNoDataFail() {

    }

    @Override
    public void showNoDataFail(String text) {

    }

    @Override
    public void showNetWordFail() {

    }

    @Override
    public void reLoadDataTry() {

    }

    @Override
    public View getFillStatsView() {
        return null;
    }

    @Override
    public void hindLoading() {

    }

    @Override
    public void getQRCode(Bitmap bitmap) {
        // Stores the QR image for later share actions; it replaces any earlier bitmap and does not
        // update any view.
        this.bitmap = bitmap;
    }

    /**
     * Loads the image at the given URL, then shares the store as a mini-program card using
     * storename, storeid and bindingDistributorId.
     */
    public void sentMiniShop(String imageurl) {
        /**
         * AsyncTask是一个安卓异步加载类，一个抽象类，其子类有三个参数，分别是
         * 1.在AsyncTask.execute(...)中传递的参数
         * 2.加载进度
         * 3.doInBackground(**)---onPostExecute(参数)
         * onProgressUpdate(加载进度)
         */
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                //子线程加载图片
                Bitmap bitmapFuture = null;
                try {
                    // submit().get() blocks until Glide finishes, which is allowed here only
                    // because doInBackground runs off the main thread. Any failure is printed and
                    // leaves the result null.
                    bitmapFuture = GlideApp.with(getContext()).asBitmap().load(imageurl).submit().get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmapFuture;
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                //在这里指定当线程执行完以后，在主线程相关联的代码
                //result就是doInBackground所返回的bitmapFuture；
                ShareUtil.getInstance(getContext())
                        .sharestore(storename, result, "pages/BusinessShop/index?storeId=" + storeid
                                + "&bindingDistributorId=" + bindingDistributorId);
            }
        }.execute(); //触发异步加载

    }
}
