package com.brineza.piano;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

// The gallery's grid: a round thumbnail a picture. A tap opens the picture full screen.
public class ViewHolderClassAdapter extends ArrayAdapter<ImageItemsThumbs>
{
    public static boolean GetAllFiles = false;

    private final CustomGalleryActivity activity;
    private final int layoutResourceId;

    public ViewHolderClassAdapter(Context context, int layoutResourceId, ArrayList<ImageItemsThumbs> data)
    {
        super(context, layoutResourceId, data);
        this.activity = (CustomGalleryActivity) context;
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        CustomGalleryActivity.ViewHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(activity).inflate(layoutResourceId, parent, false);
            holder = activity.new ViewHolder();
            holder.imageview = convertView.findViewById(R.id.thumbImage);
            holder.checkbox = convertView.findViewById(R.id.itemCheckBox);
            convertView.setTag(holder);
        }
        else
        {
            holder = (CustomGalleryActivity.ViewHolder) convertView.getTag();
        }

        holder.imageview.setImageBitmap(getItem(position).thumbnail);
        holder.imageview.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent("ImageSender5");
                intent.putExtra("message2", position);
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            }
        });
        return convertView;
    }
}
