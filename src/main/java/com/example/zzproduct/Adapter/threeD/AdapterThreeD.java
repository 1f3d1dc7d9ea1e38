/*
 * Binds each 3D design record: it loads the cover, builds a horizontal nested tag list, sets the
 * name, and shows or hides the one-click buy button from ownerSetting. Clicks on the card, the buy
 * button and the share button go to the adapter's child click listener.
 */
package com.example.zzproduct.Adapter.threeD;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.AppDesignListBean;
import com.example.zzproduct.data.bean.OwnerSettingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：3D 设计方案列表，店主设置开了采购单时才显示一键购买
 */
public class AdapterThreeD extends BaseQuickAdapter<BaseEntity, BaseViewHolder> {

    /**
     * Null until setOwnerSetting runs, and while null the buy button stays hidden. Setting it does
     * not redraw rows already bound, so the caller must refresh the list afterwards.
     */
    private OwnerSettingBean.DataBean ownerSetting;

    public AdapterThreeD(List<BaseEntity> data, FragmentManager fragmentManager) {
        super(R.layout.item_three_d, data);
    }

    public void setOwnerSetting(OwnerSettingBean.DataBean ownerSetting) {
        this.ownerSetting = ownerSetting;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        AppDesignListBean.DataBean.RecordsBean record = (AppDesignListBean.DataBean.RecordsBean) item.getData();
        GlideApp.with(helper.itemView).load(record.getCoverPic()).error(R.mipmap.bg_empty_img).into((ImageView) helper.getView(R.id.iv_3d_cover));
        // Tag names are wrapped as type-1 entities because AdapterItem3d reads each entity's data
        // as a String.
        List<BaseEntity> tags = new ArrayList<>();
        for (AppDesignListBean.DataBean.RecordsBean.TagBean tag : record.getTags()) {
            tags.add(new BaseEntity(1, tag.getName()));
        }
        RecyclerView rv_3d_tags = helper.getView(R.id.rv_3d_tags);
        // A fresh layout manager and adapter are set on every bind, so a recycled row drops the
        // tag list of the record it showed before.
        rv_3d_tags.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_3d_tags.setAdapter(new AdapterItem3d(tags));
        helper.setText(R.id.tv_3d_name, record.getName())
                .setGone(R.id.tv_one_pay, ownerSetting != null && ownerSetting.getIsShowPurchaseOrder() == 1)
                .addOnClickListener(R.id.fl_three_d_parent, R.id.tv_one_pay, R.id.tv_3d_share);
    }
}
