/*
 * Hosts a single RedBagFragment in the home_fragment container and colours the status bar. The
 * fragment is added only on a first launch, not when the activity is recreated with saved state.
 */
package com.bravetix.virtualengine.app.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.bravetix.virtualengine.app.R;
import com.bravetix.virtualengine.app.abs.ui.BaseActivity;
import com.bravetix.virtualengine.app.fragment.RedBagFragment;
import com.bravetix.virtualengine.app.utils.StatusBarUtils;

public class InnerRedBagActivity extends BaseActivity {
	private RedBagFragment redBagFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inner_redbag);
		StatusBarUtils.setStatusBarColor(InnerRedBagActivity.this,
				Color.parseColor("#EB3D30"), 0);
		// After recreation the fragment manager restores the fragment that was already added, so
		// adding it again would stack a second copy.
		if (savedInstanceState == null) {
			showFragment();
		}
	}

	public void showFragment() {
		// Every call creates a fresh fragment.
		redBagFragment = RedBagFragment.newInstance();
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();// 开启一个事务
		fragmentTransaction.add(R.id.home_fragment, redBagFragment);
		// 结束事务
		fragmentTransaction.commit();
	}
}
