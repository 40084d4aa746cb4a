package com.brineza.piano;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

// The device that the gallery runs on under Robolectric: its MediaStore pictures, and
// the gallery started, as the launcher starts it, with its background work let finish.
final class GalleryDevice
{
    private GalleryDevice()
    {
    }

    static void addPicture(String name, InputStream in) throws Exception
    {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, name.toLowerCase(Locale.US).endsWith(".png") ? "image/png" : "image/jpeg");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri))
        {
            copy(in, out);
        }
    }

    static void addPicture(String name, Bitmap picture) throws Exception
    {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        addPicture(name, new ByteArrayInputStream(png.toByteArray()));
    }

    static void copy(InputStream in, OutputStream out) throws Exception
    {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
        {
            out.write(buffer, 0, n);
        }
    }

    static Bitmap solid(int color, int width, int height)
    {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        return picture;
    }

    static SharedPreferences notes()
    {
        return RuntimeEnvironment.getApplication().getSharedPreferences(CustomGalleryActivity.UserNotes, Context.MODE_PRIVATE);
    }

    // The app that opens the gallery on a video's frames puts the video where ExtractMpeg reads it, and says so.
    static void openOnVideo(InputStream video) throws Exception
    {
        File file = ExtractMpeg.getVideoFile();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file))
        {
            copy(video, out);
        }
        notes().edit().putString("getWpath", "sold").putString("giforimage", "image").commit();
    }

    // An H.264 MP4 with one solid frame a colour.
    static File makeVideo(int... colors) throws Exception
    {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "video.mp4");
        SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(video, 5);
        for (int color : colors)
        {
            Picture frame = Picture.create(64, 48, ColorSpace.RGB);
            byte[] data = frame.getPlaneData(0);
            for (int i = 0; i < data.length; i += 3)
            {
                data[i] = (byte) (Color.red(color) - 128);
                data[i + 1] = (byte) (Color.green(color) - 128);
                data[i + 2] = (byte) (Color.blue(color) - 128);
            }
            encoder.encodeNativeFrame(frame);
        }
        encoder.finish();
        return video;
    }

    static View thumbnail(CustomGalleryActivity gallery, int position)
    {
        return gallery.imagegrid.getAdapter().getView(position, null, gallery.imagegrid).findViewById(R.id.thumbImage);
    }

    static ActivityController<CustomGalleryActivity> controller;

    static CustomGalleryActivity startGallery() throws Exception
    {
        // LocalBroadcastManager is one per process and a gallery unregisters only when destroyed:
        // a fresh one keeps an earlier gallery from receiving this one's broadcasts
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        ViewHolderClassAdapter.GetAllFiles = false;

        controller = Robolectric.buildActivity(CustomGalleryActivity.class).setup();
        final CustomGalleryActivity gallery = controller.get();
        waitUntil(new Callable<Boolean>()
        {
            @Override
            public Boolean call()
            {
                return gallery.loadingTask != null && gallery.loadingTask.getStatus() == android.os.AsyncTask.Status.FINISHED;
            }
        });
        return gallery;
    }

    // Lets the gallery's posted and background work of the last half second run.
    static void settle() throws Exception
    {
        for (int i = 0; i < 50; i++)
        {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    // Runs the main looper, and lets background threads work, until the condition holds.
    static void waitUntil(Callable<Boolean> condition) throws Exception
    {
        for (int i = 0; i < 1000; i++)
        {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (condition.call())
            {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
