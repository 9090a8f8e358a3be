/*
 * Holds one sans-serif typeface, created once when the class loads and reused by every title that
 * reads the static field.
 */
package com.bralerex.game.booster;

import android.graphics.Typeface;

/**
 * Typefaces shared by the lists' titles. Android's own sans-serif is Roboto.
 */
public class TextStyle {
    public static Typeface regularRobto = Typeface.create("sans-serif", Typeface.NORMAL);
}
