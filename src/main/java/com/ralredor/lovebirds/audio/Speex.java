/*
 * Wraps native codec functions, loaded once from the audio library, behind Java methods to open a
 * mode, read the frame size, encode and decode.
 */
package com.ralredor.lovebirds.audio;

public class Speex
{
    /** 默认模式 */
    private final int           defaultMode     = 4;

    public Speex()
    {
    }

    /** 以默认模式打开编解码器 */
    public final void openDefault()
    {
        open(defaultMode);
    }

    public native int open(int mode);

    public native int getFrameSize();

    public native int decode(byte encoded[], int offset, int length, short lin[]);

    public native int encode(short lin[], int offset, int length, byte encoded[]);

    static
    {
        // Runs at class initialization, before any native method here can be called.
        System.loadLibrary("audio");
    }
}
