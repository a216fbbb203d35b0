/*
 * Pairs a bitmap with a rotation in degrees and works out the rotated size and the matrix that
 * draws it. isSwapped treats odd multiples of 90 as swapping width and height. It uses integer
 * division, so 45 counts as unrotated and 180 is not swapped.
 */
package com.ralredor.lovebirds.widget;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatableBitmap {

    /**
     * 位图
     */
    private Bitmap bitmap;

    /**
     * 旋转角度
     */
    private int rotation;

    public RotatableBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        rotation = 0;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * 设置新的bitmap
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Matrix createRotationMatrix() {
        Matrix localMatrix = new Matrix();
        if (rotation != 0) {
            // Moves the centre to the origin, rotates, then moves to the centre of the rotated
            // box. A 400x300 bitmap at 90 is shifted by (-200, -150), rotated, then shifted by
            // (150, 200), landing in a 300x400 area at the origin.
            localMatrix.preTranslate(-(bitmap.getWidth() / 2),
                    -(bitmap.getHeight() / 2));
            localMatrix.postRotate(rotation);
            localMatrix.postTranslate(getDisplayWidth() / 2,
                    getDisplayHeight() / 2);
        }
        return localMatrix;
    }

    /**
     * 宽高是否互换
     */
    public boolean isSwapped() {
        return (rotation / 90) % 2 != 0;
    }

    /**
     * 获取显示的高
     */
    public int getDisplayHeight() {
        return isSwapped() ? bitmap.getWidth() : bitmap.getHeight();
    }

    /**
     * 获取显示的宽
     */
    public int getDisplayWidth() {
        return isSwapped() ? bitmap.getHeight() : bitmap.getWidth();
    }

}
