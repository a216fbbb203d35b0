/*
 * Shows a circle-cropped user photo in a fixed inset over a frame background, or replaces it with
 * a spinning loading icon or a centred retry icon. The photo is drawn only when neither the
 * loading flag nor the retry flag is set. setLoadingStatus resets the rotation field and posts
 * message 0 to LoadingHandler or removes it. setLoadingStatus and setRetryFlag both swap the
 * background between two frame drawables depending on whether either flag is set.
 */
package com.ralredor.lovebirds.ui.pair;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.common.AppUtils;
import com.ralredor.lovebirds.image.ImageLoader;

public class PhotoZuobiaoView extends ImageView {

    public PhotoZuobiaoView(Context context) {
        super(context);
        initView();
    }

    public PhotoZuobiaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Always holds a circle-cropped copy; it starts as the default head drawable set in initView.
     */
    private Bitmap photoBitmap;
    private Paint  paint;

    private Bitmap loadingBitmap;
    private Bitmap retryBitmap;
    private boolean loading;
    private boolean retry;

    /**
     * One white, 2-pixel, anti-aliased stroke paint is used for all three bitmaps.
     */
    private void initView() {
        loading = false;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(Color.WHITE);

        this.setPhoto(BitmapFactory.decodeResource(getContext().getResources()
                , R.drawable.head));
        matrix = new Matrix();
    }

    private Matrix matrix;

    /**
     * Computed once on the first photo draw from the view's size at that time, and not recomputed
     * later.
     */
    private RectF photoRect;

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (!loading && !retry) {
            if (photoRect == null) {
                // The proportions fit a 325 by 406 frame. With exactly that size, photoSize is 240
                // and the rect runs from (46, 48) to (276, 278), a 230-pixel square inset 5 px
                // inside the frame's photo hole.
                float photoSize = (float) this.getWidth() * 240 / 325;
                photoRect = new RectF(5 + this.getWidth() * 41f / 325
                        , 5 + this.getHeight() * 43f / 406
                        , this.getWidth() * 41f / 325 + photoSize - 5
                        , this.getHeight() * 43f / 406 + photoSize - 5);
            }
            canvas.drawBitmap(photoBitmap, null, photoRect, paint);
        }

        // The icon is centred when it is smaller than the view, otherwise placed at 0. preRotate
        // turns it about its own centre by rotation degrees before the translation, so it spins in
        // place: a 100 px icon in a 300 px view sits at offset 100.
        if (loading) {
            int xoff = 0;
            if (loadingBitmap.getWidth() < this.getWidth()) {
                xoff = (this.getWidth() - loadingBitmap.getWidth()) / 2;
            }

            int yoff = 0;
            if (loadingBitmap.getHeight() < this.getHeight()) {
                yoff = (this.getHeight() - loadingBitmap.getHeight()) / 2;
            }
            matrix.setTranslate(xoff, yoff);
            matrix.preRotate(rotation, loadingBitmap.getWidth() / 2, loadingBitmap.getHeight() / 2);

            canvas.drawBitmap(loadingBitmap, matrix, paint);
        }

        // The retry icon is centred the same way but drawn without rotation.
        if (retry) {
            int xoff = 0;
            if (retryBitmap.getWidth() < this.getWidth()) {
                xoff = (this.getWidth() - retryBitmap.getWidth()) / 2;
            }

            int yoff = 0;
            if (retryBitmap.getHeight() < this.getHeight()) {
                yoff = (this.getHeight() - retryBitmap.getHeight()) / 2;
            }
            canvas.drawBitmap(retryBitmap, xoff, yoff, paint);
        }
    }

    /**
     * Rotation angle in degrees for the loading icon; setLoadingStatus sets it back to 0.
     */
    int rotation;
    @SuppressLint("HandlerLeak")
    Handler handler = new LoadingHandler(this);

    public void setLoadingStatus(final boolean f) {
        rotation = 0;
        loading = f;

        // 生成读取中的图片
        if (loadingBitmap == null) {
            // The icon is loaded synchronously on the first call only and then reused.
            loadingBitmap = ImageLoader.getInstance().getEngine()
                .loadImageSync("assets://playimage/loading.png");
        }

        // Removing before sending keeps exactly one message 0 pending. Turning loading off removes
        // it and redraws, so the photo or retry icon comes back.
        if (loading) {
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }
        else {
            handler.removeMessages(0);
            invalidate();
        }

        // The plain headzuobiao background is used only when neither flag is set.
        if (retry || loading) {
            this.setBackgroundResource(R.drawable.headzuobiao_0);
        }
        else {
            this.setBackgroundResource(R.drawable.headzuobiao);
        }
    }

    public void setPhoto(final Bitmap b) {
        // A null bitmap is only logged, and the previous photo stays on screen.
        if (b == null) {
            AppUtils.logEvent();
        }
        else {
            photoBitmap = AppUtils.toCircle(b);
            invalidate();
        }
    }

    /**
     * Like setLoadingStatus, this loads its icon lazily on the first call and then sets the
     * background from both flags.
     */
    public void setRetryFlag(final boolean f) {
        this.retry = f;
        if (retryBitmap == null) {
            retryBitmap = ImageLoader.getInstance().getEngine()
                    .loadImageSync("assets://playimage/refresh.png");
        }

        if (retry || loading) {
            this.setBackgroundResource(R.drawable.headzuobiao_0);
        }
        else {
            this.setBackgroundResource(R.drawable.headzuobiao);
        }

        invalidate();
    }
}
