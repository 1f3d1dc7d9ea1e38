/*
 * Shows a paged list of 3D design schemes and lets each one be opened, bought or shared. initView
 * first sets up the list and its listeners in initRecycleView and then calls getData. getData
 * fetches an owner setting, hands it to the adapter, and then fetches page current of the design
 * list. The fields current and pages are shared by getData, pull-to-refresh and load-more. Sharing
 * goes either through sentMiniShop, which loads the cover as a bitmap off the main thread and
 * sends a mini-program card, or through getQT, which fetches a QR code, fills an off-screen poster
 * view and captures it for a chat share, a moments share or a gallery save.
 */
package com.example.zzproduct.mvp.view.activity.threeDdesign;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.threeD.AdapterItem3d;
import com.example.zzproduct.Adapter.threeD.AdapterThreeD;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.AppDesignListBean;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.mvp.view.activity.extensionPlan.ExtensionDetailActivity;
import com.example.zzproduct.utils.ImageUtil;
import com.example.zzproduct.utils.OverlapManager;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.ShareUtil;
import com.example.zzproduct.utils.TShow;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.urun.libutil.FileUtil;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class ThreeDDesignActivity extends MBaseActivity {
    /**
     * These seven view fields are filled by ThreeDDesignActivity$$ViewBinder, which lives in the
     * same package, so they must not be private.
     */
    ImageView iv_back;
    TextView title;
    RelativeLayout rl_empty_3d;
    SwipeRefreshLayout srl_3d;
    RecyclerView rv_3d;
    RecyclerView rv_3d_share;
    LinearLayout llPurchaseIntoTop;
    /**
     * Written to from getData's flatMap as well as from the list setup, so it must exist before
     * the first request.
     */
    private AdapterThreeD adapterThreeD = null;
    /**
     * The 1-based page number sent as "current". Load-more raises it, refresh resets it to 1, and
     * a failed load-more lowers it again.
     */
    private int current = 1;
    /**
     * The page count from the last successful response. It starts at 1, so until a response
     * arrives the check current < pages is 1 < 1, and load-more ends at once.
     */
    private int pages = 1;
    private Bitmap bmp = null;
    /**
     * Holds the running setting-then-list chain, so that a refresh can dispose a page that is
     * still in flight.
     */
    private Disposable pageRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_three_d_design;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        // Dark status-bar text on a white bar; the window resizes when the soft keyboard opens.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        title.setText("3D设计方案");
        // Runs before getData because the first response is written into the adapter created here.
        initRecycleView();
        getData();

    }

    private void getData() {
        // Two requests in a chain. The owner setting with configType 2 is fetched first, and only
        // when it returns is page current of the design list requested, at 10 records per page.
        // The chain emits that list.
        pageRequest = RxHttp.get("/zwx-user/info/getOwnerSetting")
                .add("configType",2)
                .asObject(OwnerSettingBean.class)
                .flatMap(new Function<OwnerSettingBean, ObservableSource<AppDesignListBean>>() {
                    @Override
                    public ObservableSource<AppDesignListBean> apply(OwnerSettingBean ownerSettingBean) throws Exception {
                        // The setting reaches the adapter only on code 200 with success; otherwise
                        // the design list is still requested and shown without it.
                        if (ownerSettingBean.getCode()==200&&ownerSettingBean.isSuccess()){
                            adapterThreeD.setOwnerSetting(ownerSettingBean.getData());
                        }
                        // current is read here, after the first response has returned, not at the
                        // moment getData was called.
                        return RxHttp.get("/zwx-kujiale/design/appDesignList")
                                .add("current", current)
                                .add("size", 10)
                                .asObject(AppDesignListBean.class);
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<AppDesignListBean>() {
                    @Override
                    public void accept(AppDesignListBean appDesignListBean) throws Exception {
                        if (appDesignListBean.getCode() == 200 && appDesignListBean.isSuccess()) {
                            // pages is taken from every successful response, whichever page that
                            // response carries.
                            pages = appDesignListBean.getData().getPages();
                            // Page 1 replaces the whole list, or shows the empty view when the
                            // total is 0; later pages are appended. For example, if the server
                            // reports pages = 3, load-more fetches pages 2 and 3 and then ends.
                            if (current == 1) {
                                if (appDesignListBean.getData().getTotal() == 0) {
                                    rl_empty_3d.setVisibility(View.VISIBLE);
                                    rv_3d.setVisibility(View.GONE);
                                } else {
                                    rl_empty_3d.setVisibility(View.GONE);
                                    rv_3d.setVisibility(View.VISIBLE);
                                    adapterThreeD.setNewData(processData(appDesignListBean.getData().getRecords(), 0));
                                }
                            } else {
                                adapterThreeD.addData(processData(appDesignListBean.getData().getRecords(), 0));
                            }
                        } else {
                            // A reply that is not code 200 with success only shows its message;
                            // the list is left as it was.
                            TShow.showShort(appDesignListBean.getMsg());
                        }
                    }
                }, (OnError) error -> {
                    // A failed load-more gives its page back, so the next one asks for it again.
                    if (current > 1) {
                        current--;
                    }
                    TShow.showShort(error.getErrorMsg());
                });

    }

    private void initRecycleView() {
        rv_3d.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Shows the back-to-top bar whenever the list can still scroll up, that is, whenever its
        // first row is not fully at the top.
        rv_3d.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (!rv_3d.canScrollVertically(-1)) {
                    llPurchaseIntoTop.setVisibility(View.GONE);
                } else {
                    llPurchaseIntoTop.setVisibility(View.VISIBLE);
                }
            }
        });
        // Starts empty; the first successful page fills it through setNewData.
        adapterThreeD = new AdapterThreeD(new ArrayList<>(), getSupportFragmentManager());
        rv_3d.setAdapter(adapterThreeD);
        // This is the layout's own rv_3d_share. The poster built in getQT uses a separate
        // rv_3d_share from an inflated view.
        rv_3d_share.setLayoutManager(new OverlapManager());
        rv_3d.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (!rv_3d.canScrollVertically(-1)) {
                    llPurchaseIntoTop.setVisibility(View.GONE);
                } else {
                    llPurchaseIntoTop.setVisibility(View.VISIBLE);
                }
            }
        });
        llPurchaseIntoTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to the first row, without a smooth scroll.
                rv_3d.scrollToPosition(0);
            }
        });
        srl_3d.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once rather than when data arrives; a pending page is
                // dropped and resetting current to 1 makes the next response replace the list.
                srl_3d.setRefreshing(false);
                if (pageRequest != null) {
                    pageRequest.dispose();
                }
                current = 1;
                getData();
            }
        });
        // The adapter calls this when rv_3d nears its end.
        adapterThreeD.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With current at 2 and pages at 3, current becomes 3 and that page is requested.
                // On the next call 3 < 3 fails, and the adapter is told there is nothing more.
                if (current < pages) {
                    current++;
                    getData();
                    // Called right after the request is started, not when it returns, so the
                    // adapter's loading state clears before the page arrives.
                    adapterThreeD.loadMoreComplete();
                } else {
                    adapterThreeD.loadMoreEnd();
                }
            }
        }, rv_3d);
        adapterThreeD.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because processData stores each RecordsBean as the data of its
                // BaseEntity.
                AppDesignListBean.DataBean.RecordsBean recordsBean = (AppDesignListBean.DataBean.RecordsBean) adapterThreeD.getData().get(position).getData();
                switch (view.getId()) {
                    // The buy button opens ThreeDDesignShopActivity with the design id under the
                    // extra "data".
                    case R.id.tv_one_pay:
                        Intent shopIntent = new Intent(ThreeDDesignActivity.this, ThreeDDesignShopActivity.class);
                        shopIntent.putExtra("data",recordsBean.getDesignId());
                        startActivity(shopIntent);
                        break;
                    // Tapping the card itself opens ExtensionDetailActivity with the same "data"
                    // extra.
                    case R.id.fl_three_d_parent:
                        Intent intent = new Intent(ThreeDDesignActivity.this, ExtensionDetailActivity.class);
                        intent.putExtra("data",recordsBean.getDesignId());
                        startActivity(intent);
                        break;
                    case R.id.tv_3d_share:
                       // A bottom sheet at full screen width and full height, dimmed to 0.3, that
                       // closes on an outside tap. bindView marks the card tab as selected when
                       // the sheet opens.
                       new TDialog.Builder(getSupportFragmentManager())
                                .setLayoutRes(R.layout.dialog_share_3d)
                                .setScreenWidthAspect(ThreeDDesignActivity.this, 1.0f)
                                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                                .setDimAmount(0.3f)
                                .setCancelableOutside(true)
                                .setGravity(Gravity.BOTTOM)
                                .setOnBindViewListener(new OnBindViewListener() {
                                    @Override
                                    public void bindView(BindViewHolder viewHolder) {
                                        viewHolder.getView(R.id.tv_share_card).setSelected(true);
                                    }
                                })
                                .addOnClickListener(R.id.tv_share_card,R.id.tv_share_hb,R.id.ll_share_webchat,R.id.ll_share_pyq,R.id.ll_share_hb,R.id.tv_share_cancel)
                                .setOnViewClickListener(new OnViewClickListener() {
                                    @Override
                                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                        // The card and poster tabs act as a toggle. Their selected
                                        // state decides what ll_share_webchat sends, and the
                                        // poster tab also shows the moments row and the save row.
                                        switch (view.getId()) {
                                            case R.id.tv_share_card:
                                                viewHolder.getView(R.id.tv_share_card).setSelected(true);
                                                viewHolder.getView(R.id.tv_share_hb).setSelected(false);
                                                viewHolder.setTextColor(R.id.tv_share_card,getResources().getColor(R.color.black));
                                                viewHolder.setTextColor(R.id.tv_share_hb,getResources().getColor(R.color.gray_99));
                                                viewHolder.setVisibility(R.id.ll_share_hb,View.GONE);
                                                viewHolder.setVisibility(R.id.ll_share_pyq,View.GONE);
                                                break;
                                            case R.id.tv_share_hb:
                                                viewHolder.getView(R.id.tv_share_card).setSelected(false);
                                                viewHolder.getView(R.id.tv_share_hb).setSelected(true);
                                                viewHolder.setTextColor(R.id.tv_share_card,getResources().getColor(R.color.gray_99));
                                                viewHolder.setTextColor(R.id.tv_share_hb,getResources().getColor(R.color.black));
                                                viewHolder.setVisibility(R.id.ll_share_hb,View.VISIBLE);
                                                viewHolder.setVisibility(R.id.ll_share_pyq,View.VISIBLE);
                                                break;
                                            case R.id.tv_share_cancel:
                                                tDialog.dismiss();
                                                break;
                                            case R.id.ll_share_webchat:
                                                // On the card tab this sends a mini-program card. On
                                                // the poster tab it sends the QR poster to a chat,
                                                // with posi 0.
                                                if ( viewHolder.getView(R.id.tv_share_card).isSelected()){
                                                    sentMiniShop(recordsBean.getCoverPic(),recordsBean.getName(),recordsBean.getDesignId());
                                                }else if ( viewHolder.getView(R.id.tv_share_hb).isSelected()){
                                                    getQT(recordsBean.getDesignId(),recordsBean.getName(),recordsBean.getTags(),recordsBean.getCoverPic(), 0);
                                                }
                                                tDialog.dismiss();
                                                break;
                                            case R.id.ll_share_pyq:
                                                // The moments share always uses the poster, with
                                                // posi 1. This row is shown only on the poster tab.
                                                getQT(recordsBean.getDesignId(),recordsBean.getName(),recordsBean.getTags(),recordsBean.getCoverPic(), 1);
                                                tDialog.dismiss();
                                                break;
                                            case R.id.ll_share_hb:
                                                // RxPermissions emits true only when both storage
                                                // permissions are granted. Only then is the poster
                                                // built and saved, with posi 2; otherwise a hint is
                                                // shown.
                                                new RxPermissions(ThreeDDesignActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                                        .subscribe(new Consumer<Boolean>() {
                                                            @Override
                                                            public void accept(Boolean aBoolean) throws Exception {
                                                                if (aBoolean) {
                                                                    getQT(recordsBean.getDesignId(),recordsBean.getName(),recordsBean.getTags(),recordsBean.getCoverPic(), 2);
                                                                } else {
                                                                    TShow.showShort("请先开启权限");
                                                                }
                                                            }
                                                        });
                                                // The dialog closes at once. The permission result
                                                // arrives later and still starts getQT, because the
                                                // callback only captures recordsBean.
                                                tDialog.dismiss();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                })
                                .create()
                                .show();
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst lets only the first back tap through in each one-second window.
        // addDisposable hands the subscription to MBaseActivity.
        addDisposable(
                RxView.clicks(iv_back)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> finish())
        );
    }

    @Override
    public void initVariables(@Nullable Bundle bundle) {
        super.initVariables(bundle);
    }

    /**
     * Wraps each record in a BaseEntity whose first argument is 1 when type is 0 and 2 otherwise;
     * every call in this activity passes 0. The order is kept, so 10 records give 10 entries in
     * the same order.
     */
    public List<BaseEntity> processData(Object data, int type) {
        List<BaseEntity> list = new ArrayList<>();
        // Unchecked cast: data must be a List of RecordsBean, and a null list would throw at
        // records.size().
        List<AppDesignListBean.DataBean.RecordsBean> records = (List<AppDesignListBean.DataBean.RecordsBean>) data;
        for (int i = 0; i < records.size(); i++) {
            if (type == 0) {
                list.add(new BaseEntity(1, records.get(i)));
            } else {
                list.add(new BaseEntity(2, records.get(i)));
            }
        }
        return list;
    }

    /**
     * Loads the cover image on a background thread, then shares it as a mini-program card. The
     * card carries the detail page path with designId.
     */
    public void sentMiniShop(String picture,String shopName,String designId) {
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... voids) {
                Bitmap bmp = null;
                try {

                    //通过Glide获取网络图片的Bitmap
                    bmp = GlideApp.with(ThreeDDesignActivity.this).asBitmap().load(picture + "?imageslim").submit().get();


                } catch (Exception e) {
                    // If the load fails, the error is only printed and bmp stays null, so
                    // onPostExecute receives null.
                    e.printStackTrace();
                }
                return bmp; //返回图片的Bitmap对象
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Runs on the main thread after doInBackground, and shares even when the bitmap is
                // null.
                ShareUtil.getInstance(ThreeDDesignActivity.this)
                        .shareMiniShop(shopName, bitmap, designId, "pages/DesignScheme/Detail/index?id=");
            }
        }.execute();
    }

    /**
     * Builds a share poster for one design. It fetches a QR bitmap for the design's mini-program
     * detail path, inflates view_share_3d off-screen, and fills in the title, tags, cover and QR.
     * Once both images are in, it captures the view as a bitmap. posi picks the target: 0 for a
     * chat, 1 for moments, 2 for a gallery save; any other value does nothing after the capture.
     */
    public void getQT(String id,String title,List<AppDesignListBean.DataBean.RecordsBean.TagBean> tags, String imageUrl, int posi) {
        String bindingDistributorId="";
        // When a salesman id is stored, it is added as a second query parameter. For example, id X
        // with stored id 7 gives the path "...index?id=X&bindingDistributorId=7". When the stored
        // id is blank, the path carries only the id.
        if ( !StringUtil.isBlank(SPUtils.getString("SALERMAN_ID"))){
            bindingDistributorId="&bindingDistributorId="+SPUtils.getString("SALERMAN_ID");
        }
        // The body sends width 430, the detail path, and auto_color and is_hyaline both false. The
        // reply is read as a bitmap.
        RxHttp.postJson("/zwx-product/wxQrScene/getQr")
                .add("width", 430)
                .add("path", "pages/DesignScheme/Detail/index?id=" + id+bindingDistributorId)
                .add("auto_color", false)
                .add("is_hyaline", false)
                .asBitmap()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(qrBitmap -> {
                    // Inflated with no parent and never attached. It exists only to be drawn into
                    // the share bitmap.
                    View view = getLayoutInflater().inflate(R.layout.view_share_3d, null);
                    ImageView iv_share_head = view.findViewById(R.id.iv_share_head);
                    TextView  tv_content_parent = view.findViewById(R.id.tv_content_parent);
                    RecyclerView  rv_3d_share = view.findViewById(R.id.rv_3d_share);
                    ImageView iv_qr_code = view.findViewById(R.id.iv_qr_code);
                    tv_content_parent.setText(title);
                    // The tags run horizontally, and each is shown by AdapterItem3d from
                    // processTagsData.
                    rv_3d_share.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    rv_3d_share.setAdapter(new AdapterItem3d(processTagsData(tags)));

                    // The QR load starts only inside the cover's onResourceReady, so the cover is
                    // always in place before the capture. If the cover fails, bg_empty_img is
                    // shown and the QR load and the share do not run.
                    GlideApp.with(getApplicationContext()).load(imageUrl).error(R.mipmap.bg_empty_img).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide set the error image itself.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The QR bitmap is cropped to a circle before it goes into iv_qr_code.
                            GlideApp.with(getApplicationContext()).load(qrBitmap).apply(RequestOptions.circleCropTransform()).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Posted so that Glide has set the QR drawable before the capture.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            switch (posi) {
                                                case 0://微信好友
                                                    // sharePic's first argument is false for a chat and
                                                    // true for moments; in both cases the whole inflated
                                                    // view is captured.
                                                    ShareUtil.getInstance(ThreeDDesignActivity.this).sharePic(false, ImageUtil.getShareBP(view));
                                                    break;
                                                case 1://微信朋友圈
                                                    ShareUtil.getInstance(ThreeDDesignActivity.this).sharePic(true, ImageUtil.getShareBP(view));
                                                    break;
                                                case 2://保存图片
                                                    // The captured poster goes to the gallery, and the
                                                    // success toast is shown right after the call.
                                                    FileUtil.saveImageToGallery(ThreeDDesignActivity.this, ImageUtil.getShareBP(view));
                                                    TShow.showShort("保存成功");
                                                    break;
                                            }
                                        }
                                    });

                                    // Returning false lets Glide put the drawable into iv_qr_code
                                    // as usual, before the posted capture runs.
                                    return false;
                                }
                            }).into(iv_qr_code);

                            return false;
                        }
                    }).into(iv_share_head);

                }, (OnError) error -> TShow.showShort(error.getErrorMsg()));
    }

    /**
     * Wraps each tag's name, rather than the tag itself, in a BaseEntity of type 1 for
     * AdapterItem3d. An empty tag list gives an empty result, and a null one throws at the cast's
     * size() call.
     */
    public List<BaseEntity> processTagsData(Object data) {
        List<BaseEntity> list = new ArrayList<>();
        List<AppDesignListBean.DataBean.RecordsBean.TagBean> tags = (List<AppDesignListBean.DataBean.RecordsBean.TagBean>) data;
        for (int i = 0; i < tags.size(); i++) {
            list.add(new BaseEntity(1, tags.get(i).getName()));
        }
        return list;
    }

}
