/*
 * Draws a voice-recording overlay on top of the image. While the status is 1 or 2 it shows a
 * cancel hint, a seconds-left line once the count is 10 or less, and a stack of green bars for the
 * input level. Each setter stores its value and invalidates, so onDraw repaints from the shared
 * fields. The paint and bar shapes are built once, on the first draw.
 */
package com.ralredor.lovebirds.ui.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.util.AppUtils;

public class AudioRecordView extends ImageView {

    private Context context;

    /**
     * Only 1 and 2 produce any overlay; any other value leaves just the image.
     */
    private int recordStatus;

    private int downCnt;

    /**
     * Number of bars to draw, one more than the last value given to setAudioStrength.
     */
    private int audioStrength;

    private float pathScale;

    private float gap;

    private float baseWidth;

    private float barSize;

    private Paint paint;

    private Path[] barPaths = new Path[6];

    public AudioRecordView(Context context) {
        super(context);
        this.context = context;
        setRecordStatus(0);
    }

    public AudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setRecordStatus(0);
    }

    /**
     * Sums the ceiling of each character's width, so the result can exceed the exact width by up
     * to one pixel per character; null or empty text gives 0.
     */
    private static int measureTextWidth(Paint paint, String str)
    {
        int iRet = 0;

        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int)Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    public int getDownCnt() {
        return downCnt;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Sizes come from getWidth() at the first draw and are not rebuilt if the view is resized
        // later.
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTextSize(20f);
            baseWidth = getWidth()/13;
            gap = 4f/9f;
            if(!isInEditMode()){
                gap = AppUtils.dpToPx(gap, context);
            }
            pathScale = 5f;
            // With integer division, a 720 px width gives 720/12/6 = 10, so in edit mode (gap 4/9)
            // each bar is about 9.56 px thick on a 10 px pitch, and baseWidth is 55.
            barSize = getWidth()/12/6  - gap;
            barPaths = new Path[6];
            for (int i = 0; i < 6; i++) {
                barPaths[i] = new Path();
                // Row i starts (barSize + gap) * i * 5 down and is barSize * 5 tall; its right
                // edge slants and moves left as i grows, so row 0 is longest and row 5 shortest.
                barPaths[i].moveTo(0, (barSize + gap)*i * pathScale);
                barPaths[i].lineTo(baseWidth + (barSize + gap)*(6 - i), (barSize + gap)*i * pathScale);
                barPaths[i].lineTo(baseWidth + (barSize + gap)*(6 - i) - barSize, (barSize + gap)*i * pathScale + barSize * pathScale);
                barPaths[i].lineTo(0, (barSize + gap)*i * pathScale  + barSize * pathScale);
                barPaths[i].close();
            }
        }

        if (recordStatus != 1 && recordStatus != 2)
            return;

        paint.setColor(Color.WHITE);

        String message = null;
        if (recordStatus == 1) {
            message = context.getText(R.string.page_char_move_up_to_cancel).toString();
        }
        else if (recordStatus == 2) {
            message = context.getText(R.string.page_char_release_to_cancel).toString();
        }

        int startWidth = measureTextWidth(paint, message);
        canvas.drawText(message, (int)(getWidth() - startWidth) / 2, getHeight()*2/3 + AppUtils.dpToPx(20f, context), paint);

        if (downCnt <= 10) {
            message = context.getText(R.string.page_char_seconds_left_h).toString() + " ";
            message += downCnt;
            message += " " + context.getText(R.string.page_char_seconds_left_t).toString();
            startWidth = measureTextWidth(paint, message);
            canvas.drawText(message, (int)(getWidth() - startWidth) / 2, getHeight() / 3 - AppUtils.dpToPx(20f, context), paint);
        }

        // Moves the origin so the bar paths, built around (0,0), sit right of centre at one third
        // of the height.
        canvas.translate(getWidth() * 0.55f, getHeight()/3);

        paint.setColor(Color.GREEN);

        // Bars fill from the bottom row upward: a strength of 2 draws paths 5 and 4.
        for (int i = 0; i < audioStrength; i++) {
            canvas.drawPath(barPaths[6 -i -1], paint);
        }
    }

    @Override
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
        int iWidth;
        int iHeight;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // When a size is not exact, the background's intrinsic size is used, so the view needs a
        // background in that case.
        if(widthMode ==  MeasureSpec.EXACTLY){
            iWidth = widthSize;
        }
        else
        {
            iWidth = getBackground().getIntrinsicWidth();
        }

        int mode = MeasureSpec.getMode(heightMeasureSpec);

        int size = MeasureSpec.getSize(heightMeasureSpec);
        if(mode ==  MeasureSpec.EXACTLY){
            iHeight = size;
        }
        else
        {
            iHeight = getBackground().getIntrinsicHeight();
        }

        setMeasuredDimension(iWidth, iHeight);
    }

    public void setAudioStrength(int audioStrength) {
        this.audioStrength = audioStrength + 1;
        invalidate();
    }

    public void setDownCnt(int downCnt) {
        this.downCnt = downCnt;
        invalidate();
    }

    public void setRecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
        // Entering status 1 resets the level so one bar shows until a new strength arrives.
        if (recordStatus == 1) {
            audioStrength = 1;
        }
        invalidate();
    }
}
