package com.brineza.piano;

import static com.brineza.piano.GalleryDevice.thumbnail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

// Starts the gallery in its host, Robolectric (see README.md):
// mvn test -Dtest=GalleryLauncher -Dpictures=DIR [-Dvideo=FILE.mp4] [-Dtaps=open,1] [-Dpng=gallery.png]
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryLauncher
{
    @Test
    public void start() throws Exception
    {
        File[] pictures = new File(System.getProperty("pictures", ".")).listFiles();
        Arrays.sort(pictures);
        for (File picture : pictures)
        {
            if (picture.getName().toLowerCase().matches(".*\\.(png|jpe?g)"))
            {
                GalleryDevice.addPicture(picture.getName(), new FileInputStream(picture));
            }
        }
        if (System.getProperty("video") != null)
        {
            GalleryDevice.openOnVideo(new FileInputStream(System.getProperty("video")));
        }

        CustomGalleryActivity gallery = GalleryDevice.startGallery();
        for (String tap : System.getProperty("taps", "").split(","))
        {
            if (tap.equals("open"))
            {
                gallery.OpenImageView.performClick();
            }
            else if (tap.equals("remove"))
            {
                gallery.RemImageView.performClick();
            }
            else if (tap.equals("close"))
            {
                gallery.RemovePictureLay.performClick();
            }
            else if (!tap.isEmpty())
            {
                thumbnail(gallery, Integer.parseInt(tap)).performClick();
            }
            GalleryDevice.settle();
        }

        System.out.println("thumbnails: " + gallery.imagegrid.getAdapter().getCount());
        ArrayList<String> showing = new ArrayList<>();
        for (int id : new int[] {R.id.OpenImageView, R.id.RemImageView, R.id.RemovePictureLay, R.id.ChooseImageView,
                R.id.selectBtn, R.id.DeleteBtn, R.id.PhoneImageGrid, R.id.FullImageLayout, R.id.iv_an_image})
        {
            if (gallery.findViewById(id).getVisibility() == View.VISIBLE)
            {
                showing.add(gallery.getResources().getResourceEntryName(id));
            }
        }
        System.out.println("showing: " + showing);

        View window = gallery.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        String png = System.getProperty("png", "gallery.png");
        try (FileOutputStream out = new FileOutputStream(png))
        {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window saved to " + new File(png).getAbsolutePath());
    }
}
