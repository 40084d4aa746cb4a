package com.brineza.piano;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.util.Log;
import android.view.Display;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CustomGalleryActivity extends AppCompatActivity
{
    AsyncTask loadingTask;
    SharedPreferences Edu_App_Library;
    SharedPreferences my_notes;
    private ViewHolderClassAdapter imageAdapter;
    Animation animAct1;
    ViewPager pager;
    FullScreenImageAdapter adp;
    LinearLayout FullImageLayout;
    TextView RemImageView;
    TextView ChooseImageView;
    TextView OpenImageView;
    CoordinatorLayout PictureColorsLay;
    LinearLayout TestColors;
    ImageView RemovePictureLay;
    ArrayList<ImageItemsThumbs> Thumbs;
    GridView imagegrid;
    ImageView iv_an_image;
    TextView NumberOfImgaes;
    public static final String IME_Code = "User_IME";
    public static final String UserNotes = "et_Notes";
    ArrayList<Bitmap>[] tnails;
    Utils2 utils2;
    ExtractMpeg extractMpeg;
    String orderBy;

    ImageTrans_CircleTransform circleTransform;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_gallery);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        removeActionBar();

        iv_an_image = findViewById(R.id.iv_an_image);
        NumberOfImgaes = findViewById(R.id.NumberOfImgaes);
        PictureColorsLay = findViewById(R.id.PictureColorsLay);
        TestColors = findViewById(R.id.TestColors);
        RemImageView = findViewById(R.id.RemImageView);
        FullImageLayout = findViewById(R.id.FullImageLayout);
        pager = findViewById(R.id.pager);
        RemovePictureLay = findViewById(R.id.RemovePictureLay);
        ChooseImageView = findViewById(R.id.ChooseImageView);
        OpenImageView = findViewById(R.id.OpenImageView);

        progressBar = findViewById(R.id.image_prog2);
        progressBar.getIndeterminateDrawable().setColorFilter(
                getResources().getColor(R.color.start), PorterDuff.Mode.SRC_ATOP);
        progressBar.setVisibility(View.GONE);

        my_notes = getSharedPreferences(UserNotes,MODE_PRIVATE);

        LocalBroadcastManager.getInstance(this).registerReceiver(mShowImage, new IntentFilter("ImageSender5"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mSelectedCount, new IntentFilter("ImageSender6"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mViewVisible, new IntentFilter("ViewVisible"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mViewVisible2, new IntentFilter("ViewVisible2"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mViewVisible3, new IntentFilter("ViewVisible3"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mBackTomainActivity, new IntentFilter("backToActivity"));

        utils2 = new Utils2(this);



        orderBy = MediaStore.Images.Media._ID;

        imagecursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null,
                null, orderBy);

        image_column_index = imagecursor.getColumnIndex(MediaStore.Images.Media._ID);

        this.count = imagecursor.getCount();

        this.thumbnails = new Bitmap[this.count];

        this.arrPath = new String[this.count];

        this.thumbnailsselection = new boolean[this.count];
        circleTransform = new ImageTrans_CircleTransform();

        ChooseImageView.setOnDragListener(new MyDragListener());
        pager.setOnTouchListener(new MyTouchListener());

        adp = new FullScreenImageAdapter(this, imagePaths);
        pager.setAdapter(adp); // Full Screen Image Adapter

        // get a reference to the imagegrid
        imagegrid = findViewById(R.id.PhoneImageGrid);

        Thumbs = new ArrayList<>();

        // set an adapter to the imagegrid
        imageAdapter = new ViewHolderClassAdapter(this, R.layout.galleryitem,Thumbs);

        imagegrid.setAdapter(imageAdapter);

        SystemClock.sleep(600);

        extractMpeg =  new ExtractMpeg();

        GetImages();

        //HIDE THE UPLOAD PICTURES WHEN CLICKED
        iv_an_image.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                iv_an_image.setVisibility(View.GONE);
            }
        });



        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {

            @Override
            public void onPageScrolled(int i, float v, int i2)
            {

            }

            @Override
            public void onPageSelected(int i)
            {

                SharedPreferences.Editor editor = my_notes.edit();
                editor.putInt("InCaseCrop", i) ;
                editor.apply();
                Log.e("PagerPos", String.valueOf(i));
            }

            @Override
            public void onPageScrollStateChanged(int i)
            {

            }
        });


        RemImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                RemImageView.setVisibility(View.GONE);
                OpenImageView.setVisibility(View.VISIBLE);
                imagegrid.setVisibility(View.GONE);
                RemImageView.clearAnimation();
            }
        });

        ChooseImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        });

        OpenImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                OpenImageView.setVisibility(View.GONE);
                ChooseImageView.setVisibility(View.GONE);
                RemImageView.setVisibility(View.VISIBLE);
                imagegrid.setVisibility(View.VISIBLE);
                RemovePictureLay.setVisibility(View.VISIBLE);

                animAct1 = AnimationUtils.loadAnimation(CustomGalleryActivity.this, R.anim.rotate_clockwise);
                RemImageView.setAnimation(animAct1);
                RemImageView.startAnimation(animAct1);

                // the grid's pictures are back for full screen once RemovePictureLay cleared them
                if (imagePaths.isEmpty())
                {
                    for (int i = 0; i < Thumbs.size(); i++)
                    {
                        imagePaths.add(Thumbs.get(i).path);
                    }
                    adp.notifyDataSetChanged();
                }
            }
        });

        RemovePictureLay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                RemovePictureLay.setVisibility(View.GONE);
                RemImageView.clearAnimation();
                imagegrid.setVisibility(View.GONE);
                imagePaths.clear();
                adp.notifyDataSetChanged();
                OpenImageView.setVisibility(View.VISIBLE);
                ChooseImageView.setVisibility(View.GONE);

            }
        });

        Button Delete = findViewById(R.id.DeleteBtn);
        Delete.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                ArrayList<String> selectedPhotos = new ArrayList<>();

                final int len = Thumbs.size();
                int cnt = 0;
                for (int i = 0; i < len; i++)
                {
                    if (Thumbs.get(i).selected)
                    {
                        cnt++;

                        selectedPhotos.add(Thumbs.get(i).path);


                    }
                }
                if (cnt != 0)
                {
                    if (selectedPhotos.size() != 0)
                    {
                        Delete(selectedPhotos);
                    }
                    else {
                        Toast.makeText(CustomGalleryActivity.this,"nothing selected",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        Button Select = findViewById(R.id.selectBtn) ;
        Select.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ViewHolderClassAdapter.GetAllFiles = false;
                imageAdapter.notifyDataSetChanged();


                }
        });

    }

    //remove action bar
    private void removeActionBar()
    {

        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null)
        {
            actionBar.hide();
        }
    }

    private void Delete(ArrayList<String> selectedPhotos)
    {
        if (ContextCompat.checkSelfPermission(CustomGalleryActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            Toast.makeText(CustomGalleryActivity.this,"Permission not granted",Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(CustomGalleryActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        else
        {
            if (selectedPhotos.size()!=0) {
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    String path = selectedPhotos.get(i);

                    // Converting String to File
                    try {
                        File file = new File(path);
                        if(file.exists()) {
                            file.delete();
                        }
                    } catch (Exception e) {}
                }

                // the deleted pictures leave the grid and the full-screen pictures
                for (int i = Thumbs.size() - 1; i >= 0; i--) {
                    if (selectedPhotos.contains(Thumbs.get(i).path)) {
                        imagePaths.remove(Thumbs.get(i).path);
                        imageAdapter.remove(Thumbs.get(i));
                    }
                }
                adp.notifyDataSetChanged();

                    Toast.makeText(CustomGalleryActivity.this, "pictures deleted!", Toast.LENGTH_SHORT).show();

            }
        }
    }

    private void SendThisList(ArrayList<String> ThisList)
    {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String formattedDate = df.format(c.getTime());

        String person = my_notes.getString("person","");
        String IME_Person = my_notes.getString(IME_Code, "");
        String MessageSent = IME_Person + " " + formattedDate;
        String fnamimgUrl = "file " + formattedDate;


        SharedPreferences.Editor editor = my_notes.edit();
        editor.putString("imgUrl", fnamimgUrl + ".txt");
        editor.putString("DateUrl", formattedDate);
        editor.putString(fnamimgUrl, "http/" + MessageSent);
        editor.putString("httpMessage", "http/" + MessageSent);
        editor.putString("picture", MessageSent + ".jpg");
        editor.apply();

        SharedPreferences.Editor editor6 = my_notes.edit();
        editor6.putInt("NumbOfImgs", 0);
        editor6.apply();

        int count = 0;

        for(int i=0; i < ThisList.size(); i++)
        {

            Bitmap myBitmap = decodeSampledBitmap(ThisList.get(i),640,640);

            if (!my_notes.getString("WorldConnect","").isEmpty())
            {
                if (count > 0)
                {
                    saveImage2(myBitmap,MessageSent + " " + count + ".jpg");

                }
                else
                {
                    saveImage2(myBitmap,MessageSent + ".jpg");
                    String fnamimgUrl1 = Environment.getExternalStorageDirectory() + "/EduApp/SHARED/Media/" + MessageSent;
                    SharedPreferences.Editor editor8 = my_notes.edit();
                    editor8.putString("fnamimgUrl",fnamimgUrl1);
                    editor8.apply();
                }
            }
            else
            {
                if (count > 0)
                {
                    saveImage(myBitmap,MessageSent + " " + count + ".jpg");

                }
                else
                {
                    saveImage(myBitmap,MessageSent + ".jpg");
                    String fnamimgUrl1 = Environment.getExternalStorageDirectory() + "/EduApp/Media/" + MessageSent;
                    SharedPreferences.Editor editor8 = my_notes.edit();
                    editor8.putString("fnamimgUrl",fnamimgUrl1);
                    editor8.apply();
                }
            }

            count++;
        }

        SharedPreferences.Editor editor7 = my_notes.edit();
        editor7.putInt("NumbOfImgs", count);
        editor7.apply();

        imagePaths.clear();
        adp.notifyDataSetChanged();

    }

    private Bitmap decodeSampledBitmap(String pathName,int width,int height)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(pathName, options);

        options.inSampleSize = calculateInSampleSize(options, width, height);

        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(pathName, options);

    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth)
        {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth)
            {
                inSampleSize *= 2;
            }

        }
        return inSampleSize;
    }

    private void saveImage(Bitmap finalBitmap,String fname)
    {

        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root, "EduApp/Media");
        myDir.mkdirs();

        File file = new File(myDir, fname);
        if (file.exists())
        {
            file.delete();
        }
        try
        {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void saveImage2(Bitmap finalBitmap,String fname)
    {

        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root, "EduApp/SHARED/Media");
        myDir.mkdirs();

        File file = new File(myDir, fname);
        if (file.exists())
        {
            file.delete();
        }
        try
        {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private class MyTouchListener implements View.OnTouchListener
    {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent)
        {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
            {

                ClipData data = ClipData.newPlainText("", "");

                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

                view.startDrag(data, shadowBuilder, view, 0);

                view.setVisibility(View.INVISIBLE);

                SharedPreferences.Editor editor = my_notes.edit();
                editor.putInt("DragActionGallery", 1);
                editor.apply();

                return true;
            }
            else
                {
                return false;
            }
        }
    }

    private void extractColor(Bitmap myBitmap)
    {

        Palette.from(myBitmap).generate(new Palette.PaletteAsyncListener()
        {
            @Override
            public void onGenerated(Palette palette)
            {

                int defaultColor = getResources().getColor(R.color.white);
                int color = palette.getDominantColor(defaultColor);

                setTransparentStatusBar(color);
                FullImageLayout.setBackgroundColor(color);

            }
        });
    }

    private void setTransparentStatusBar(int DarkColor)
    {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            double contrast = Lightness(DarkColor);
            if (contrast > 0.5)
            {

            } else if (contrast == 0.5)
            {

            }
            else
                {

                }
        }

    }

    public float Lightness(int color){
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        float[] hsl = new float[3];
        ColorUtils.RGBToHSL(r, g, b, hsl);
        return hsl[2];
    }


    ProgressBar progressBar;


    private boolean[] thumbnailsselection;
    private String[] arrPath;
    private int count;
    private Bitmap[] thumbnails;
    private ArrayList<String> imagePaths = new ArrayList<String>();

    Cursor imagecursor;
    int image_column_index;
    String[] columns = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
    ArrayList<Integer> _ImageIds = new ArrayList<>();
    private ArrayList<String> imagePaths3 = new ArrayList<>();

    private BroadcastReceiver mViewVisible = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            ChooseImageView.setVisibility(View.VISIBLE);
        }

    };
    private BroadcastReceiver mViewVisible2 = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Button it = findViewById(R.id.selectBtn);
            Button it2 = findViewById(R.id.DeleteBtn);
            it.setVisibility(View.VISIBLE);
            it2.setVisibility(View.VISIBLE);
        }

    };
    private BroadcastReceiver mViewVisible3 = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Button it = findViewById(R.id.selectBtn);
            Button it2 = findViewById(R.id.DeleteBtn);
            it.setVisibility(View.GONE);
            it2.setVisibility(View.GONE);

        }

    };

    private BroadcastReceiver mShowImage = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {

            int position = intent.getIntExtra("message2",0);

            FullImageLayout.setVisibility(View.VISIBLE);
            pager.setVisibility(View.VISIBLE);
            pager.setCurrentItem(position);

            SharedPreferences.Editor editor = my_notes.edit();
            editor.putInt("GalleryImagePosition", position) ;
            editor.putInt("InCaseCrop", position) ;
            editor.apply();

            OpenImageView.setVisibility(View.GONE);
            ChooseImageView.setVisibility(View.VISIBLE);
            RemImageView.setVisibility(View.VISIBLE);
            animAct1 = AnimationUtils.loadAnimation(CustomGalleryActivity.this, R.anim.rotate_clockwise);
            RemImageView.setAnimation(animAct1);
            RemImageView.startAnimation(animAct1);


            Bitmap myBitmap = decodeSampledBitmap(imagePaths.get(position),10,10);
            extractColor(myBitmap);



        }
    };

    private BroadcastReceiver mSelectedCount = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {

            String message = intent.getStringExtra("message4");

            NumberOfImgaes.setText(message);

        }
    };

    private BroadcastReceiver mBackTomainActivity = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {

            String messagep = intent.getStringExtra("messagep");
            if (!my_notes.getString("WorldConnect","").isEmpty())
            {
                Intent myIntent = new Intent("custom-event-nameWorldCon");
                myIntent.putExtra("message2", messagep);
                LocalBroadcastManager.getInstance(CustomGalleryActivity.this).sendBroadcast(myIntent);
                finish();
            }
            else
            {
                Intent myIntent = new Intent("custom-event-nameBrineZa");
                myIntent.putExtra("message2", messagep);
                LocalBroadcastManager.getInstance(CustomGalleryActivity.this).sendBroadcast(myIntent);
                finish();
            }
        }
    };

    private class MyDragListener implements View.OnDragListener
    {
        @Override
        public boolean onDrag(View v, DragEvent event)
        {
            Animation shakeAnimation = AnimationUtils.loadAnimation(CustomGalleryActivity.this,  R.anim.twittre);
            final int action = event.getAction();
            switch (action)
            {
                case DragEvent.ACTION_DRAG_STARTED:
                    v.clearAnimation();
                    v.setVisibility(View.VISIBLE);

                    v.setAnimation(shakeAnimation);
                    v.startAnimation(shakeAnimation);
                    View vw2 = (View) event.getLocalState();
                    vw2.setVisibility(View.VISIBLE);
                    break;

                case DragEvent.ACTION_DROP:
                    v.setVisibility(View.GONE);
                    iv_an_image.setVisibility(View.VISIBLE);

                    View vw3 = (View) event.getLocalState();
                    vw3.setVisibility(View.VISIBLE);

                    break;
                case DragEvent.ACTION_DRAG_ENDED:

                    v.clearAnimation();
                    v.setVisibility(View.GONE);
                    iv_an_image.setVisibility(View.VISIBLE);
                    View vw4 = (View) event.getLocalState();
                    vw4.setVisibility(View.VISIBLE);

                    break;
                case DragEvent.ACTION_DRAG_ENTERED:

                    v.clearAnimation();
                    int position = my_notes.getInt("InCaseCrop", 0);
                    int displayWidth =  DeviceDimensionsHelper.getDisplayWidth(CustomGalleryActivity.this) ;
                    int displayHeight = DeviceDimensionsHelper.getDisplayHeight(CustomGalleryActivity.this);
                    Bitmap mbitmap = decodeSampledBitmap(imagePaths.get(position),displayWidth,displayHeight);
                   Bitmap ThumbImage = ThumbnailUtils.extractThumbnail(mbitmap,mbitmap.getWidth(),mbitmap.getHeight(),1);
                    iv_an_image.setImageBitmap(ThumbImage);

                    v.setVisibility(View.GONE);

                    View vw = (View) event.getLocalState();
                    vw.setVisibility(View.VISIBLE);

                    v.startAnimation(shakeAnimation);
                    v.setVisibility(View.VISIBLE);
                    vw.setVisibility(View.VISIBLE);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:

                    v.startAnimation(shakeAnimation);
                    v.setVisibility(View.VISIBLE);
                    View vw2a = (View) event.getLocalState();
                    vw2a.setVisibility(View.VISIBLE);

                    break;
            }

            return true;
        }
    }

    private void ShowFile(ArrayList<String> ImageSelected,int pos)
    {
        Log.e("sendPos", pos + " ," + ImageSelected );
        if (ImageSelected.size() != 0)
        {
            this.count  = this.count - 1 ;
            this.arrPath= new String[this.count];
            this.thumbnailsselection = new boolean[this.count];

        }

        adp.notifyDataSetChanged();

        //sets the FullScreenImageAdapter which enables scrolling of Images horizontally and automatic scrolling of images
        adp = new FullScreenImageAdapter(this, imagePaths);
        pager.setAdapter(adp);

        pager.setCurrentItem(pos);

        adp.notifyDataSetChanged();
    }

    private void SendImage(int pos)
    {

            FullImageLayout.setVisibility(View.VISIBLE);
            pager.setVisibility(View.VISIBLE);

            //sets the FullScreenImageAdapter which enables scrolling of Images horizontally and automatic scrolling of images
             adp = new FullScreenImageAdapter(this, imagePaths);
            pager.setAdapter(adp);

            adp.notifyDataSetChanged();

            pager.setCurrentItem(pos);

        SharedPreferences.Editor editor = my_notes.edit();
        editor.putInt("ImagePosPosPos", pos) ;
        editor.apply();

        OpenImageView.setVisibility(View.GONE);
        ChooseImageView.setVisibility(View.VISIBLE);
        RemImageView.setVisibility(View.VISIBLE);
        animAct1 = AnimationUtils.loadAnimation(CustomGalleryActivity.this, R.anim.rotate_clockwise);
        RemImageView.setAnimation(animAct1);
        RemImageView.startAnimation(animAct1);


        Bitmap myBitmap = decodeSampledBitmap(imagePaths.get(pos),100,100);
        extractColor(myBitmap);


    }

    @SuppressLint("StaticFieldLeak")
    public class saveFile2 extends AsyncTask<Void, Void, Void> {
        ArrayList<String> loadedPaths = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            imagePaths.clear();
            adp.notifyDataSetChanged();

        }
        @Override
        protected Void doInBackground(Void... arg0)
        {

            String WhatPath = my_notes.getString("getWpath","samples");
            String GifOrImg = my_notes.getString("giforimage","image");




            if(WhatPath.equalsIgnoreCase("sold") && GifOrImg.equalsIgnoreCase("image"))
            {


                    try
                    {
                        extractMpeg.testExtractMpegFrames();

                    }
                    catch (Throwable e)
                    {
                        e.printStackTrace();
                    }

                    loadedPaths.addAll(utils2.getFilePaths());
                    thumbnails = new Bitmap[loadedPaths.size()];

                    if (loadedPaths.size() > 0)
                    {
                        for (int i = 0; i < loadedPaths.size(); i++)
                        {
                            String value = loadedPaths.get(i);

                            if (value != null)
                            {

                                _ImageIds.add(i);
                                Bitmap myBitmap = decodeSampledBitmap(loadedPaths.get(i), 65, 65);
                                Bitmap ThumbImage = ThumbnailUtils.extractThumbnail(myBitmap, myBitmap.getWidth(), myBitmap.getHeight(), 3);
                                Bitmap finalBitmap = circleTransform.transform(ThumbImage);
                                myBitmap.recycle();

                                if (finalBitmap != null) {
                                    thumbnails[i] = finalBitmap;
                                }


                           }


                        }

                    }

            }
            else
                {

                for (int i = 0; i < count; i++)
                {
                    imagecursor.moveToPosition(i);
                    int id = imagecursor.getInt(image_column_index);
                    int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);


                    Bitmap thumbnailImage = MediaStore.Images.Thumbnails.getThumbnail(getApplicationContext().getContentResolver(), id, MediaStore.Images.Thumbnails.MICRO_KIND, null);
                    thumbnailImage = circleTransform.transform(thumbnailImage);
                    if (thumbnailImage != null)
                    {
                        _ImageIds.add(id);
                        thumbnails[loadedPaths.size()] = thumbnailImage;
                        loadedPaths.add(imagecursor.getString(dataColumnIndex));
                    }


                }
                if(imagecursor!=null)
                {
                    stopManagingCursor(imagecursor);
                    imagecursor.close();
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            if(loadingTask != null && loadingTask.getStatus() == AsyncTask.Status.RUNNING)
            {
                loadingTask.cancel(true);
            }

            progressBar.setVisibility(View.GONE);
            imagePaths.addAll(loadedPaths);

            if(imagePaths.size()>0)
            {

                adp.notifyDataSetChanged();

                for (int i = 0; i < imagePaths.size(); i++)
                {

                    ImageItemsThumbs imageItems = new ImageItemsThumbs(imagePaths.get(i),  thumbnails[i], _ImageIds.get(i),false,imagePaths);
                    imageAdapter.add(imageItems);
                    imageAdapter.notifyDataSetChanged();
                }

                imageAdapter.notifyDataSetInvalidated();

                //sets the FullScreenImageAdapter which enables scrolling of Images horizontally and automatic scrolling of images
                adp.notifyDataSetChanged();

            }

            super.onPostExecute(aVoid);
        }
    }

    private void GetImages()
    {

        AsyncTask.execute(new Runnable()
        {
            @Override
            public void run() {
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingTask = new saveFile2().execute((Void[]) null);
                    }
                },80);

            }
        });


    }
    ///Scale the UriBitmap/ResizeUriBitmap.
    private Bitmap decodeSampledBitmap(String pathName)
    {
        //Create the Size of Screen.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        //Decode it based on the Size of Screen.
        return decodeSampledBitmap(pathName, size.x, size.y);
    }

    @Override
    public void onDestroy()
    {
        if (loadingTask !=null && loadingTask.getStatus( ) == AsyncTask.Status.RUNNING)
        {
            loadingTask. cancel(true);
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mShowImage);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mSelectedCount);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mViewVisible);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mViewVisible2);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mViewVisible3);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBackTomainActivity);
        super. onDestroy();
    }

    class ViewHolder
    {
        ImageView imageview;
        CheckedTextView checkbox;
        int id;
    }


}
