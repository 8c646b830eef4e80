package com.example.intex_pc.galleryapp.a_template.model;

/**
 * A text label: its text, font file in assets, centre (xpos, ypos) and size (width, height) as
 * fractions of the canvas, text size, colour ("#rrggbb") and rotation in degrees.
 */
public class TextItem {
    private String text;
    private String typeFace;
    private float xpos;
    private float ypos;
    private float width;
    private float height;
    private float textSize;
    private String textColor;
    private float rotate;

    public TextItem(String text, String typeFace, float xpos, float ypos, float width, float height, float textSize, String textColor, float rotate) {
        this.text = text;
        this.typeFace = typeFace;
        this.xpos = xpos;
        this.ypos = ypos;
        this.width = width;
        this.height = height;
        this.textSize = textSize;
        this.textColor = textColor;
        this.rotate = rotate;
    }

    /**
     * A label with the defaults of a new label: font "26.ttf", white, size 40, centred, half the
     * canvas wide and high.
     */
    public TextItem(String text) {
        // Rotation 0 and centre 0.5, 0.5 put a new label upright in the middle of the canvas.
        this(text, "26.ttf", 0.5F, 0.5F, 0.5F, 0.5F, 40f, "#ffffff", 0.0F);
    }

    public String getText() {
        return text;
    }

    public String getTypeFace() {
        return typeFace;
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

    public String getTextColor() {
        return textColor;
    }

    public float getRotate() {
        return rotate;
    }
}
