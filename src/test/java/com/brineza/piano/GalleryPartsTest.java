package com.brineza.piano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryPartsTest
{
    @Test
    public void circleIsTheLargestCentredOne()
    {
        ImageTrans_CircleTransform circle = new ImageTrans_CircleTransform();
        assertNull(circle.transform(null));

        Bitmap bands = Bitmap.createBitmap(new int[] {Color.RED, Color.GREEN, Color.BLUE}, 3, 1, Bitmap.Config.ARGB_8888);
        Bitmap round = circle.transform(Bitmap.createScaledBitmap(bands, 90, 30, false));

        assertEquals(30, round.getWidth());
        assertEquals(30, round.getHeight());
        assertEquals(Color.TRANSPARENT, round.getPixel(0, 0));
        assertEquals(Color.GREEN, round.getPixel(1, 15));
        assertEquals(Color.GREEN, round.getPixel(28, 15));
    }

    @Test
    public void framesOfALongVideoAreCappedAndListedInNameOrder() throws Exception
    {
        Utils2 utils2 = new Utils2(null);
        assertTrue(utils2.getFilePaths().isEmpty());

        GalleryDevice.openOnVideo(new FileInputStream(GalleryDevice.makeVideo(new int[ExtractMpeg.MAX_FRAMES + 2])));
        new ExtractMpeg().testExtractMpegFrames();
        new File(Utils2.getFramesFolder(), "notes.txt").createNewFile();

        ArrayList<String> paths = utils2.getFilePaths();
        assertEquals(ExtractMpeg.MAX_FRAMES, paths.size());
        for (int i = 0; i < paths.size(); i++)
        {
            assertEquals(String.format("frame-%02d.png", i), new File(paths.get(i)).getName());
        }
    }
}
