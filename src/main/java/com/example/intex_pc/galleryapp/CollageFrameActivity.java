/*
 * Configures the template collage screen: it requests the top ad slot, reports tablet mode from
 * SysConfig, and saves a shared collage as a JPEG under the app's pictures directory. The save
 * callback then opens ShareActivity when a URI came back, publishing the path through
 * Constant.path, and in every outcome recycles the bitmap and dismisses the progress dialog.
 */
package com.example.intex_pc.galleryapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.example.intex_pc.galleryapp.util.Constant;

public class CollageFrameActivity extends TemplateCollageFrameActivity {

    public static final String admob_id = "xxxx";
    /**
     * Static so the save callback can reach the bitmap being saved; it is recycled and cleared
     * once the save ends either way.
     */
    public static Bitmap mShareBitmap;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public EnumAd getAdSetting() {
        return EnumAd.TopAD;
    }

    @Override
    public boolean isPadScreen() {
        if (SysConfig.isPadScreenMode(this)) {
            return true;
        }
        return false;
    }

    /**
     * Starts an asynchronous JPEG save into the "CollagePro" folder; the outcome arrives in
     * SaveResultListener.
     */
    @Override
    public void onShareClick(Bitmap bitmap) {
        mShareBitmap = bitmap;
        SaveToSD.saveImage(this, mShareBitmap, SaveDIR.PICTURESAPPDIR,
                "CollagePro", Bitmap.CompressFormat.JPEG, new SaveResultListener());
    }

    class SaveResultListener implements SaveDoneListener {

        @Override
        public void onSavingException(Exception paramException) {
            // On a failed save the bitmap is still recycled and the progress dialog dismissed, so
            // no state is left from the attempt; the user is told that nothing was saved.
            if (mShareBitmap != null && !mShareBitmap.isRecycled()) {
                mShareBitmap.recycle();
            }
            mShareBitmap = null;
            dismissProcessDialog();
            Toast.makeText(CollageFrameActivity.this, "The picture could not be saved", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSaveDone(final String sharedImagePath, Uri photoUri) {

            // ShareActivity reads the saved file's path from Constant.path rather than from the
            // intent, so the path is set before the activity starts.
            if (photoUri != null) {
                Constant.path = sharedImagePath;
                final Intent shareIntent = new Intent(CollageFrameActivity.this,
                        ShareActivity.class);
                startActivity(shareIntent);
            }
            if (mShareBitmap != null && !mShareBitmap.isRecycled()) {
                mShareBitmap.recycle();
                mShareBitmap = null;
            }
            mShareBitmap = null;
            dismissProcessDialog();
        }
    }


}
