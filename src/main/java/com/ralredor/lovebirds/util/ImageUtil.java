/*
 * Static helpers for images: scaling a decoded file to a target width, saving video thumbnails and
 * bitmaps as randomly named JPEG files in the StoragePaths crop-image directory, choosing JPEG
 * quality from bitmap size, and building bundled photo paths and absolute URLs. saveVideoThumbnail
 * passes its bitmap to compressAndSaveBitmap. That method runs the mount check, createDirectory,
 * createFile and the two size tests, and both size tests are built on getBitmapSize. No state is
 * kept between calls.
 */
package com.ralredor.lovebirds.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;

import com.ralredor.lovebirds.service.api.StoragePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import net.bither.util.NativeUtil;

public class ImageUtil {

    /**
     * Only targetWidth sets the scale. The height follows the source aspect ratio. Returns null
     * when the file does not exist or cannot be decoded.
     */
    public static Bitmap loadScaledBitmap(String filePath, int targetWidth, int targetHeight,
                                          Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel and drops alpha, which halves memory compared with
        // ARGB_8888; the output bitmap uses the same config.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;

        Bitmap mBitmap = null;

        try {
            Bitmap rough = BitmapFactory.decodeStream(
                    new FileInputStream(filePath), null, options);
            // decodeStream yields null for data it cannot decode, so no scaled bitmap is built.
            if (rough == null) {
                return null;
            }

            // Width alone sets the scale and targetHeight is ignored. A 1000x750 source with
            // targetWidth 480 gives scale 0.48 and a 480x360 result; the int cast truncates any
            // fraction of the height.
            float scale = 1.0f * targetWidth / rough.getWidth();

            int width = targetWidth;
            int height = (int) (rough.getHeight() * scale);

            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(mBitmap);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            canvas.drawBitmap(rough, matrix, null);
            // The full-size decode has already been drawn, so it is recycled here and only the
            // scaled copy is returned.
            rough.recycle();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return mBitmap;

    }


    public static String saveVideoThumbnail(String path, int width, int height
            , int videoKind) {
        // createVideoThumbnail returns null when no frame can be taken. extractThumbnail
        // center-crops to width x height and, with OPTIONS_RECYCLE_INPUT, recycles the
        // intermediate frame. Flag 0 makes the save pick quality from size.
        Bitmap tempbitmap = ThumbnailUtils.createVideoThumbnail(path, videoKind);
        Bitmap bitmap = ThumbnailUtils.extractThumbnail(
                tempbitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return ImageUtil.compressAndSaveBitmap(0, bitmap);
    }

    public static String saveBitmapToCache(Bitmap bitmap) {
        // A random UUID name keeps saves from overwriting each other. The directory and name are
        // joined with no separator added.
        String cachePhotoId = UUID.randomUUID().toString() + ".jpg";
        String cacheDir = StoragePaths.getCropImageDir();
        NativeUtil.a(bitmap, cacheDir, cachePhotoId);
        return cacheDir + cachePhotoId;
    }

    // Returns the path of the written JPEG, or null when it could not be written;
    // the bitmap is recycled in every case.
    public static String compressAndSaveBitmap(int flag, Bitmap mBitmap) {
        String photoPath = null;
        if (isExternalStorageMounted()) {
            createDirectory(StoragePaths.getCropImageDir());
            String photoName = UUID.randomUUID().toString() + ".jpg";
            photoPath = StoragePaths.getCropImageDir() + photoName;
            // createFile returns an existing file as is, and returns null only when creating a new
            // one failed.
            File desFile = createFile(photoPath);
            if (desFile != null) {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(photoPath);

                    // Flag 1 always writes quality 50. Otherwise both sides above 600 give 50,
                    // both above 150 give 80, and anything else gives 100. An 800x400 bitmap fails
                    // the 600 test on height and is saved at 80.
                    if (flag == 1) {
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);

                    } else {

                        if (isSizeAbove600(mBitmap)) {

                            mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                        } else if (!isSizeAbove600(mBitmap) && isSizeAbove150(mBitmap)) {

                            mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                        } else {

                            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        }

                    }
                } catch (FileNotFoundException e) {
                    // Any failure to open or compress discards the path and recycles the bitmap.
                    photoPath = null;

                    try {
                        if (mBitmap != null && !mBitmap.isRecycled()) {
                            mBitmap.recycle();
                            mBitmap = null;
                        }
                        System.gc();
                    } catch (Exception e2) {

                    }

                } catch (Exception e) {
                    photoPath = null;
                    try {
                        if (mBitmap != null && !mBitmap.isRecycled()) {
                            mBitmap.recycle();
                            mBitmap = null;
                        }
                        System.gc();
                    } catch (Exception e1) {

                    }

                } finally {
                    // This also runs after success: the stream is flushed and closed and the
                    // bitmap recycled, so callers must not use the bitmap they passed in after
                    // this call.
                    try {
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                        }
                        if (mBitmap != null && !mBitmap.isRecycled()) {
                            mBitmap.recycle();
                            mBitmap = null;
                        }
                        System.gc();
                    } catch (IOException e) {
                        // A flush or close failure also turns the result into null, though the
                        // file may already exist on disk.
                        photoPath = null;
                        if (mBitmap != null && !mBitmap.isRecycled()) {
                            mBitmap.recycle();
                        }
                        System.gc();
                    }
                }

            } else {
                photoPath = null;
                try {
                    if (mBitmap != null && !mBitmap.isRecycled()) {
                        mBitmap.recycle();
                        mBitmap = null;
                    }
                    System.gc();
                } catch (Exception e) {

                }
            }
        } else {
            // Without mounted external storage nothing is written and photoPath stays null.
            try {
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                    mBitmap = null;
                }
                System.gc();
            } catch (Exception e) {

            }

        }
        return photoPath;
    }


    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static void createDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static File createFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                file = null;
            }
        }
        return file;
    }

    /**
     * Both sides must be strictly greater than 150. A null bitmap yields no size bundle and so
     * gives false. isSizeAbove600 applies the same rule with 600.
     */
    public static boolean isSizeAbove150(Bitmap bitmap) {
        boolean isLarger = false;
        Bundle size = getBitmapSize(bitmap);
        if (size != null) {
            int width = size.getInt("width");
            int height = size.getInt("height");
            if (width > 150 && height > 150) {
                isLarger = true;
            }
        }
        return isLarger;
    }

    public static boolean isSizeAbove600(Bitmap bitmap) {
        boolean isLarger = false;
        Bundle size = getBitmapSize(bitmap);
        if (size != null) {
            int width = size.getInt("width");
            int height = size.getInt("height");
            if (width > 600 && height > 600) {
                isLarger = true;
            }
        }
        return isLarger;
    }

    public static Bundle getBitmapSize(Bitmap bitmap) {
        Bundle size = null;
        if (bitmap != null) {
            size = new Bundle();
            size.putInt("width", bitmap.getWidth());
            size.putInt("height", bitmap.getHeight());
        }
        return size;
    }

    /**
     * Scales both axes by the same factor with filtering on, so scale 0.5 turns 200x100 into
     * 100x50. Bitmap.createBitmap may hand back the source object itself when the matrix changes
     * nothing, so check before recycling the input.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);

        return resizedBitmap;
    }


    /**
     * sex 0 selects the woman folder and any other value the man folder. An imageId below 5 picks
     * that numbered file; anything else falls back to 0.jpg and is logged. For example, imageId 3
     * with sex 1 gives "photo/man/3.jpg", and imageId 7 with sex 0 gives "photo/woman/0.jpg".
     */
    public static String getPhotoPath(int imageId, int sex) {
        String path = null;
        String defaultPath = null;
        if (sex == 0) {
            defaultPath = "photo/woman";
            if (imageId < 5) {
                path = "photo/woman/" + imageId + ".jpg";

            }
        } else {
            defaultPath = "photo/man";
            if (imageId < 5) {
                path = "photo/man/" + imageId + ".jpg";


            }
        }
        if (path == null) {
            path = defaultPath + "/0.jpg";
            Logger.log("use default photo:" + path + ",imageID:" + imageId);
        }
        return path;
    }

    public static String toAbsoluteUrl(String url) {
        if (!url.startsWith("http://")) {
            url = "http://app-server.example:8090" + url;
        }
        return url;
    }
}
