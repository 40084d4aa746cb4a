package com.brineza.piano;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

// Lists the pictures in the folder that ExtractMpeg writes a video's frames into.
public class Utils2
{
    public static final String FRAMES_FOLDER = "EduApp/Frames";
    private static final List<String> PICTURE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png");

    public Utils2(Context context)
    {
    }

    public static File getFramesFolder()
    {
        return new File(Environment.getExternalStorageDirectory(), FRAMES_FOLDER);
    }

    public ArrayList<String> getFilePaths()
    {
        ArrayList<String> filePaths = new ArrayList<>();
        File[] files = getFramesFolder().listFiles();
        if (files != null)
        {
            Arrays.sort(files);
            for (File file : files)
            {
                String name = file.getName();
                String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
                if (file.isFile() && PICTURE_EXTENSIONS.contains(extension))
                {
                    filePaths.add(file.getAbsolutePath());
                }
            }
        }
        return filePaths;
    }
}
