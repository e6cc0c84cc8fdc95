package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the payment SDK (not rebuilt). It answers unpaid unless a test's own setPaid(true)
 * says otherwise; then it pays the order's total_amount under a fresh trade number.
 */
public class PayTask {
	private static boolean paid;

	public PayTask(Activity activity) {
	}

	public static void setPaid(boolean paid) {
		PayTask.paid = paid;
	}

	/**
	 * Shows no payment screen, unlike the real SDK.
	 */
	public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
		Map<String, String> result = new HashMap<>();
		result.put("resultStatus", paid ? "9000" : "6001");
		result.put("result", paid ? "{\"alipay_trade_app_pay_response\":{\"total_amount\":\""
				+ orderInfo.replaceAll(".*total_amount=([^&]*).*", "$1") + "\",\"trade_no\":\"T" + System.nanoTime() + "\"}}" : "");
		result.put("memo", "");
		return result;
	}
}
