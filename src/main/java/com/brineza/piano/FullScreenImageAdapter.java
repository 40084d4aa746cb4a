package com.brineza.piano;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

// The pages of the full-screen pager: one picture a page, decoded to fit the display.
// It keeps the list it is given, so changes to that list show after notifyDataSetChanged().
public class FullScreenImageAdapter extends PagerAdapter
{
    private final Activity activity;
    private final ArrayList<String> imagePaths;

    public FullScreenImageAdapter(Activity activity, ArrayList<String> imagePaths)
    {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount()
    {
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object)
    {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePaths.get(position), options);
        options.inSampleSize = CustomGalleryActivity.calculateInSampleSize(options,
                DeviceDimensionsHelper.getDisplayWidth(activity), DeviceDimensionsHelper.getDisplayHeight(activity));
        options.inJustDecodeBounds = false;

        ImageView imageView = new ImageView(activity);
        imageView.setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(position), options));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }
}
