/*
 * Screen where the user types an amount and pays it. A tap parses the amount, locks the button,
 * shows a progress dialog and asks the server to create an order. The order's pay info goes to
 * PayUtils.pay along with payHandler. The handler turns message 1 into success or failure and uses
 * message 2 to dismiss the dialog. orderId is the state shared between the order step and the
 * success report, and both outcomes clear it and unlock the button again.
 */
package com.bravetix.virtualengine.app.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bravetix.virtual.helper.utils.LogUtils;
import com.bravetix.virtualengine.app.R;
import com.bravetix.virtualengine.app.abs.ui.BaseActivity;
import com.bravetix.virtualengine.app.bean.OrderInfo;
import com.bravetix.virtualengine.app.pay.PayResult;
import com.bravetix.virtualengine.app.pay.util.PayUtils;
import com.bravetix.virtualengine.app.server.ServerApi;

import java.util.Map;

import org.json.JSONException;

public class DaShangPayActivity extends BaseActivity {

	/**
	 * Set when an order arrives, sent in the payment report on success, and reset to empty after
	 * either outcome.
	 */
	private String orderId = "";
	private Button payButton;
	private EditText amountInput;
	private ProgressDialog progressDialog;
	/**
	 * Created as a field, so it is bound to the thread that builds the activity; what 1 carries a
	 * result map in obj, and what 2 only dismisses the dialog.
	 */
	private Handler payHandler = new Handler() {
		@Override
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				String resultInfo = payResult.getResultInfo();
				String resultStatus = payResult.getResultStatus();
				LogUtils.log("lucky_money", "pay finish resultInfo:" + resultInfo);
				// resultStatus 为“9000”代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					onPaySuccess(resultInfo);
				} else {
					onPayFail();
				}
				break;
			case 2:
				// Guarded because two dismiss messages can arrive, for example onOrderReceived
				// sends one and onPayFail sends another when the pay info is empty.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * The context must be an Activity, because the cast for the transition animation runs after
	 * startActivity has already been called.
	 */
	public static void start(Context context) {
		context.startActivity(new Intent(context, DaShangPayActivity.class));
		((Activity) context).overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dashang);
		initViews();
	}
	
	private void onPayClick(View v) {
		String amount = amountInput.getText().toString();
		if (!TextUtils.isEmpty(amount)) {
			// Empty or unparsable input, such as ".", does nothing.
			try {
				// For example, an input of "12.5" becomes 12.5 and is passed on as the order
				// amount.
				double money = Double.valueOf(amount);
				startPay(money);
			} catch (NumberFormatException e) {
			}
		}
	}

	private void startPay(double money) {
		// Locked so that repeated taps cannot create a second order while one is pending; only
		// onPayFail and onPaySuccess unlock it.
		payButton.setClickable(false);
		if (progressDialog != null) {
			progressDialog.show();
		}
		// The amount is the only value taken from the input, and the other arguments are fixed
		// literals; a server error goes to onPayFail.
		ServerApi.getInstance().createOrder("2", money, "1", "100102").onSuccess(this::onOrderReceived).onError(this::onOrderError);
	}

	private void onOrderReceived(OrderInfo orderInfo) {
		// The dialog is dismissed first, whatever the order turns out to hold.
		payHandler.sendEmptyMessage(2);
		if (orderInfo != null) {
			String payInfo = orderInfo.getPayInfo();
			orderId = orderInfo.getOrderId();
			// A null order or empty pay info falls through to onPayFail, which also clears any
			// orderId just stored.
			if (!TextUtils.isEmpty(payInfo)) {
				PayUtils.pay(payHandler, this, payInfo);
				return;
			}
		}
		onPayFail();
	}

	private void onOrderError(Throwable error) {
		onPayFail();
	}

	@Override
	public void finish() {
		super.finish();
		// Uses the same animation pair as start, so entry and exit look alike.
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}

	private void onPayFail() {
		payButton.setClickable(true);
		orderId = "";
		payHandler.sendEmptyMessage(2);
		Toast.makeText(this, R.string.pay_fail, Toast.LENGTH_LONG).show();
	}

	private void onPaySuccess(String result) {
		payButton.setClickable(true);
		// The amount and trade number are parsed from the result text; if parsing throws, both
		// server calls are skipped, but the thanks message and finish still run.
		try {
			double amount = PayUtils.parseAmount(result);
			String tradeNo = PayUtils.parseTradeNo(result);
			LogUtils.log("lucky_money", "alipaySuccess total_amount:" + amount + " tradeNo:" + tradeNo + " mOrderId:" + orderId);
			ServerApi.getInstance().notifyAmount(amount);
			ServerApi.getInstance().reportPayment(tradeNo, orderId, amount);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		orderId = "";
		Toast.makeText(this, R.string.think_shang, Toast.LENGTH_LONG).show();
		finish();
	}

	
	private void initViews() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.get_order_info));
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		amountInput = findViewById(R.id.dashang_money);
		payButton = findViewById(R.id.now_dashang);
		payButton.setOnClickListener(this::onPayClick);
	}


}
