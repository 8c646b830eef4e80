package com.example.intex_pc.galleryapp.a_template.model;

import java.util.List;

/**
 * One template of a template pack's index.json: its background image (a file beside index.json),
 * the picture's size in pixels and the places of its photos, as fractions of that size.
 */
public class TemplateModel {
    private String name;
    /**
     * A file name relative to the pack folder; callers prefix Constant.templatesPath.
     */
    private String background;
    private int width;
    private int height;
    /**
     * Field names are the JSON keys Gson reads. An absent "photos" key leaves this null.
     */
    private List<Place> photos;

    public String getBackground() {
        return background;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public List<Place> getPhotos() {
        return photos;
    }

    /**
     * Unlike StickerItem, xpos and ypos here are the top-left corner, not the centre.
     */
    public static class Place {
        private float xpos;
        private float ypos;
        private float width;
        private float height;

        public float getXpos() {
            return xpos;
        }

        public float getYpos() {
            return ypos;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }
    }
}
