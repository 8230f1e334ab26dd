/*
 * Pairs an ARGB bitmap, stored turned a quarter turn, with a buffer in the DeeperAndroid native
 * library that is reached through an int handle. Callers write data at an offset with put, let
 * native code paint it into the bitmap with render, and draw a slice with drawOnCanvas, which
 * turns the canvas to undo the rotation. A zero handle marks the object released: recycle and
 * finalize free the buffer once and zero the handle, after which clear(int), put, render and
 * drawOnCanvas throw.
 */
package com.lanreren.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.Keep;

import device.DeeperModel;

@Keep
public class DataBitmap {

    static {
        // Loads the native library before any native method here can run.
        System.loadLibrary("DeeperAndroid");
    }

    private static int ROTATE_IN_DEGREES = 90;

    private final Bitmap _bitmap;
    private int _nativeHandle;

    /**
     * Timestamp passed to the last render call; stays 0 until render runs.
     */
    private int _renderSize;
    /**
     * transformMatrix, _renderSrc and _renderDst are reused by every drawOnCanvas call instead of
     * allocating new objects per draw.
     */
    private Matrix transformMatrix = new Matrix();
    private Rect _renderSrc = new Rect();
    private RectF _renderDst = new RectF();

    private static native void render(int deviceModel, int nativeHandle, Bitmap bitmap, int height, byte channel, float depthShift, boolean fishType);
    private static native int allocate(int width);
    private static native void delete(int nativeHandle);
    private static native void clearData(int nativeHandle, int timestamp);

    public static DataBitmap create(int width, int height) {
        // Width and height are swapped, so create(200, 64) gives a bitmap 64 wide and 200 high,
        // and put then accepts offsets 0 to 199.
        Bitmap bitmap = Bitmap.createBitmap(height, width, Bitmap.Config.ARGB_8888);
        return new DataBitmap(bitmap, allocate(width));
    }

    public void clear(int timestamp) {
        if(_nativeHandle == 0) {
            throw new UnsupportedOperationException("image is recycled");
        }

        clearData(_nativeHandle, timestamp);
    }

    private native static void setData(int nativeHandle, int timestamp, byte[] data, long size, float depthShift);

    private DataBitmap(Bitmap bitmap, int handle) {
        _bitmap = bitmap;
        _nativeHandle = handle;
    }

    public void recycle() {
        _bitmap.recycle();
        if(_nativeHandle != 0) {
            delete(_nativeHandle);
            _nativeHandle = 0;
        }
    }

    public int renderSize() {
        return _renderSize;
    }

    public void clear() {
        _bitmap.eraseColor(Color.TRANSPARENT);
    }

    public void render(DeeperModel deviceModel, int timestamp, byte channel, float depthShift, boolean fishType) {
        if(_nativeHandle == 0) {
            throw new UnsupportedOperationException("image is recycled");
        }

        // The timestamp goes into the native height slot and is kept as renderSize afterwards.
        render(deviceModel.getCode(), _nativeHandle, _bitmap, timestamp, channel, depthShift, fishType);
        _renderSize = timestamp;
    }

    public void drawOnCanvas(Canvas canvas, int srcOffset, int srcRange, RectF dstRect, Paint paint, Matrix matrix) {
        if(_nativeHandle == 0) {
            throw new UnsupportedOperationException("image is recycled");
        }

        // The bitmap is stored rotated, so the canvas is turned before drawing.
        transformMatrix.reset();
        transformMatrix.postConcat(matrix);
        // preRotate applies the 90 degree turn before the caller's matrix, so the rotation happens
        // in the bitmap's own frame.
        transformMatrix.preRotate(ROTATE_IN_DEGREES);

        // save and restore keep the rotation from leaking into later drawing on this canvas.
        canvas.save();
        canvas.concat(transformMatrix);

        // Under that rotation a point (x, y) lands at (-y, x), so dstRect left 0, top 0, right
        // 100, bottom 50 becomes (0, -100, 50, 0), which maps back onto dstRect.
        _renderDst.set(dstRect.top, -dstRect.right, dstRect.bottom, -dstRect.left);
        // Source rows are counted up from the bottom: with height 400, srcOffset 10 and srcRange
        // 110, rows 290 to 390 are drawn over the full width.
        _renderSrc.set(0, _bitmap.getHeight() - srcRange, _bitmap.getWidth(), _bitmap.getHeight() - srcOffset);

        canvas.drawBitmap(_bitmap, _renderSrc, _renderDst, paint);
        canvas.restore();
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();

        // Frees the buffer only if recycle has not already done so.
        if(_nativeHandle != 0) {
            delete(_nativeHandle);
            _nativeHandle = 0;
        }
    }

    public void put(int offset, byte[] data, long dataSize, float depthShift) {
        if(offset < 0 || offset >= _bitmap.getHeight()) {
            throw new IndexOutOfBoundsException();
        }

        if(_nativeHandle == 0) {
            throw new UnsupportedOperationException("image is recycled");
        }

        setData(_nativeHandle, offset, data,dataSize, depthShift);
    }
}
