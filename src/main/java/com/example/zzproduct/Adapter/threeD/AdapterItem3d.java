/*
 * Shows one tag name per row. Each BaseEntity's data must be the tag's String name, which is how
 * AdapterThreeD builds them.
 */
package com.example.zzproduct.Adapter.threeD;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;

import java.util.List;

/**
 * 描述：3D 方案的标签
 */
public class AdapterItem3d extends BaseQuickAdapter<BaseEntity, BaseViewHolder> {

    public AdapterItem3d(List<BaseEntity> data) {
        super(R.layout.item_3d_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        helper.setText(R.id.tv_tag, (String) item.getData());
    }
}
