package com.bravetix.virtual.client.ipc;

import android.content.pm.PackageInfo;

import com.bravetix.virtual.client.core.VirtualCore;

/**
 * Stand-in for the virtual engine's package manager: the space holds the device's apps.
 */
public class VirtualPackageManager {
	private static final VirtualPackageManager INSTANCE = new VirtualPackageManager();

	public static VirtualPackageManager getInstance() {
		return INSTANCE;
	}

	public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
		try {
			return VirtualCore.getInstance().getPackageManager().getPackageInfo(packageName, flags);
		} catch (Exception e) {
			return null;
		}
	}
}
