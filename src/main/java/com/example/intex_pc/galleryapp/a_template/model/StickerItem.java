package com.example.intex_pc.galleryapp.a_template.model;

/**
 * An image sticker's place on the canvas: centre (xpos, ypos) and size (width, height), all as
 * fractions of the canvas.
 */
public class StickerItem {
    private String name;
    /**
     * A fraction of the canvas, e.g. 0.5 on a 1080 px canvas puts the centre at 540.
     */
    private float xpos;
    private float ypos;
    private float width;
    private float height;

    public StickerItem(String name, float xpos, float ypos, float width, float height) {
        this.name = name;
        this.xpos = xpos;
        this.ypos = ypos;
        this.width = width;
        this.height = height;
    }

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
