package com.brineza.piano;

import android.graphics.Bitmap;

import java.util.ArrayList;

// One picture of the gallery's grid: its file, its round thumbnail, and whether it is selected.
public class ImageItemsThumbs
{
    String path;
    Bitmap thumbnail;
    int id;
    boolean selected;
    ArrayList<String> imagePaths;

    public ImageItemsThumbs(String path, Bitmap thumbnail, int id, boolean selected, ArrayList<String> imagePaths)
    {
        this.path = path;
        this.thumbnail = thumbnail;
        this.id = id;
        this.selected = selected;
        this.imagePaths = imagePaths;
    }
}
