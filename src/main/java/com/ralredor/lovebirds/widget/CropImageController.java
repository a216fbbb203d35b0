/*
 * Loads an image file on a worker thread, scaled to a requested width and height. On the thread
 * that started the load, it then shows the image in a CropImageView and builds a CropHelper over
 * it. bindViews looks up the crop view and progress bar and wraps the bar in a ProgressHandler,
 * which each new CropHelper receives. getCroppedBitmap delegates to that helper, so it depends on
 * a load having finished. release drops the helper and view and recycles the loaded bitmap.
 */
package com.ralredor.lovebirds.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.util.ImageUtil;

import java.lang.ref.WeakReference;

/**
 * 剪切小部件的控制器
 */
public class CropImageController extends BaseCropWidget {

    /**
     * 进度条
     */
    private ProgressBar progressBar;

    /**
     * 加载的图片
     */
    private Bitmap bitmap;

    /**
     * 文件路径
     */
    private String imagePath;

    /**
     * 剪切操作
     */
    private CropHelper overlay;

    /**
     * 进度条更新Handler
     */
    private ProgressHandler progressHandler;

    /**
     * 图片裁剪视图
     */
    private CropImageView cropView;

    public CropImageController(Context context, View rootView) {
        super(context, rootView);
    }

    @Override
    public void bindViews() {
        cropView = (CropImageView) findView(R.id.imagefactory_crop_civ_display);
        progressBar = (ProgressBar) findView(R.id.imagefactory_crop_pb_progressbar);
        progressHandler = new ProgressHandler(progressBar);
    }

    @Override
    public void setupListeners() {
    }

    /**
     * 加载要剪切的图片
     * 
     * @param path 要剪切的文件路径
     * @param width 新图的宽度
     * @param height 新图的高度
     */
    public void loadImage(String path, final int width, final int height) {
        this.imagePath = path;
        // Created on the calling thread's Looper, so loadImage must run on a thread that has one,
        // normally the main thread; the posted display step runs there.
        final Handler handler = new Handler();
        new Thread() {
            @Override
            public void run() {
                // The bitmap field is written on the worker thread and read by the runnable posted
                // below.
                bitmap = ImageUtil.loadScaledBitmap(imagePath, width, height, context);
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // A failed load (null bitmap) or a cropView already cleared by release
                        // skips display and also leaves the loading indicator up; context must be
                        // a BaseActivity for the cast.
                        if (bitmap != null && cropView != null) {
                            showBitmap(bitmap);
                            ((BaseActivity) context).hideLoading();
                        }

                    }
                });
            }
        }.start();
    }

    /**
     * 显示图片
     * 
     * @param bm 要显示的图片
     */
    private void showBitmap(Bitmap bm) {
        // Each display resets the view and creates a fresh CropHelper for the new bitmap,
        // replacing any earlier one.
        cropView.clear();
        cropView.setImageBitmap(bm);
        cropView.resetBitmap(bm, true);
        overlay = new CropHelper(context, cropView, progressHandler);
        overlay.setBitmap(bm);
    }

    /**
     * 获取裁剪后的图片
     * 
     * @return 裁剪后的图片
     */
    public Bitmap getCroppedBitmap() {
        // overlay is only set once showBitmap has run, and it is null again after release.
        return overlay.getCroppedBitmap();
    }

    /**
     * 释放
     */
    public void release() {
        if (overlay != null) {
            overlay.release();
            overlay = null;
        }
        if (cropView != null) {
            cropView = null;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        System.gc();
    }

    /**
     * Static, with a weak reference, so queued messages don't hold the progress bar; what 0 shows
     * the bar and what 1 hides it.
     */
    private static class ProgressHandler extends Handler {

        WeakReference<ProgressBar> barRef;

        public ProgressHandler(ProgressBar progressBar) {
            barRef = new WeakReference<ProgressBar>(progressBar);
        }

        @Override
        public void handleMessage(Message msg) {
            ProgressBar progressBar = barRef.get();
            // Once the bar has been collected, messages are ignored.
            if (progressBar == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    // Dropping pending show messages keeps a queued 0 from bringing the bar back
                    // after the hide.
                    removeMessages(0);
                    progressBar.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
}
