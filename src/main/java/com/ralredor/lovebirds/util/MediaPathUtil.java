/*
 * Returns the media folder under the StoragePaths root, creating it on each call; mkdirs does
 * nothing when the folder already exists.
 */
package com.ralredor.lovebirds.util;

import com.ralredor.lovebirds.service.api.StoragePaths;

import java.io.File;

/**
 * 动态视频的本地缓存目录（列表缓存与详情页读取用同一个目录），文件名为动态 id
 */
public class MediaPathUtil {

    public static String getMediaDir() {
        String dir = StoragePaths.getRootDir() + "/media/";
        new File(dir).mkdirs();
        return dir;
    }
}
