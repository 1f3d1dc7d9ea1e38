/*
 * Binds each grid cell's title text, gives the cell's BaseEntity a string id picked from that
 * title, and registers clicks on the whole cell.
 */
package com.example.zzproduct.Adapter.meAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：我的店铺宫格，按标题给每一项点击用的 id
 */
public class AdapterMyShop extends BaseQuickAdapter<BaseEntity, BaseViewHolder> {

    /**
     * Fixed titles mapped to ids. Any title missing here falls back to the distribution-center id,
     * so a new grid entry needs its title added here.
     */
    private static final Map<String, String> IDS = new HashMap<>();

    static {
        IDS.put("自营商品", "item_my_selft");
        IDS.put("店铺装修", "item_store_renovation");
        IDS.put("平台商品", "item_shop_upload");
        IDS.put("销售订单", "item_sales_order");
        IDS.put("打印设置", "item_print_setting");
        IDS.put("优惠劵", "item_extension");
        IDS.put("佣金设置", "item_sub_setting");
    }

    public AdapterMyShop(List<BaseEntity> data) {
        super(R.layout.item_my_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // The entity's data must be a String title; any other type fails this cast.
        String title = (String) item.getData();
        // 分销中心的标题是后台给的"<分销菜单名>中心"
        item.setId(IDS.containsKey(title) ? IDS.get(title) : "item_distribution_center");
        helper.setText(R.id.tv_my_shop, title).addOnClickListener(R.id.ll_my_shop);
    }
}
