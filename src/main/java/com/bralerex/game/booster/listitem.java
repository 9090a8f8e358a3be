/*
 * A plain holder for one app. MainActivity fills it from DataBase and PackageManager, and adapters
 * read it. ischecked is public and flipped directly by the grid's selection mode, while the other
 * fields go through getters and setters.
 */
package com.bralerex.game.booster;

import android.graphics.drawable.Drawable;

/**
 * One app: its label, its package name, its icon, and whether it is ticked in a list.
 */
public class listitem {
    private String title, packege;
    private Drawable image;
    /**
     * Starts false, so a new item is never ticked.
     */
    public boolean ischecked = false;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPackege() {
        return packege;
    }

    public void setPackege(String packege) {
        this.packege = packege;
    }

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }
}
