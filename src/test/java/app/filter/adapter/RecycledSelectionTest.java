/*
 * Robolectric test that opens VipActivity against StandInServer and calls the plan and payment
 * adapters' setOnItemClick directly, each time with a row view and a position that differ. It then
 * checks that the view shows the selected look.
 */
package app.filter.adapter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixderix.common_sdk.activity.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.sdk.core.R;
import standin.StandInServer;

/**
 * A selected row's view that scrolls off is bound to another row; tapping that row must show it
 * selected, though the adapter still holds the same view as the old selection.
 */
@RunWith(RobolectricTestRunner.class)
public class RecycledSelectionTest {
    @Test
    public void aTappedRowOnTheOldSelectionsViewShowsSelected() throws InterruptedException {
        StandInServer.start();
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        RecyclerView plans = activity.findViewById(R.id.rv_vip_type);
        // Up to 250 rounds of a 20 ms sleep plus looper idling, about 5 s, until all four plan
        // rows are laid out.
        for (int i = 0; i < 250 && plans.getChildCount() != 4; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The view bound at position 1 is passed with position 3, as a recycled view would be.
        View plan = plans.findViewHolderForAdapterPosition(1).itemView;
        ((ProductAdapter) plans.getAdapter()).setOnItemClick(plan, 3);
        assertNotNull(plan.getBackground());
        assertNotNull(plan.findViewById(R.id.iv_select_tip).getBackground());

        RecyclerView methods = activity.findViewById(R.id.rv_pay_type);
        View method = methods.findViewHolderForAdapterPosition(1).itemView;
        ((ToolAdapter) methods.getAdapter()).setOnItemClick(method, 2);
        // A selected payment row shows it through iv_select's selected state.
        assertTrue(method.findViewById(R.id.iv_select).isSelected());
    }
}
