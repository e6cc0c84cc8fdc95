/*
 * Shows one of six notification tutorial layouts, with a matching title, chosen by the "open_type"
 * int extra that start puts on the intent. Types 1 to 5 select a specific tutorial, and 6, the
 * default, selects the generic one.
 */
package com.bravetix.virtualengine.app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bravetix.virtualengine.app.R;
import com.bravetix.virtualengine.app.abs.ui.BaseActivity;

/**
* 各种机型打开通知的教程
 */
public class FaqPermissionActivity extends BaseActivity {

	/**
	 * Falls back to 6, the generic tutorial, when no extra is given.
	 */
	private int openType = 6;

	public static void start(Context context, int openType) {
		Intent intent = new Intent(context, FaqPermissionActivity.class);
		intent.putExtra("open_type", openType);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().hasExtra("open_type")) {
			openType = getIntent().getIntExtra("open_type", 6);
		}
		// A value outside 1 to 6 matches no case, so neither a layout nor a title is set.
		switch (openType) {
		case 1:
			setContentView(R.layout.activity_faq_oppo);
			setTitle(R.string.open_oppo);
			break;
		case 2:
			setContentView(R.layout.activity_faq_meizu);
			setTitle(R.string.open_meizu);
			break;
		case 3:
			setContentView(R.layout.activity_faq_vivo);
			setTitle(R.string.open_vivo);
			break;
		case 4:
			setContentView(R.layout.activity_faq_miui);
			setTitle(R.string.open_miui);
			break;
		case 5:
			setContentView(R.layout.activity_faq_huawei);
			setTitle(R.string.open_huawei);
			break;
		case 6:
			setContentView(R.layout.activity_faq_other);
			setTitle(R.string.open_other);
			break;
		}

	}
}
