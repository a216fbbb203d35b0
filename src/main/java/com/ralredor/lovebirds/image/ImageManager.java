/*
 * A process-wide singleton that wraps Glide to load avatars, thumbnails and asset images into
 * ImageViews, and runs a background thread that recompresses queued image files as JPEG. init must
 * run before any load or enqueue call: it creates the Glide request manager, reads the screen size
 * and starts CompressThread. enqueue adds a path to a concurrent queue and releases one semaphore
 * permit, and the thread takes one permit per path. For each path it compresses the file and posts
 * the result through CallbackHandler to the registered CompressCallback. stop clears running and
 * adds one permit so the blocked thread wakes up and exits.
 */
package com.ralredor.lovebirds.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.service.api.StoragePaths;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.glide.CircleTransform;
import com.ralredor.lovebirds.util.glide.ImageUrl;
import com.ralredor.lovebirds.util.glide.RoundTransformation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Semaphore;

public class ImageManager {

    /**
     * Prepended by loadAssetRounded so names relative to the assets folder load through Glide.
     */
    static public String ASSET_PREFIX = "file:///android_asset/";
    /**
     * Created lazily on the first getInstance call.
     */
    public static ImageManager instance = null;

    private Context context;
    private RequestManager requestManager;

    private int screenWidth;
    private int screenHeight;

    //压缩图片
    private CompressThread compressThread;
    /**
     * Starts with zero permits, so the worker blocks until enqueue or stop adds one.
     */
    private Semaphore semaphore;
    private ConcurrentLinkedQueue<String> pendingQueue;
    /**
     * Read by the worker loop on its own thread and cleared by stop.
     */
    private boolean running;
    private CallbackHandler handler;
    private CompressCallback callback;
    private final int capacity = 3;

    private ImageManager() {
    }

