/*
 * Keeps one shared instance that needs startup before any other call; it lists the device's
 * launcher apps except its own package.
 */
package com.bravetix.virtual.client.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the virtual engine (not rebuilt): its space holds the device's other launchable apps.
 */
public class VirtualCore {
	private static final VirtualCore INSTANCE = new VirtualCore();
	private Context context;

	public static VirtualCore getInstance() {
		return INSTANCE;
	}

	public void startup(Context context) {
		this.context = context;
	}

	public PackageManager getPackageManager() {
		return context.getPackageManager();
	}

	public List<ApplicationInfo> getInstalledApps() {
		List<ApplicationInfo> apps = new ArrayList<>();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		for (ResolveInfo info : getPackageManager().queryIntentActivities(main, 0)) {
			if (!info.activityInfo.packageName.equals(context.getPackageName())) {
				apps.add(info.activityInfo.applicationInfo);
			}
		}
		return apps;
	}

	public Intent getLaunchIntent(String packageName, int userId) {
		return getPackageManager().getLaunchIntentForPackage(packageName);
	}
}
