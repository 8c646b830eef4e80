/*
 * Reads the template from the shared Constant fields and pins the pick count to the number of
 * places. choosedClick draws an off-screen ARGB bitmap at the template's pixel size. The finished
 * picture reaches the next screen through Constant.finalImage, not through the intent.
 */
package com.example.intex_pc.galleryapp.a_template;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;

import com.example.intex_pc.galleryapp.EditSecondActivity;
import com.example.intex_pc.galleryapp.MultiPhotoSelectorActivity;
import com.example.intex_pc.galleryapp.a_template.model.TemplateModel;
import com.example.intex_pc.galleryapp.util.BitmapCrop;
import com.example.intex_pc.galleryapp.util.Constant;

import java.util.List;

/**
 * The photo picker of a template (Constant.templateModel, its files under Constant.templatesPath):
 * exactly as many photos as the template has places. They are put in their places over the
 * template's background, and that picture goes on to EditSecondActivity.
 */
public class CollagePhotoSelector_new extends MultiPhotoSelectorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Constant.templateModel must be set before this activity starts. Because max and min are
        // equal, choosedClick receives exactly one uri per place, so index i below pairs
        // uris.get(i) with place i.
        int places = Constant.templateModel.getPhotos().size();
        setMaxPickPhotos(places);
        setMinPickPhotos(places);
    }

    @Override
    public void choosedClick(List<Uri> uris) {
        TemplateModel template = Constant.templateModel;
        int width = template.getWidth(), height = template.getHeight();
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        // The background path is templatesPath joined directly to the file name, so templatesPath
        // has to end with a separator.
        Bitmap background = BitmapFactory.decodeFile(Constant.templatesPath + template.getBackground());
        // The background is stretched to the full canvas. If the file is missing or unreadable,
        // the canvas stays transparent behind the photos.
        if (background != null)
            canvas.drawBitmap(background, null, new Rect(0, 0, width, height), null);
        for (int i = 0; i < uris.size(); i++) {
            TemplateModel.Place place = template.getPhotos().get(i);
            // Scales the place's fractions to pixels. On a 1000 x 800 template, a place at x 0.1,
            // y 0.25 with width 0.4 and height 0.5 becomes Rect(100, 200, 500, 600), a 400 by 400
            // area.
            Rect rect = new Rect((int) (place.getXpos() * width), (int) (place.getYpos() * height),
                    (int) ((place.getXpos() + place.getWidth()) * width), (int) ((place.getYpos() + place.getHeight()) * height));
            // The photo is loaded at the rect's longer side. extractThumbnail then centre-crops
            // and scales it to the rect's exact width and height, so the drawBitmap below does not
            // distort it.
            Bitmap photo = BitmapCrop.CropItemImage(this, uris.get(i), Math.max(rect.width(), rect.height()));
            // If a photo fails to load, its place simply shows the background.
            if (photo != null)
                canvas.drawBitmap(ThumbnailUtils.extractThumbnail(photo, rect.width(), rect.height()), null, rect, null);
        }
        Constant.finalImage = picture;
        startActivity(new Intent(this, EditSecondActivity.class));
    }
}
