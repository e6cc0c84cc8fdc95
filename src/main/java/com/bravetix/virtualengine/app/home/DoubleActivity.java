/*
 * Shows the installed app models in a four-column grid and launches the tapped one through
 * AppPrefs.launchApp. AppModelLoader fills the list asynchronously, and the adapter stays empty
 * until its onLoaded callback hands the data to updateApps. Two static helpers read package
 * versions, one from the system PackageManager and one comparing VirtualCore's view with
 * VirtualPackageManager's view. The lifecycle overrides only call through to super.
 */
package com.bravetix.virtualengine.app.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravetix.virtual.client.core.VirtualCore;
import com.bravetix.virtual.client.ipc.VirtualPackageManager;
import com.bravetix.virtualengine.app.R;
import com.bravetix.virtualengine.app.abs.ui.BaseActivity;
import com.bravetix.virtualengine.app.home.adapters.AppAdapter;
import com.bravetix.virtualengine.app.home.models.AppModel;
import com.bravetix.virtualengine.app.home.models.AppModelLoader;
import com.bravetix.virtualengine.app.utils.AppPrefs;

import java.util.List;

public class DoubleActivity extends BaseActivity {

	/**
	 * Created on the thread that constructs the activity and handed to every launchApp call.
	 */
	private Handler handler = new Handler();
	private RecyclerView appList;
	private AppModelLoader appModelLoader;
	private AppAdapter appAdapter;

	/**
	 * @return int 返回微信的版本号，未安装时返回 0
	 */
	public static int getWeChatVersionCode(PackageManager pm) {
		try {
			PackageInfo packageInfo = pm.getPackageInfo("com.tencent.mm", 0);
			if (packageInfo != null) {
				return packageInfo.versionCode;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_double);
		initViews();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		appModelLoader = new AppModelLoader(getApplicationContext());
		appList = findViewById(R.id.houbao_app);
		GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4, GridLayoutManager.VERTICAL, false);
		appList.setLayoutManager(layoutManager);
		appAdapter = new AppAdapter(this);
		appList.setAdapter(appAdapter);
		// The loader delivers its list to updateApps later, so the grid starts empty.
		appModelLoader
				.loadApps(getApplicationContext())
				.onLoaded(this::updateApps);
		appAdapter.setOnItemClickListener(this::onAppClick);
	}

	private void onAppClick(View view) {
		// The row index comes from the holder's own position field and is used directly to index
		// the adapter data.
		AppAdapter.AppViewHolder holder = (AppAdapter.AppViewHolder) appList.getChildViewHolder(view);
		int position = holder.position;
		AppModel model = appAdapter.getData().get(position);
		AppPrefs.launchApp(this, model, handler);
	}

	private void updateApps(List data) {
		appAdapter.setData(data);
	}
	public static void start(Context context) {
		context.startActivity(new Intent(context, DoubleActivity.class));
	}

	/**
	 * Returns false only when both lookups succeed, the first version name is non-null and the two
	 * names differ; a missing package, a null info or a null first name all return true.
	 */
	public static boolean isVersionMatch(String pkg) {
		try {
			PackageInfo realPkgInfo = VirtualCore.getInstance().getPackageManager().getPackageInfo(pkg, 0);
			PackageInfo pkgInfo = VirtualPackageManager.getInstance().getPackageInfo(pkg, 0, 0);
			if (realPkgInfo != null && pkgInfo != null) {
				if (realPkgInfo.versionName != null) {
					// A null version name on the second info makes equals return false.
					return realPkgInfo.versionName.equals(pkgInfo.versionName);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return true;
	}
}
