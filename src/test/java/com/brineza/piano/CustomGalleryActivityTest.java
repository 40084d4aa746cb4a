package com.brineza.piano;

import static com.brineza.piano.GalleryDevice.addPicture;
import static com.brineza.piano.GalleryDevice.notes;
import static com.brineza.piano.GalleryDevice.openOnVideo;
import static com.brineza.piano.GalleryDevice.solid;
import static com.brineza.piano.GalleryDevice.startGallery;
import static com.brineza.piano.GalleryDevice.thumbnail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomGalleryActivityTest
{
    static void addRedGreenBlue() throws Exception
    {
        addPicture("red.png", solid(Color.RED, 60, 40));
        addPicture("green.png", solid(Color.GREEN, 60, 40));
        addPicture("blue.png", solid(Color.BLUE, 60, 40));
    }

    @Test
    public void opensOnTheDevicePicturesAsRoundThumbnails() throws Exception
    {
        // a file with no thumbnail is left out, and the rest keep their own thumbnails
        addPicture("broken.jpg", new ByteArrayInputStream(new byte[] {1, 2, 3}));
        addRedGreenBlue();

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
        addRedGreenBlue();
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
                return gallery.pager.getChildCount() > 0;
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

        // opened again, the grid's pictures open full screen again
        gallery.OpenImageView.performClick();
        thumbnail(gallery, 2).performClick();
        GalleryDevice.settle();
        assertEquals(3, gallery.adp.getCount());
        assertEquals(2, gallery.pager.getCurrentItem());
    }

    @Test
    public void tappingAThumbnailShowsItFullScreenOnItsDominantColour() throws Exception
    {
        addRedGreenBlue();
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

    @Test
    public void choosesTheOpenPictureByDraggingItOntoTheTarget() throws Exception
    {
        addRedGreenBlue();
        notes().edit().putInt("InCaseCrop", 2).commit(); // an earlier visit's page
        CustomGalleryActivity gallery = startGallery();
        thumbnail(gallery, 0).performClick();
        GalleryDevice.settle();

        gallery.pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.INVISIBLE, gallery.pager.getVisibility());
        assertEquals(1, notes().getInt("DragActionGallery", 0));

        // the drag events a device sends to the target while the pager is dragged onto it
        drag(gallery, DragEvent.ACTION_DRAG_STARTED);
        assertNotNull(gallery.ChooseImageView.getAnimation());
        drag(gallery, DragEvent.ACTION_DRAG_ENTERED);
        Bitmap chosen = ((BitmapDrawable) gallery.iv_an_image.getDrawable()).getBitmap();
        assertEquals(Color.RED, chosen.getPixel(chosen.getWidth() / 2, chosen.getHeight() / 2));
        drag(gallery, DragEvent.ACTION_DROP);
        assertEquals(View.GONE, gallery.ChooseImageView.getVisibility());
        assertEquals(View.VISIBLE, gallery.iv_an_image.getVisibility());

        gallery.iv_an_image.performClick();
        assertEquals(View.GONE, gallery.iv_an_image.getVisibility());
    }

    static void drag(CustomGalleryActivity gallery, int action)
    {
        gallery.ChooseImageView.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(gallery.pager).build());
    }

    @Test
    public void selectsPicturesByLongPressThenTaps() throws Exception
    {
        addRedGreenBlue();
        CustomGalleryActivity gallery = startGallery();
        View select = gallery.findViewById(R.id.selectBtn);

        thumbnail(gallery, 0).performLongClick();
        thumbnail(gallery, 1).performClick();
        GalleryDevice.settle();
        assertEquals("2", gallery.NumberOfImgaes.getText().toString());
        assertEquals(View.VISIBLE, select.getVisibility());
        assertEquals(View.GONE, gallery.FullImageLayout.getVisibility());
        CheckedTextView check = gallery.imagegrid.getAdapter().getView(1, null, gallery.imagegrid).findViewById(R.id.itemCheckBox);
        assertEquals(View.VISIBLE, check.getVisibility());
        assertTrue(check.isChecked());

        // clearing the last selection ends selection mode
        thumbnail(gallery, 1).performClick();
        thumbnail(gallery, 0).performClick();
        GalleryDevice.settle();
        assertEquals("0", gallery.NumberOfImgaes.getText().toString());
        assertEquals(View.GONE, select.getVisibility());
        assertFalse(ViewHolderClassAdapter.GetAllFiles);

        // Select ends it too, keeping the selection; taps open pictures again
        thumbnail(gallery, 0).performLongClick();
        select.performClick();
        assertEquals(View.GONE, thumbnail(gallery, 0).getRootView().findViewById(R.id.itemCheckBox).getVisibility());
        assertTrue(((ImageItemsThumbs) gallery.imagegrid.getAdapter().getItem(0)).selected);
        thumbnail(gallery, 1).performClick();
        GalleryDevice.settle();
        assertEquals(View.VISIBLE, gallery.FullImageLayout.getVisibility());
    }

    @Test
    public void deletesTheSelectedPicturesOnceReadingThemIsAllowed() throws Exception
    {
        addRedGreenBlue();
        CustomGalleryActivity gallery = startGallery();
        File[] files = new File[3];
        for (int i = 0; i < 3; i++)
        {
            files[i] = new File(((ImageItemsThumbs) gallery.imagegrid.getAdapter().getItem(i)).path);
        }
        thumbnail(gallery, 0).performLongClick();
        thumbnail(gallery, 1).performClick();
        gallery.findViewById(R.id.selectBtn).performClick();
        View delete = gallery.findViewById(R.id.DeleteBtn);

        delete.performClick();
        assertEquals("Permission not granted", ShadowToast.getTextOfLatestToast());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(gallery).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(files[0].exists() && files[1].exists());

        shadowOf(gallery.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        delete.performClick();
        assertEquals("pictures deleted!", ShadowToast.getTextOfLatestToast());
        assertFalse(files[0].exists() || files[1].exists());
        assertTrue(files[2].exists());
        assertEquals(1, gallery.imagegrid.getAdapter().getCount());
        thumbnail(gallery, 0).performClick();
        GalleryDevice.settle();
        assertEquals(View.VISIBLE, gallery.FullImageLayout.getVisibility());
    }

    @Test
    public void handsAPictureBackToTheAppThatOpenedIt() throws Exception
    {
        for (String worldConnect : new String[] {"", "on"})
        {
            notes().edit().putString("WorldConnect", worldConnect).commit();
            CustomGalleryActivity gallery = startGallery();
            LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(gallery);
            final ArrayList<Intent> handedBack = new ArrayList<>();
            broadcasts.registerReceiver(new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    handedBack.add(intent);
                }
            }, new IntentFilter(worldConnect.isEmpty() ? "custom-event-nameBrineZa" : "custom-event-nameWorldCon"));

            broadcasts.sendBroadcast(new Intent("ViewVisible"));
            broadcasts.sendBroadcast(new Intent("backToActivity").putExtra("messagep", "/sdcard/chosen.jpg"));
            GalleryDevice.settle();

            assertEquals(View.VISIBLE, gallery.ChooseImageView.getVisibility());
            assertEquals(1, handedBack.size());
            assertEquals("/sdcard/chosen.jpg", handedBack.get(0).getStringExtra("message2"));
            assertTrue(gallery.isFinishing());
            GalleryDevice.controller.destroy();
            assertFalse(broadcasts.sendBroadcast(new Intent("ViewVisible")));
        }
    }
}
