package com.brineza.piano;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.JCodecException;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

// Decodes the first frames of the video at VIDEO_FILE (H.264 MP4) and writes them as PNG pictures into Utils2's folder.
public class ExtractMpeg
{
    public static final String VIDEO_FILE = "EduApp/video.mp4";
    public static final int MAX_FRAMES = 10;

    public static File getVideoFile()
    {
        return new File(Environment.getExternalStorageDirectory(), VIDEO_FILE);
    }

    public void testExtractMpegFrames() throws IOException, JCodecException
    {
        File folder = Utils2.getFramesFolder();
        folder.mkdirs();
        FrameGrab grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(getVideoFile()));
        Picture frame;
        for (int i = 0; i < MAX_FRAMES && (frame = grab.getNativeFrame()) != null; i++)
        {
            Bitmap bitmap = toBitmap(frame);
            try (FileOutputStream out = new FileOutputStream(new File(folder, String.format(Locale.US, "frame-%02d.png", i))))
            {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            bitmap.recycle();
        }
    }

    private static Bitmap toBitmap(Picture frame)
    {
        Picture rgb = Picture.create(frame.getWidth(), frame.getHeight(), ColorSpace.RGB);
        ColorUtil.getTransform(frame.getColor(), ColorSpace.RGB).transform(frame, rgb);
        // jcodec keeps each channel as a signed byte, 128 below its value, red first
        byte[] data = rgb.getPlaneData(0);
        int width = frame.getCroppedWidth();
        int height = frame.getCroppedHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                int i = 3 * ((y + frame.getStartY()) * frame.getWidth() + x + frame.getStartX());
                pixels[y * width + x] = Color.rgb(data[i] + 128, data[i + 1] + 128, data[i + 2] + 128);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
