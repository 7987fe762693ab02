/*
 * Exercises VipActivity under Robolectric: plans loaded from StandInServer, plan and
 * payment-method selection, the pay broadcast to the host app, the benefits dialog, and the
 * behaviour when the server is unreachable. waitFor alternates real sleeps with main-looper idles
 * because the plan request answers on another thread. Both lists hold a header row at adapter
 * position 0, so plans and methods start at position 1. row reads the bound view holder's item
 * view, which exists only for rows already laid out, so tests wait for the child count before
 * calling it.
 */
package com.ixderix.common_sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.sdk.core.R;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds of real time; idle() runs only tasks due
        // now and does not advance the clock.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for rows not laid out, so this throws if
        // called too early.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void plansFromServerAreSelectedAndPaidThroughTheHostApp() throws Exception {
        StandInServer.start();
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        RecyclerView plans = activity.findViewById(R.id.rv_vip_type);
        // Four items are the header plus three plans; also requiring four children ensures every
        // row is bound before row() is used.
        waitFor(() -> plans.getAdapter().getItemCount() == 4 && plans.getChildCount() == 4);
        TextView count = activity.findViewById(R.id.tv_count);

        assertEquals("开通时长", text(row(plans, 0), R.id.tv_title));
        View first = row(plans, 1);
        assertEquals("月度会员", text(first, R.id.tv_title));
        assertEquals("30天全部会员权益", text(first, R.id.tv_description));
        TextView original = first.findViewById(R.id.tv_original_price);
        assertEquals("30", original.getText().toString());
        // The original price must be drawn struck through.
        assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("18", text(first, R.id.tv_price));
        // The first plan starts selected: its row has a background and the total shows its price
        // of 18.
        assertNotNull(first.getBackground());
        assertEquals("¥ 18", count.getText().toString());

        row(plans, 3).performClick();
        assertEquals("¥ 128", count.getText().toString());
        assertNotNull(row(plans, 3).getBackground());
        // Deselecting a plan clears its row background to null.
        assertEquals(null, row(plans, 1).getBackground());
        // Tapping the header row leaves both the selection and the total unchanged.
        row(plans, 0).performClick();
        assertEquals("¥ 128", count.getText().toString());

        RecyclerView methods = activity.findViewById(R.id.rv_pay_type);
        assertEquals("支付方式", text(row(methods, 0), R.id.tv_title));
        assertEquals("支付宝", text(row(methods, 1), R.id.tv_title));
        assertEquals("微信", text(row(methods, 2), R.id.tv_title));
        assertEquals(R.drawable.wechat_icon, shadowOf(((ImageView) row(methods, 2).findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());
        // The first payment method starts selected.
        assertTrue(row(methods, 1).findViewById(R.id.iv_select).isSelected());
        row(methods, 2).performClick();
        assertTrue(row(methods, 2).findViewById(R.id.iv_select).isSelected());
        assertFalse(row(methods, 1).findViewById(R.id.iv_select).isSelected());

        activity.findViewById(R.id.btn_pay).performClick();
        // Recorded broadcasts accumulate, so the last one is the pay intent.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent pay = sent.get(sent.size() - 1);
        // The pay intent is limited to the app's own package and carries the chosen plan's item
        // id, its amount and the method key; sending it finishes the activity.
        assertEquals("com.sdk.intoVip", pay.getAction());
        assertEquals(activity.getPackageName(), pay.getPackage());
        assertEquals("1", pay.getStringExtra("StartPay"));
        assertEquals("103", pay.getStringExtra("itemId"));
        assertEquals("128", pay.getStringExtra("amount"));
        assertEquals("wechat", pay.getStringExtra("payMethod"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void benefitsDialogShowsSixBenefitsAndCloses() throws Exception {
        StandInServer.start();
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        activity.findViewById(R.id.tv_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("vip");
        RecyclerView benefits = dialog.getDialog().findViewById(R.id.recycler_view);
        waitFor(() -> benefits.getChildCount() == 6);
        // Six benefits in a three-column grid fill two rows.
        assertEquals(3, ((GridLayoutManager) benefits.getLayoutManager()).getSpanCount());
        assertEquals("会员标识", text(row(benefits, 0), R.id.tv_title));
        assertEquals("会员专属贴纸", text(row(benefits, 5), R.id.tv_title));
        assertEquals(R.drawable.vip_sticker, shadowOf(((ImageView) row(benefits, 5).findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());

        dialog.getDialog().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The close icon is expected to dismiss the dialog and remove the fragment tagged "vip".
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("vip"));
    }

    @Test
    public void unreachableServerLeavesThePlansEmpty() throws Exception {
        StandInServer.start();
        // With the server stopped the plan request fails, and the activity logs under the tag
        // waited for below.
        StandInServer.stop();
        try {
            VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
            RecyclerView plans = activity.findViewById(R.id.rv_vip_type);
            // Waiting on the failure log rather than an item count, because a failed request
            // leaves the counts unchanged.
            waitFor(() -> !ShadowLog.getLogsForTag("请求失败").isEmpty());
            assertEquals(0, plans.getAdapter().getItemCount());
            assertEquals("", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
            // The three payment rows, header included, are built without the server and still
            // appear.
            assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_pay_type)).getAdapter().getItemCount());
            // With no plan there is nothing to pay for.
            activity.findViewById(R.id.btn_pay).performClick();
            assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
            assertFalse(activity.isFinishing());
        } finally {
            // Restarting in finally leaves the server running for any test that follows.
            StandInServer.start();
        }
    }
}
