package com.brineza.piano;

import android.content.Context;

// The size of the device's display in pixels.
public class DeviceDimensionsHelper
{
    public static int getDisplayWidth(Context context)
    {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context)
    {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
