/*
 * Shows the outcome of a payment by polling the order status after the screen opens. onCreate
 * shows the unpaid view and then starts a loop on the main thread that calls requery once a
 * second. Any result that reaches the view model's resultData sets paid and shows the amount
 * through showPayResult. If paid is still false when the loop runs out, showUnconfirmed shows a
 * pending message instead.
 */
package com.ixderix.common_sdk.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.sdk.core.R
import app.prefs.PrefsManager
import vip.viewmodel.VipViewModel
import network.model.OrderResult
import com.ixderix.common_sdk.helper.SpanTextBuilder
import com.ixderix.common_sdk.tools.dp2px
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BaseActivity

class PayResultActivity : BaseActivity() {

    /**
     * Set only by the resultData observer. Once true, the polling loop stops at its next check and
     * the pending state is not shown.
     */
    var paid = false

    private lateinit var netViewModel: VipViewModel

    private var orderId: String? = null
    private var tradeNo: String? = null
    private var userId: String? = null
    private var token: String? = null
    private var polling: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeStatusBarColor()

        setContentView(R.layout.activity_pay_result)

        orderId = intent.getStringExtra("orderId")
        tradeNo = intent.getStringExtra("tradeNo")

        // Intent extras take priority. The stored values in the "user" prefs are used only when an
        // extra is absent.
        userId = intent.getStringExtra("userId") ?: PrefsManager.openPrefs("user").getString("userId", "")
        token = intent.getStringExtra("token") ?: PrefsManager.openPrefs("user").getString("token", "")

        findViewById<LinearLayout>(R.id.view_pay).visibility = View.GONE
        findViewById<LinearLayout>(R.id.view_unpay).visibility = View.VISIBLE

        findViewById<ConstraintLayout>(R.id.clPayResult).setOnClickListener {
            finish()
        }

        // The loop runs on Dispatchers.Main, so requery can observe LiveData and touch views
        // directly. The job is kept so onDestroy can cancel it.
        polling = GlobalScope.launch {
            withContext(Dispatchers.Main) {
                var retryTime = 5
                // The check compares before decrementing: 5, 4, 3 and 2 pass and 1 fails. That
                // gives at most four requeries, each one second apart.
                while (retryTime-- > 1 && !paid) {
                    delay(1000)
                    requery()
                }
                if (!paid) {
                    showUnconfirmed()
                }
            }
        }
    }

    // Polling ends with the screen.
    override fun onDestroy() {
        polling?.cancel()
        super.onDestroy()
    }

    fun showPayResult(orderResultResBody: OrderResult) {
        findViewById<LinearLayout>(R.id.view_pay).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.view_unpay).visibility = View.GONE
        // The label is drawn at 18dp and the order amount at 30dp in the same TextView.
        SpanTextBuilder()
            .append("支付金额：")
            .applyTextSize(18f.dp2px())
            .append("¥${orderResultResBody.info.orderPayMoney}")
            .applyTextSize(30f.dp2px())
            .into(findViewById<TextView>(R.id.tv_pay_count))
    }

    private fun requery() {
        // Each call adds a new observer to resultData, scoped to this activity's lifecycle.
        netViewModel = ViewModelProvider(this).get(VipViewModel::class.java)
        // 请求接口观察数据
        val data = MutableLiveData<OrderResult>()
        netViewModel.getOrderResult(userId, token, orderId, tradeNo, data)

        netViewModel.resultData.observe(this) {
            paid = true
            showPayResult(it)
        }
    }

    /**
     * Reuses the paid view, swapping in a loading icon and pending texts and hiding the amount.
     */
    private fun showUnconfirmed() {
        findViewById<LinearLayout>(R.id.view_pay).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.view_unpay).visibility = View.GONE
        findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_loading4)
        findViewById<TextView>(R.id.tv_pay_state).text = "支付结果待确认"
        findViewById<TextView>(R.id.tv_pay_count).visibility = View.GONE
        findViewById<TextView>(R.id.tv_pay_time).text = "系统还未确认支付结果，"
        findViewById<TextView>(R.id.tv_tip).text = "请稍后在设置里查看您的会员信息更新状态。"
    }
}
