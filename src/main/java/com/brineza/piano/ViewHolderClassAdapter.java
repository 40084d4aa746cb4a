package com.brineza.piano;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

// The gallery's grid: a round thumbnail a picture. A tap opens the picture full screen;
// a long press turns on selection mode (GetAllFiles), where taps select and unselect pictures.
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

        final ImageItemsThumbs item = getItem(position);
        holder.imageview.setImageBitmap(item.thumbnail);
        holder.checkbox.setVisibility(GetAllFiles ? View.VISIBLE : View.GONE);
        holder.checkbox.setChecked(item.selected);
        holder.imageview.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (GetAllFiles)
                {
                    select(item, !item.selected);
                }
                else
                {
                    Intent intent = new Intent("ImageSender5");
                    intent.putExtra("message2", position);
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                }
            }
        });
        holder.imageview.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                GetAllFiles = true;
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ViewVisible2"));
                select(item, true);
                return true;
            }
        });
        return convertView;
    }

    private void select(ImageItemsThumbs item, boolean selected)
    {
        item.selected = selected;
        int selectedCount = 0;
        for (int i = 0; i < getCount(); i++)
        {
            if (getItem(i).selected)
            {
                selectedCount++;
            }
        }
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);
        broadcasts.sendBroadcast(new Intent("ImageSender6").putExtra("message4", String.valueOf(selectedCount)));
        if (selectedCount == 0)
        {
            GetAllFiles = false;
            broadcasts.sendBroadcast(new Intent("ViewVisible3"));
        }
        notifyDataSetChanged();
    }
}
