/*
 * Each public effect sets one 4 × 5 ColorMatrix as the ImageView's colour filter, and
 * applyEffectNone removes it. A new filter replaces the previous one, so effects never stack. The
 * helpers cover the common forms: per-channel scale with a shared offset, saturation, greying
 * followed by a tint, and contrast around mid-grey. Each row gives one output channel, R, G, B, A
 * in that order: the coefficients times the input channels plus a fifth-column offset in 0–255
 * units. Results are clamped to that range.
 */
package com.garnodor.touchretouch.Subfile;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Photo effects as colour filters on an ImageView; the filter is drawn with the view, so a picture
 * captured from it carries the effect.
 */
public class Effects {

    /**
     * setColorFilter replaces whatever filter the view had, which is why each effect starts from
     * the plain picture.
     */
    private static void apply(ImageView imageView, ColorMatrix colorMatrix) {
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    private static void apply(ImageView imageView, float[] matrix) {
        apply(imageView, new ColorMatrix(matrix));
    }

    /**
     * Scales the red, green and blue channels and adds the same offset to each.
     */
    private static void applyScale(ImageView imageView, float red, float green, float blue, float offset) {
        // The alpha row is the identity, so transparency passes through unchanged.
        apply(imageView, new float[]{
                red, 0, 0, 0, offset,
                0, green, 0, 0, offset,
                0, 0, blue, 0, offset,
                0, 0, 0, 1, 0});
    }

    private static void applySaturation(ImageView imageView, float saturation) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation);
        apply(imageView, colorMatrix);
    }

    /**
     * Grey first, then the channels scaled, for the tinted monochrome effects.
     */
    private static void applyTintedGrey(ImageView imageView, float red, float green, float blue) {
        // postConcat makes the tint act on the already-grey result, so every tint gets the same
        // luminance base.
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        ColorMatrix tint = new ColorMatrix();
        tint.setScale(red, green, blue, 1);
        colorMatrix.postConcat(tint);
        apply(imageView, colorMatrix);
    }

    private static void applyContrast(ImageView imageView, float contrast) {
        // The offset 128(1 − c) keeps 128 fixed. For example, with c = 1.6 the offset is −76.8, so
        // 200 becomes 243.2 and 50 becomes 3.2.
        applyScale(imageView, contrast, contrast, contrast, 128 * (1 - contrast));
    }

    public static void applyEffectNone(ImageView imageView) {
        imageView.clearColorFilter();
    }

    // grey
    public static void applyEffect1(ImageView imageView) {
        // Saturation 0 leaves only luminance.
        applySaturation(imageView, 0);
    }

    // sepia
    public static void applyEffect2(ImageView imageView) {
        applyTintedGrey(imageView, 1.07f, 0.74f, 0.43f);
    }

    // invert
    public static void applyEffect3(ImageView imageView) {
        // Each channel becomes 255 − v; for example, 0 becomes 255 and 200 becomes 55.
        applyScale(imageView, -1, -1, -1, 255);
    }

    // red tint
    public static void applyEffect4(ImageView imageView) {
        applyScale(imageView, 1.3f, 0.8f, 0.8f, 0);
    }

    // green tint
    public static void applyEffect5(ImageView imageView) {
        applyScale(imageView, 0.8f, 1.3f, 0.8f, 0);
    }

    // blue tint
    public static void applyEffect6(ImageView imageView) {
        applyScale(imageView, 0.8f, 0.8f, 1.3f, 0);
    }

    // vivid
    public static void applyEffect7(ImageView imageView) {
        // Saturation above 1 pushes colours further from grey than the original.
        applySaturation(imageView, 2);
    }

    // muted
    public static void applyEffect8(ImageView imageView) {
        applySaturation(imageView, 0.4f);
    }

    // high contrast
    public static void applyEffect9(ImageView imageView) {
        applyContrast(imageView, 1.6f);
    }

    // bright
    public static void applyEffect10(ImageView imageView) {
        // Adds 50 to every channel; values already near 255 clamp to white.
        applyScale(imageView, 1, 1, 1, 50);
    }

    // dark
    public static void applyEffect11(ImageView imageView) {
        applyScale(imageView, 1, 1, 1, -50);
    }

    // warm
    public static void applyEffect12(ImageView imageView) {
        apply(imageView, new float[]{
                1, 0, 0, 0, 30,
                0, 1, 0, 0, 10,
                0, 0, 1, 0, -30,
                0, 0, 0, 1, 0});
    }

    // cool
    public static void applyEffect13(ImageView imageView) {
        apply(imageView, new float[]{
                1, 0, 0, 0, -30,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 30,
                0, 0, 0, 1, 0});
    }

    // purple
    public static void applyEffect14(ImageView imageView) {
        applyScale(imageView, 1.2f, 0.7f, 1.2f, 0);
    }

    // yellow
    public static void applyEffect15(ImageView imageView) {
        applyScale(imageView, 1.2f, 1.2f, 0.6f, 0);
    }

    // cyan
    public static void applyEffect16(ImageView imageView) {
        applyScale(imageView, 0.6f, 1.2f, 1.2f, 0);
    }

    // red and blue swapped
    public static void applyEffect17(ImageView imageView) {
        // The first and third rows are exchanged, so output red takes input blue and output blue
        // takes input red.
        apply(imageView, new float[]{
                0, 0, 1, 0, 0,
                0, 1, 0, 0, 0,
                1, 0, 0, 0, 0,
                0, 0, 0, 1, 0});
    }

    // black and white, hard
    public static void applyEffect18(ImageView imageView) {
        // Grey first, then 2v − 128 doubles contrast around 128. For example, a grey of 100
        // becomes 72, and 200 becomes 272, which clamps to 255.
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        colorMatrix.postConcat(new ColorMatrix(new float[]{
                2, 0, 0, 0, -128,
                0, 2, 0, 0, -128,
                0, 0, 2, 0, -128,
                0, 0, 0, 1, 0}));
        apply(imageView, colorMatrix);
    }

    // faded
    public static void applyEffect19(ImageView imageView) {
        applyContrast(imageView, 0.6f);
    }

    // night vision
    public static void applyEffect20(ImageView imageView) {
        applyTintedGrey(imageView, 0.2f, 1.2f, 0.2f);
    }

    // blue print
    public static void applyEffect21(ImageView imageView) {
        applyTintedGrey(imageView, 0.3f, 0.6f, 1.4f);
    }

    // polaroid
    public static void applyEffect22(ImageView imageView) {
        apply(imageView, new float[]{
                1.438f, -0.062f, -0.062f, 0, 0,
                -0.122f, 1.378f, -0.122f, 0, 0,
                -0.016f, -0.016f, 1.483f, 0, 0,
                0, 0, 0, 1, 0});
    }
}
