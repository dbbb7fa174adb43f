package com.dtk.lib_base.entity;

/**
 * One entry of the personal page's proxy grid: a remote image or a local drawable, and a label.
 */
public class PersonalTkConfigBean {
    private String img;
    /**
     * Zero when the JSON has no imgResourceId key, because Gson leaves an int field it finds no
     * key for at its default.
     */
    private int imgResourceId;
    private String text;
    private String name;

    public String getImg() {
        return img;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }
}
