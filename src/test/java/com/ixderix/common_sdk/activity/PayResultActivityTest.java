/*
 * Drives PayResultActivity under Robolectric against StandInServer, which records every JSON body
 * posted to the order-result path. Each test launches the activity with order extras, then steps
 * the main looper with runUntil while the activity's request threads answer, and checks the views
 * and the recorded bodies. setUp starts the server before each test. queries filters the recorded
 * requests by path and orderId, so a test counts only its own order's polls. The cases are an
 * unpaid order that gives up after four queries, a paid order whose amount text carries two size
 * spans, and credentials read from the "user" preferences.
 */
package com.ixderix.common_sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixderix.common_sdk.tools.DisplayUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.sdk.core.R;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest {
    @Before
    public void setUp() {
        StandInServer.start();
    }

    /** Advances the main looper's clock in steps while real threads answer, until done. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 10 ms of real time so background threads can deliver, then advances
        // the paused looper 100 ms so delayed posts fire; 300 rounds allow about 30 seconds of
        // looper time.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checking again after the loop fails the test when the condition never held within the
        // cap.
        assertTrue(done.getAsBoolean());
    }

    /** The JSON bodies the order-result endpoint received for this order. */
    private static List<Map<?, ?>> queries(String orderId) {
        List<Map<?, ?>> bodies = new ArrayList<>();
        for (StandInServer.Request request : StandInServer.requests()) {
            if (request.path.equals("premium-member/order/result")) {
                // Gson parses into a plain Map, so string fields stay strings and compare directly
                // with orderId.
                Map<?, ?> body = new Gson().fromJson(request.body, Map.class);
                if (orderId.equals(body.get("orderId"))) {
                    bodies.add(body);
                }
            }
        }
        return bodies;
    }

    private static PayResultActivity launch(Intent intent) {
        // setup() runs the activity through create, start and resume; the asserts below confirm
        // the waiting view is shown before any answer arrives.
        PayResultActivity activity = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_unpay).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.view_pay).getVisibility());
        return activity;
    }

    private static String text(PayResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidOrderEndsPendingAfterFourQueries() throws Exception {
        PayResultActivity activity = launch(new Intent().putExtra("orderId", "order-unpaid")
                .putExtra("tradeNo", "trade-1").putExtra("userId", "user-1").putExtra("token", "token-1"));
        // Waiting for both the final state text and exactly four queries means polling has
        // finished, not merely that the text changed.
        runUntil(() -> "支付结果待确认".equals(text(activity, R.id.tv_pay_state)) && queries("order-unpaid").size() == 4);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_pay).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.view_unpay).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_pay_count).getVisibility());
        assertEquals("系统还未确认支付结果，", text(activity, R.id.tv_pay_time));
        assertEquals("请稍后在设置里查看您的会员信息更新状态。", text(activity, R.id.tv_tip));
        assertEquals(R.mipmap.ic_loading4, shadowOf(((ImageView) activity.findViewById(R.id.iv)).getDrawable()).getCreatedFromResId());
        Map<?, ?> body = queries("order-unpaid").get(0);
        assertEquals("trade-1", body.get("tradeNo"));
        assertEquals("user-1", body.get("userId"));
        assertEquals("token-1", body.get("token"));

        // Five more seconds of looper time with the count still at four shows no further query is
        // scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(4, queries("order-unpaid").size());
        // Tapping the root layout is expected to finish the activity.
        activity.findViewById(R.id.clPayResult).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paidOrderShowsTheAmountAndStopsPolling() throws Exception {
        // Marking the order paid before launch makes the server answer paid, with amount 30, from
        // the first query onward.
        StandInServer.markPaid("order-paid", "30");
        PayResultActivity activity = launch(new Intent().putExtra("orderId", "order-paid"));
        TextView count = activity.findViewById(R.id.tv_pay_count);
        runUntil(() -> count.getText().length() > 0);

        assertEquals("支付金额：¥30", count.getText().toString());
        // The amount text is expected to carry two AbsoluteSizeSpans: the first at 18 dp and the
        // second at 30 dp.
        AbsoluteSizeSpan[] sizes = ((Spanned) count.getText()).getSpans(0, count.length(), AbsoluteSizeSpan.class);
        assertEquals(2, sizes.length);
        assertEquals(DisplayUtils.dpToPx(18f), sizes[0].getSize());
        assertEquals(DisplayUtils.dpToPx(30f), sizes[1].getSize());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_pay).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.view_unpay).getVisibility());

        // A real pause lets any request already in flight finish before the baseline count is
        // taken.
        Thread.sleep(300);
        int polls = queries("order-paid").size();
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // the loop tests paid before its delay, so one query may follow the paid answer
        assertTrue(queries("order-paid").size() <= polls + 1);
        assertEquals("支付成功", text(activity, R.id.tv_pay_state));
        assertEquals(View.VISIBLE, count.getVisibility());
    }

    @Test
    public void missingUserExtrasComeFromTheUserPrefs() throws Exception {
        // commit writes synchronously, so the stored ids exist before launch; the intent below
        // carries only orderId, so the request must take userId and token from these preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit()
                .putString("userId", "stored-user").putString("token", "stored-token").commit();
        launch(new Intent().putExtra("orderId", "order-prefs"));
        runUntil(() -> !queries("order-prefs").isEmpty());

        Map<?, ?> body = queries("order-prefs").get(0);
        assertEquals("stored-user", body.get("userId"));
        assertEquals("stored-token", body.get("token"));
    }
}
