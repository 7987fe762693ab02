/*
 * Shows a membership purchase screen with two lists: plan rows loaded through VipViewModel, and a
 * fixed list of payment methods. Each list starts with a header at index 0 that cannot be
 * selected. Taps store the chosen indices in vipPosition and payPosition, and choosing a plan
 * refreshes the price label. The pay button puts the selected product's id and amount and the
 * payment method into a broadcast limited to this app's package, then closes the screen. Views are
 * looked up once and cached, so onCreate must inflate the layout before wiring the lists and
 * listeners.
 */
package com.ixderix.common_sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.ColorRes;
import app.filter.LayoutRes;
import app.filter.ViewIds;
import app.filter.adapter.ProductAdapter;
import app.filter.adapter.ToolAdapter;
import app.editor.decor.DividerDecoration;
import app.filter.dialog.FilterDialogFragment;
import app.edit.session.LayerData;
import app.edit.session.ToolItem;
import vip.viewmodel.VipViewModel;
import network.model.ProductInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BaseActivity;

/**
 * 会员充值页面
 */
public final class VipActivity extends BaseActivity {
    private VipViewModel netViewModel;
    /**
     * Maps a boxed view id to the View found for it. It is created on the first lookup and emptied
     * by clearFindViewByIdCache.
     */
    private HashMap cachedViews;

    private final ProductAdapter typeAdapter = new ProductAdapter();


    private final ToolAdapter payTypeAdapter = new ToolAdapter();
    /**
     * Plan rows for typeAdapter: index 0 is the header, followed by one row per ProductInfo in the
     * order received. The list is rebuilt on every load.
     */
    private final List<ToolItem> vipItems = new ArrayList<>();
    private final List<LayerData> payItems = new ArrayList<>();

    /**
     * Both selections start at 1, the first real row after the header. A plan and the first
     * payment method (alipay) are therefore chosen before any tap.
     */
    private int vipPosition = 1;
    private int payPosition = 1;

    private void setupRecyclerViews() {
        RecyclerView rvVipType = (RecyclerView) findCachedViewById(ViewIds.rv_vip_type);
        rvVipType.setLayoutManager(new LinearLayoutManager(this));
        rvVipType.setAdapter(typeAdapter);
        rvVipType.addItemDecoration(new DividerDecoration("#f6f6f6", 1));

        // Clearing first keeps the list at exactly three rows if setup runs again.
        payItems.clear();
        // The first argument is 0 for the header row and 1 for the payment rows. The payMethod of
        // each payment row is what the pay button sends.
        LayerData item1 = new LayerData(0, null, 0, null, 14, null);
        item1.setLabel("支付方式");

        payItems.add(item1);
        payItems.add(new LayerData(1, "支付宝", ColorRes.alipayIcon, "alipay"));
        payItems.add(new LayerData(1, "微信", ColorRes.wechatIcon, "wechat"));
        RecyclerView rvPayType = (RecyclerView) findCachedViewById(ViewIds.rv_pay_type);
        rvPayType.setLayoutManager(new LinearLayoutManager(this));
        rvPayType.setAdapter(payTypeAdapter);
        payTypeAdapter.setNewInstance(this.payItems);
        rvPayType.addItemDecoration(new DividerDecoration("#f6f6f6", 1));
    }


    private void bindListeners() {
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // 第 0 项是标题行
                if (position == 0) {
                    return;
                }
                VipActivity.this.vipPosition = position;
                VipActivity.this.updatePriceText();
            }
        });

        payTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Index 0 is the header row, which carries no payment method.
                if (position == 0) {
                    return;
                }
                VipActivity.this.payPosition = position;
            }
        });

        ConstraintLayout layoutBack = (ConstraintLayout) findCachedViewById(ViewIds.layoutBack);
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VipActivity.this.finish();
            }
        });

        TextView tvFilter = (TextView) findCachedViewById(ViewIds.tv_filter);
        tvFilter.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        new FilterDialogFragment().show(VipActivity.this.getSupportFragmentManager(), "vip");
                    }
                });

        TextView btnPay = (TextView) findCachedViewById(ViewIds.btn_pay);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Integer itemId;
                Integer amount;
                // Until the plans have loaded there is no row at vipPosition to pay for.
                if (vipItems.size() <= vipPosition) {
                    return;
                }

                ProductInfo product = vipItems.get(vipPosition).getProduct();
                if (product == null) {
                    itemId = null;
                } else {
                    itemId = product.getItemId();
                }

                if (product == null) {
                    amount = null;
                } else {
                    amount = product.getAmount();
                }
                String payMethod = payItems.get(payPosition).getPayMethod();
                Intent intent = new Intent();
                intent.setAction("com.sdk.intoVip");
                // Setting the package means only receivers inside this application get the
                // broadcast.
                intent.setPackage(getPackageName());
                intent.putExtra("StartPay", "1");
                // String.valueOf on a null Integer yields the text "null", so a row without a
                // product still sends both extras.
                intent.putExtra("itemId", String.valueOf(itemId));
                intent.putExtra("amount", String.valueOf(amount));
                intent.putExtra("payMethod", payMethod);
                sendBroadcast(intent);
                VipActivity.this.finish();
            }
        });
    }

    private void loadVipInfo() {
        this.netViewModel = new ViewModelProvider(this).get(VipViewModel.class);
        // The request is issued before the observer is attached. Results arrive through the
        // LiveData, which delivers its latest value to an observer attached later.
        this.netViewModel.getVipPayList(null);
        this.netViewModel.getPayListData().observe(this, new Observer<List<ProductInfo>>() {
            @Override
            public void onChanged(List<ProductInfo> list) {
                Log.e("mVipinfo", list.toString());
                // Rebuilding from scratch stops rows from being duplicated when the data changes
                // again.
                VipActivity.this.vipItems.clear();

                ToolItem item1 = new ToolItem(0, null, null, 6, null);
                item1.setName("开通时长");
                VipActivity.this.vipItems.add(item1);

                for (ProductInfo product : list) {

                    ToolItem item2 = new ToolItem(1, null, product);
                    VipActivity.this.vipItems.add(item2);
                }
                VipActivity.this.typeAdapter.setNewInstance(VipActivity.this.vipItems);
                // Only when at least one product row exists is the default vipPosition of 1 a
                // valid index. With an empty list the price label is left as it was.
                if ((VipActivity.this.vipItems.size()) > 1) {
                    VipActivity.this.updatePriceText();
                }
            }
        });
    }

    private void updatePriceText() {
        TextView tvCount = (TextView) findCachedViewById(ViewIds.tv_count);
        // For a product with amount 30 the label reads "¥ 30". A row without a product yields "¥
        // null", because appending a null String writes "null".
        StringBuilder builder = new StringBuilder().append("¥ ");
        ProductInfo product = vipItems.get(vipPosition).getProduct();
        tvCount.setText(
                builder.append(product == null ? null : String.valueOf(product.getAmount())).toString());
    }


    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        // A cache miss calls findViewById and stores the result, so each id is searched only once
        // while the cache holds a non-null view for it.
        View view = (View) this.cachedViews.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.cachedViews.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        changeStatusBarColor();
        // The layout must be set before setupRecyclerViews and bindListeners, since both look
        // views up in it. loadVipInfo comes last so the adapter is attached before data arrives.
        setContentView(LayoutRes.activityVip);
        setupRecyclerViews();
        bindListeners();
        loadVipInfo();
    }

}
