package com.brineza.piano;

import static com.brineza.piano.GalleryDevice.addPicture;
import static com.brineza.piano.GalleryDevice.notes;
import static com.brineza.piano.GalleryDevice.openOnVideo;
import static com.brineza.piano.GalleryDevice.solid;
import static com.brineza.piano.GalleryDevice.startGallery;
import static com.brineza.piano.GalleryDevice.thumbnail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomGalleryActivityTest
{
    @Test
    public void opensOnTheDevicePicturesAsRoundThumbnails() throws Exception
    {
        addPicture("red.png", solid(Color.RED, 60, 40));
        addPicture("green.png", solid(Color.GREEN, 60, 40));
        addPicture("blue.png", solid(Color.BLUE, 60, 40));

        CustomGalleryActivity gallery = startGallery();

        assertEquals(View.GONE, gallery.progressBar.getVisibility());
        assertEquals(3, gallery.imagegrid.getAdapter().getCount());
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 3; i++)
        {
            ImageItemsThumbs item = (ImageItemsThumbs) gallery.imagegrid.getAdapter().getItem(i);
            paths.add(item.path);
            Bitmap thumbnail = item.thumbnail;
            assertEquals(Color.TRANSPARENT, thumbnail.getPixel(0, 0));
            assertEquals(new int[] {Color.RED, Color.GREEN, Color.BLUE}[i],
                    thumbnail.getPixel(thumbnail.getWidth() / 2, thumbnail.getHeight() / 2));
        }
        assertEquals(paths, ((ImageItemsThumbs) gallery.imagegrid.getAdapter().getItem(0)).imagePaths);
        assertEquals(3, gallery.adp.getCount());
    }

    @Test
    public void opensOnTheFramesOfAVideo() throws Exception
    {
        addPicture("one.png", solid(Color.GRAY, 20, 20));
        openOnVideo(new FileInputStream(GalleryDevice.makeVideo(Color.RED, Color.BLUE, Color.RED)));

        CustomGalleryActivity gallery = startGallery();

        assertEquals(3, gallery.imagegrid.getAdapter().getCount());
        assertEquals(3, gallery.adp.getCount());
        ImageItemsThumbs second = (ImageItemsThumbs) gallery.imagegrid.getAdapter().getItem(1);
        assertEquals(new File(Utils2.getFramesFolder(), "frame-01.png").getPath(), second.path);
        Bitmap frame = BitmapFactory.decodeFile(second.path);
        assertEquals(64, frame.getWidth());
        int middle = frame.getPixel(32, 24);
        assertTrue(Color.blue(middle) > 200 && Color.red(middle) < 60);
    }

    @Test
    public void openAndRemoveShowAndHideTheGrid() throws Exception
    {
        addPicture("red.png", solid(Color.RED, 60, 40));
        final CustomGalleryActivity gallery = startGallery();

        gallery.OpenImageView.performClick();
        assertEquals(View.VISIBLE, gallery.imagegrid.getVisibility());
        assertEquals(View.VISIBLE, gallery.RemImageView.getVisibility());
        assertEquals(View.VISIBLE, gallery.RemovePictureLay.getVisibility());
        assertEquals(View.GONE, gallery.OpenImageView.getVisibility());

        gallery.RemImageView.performClick();
        assertEquals(View.GONE, gallery.imagegrid.getVisibility());
        assertEquals(View.VISIBLE, gallery.OpenImageView.getVisibility());

        // with a picture open full screen, its page goes with the pager's list
        gallery.OpenImageView.performClick();
        thumbnail(gallery, 0).performClick();
        GalleryDevice.waitUntil(new Callable<Boolean>()
        {
            @Override
            public Boolean call()
            {
                return gallery.pager.getChildCount() == 1;
            }
        });
        gallery.RemovePictureLay.performClick();
        GalleryDevice.waitUntil(new Callable<Boolean>()
        {
            @Override
            public Boolean call()
            {
                return gallery.pager.getChildCount() == 0;
            }
        });
        assertEquals(View.GONE, gallery.imagegrid.getVisibility());
        assertEquals(View.GONE, gallery.RemovePictureLay.getVisibility());
    }

    @Test
    public void tappingAThumbnailShowsItFullScreenOnItsDominantColour() throws Exception
    {
        addPicture("red.png", solid(Color.RED, 60, 40));
        addPicture("green.png", solid(Color.GREEN, 60, 40));
        final CustomGalleryActivity gallery = startGallery();

        thumbnail(gallery, 1).performClick();
        GalleryDevice.waitUntil(new Callable<Boolean>()
        {
            @Override
            public Boolean call()
            {
                return gallery.FullImageLayout.getBackground() != null;
            }
        });

        assertEquals(View.VISIBLE, gallery.FullImageLayout.getVisibility());
        assertEquals(1, gallery.pager.getCurrentItem());
        assertEquals(Color.rgb(0, 248, 0), ((ColorDrawable) gallery.FullImageLayout.getBackground()).getColor());
        assertEquals(1, notes().getInt("GalleryImagePosition", -1));
        assertEquals(1, notes().getInt("InCaseCrop", -1));
    }
}
