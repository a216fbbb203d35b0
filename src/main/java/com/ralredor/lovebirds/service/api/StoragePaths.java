/*
 * Builds paths under a lovebirds folder on external storage; the image directories end with a
 * slash so file names can be appended, and newUuid returns a random UUID string.
 */
package com.ralredor.lovebirds.service.api;

import android.os.Environment;

import java.util.UUID;

public class StoragePaths {

	public static boolean initialized = false;

	public static String getRootDir(){
		return Environment.getExternalStorageDirectory().getPath() + "/lovebirds";
	}

	public static String getMsgImageDir(){
		return getRootDir() +"/msg/image/";
	}

	public static String getCropImageDir() {
		return getRootDir() + "/msg/image/crop/";
	}

	public static String newUuid(){
		return UUID.randomUUID().toString();
	}
}