    public static ImageManager getInstance() {
        if (instance == null) {
            instance = new ImageManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        this.requestManager = Glide.with(context);
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();

        running = true;
        // Fair, so waiting acquirers are served in arrival order.
        semaphore = new Semaphore(0, true);
        pendingQueue = new ConcurrentLinkedQueue<String>();
        compressThread = new CompressThread();
        compressThread.start();
    }

    public void setCallback(CompressCallback callback) {
        this.callback = callback;
        // A Handler built with no arguments binds to the calling thread's Looper, so results
        // arrive on the thread that called setCallback.
        handler = new CallbackHandler(callback);
    }

    /**
     * 插入压缩图片队列
     *
     * @param path 图片原始地址
     */
    public void enqueue(String path) {
        pendingQueue.offer(path);
        semaphore.release();
    }


    /**
     * Blocks the caller until the worker finishes its current image and leaves its loop.
     */
    public void stop() {
        running = false;
        // Without this extra permit the worker would stay blocked in acquire and join would never
        // return.
        semaphore.release();
        try {
            compressThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes to a new UUID-named file in the message image directory. Returns that path, or null
     * if the directory cannot be made, the file cannot be opened, decoding fails or the write
     * throws.
     */
    private String compressImage(String path) {
        OutputStream os = null;
        String filePathName = StoragePaths.getMsgImageDir() + String.format("%s", StoragePaths.newUuid());
        File file = new File(filePathName);
        File dirFile = new File(file.getParent());
        if (!dirFile.exists()) {
            boolean created = dirFile.mkdirs();
            if (!created) {
                Logger.log("directory not created");
                return null;
            }
        }

        try {
            os = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        Logger.log("start compress image: " + path);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        opts.inJustDecodeBounds = true;

        // 获取图片的尺寸
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        int srcWidth = opts.outWidth;
        int srcHeight = opts.outHeight;

        // 计算图片压缩的大小
        if (srcHeight > srcWidth && srcHeight > 1280) {
            opts.inSampleSize = srcHeight / 1280;
        }
        if (srcHeight < srcWidth && srcWidth > 1280) {
            opts.inSampleSize = srcWidth / 1280;
        }

        opts.inJustDecodeBounds = false;
        // RGB_565 uses two bytes per pixel and has no alpha channel.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;

        bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
        // Quality 30 favours file size over fidelity.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, os);

        try {
            os.flush();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        Logger.log("compress done! " + filePathName);
        return filePathName;
    }

    /**
     * Drops the message when no handler or callback is set. CallbackHandler acts only on what 0,
     * so the what 3 posted before each compression is ignored there.
     */
    private void postMessage(int what, int arg1, int arg2, Object obj) {
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage(what, arg1, arg2, obj);
        message.what = what;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = obj;
        if (callback != null) {
            handler.sendMessage(message);
        }
    }

    /**
     * Shows a gender-based default image at once, with gender 0 picking the _nv resource and any
     * other value the _nan one. Only a non-empty URL then starts a rounded remote load over it.
     */
    public void loadAvatar(int gender, String url, ImageView imageView) {
        imageView.setImageResource(gender == 0 ? R.mipmap.icon_defalt_touxiang_nv : R.mipmap.icon_defalt_touxiang_nan);

        if (Logger.isNotEmpty(url)) {
            ImageUrl imageUrl = new ImageUrl(url);
            requestManager.load(imageUrl).transform(new RoundTransformation(context)).into(imageView);
        }
    }

    /**
     * Sizes the view from the screen and decodes at a third of the screen height. For example, a
     * 1080x1920 screen gives a 360x384 view and a 360x640 decode.
     */
    public void loadThumbnail(String url, ImageView imageView) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        int viewWidth = screenWidth / 3;
        int viewHeight = screenHeight / 5;
        params.width = viewWidth;
        params.height = viewHeight;
        imageView.setLayoutParams(params);

        requestManager.load(url).override(viewWidth, screenHeight / 3).placeholder(R.color.textColor2).
                centerCrop().dontAnimate().into(imageView);
    }

    /**
     * Treats url as a local file path rather than a remote address.
     */
    public void loadSecretImage(String url, ImageView imageView) {
        File f = new File(url);
        requestManager.load(f)
                .placeholder(R.drawable.secret_1)
                .into(imageView);
    }

    /**
     * Decodes at a fixed 200x200 as a plain bitmap; used by ImageGridAdapter for grid cells.
     */
    public void loadBitmap(String url, ImageView imageView) {
        requestManager.load(url).asBitmap().override(200,200).placeholder(R.drawable.app_black_bg).into(imageView);
    }


    public void loadRounded(String url, ImageView imageView) {
        requestManager.load(url).transform(new RoundTransformation(context)).into(imageView);
    }

    public void loadCropped(String url, ImageView imageView) {
        requestManager.load(url).transform(new CenterCrop(context), new CircleTransform(context)).into(imageView);
    }

    public void loadRoundedImage(String url, ImageView imageView) {
        loadRounded(url, imageView);
    }

    public void loadOriginal(String url, ImageView imageView) {
        requestManager.load(url).into(imageView);
    }

    public void loadCrossFade(String url, ImageView imageView) {
        ImageUrl imageUrl = new ImageUrl(url);
        requestManager.load(imageUrl).centerCrop().crossFade(300).into(imageView);
    }

    public void loadAssetRounded(String url, ImageView imageView) {
        requestManager.load(ASSET_PREFIX + url).transform(new RoundTransformation(context)).into(imageView);
    }

    public void loadAssetImage(String url, ImageView imageView) {
        loadAssetRounded(url, imageView);
    }

    public void loadUnmodified(String url, ImageView imageView) {
        requestManager.load(url).into(imageView);
    }

    /**
     * With an empty URL, loads the gender default as a circle through a Glide instance tied to the
     * view's context. Otherwise it loads the remote image as a circle with that default as the
     * placeholder.
     */
    public void loadAvatarTransformed(int gender, String url, ImageView imageView) {
        if (!Logger.isNotEmpty(url)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(imageView.getContext()).load(gender == 0 ? R.mipmap.icon_defalt_touxiang_nv
                    : R.mipmap.icon_defalt_touxiang_nan).
                    bitmapTransform(new CircleTransform(imageView.getContext())).into(imageView);
        }

        if (Logger.isNotEmpty(url)) {
            ImageUrl imageUrl = new ImageUrl(url);
            if (gender == 0) {
                requestManager.load(imageUrl).dontAnimate().
                        bitmapTransform(new CircleTransform(imageView.getContext())).placeholder(R.mipmap.icon_defalt_touxiang_nv).into(imageView);
            } else {
                requestManager.load(imageUrl).dontAnimate().
                        bitmapTransform(new CircleTransform(imageView.getContext())).placeholder(R.mipmap.icon_defalt_touxiang_nan).into(imageView);
            }
        }
    }

    /**
     * Follows the same steps as loadAvatarTransformed.
     */
    public void loadAvatarCircle(int gender, String url, ImageView imageView) {
        if (!Logger.isNotEmpty(url)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(imageView.getContext()).load(gender == 0 ? R.mipmap.icon_defalt_touxiang_nv : R.mipmap.icon_defalt_touxiang_nan).
                    bitmapTransform(new CircleTransform(imageView.getContext())).into(imageView);
        }

        if (Logger.isNotEmpty(url)) {
            ImageUrl imageUrl = new ImageUrl(url);
            if (gender == 0) {
                requestManager.load(imageUrl).dontAnimate().
                        bitmapTransform(new CircleTransform(imageView.getContext())).placeholder(R.mipmap.icon_defalt_touxiang_nv).into(imageView);
            } else {
                requestManager.load(imageUrl).dontAnimate().bitmapTransform(new CircleTransform(imageView.getContext())).placeholder(R.mipmap.icon_defalt_touxiang_nan).into(imageView);
            }
        }
    }
    /**
     * 获取图片角度
     */
    public int readRotation(String path) {
        // Stays 0 if the EXIF data cannot be read.
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(path);

            // We only recognize a subset of orientation tag values.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;

                default:
                    // Tag values other than the three rotations return this constant instead of a
                    // degree value.
                    rotation = ExifInterface.ORIENTATION_UNDEFINED;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    /**
     * Whenever createBitmap returns a new bitmap, the source is recycled, so callers must use only the
     * returned bitmap.
     */
    public Bitmap rotateBitmap(Bitmap source, int rotationInDegrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationInDegrees);

        // The final true requests filtering while the bitmap is transformed.
        Bitmap rotatedBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

        // When createBitmap hands back the source itself, it must not be recycled, because the
        // caller still uses it.
        if (rotatedBitmap != null && rotatedBitmap != source) {
            source.recycle();
            source = rotatedBitmap;
        }

        return source;
    }

    /**
     * Names the file by the current millisecond and writes it at JPEG quality 90. The absolute
     * path is returned in every case, including when writing threw.
     */
    public String saveBitmap(Bitmap bitmap) {
        Long time = System.currentTimeMillis();
        File f = new File(StoragePaths.getMsgImageDir()+ File.separator+time+".jpg");
        if (!f.getParentFile().exists()) {
            f.getParentFile().mkdirs();
        }
        f.getPath();
        // Deletes any existing file of the same name so the new stream starts from an empty file.
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream fout = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout);
            fout.flush();
            fout.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f.getAbsolutePath();
    }


    public interface CompressCallback {
        public void onResult(int resultCode, String file);
    }

    private static class CallbackHandler extends Handler {

        /**
         * Weak, so a pending message does not keep the callback object alive.
         */
        WeakReference<CompressCallback> callbackRef;

        public CallbackHandler(CompressCallback callback) {
            callbackRef = new WeakReference<CompressCallback>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            // arg1 is passed as the result code, and obj is the compressed path or null when
            // compressImage failed.
            if (msg.what == 0) {
                CompressCallback cb = callbackRef.get();
                if (cb != null) {
                    cb.onResult(msg.arg1, (String) msg.obj);
                }
            }
        }
    }

    private class CompressThread extends Thread {

        @Override
        public void run() {
            // running is checked only after each permit is taken. The permit from stop makes poll
            // return null, and the loop then exits.
            while (running) {
                try {
                    semaphore.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }

                // Can be null when the permit came from stop rather than enqueue.
                String path = pendingQueue.poll();
                if (path != null) {
                    postMessage(3, 0, 0, null);
                    long beginTime = System.currentTimeMillis();
                    path = compressImage(path);
                    Logger.log("compress image time :" + (System.currentTimeMillis() - beginTime));
                    postMessage(0, 0, 0, path);
                }
            }
            Logger.log("CompressImageThread terminate");
        }
    }

    public static class ImageInfo {
        public String url;
        public String originalPath;
        public String compressedPath;
    }
}
