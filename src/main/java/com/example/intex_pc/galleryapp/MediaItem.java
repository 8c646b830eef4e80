/*
 * Holds one MediaStore image's fields and produces a square thumbnail bitmap for it. getThumbnail
 * first looks up the thumbnail table's file path and caches it in mThumbPath. It then decodes that
 * file, rotates it by orientation and center-crops it to the requested size. When there is no path
 * or decoding fails, it crops from the full image through BitmapCrop instead. Each intermediate
 * bitmap is recycled once it has been replaced.
 */
package com.example.intex_pc.galleryapp;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.example.intex_pc.galleryapp.util.BitmapCrop;

public class MediaItem {
    /**
     * mThumbPath starts null and is filled on the first getThumbnail call; if the thumbnail table
     * has no row for imgId it stays null, so the lookup runs again on every call.
     */
    private String imgId,thumbId,data,mThumbPath=null;
    private String buketDisplayName,buketId;
    private boolean isCamera,isSelected=false;
    private long dateAdded;
    /**
     * Degrees to rotate the decoded thumbnail; getThumbnail treats both -1 and 0 as no rotation.
     */
    private int orientation;
    public String getThumbPath() {
        return mThumbPath;
    }

    public void setThumbPath(String mThumbPath) {
        this.mThumbPath = mThumbPath;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    /**
     * Appends imgId as the last path segment of the external images URI; the fallback crop in
     * getThumbnail reads the full image through this URI.
     */
    public Uri getImgUri(){
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imgId);
    }

    public String getThumbId() {
        return thumbId;
    }

    public void setThumbId(String thumbId) {
        this.thumbId = thumbId;
    }

    public boolean isCamera() {
        return isCamera;
    }

    public void setCamera(boolean isCamera) {
        this.isCamera = isCamera;
    }

    public String getBuketDisplayName() {
        return buketDisplayName;
    }

    public void setBuketDisplayName(String buketDisplayName) {
        this.buketDisplayName = buketDisplayName;
    }

    public String getBuketId() {
        return buketId;
    }

    public void setBuketId(String buketId) {
        this.buketId = buketId;
    }
    /**
     * Gallery cells use a fixed 120 by 120 pixel thumbnail.
     */
    public Bitmap getGalleryThumbnail(Context context) {
        return getThumbnail(context, 120);
    }

    /**
     * Returns an imagewidth-square bitmap, trying the stored thumbnail file first and the full
     * image second; needs imgId set and, on first use, a ContentResolver from context.
     */
    public Bitmap getThumbnail(Context context, int imagewidth) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        // RGB_565 stores 2 bytes per pixel instead of 4, halving the memory of each decoded
        // thumbnail.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        String thumbPath=getThumbPath();
        if(thumbPath==null)
        {
            thumbPath=scaleThumbPath(context.getContentResolver(), imgId);
            // Cache the looked-up path so later calls skip the query.
            setThumbPath(thumbPath);
        }
        if(thumbPath!=null) {
            options.outHeight=imagewidth;
            options.outWidth=imagewidth;
            bitmap = BitmapFactory.decodeFile(thumbPath, options);
        }



        // Rotation comes before cropping so the crop works on the final width and height: a
        // 160x120 thumbnail with orientation 90 becomes 120x160, then is cropped to 120x120.
        if(bitmap!=null&&!bitmap.isRecycled()) {
            if (orientation != -1 && orientation != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(orientation, bitmap.getWidth(), bitmap.getHeight());
                Bitmap rotateBitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
                if(bitmap!=null && !bitmap.isRecycled()) {
                    // createBitmap returned a new rotated bitmap, so the unrotated one is freed
                    // right away.
                    bitmap.recycle();
                }
                bitmap=rotateBitmap;
            }
            // Cropped and scaled unless it already is a square of imagewidth.
            if(bitmap.getWidth()!=imagewidth||bitmap.getHeight()!=imagewidth) {
                Bitmap bitmapthumbnail = ThumbnailUtils.extractThumbnail(bitmap, imagewidth, imagewidth);
                // extractThumbnail can return its input unchanged; recycling in that case would
                // hand back a recycled bitmap.
                if (bitmap != bitmapthumbnail) {
                    bitmap.recycle();
                }
                bitmap = bitmapthumbnail;
            }
        }
        else
        {
            // No stored thumbnail: crop from the full image instead
            bitmap= BitmapCrop.CropItemImage(context,getImgUri(),180);
            // Also reached when a path exists but decoding returned null; this branch squares the
            // crop to imagewidth without applying orientation.
            Bitmap bitmapthumbnail = ThumbnailUtils.extractThumbnail(bitmap, imagewidth, imagewidth);
            if (bitmap != bitmapthumbnail) {
                bitmap.recycle();
            }
            bitmap = bitmapthumbnail;
        }

        return bitmap;
    }

    /**
     * Queries the thumbnail table for rows whose image id equals imgId and returns the first row's
     * file path, or null when the cursor is null or empty; the cursor is closed either way.
     */
    private String scaleThumbPath(ContentResolver content, String imgId)
    {
        String[] projection = { MediaStore.Images.Thumbnails.DATA, MediaStore.Images.Thumbnails.KIND, MediaStore.Images.Thumbnails._ID};
        Cursor cursor=  content.query(MediaStore.Images.Thumbnails .EXTERNAL_CONTENT_URI,projection, MediaStore.Images.Thumbnails.IMAGE_ID+"="+imgId, null, null);
        String thumbPath=null;
        if(cursor != null && cursor.getCount() > 0)
        {
            cursor.moveToFirst();

            thumbPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA));
        }
        if(cursor != null) {
            cursor.close();
        }
        return thumbPath;
    }

    /**
     * Runs the same lookup as scaleThumbPath for any image id, without reading or updating the
     * cached mThumbPath.
     */
    public String thumbPath(ContentResolver content,String imgId)
    {
        String[] projection = { MediaStore.Images.Thumbnails.DATA, MediaStore.Images.Thumbnails.KIND, MediaStore.Images.Thumbnails._ID};
        Cursor cursor=  content.query(MediaStore.Images.Thumbnails .EXTERNAL_CONTENT_URI,projection, MediaStore.Images.Thumbnails.IMAGE_ID+"="+imgId, null, null);
        String thumbPath=null;
        if(cursor != null && cursor.getCount() > 0)
        {
            cursor.moveToFirst();

            thumbPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA));
        }
        if(cursor != null) {
            cursor.close();
        }
        return thumbPath;
    }


    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
    /**
     * Selection flag, false until set.
     */
    public boolean getIsSelected() {
        return isSelected;
    }
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
