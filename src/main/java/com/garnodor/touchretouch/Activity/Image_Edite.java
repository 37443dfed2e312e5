/*
 * Edits one picture inside a square frame and saves the composed result as a JPEG. onCreate loads
 * the image named by Glob.edit_image_uri into mainImage, sizes mainFrame to the display width on
 * both sides and wires the tab, effect and save views, and onClick then routes each tap. Effects
 * recolor mainImage through the Effects helpers. Stickers and rendered text become StickerView and
 * CustomTextView children of mainFrame, tracked in mViews and mStickers, and mCurrentView and
 * mCurrentTextView mark the one of each kind in edit. Saving first clears those edit marks, draws
 * mainFrame to a bitmap, writes it to external storage and hands the bitmap and path to
 * ShareActivity through Glob.
 */
package com.garnodor.touchretouch.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.garnodor.touchretouch.Adpater.OverlayAdapter;
import com.garnodor.touchretouch.Model.InternetConnection;
import com.garnodor.touchretouch.Model.OverlayModel;
import com.garnodor.touchretouch.Model.Garnodor;
import com.garnodor.touchretouch.R;
import com.garnodor.touchretouch.Subfile.Effects;
import com.garnodor.touchretouch.Subfile.Glob;
import com.garnodor.touchretouch.Subfile.HorizontalListView;
import com.garnodor.touchretouch.TextDemo.CustomTextView;
import com.garnodor.touchretouch.TextDemo.OnTouch;
import com.garnodor.touchretouch.adapter.CardFontStyleAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Image_ Edit
 * providing different features
 * and option to edit image.
 *
 */

public class Image_Edite extends AppCompatActivity implements View.OnClickListener {
    /**
     * Latest text rendering made by the text dialog's done button, cropped to its visible pixels;
     * each new text replaces it, and being static it is shared by every instance.
     */
    public static Bitmap textBitmap;
    /**
     * Scratch bitmap and canvas written by each loadBitmapFromView call; both are static, so a
     * later call replaces what an earlier one left here.
     */
    public static Bitmap measuredBitmap;
    public static Canvas measureCanvas;
    /**
     * Text sticker that currently shows its edit marker; setCurrentEditForText and the text
     * sticker's onEdit move it, and BorderClearListener clears its marker without dropping the
     * reference.
     */
    public CustomTextView mCurrentTextView;
    /**
     * Side length in pixels of each swatch in the text dialog's color grid; both the width and the
     * height of a cell get this value.
     */
    private static int columnWidth = 80;
    FrameLayout mainFrame;
    ImageView backIcon, mainImage, backButton, saveButton;
    /**
     * Bitmap decoded by StickerItemClickListener and read by addsticker, so it must be set before
     * addsticker runs.
     */
    Bitmap stickerBitmap;
    Uri editImageUri;
    /**
     * Clears the edit marker of the current sticker and the current text before a tab change, a
     * tap on the frame, or a save.
     */
    OnTouch borderClearListener = new BorderClearListener();
    GridView stickerGrid;
    Animation slideAnimation;
    ArrayList<OverlayModel> overlayModels = new ArrayList<>();
    ArrayList<Integer> stickerIds = new ArrayList<>();
    int stickerCount = 30;
    /**
     * Drawable ids offered in the sticker dialog, filled once by setStickerArraylist in onCreate;
     * a grid position indexes straight into this list.
     */
    ArrayList<Integer> stickerResIds = new ArrayList<>();
    FrameLayout bitmapContainer;
    private LinearLayout mc_tb;
    LinearLayout overlayLayout, effectLayout, stickerLayout, effectTab, textTab, stickerTab;
    ImageView frameImage;
    HorizontalListView overlayList;
    SeekBar seekBar;
    /**
     * Font file names under the app's assets, opened with Typeface.createFromAsset; the font
     * grid's item position is the index into this array, so the adapter and this array must keep
     * the same order.
     */
    String[] fontFiles = {
            "Akhenaton.ttf",
            "Albatross.ttf",
            "Always Forever.ttf",
            "Champignon.ttf",
            "JeboyFree.ttf",
            "Papercutting.ttf",
            "ShindlerFont.TTF",
            "Rondelle.ttf",
            "Sofia_Regular.ttf",
            "Impregnable_Personal_Use_Only.ttf",
            "RegimeChange.ttf",
            "SEASRN__.ttf"};
    private TextView TV_Text, btn;
    private EditText edittext, ET_text;
    private TextView ed_done;
    private RadioGroup mRG;
    private Dialog dialog;
    private LinearLayout setdata, ll_Editlayer, lycolorlist, lyfontlist;
    private FrameLayout FLText;
    private ImageView edittxt;
    private int currentBackgroundColor = -1;
    // color key value
    private int mPickedColor = Color.WHITE;
    private Random mRandom = new Random();
    private Shader shader;
    private int mHeight;
    private int mWidth;
    private HorizontalListView effectlist;
    private ImageView ef1, ef2, ef3, ef4, ef5, ef6, ef7, ef8, ef9, ef10, ef11, ef12, ef13, ef14, ef15, ef16, ef17, ef18,
            ef19, ef20, ef21, ef22, ef_original;

    /**
     * Builds a fully opaque color from a hue in degrees and a saturation and value from 0 to 1;
     * for example HSVColor(120, 1, 1) is pure green, 0xFF00FF00.
     */
    public static int HSVColor(float hue, float sat, float val) {
        return Color.HSVToColor(255, new float[]{
                hue, sat, val
        });
    }

    /**
     * Builds the text palette in a fixed order: full hues, then tints at saturation 0.25, 0.5 and
     * 0.75, then shades at value 0.5 and 0.75, then grays. Each hue loop visits 0, 20, up to 360,
     * which is 19 steps, so the hue runs give 19 + 57 + 38 = 114 entries before the grays. Hue 360
     * gives the same color as hue 0, so each hue run starts and ends on the same red.
     */
    public static ArrayList HSVColors() {
        ArrayList colors = new ArrayList();
        for (int i = 0; i <= 360; i += 20) {
            colors.add(HSVColor(i, 1, 1));
        }
        for (int i = 0; i <= 360; i += 20) {
            colors.add(HSVColor(i, 0.25f, 1));
            // The three tints are added per hue in turn, so the tints of one hue sit side by side
            // in the grid.
            colors.add(HSVColor(i, 0.5f, 1));
            colors.add(HSVColor(i, 0.75f, 1));
        }
        for (int i = 0; i <= 360; i += 20) {
            colors.add(HSVColor(i, 1, 0.5f));
            colors.add(HSVColor(i, 1, 0.75f));
        }
        // Gray ramp with saturation 0, so hue has no effect; it starts at black, value 0, and
        // rises in steps of 0.1.
        for (float c = 0; c <= 1; c += 0.1f) {
            colors.add(HSVColor(0, 0, c));
        }
        return colors;
    }

    private ImageView dailog_close;
    private ImageView colorpic;
    /// text
    private SeekBar size;
    public String str;

    ImageView fontButton, doneButton, keyboardButton, colorButton;
    private ImageView iv_gravity;

    GridView fontGrid, colorGrid;

    private Spinner spinnerFont;

    /**
     * Last font chosen in a text dialog; it stays null until one is chosen, and setTypeface then
     * uses the default font for the rendered text.
     */
    private Typeface type;
    public String etData;

    /**
     * Bitmap shown by the no-argument addStickerView.
     */
    public Bitmap finalBitmapText;

    // gravity
    private int gravityMode;

    /**
     * Read only by the resource sticker's edit handler, which clears this view's marker when the
     * field is set.
     */
    private StickerView mCurrentEditTextView;


    private OverlayAdapter overlayAdapter;


    /**
     * Text stickers in the order they were added; onTop moves one to the end.
     */
    private ArrayList<View> mStickers = new ArrayList<View>();

    /**
     * Image sticker that holds the edit marker; null until the first sticker is added through
     * setCurrentEdit.
     */
    private StickerView mCurrentView;

    /**
     * Image stickers in the order they were added; onTop moves one to the end.
     */
    private ArrayList<View> mViews = new ArrayList<View>();
    InputMethodManager inputMethodManager;


    /**
     * Adds a sticker built from finalBitmapText to mainFrame, registers it in mViews and gives it
     * the edit marker. Its listener removes it from both mViews and the frame on delete, moves the
     * marker to it on edit, and moves it to the end of mViews on top.
     */
    private void addStickerView() {

        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(finalBitmapText);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // The list and the frame are updated together so mViews keeps matching the
                // stickers on screen.
                mViews.remove(stickerView);
                mainFrame.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // setCurrentEdit already ran when this sticker was added, so mCurrentView holds a
                // sticker by the time one is tapped for edit.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Moves the sticker to the end of mViews. With [A, B, C], onTop(A) finds index 0,
                // removes it to get [B, C], then appends to give [B, C, A]. A sticker already last
                // is left where it is. Only the list order changes in this method.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        stickerView.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
        // The params passed here are the ones the frame applies, so the sticker view spans the
        // whole frame and is centered in it.
        mainFrame.addView(stickerView, params);
        mViews.add(stickerView);
        // Runs last, so the new sticker is in mViews and on screen before it takes the edit marker
        // from the previous one.
        setCurrentEdit(stickerView);
    }


    /**
     * Adds a sticker from a drawable resource id and is used by the sticker dialog. It follows the
     * same list and frame rules as the bitmap version, and its edit handler also takes the marker
     * off mCurrentEditTextView when that field is set.
     */
    private void addStickerView(Integer integer) {

        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(integer);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                mainFrame.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }

                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });
        // The sticker fills mainFrame; these are RelativeLayout params, which FrameLayout converts
        // into its own layout params when it accepts the child.
        mainFrame.addView(stickerView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViews.add(stickerView);
        setCurrentEdit(stickerView);

    }


    /**
     * Order matters here: mainFrame must be found before bind registers its click listener, and
     * effectlist must be found before effectseliction sets its adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image__edite);
        // The banner is requested only while a connection is available; otherwise the ad layout is
        // left untouched.
        if (InternetConnection.checkConnection(this)) {
            fb_baner((RelativeLayout) findViewById(R.id.bnr), Image_Edite.this);
        }

        backIcon = (ImageView) findViewById(R.id.back);
        backIcon.setOnClickListener(new BackClickListener());


        Display display = getWindowManager().getDefaultDisplay();

        mainFrame = (FrameLayout) findViewById(R.id.FLmain);
        mainImage = (ImageView) findViewById(R.id.main_image);

        // Uses the display width for both width and height, so the editing area is a square as
        // wide as the screen; on a display 1080 pixels wide it is 1080 by 1080.
        mainFrame.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), display.getWidth(), Gravity.CENTER));

        // The image location comes from the shared Glob.edit_image_uri, which must hold a URI
        // string before this screen opens.
        editImageUri = Uri.parse(Glob.edit_image_uri);
        mainImage.setImageURI(editImageUri);
        effectlist = (HorizontalListView) findViewById(R.id.effectlist);

        bind();
        bindEffectIcon();
        setStickerArraylist();
        effectseliction();


    }

    /**
     * Looks up the tab bar, panels, frame and buttons, and sends taps on the three tabs, the
     * frame, save and the sticker panel's back button to onClick.
     */
    private void bind() {
        bitmapContainer = (FrameLayout) findViewById(R.id.uritobitmap);
        effectTab = (LinearLayout) findViewById(R.id.effect);
        effectTab.setOnClickListener(this);
        stickerTab = (LinearLayout) findViewById(R.id.sticker);
        stickerTab.setOnClickListener(this);
        textTab = (LinearLayout) findViewById(R.id.text);
        textTab.setOnClickListener(this);

        mc_tb = (LinearLayout) findViewById(R.id.mc_tb);


        frameImage = (ImageView) findViewById(R.id.frame);

        overlayLayout = (LinearLayout) findViewById(R.id.overlay_lin);

        overlayList = (HorizontalListView) findViewById(R.id.over_hl);

        seekBar = (SeekBar) findViewById(R.id.seek);

        effectLayout = (LinearLayout) findViewById(R.id.effect_lin);

        mainFrame.setOnClickListener(this);

        stickerGrid = (GridView) findViewById(R.id.HLSticker);

        stickerLayout = (LinearLayout) findViewById(R.id.llMainSticker);

        saveButton = (ImageView) findViewById(R.id.save);
        saveButton.setOnClickListener(this);

        backButton = (ImageView) findViewById(R.id.HlBack);
        backButton.setOnClickListener(this);

    }


    /**
     * Wires 23 effect thumbnails, ef_original plus ef1 to ef22, to onClick, which maps each id to
     * the matching Effects call on mainImage. Each thumbnail first gets its own Effects call and
     * then the same sample drawable.
     */
    private void bindEffectIcon() {
        ef_original = (ImageView) findViewById(R.id.ef_original);
        ef_original.setOnClickListener(this);
        ef1 = (ImageView) findViewById(R.id.ef1);
        ef1.setOnClickListener(this);
        ef2 = (ImageView) findViewById(R.id.ef2);
        ef2.setOnClickListener(this);
        ef3 = (ImageView) findViewById(R.id.ef3);
        ef3.setOnClickListener(this);
        ef4 = (ImageView) findViewById(R.id.ef4);
        ef4.setOnClickListener(this);
        ef5 = (ImageView) findViewById(R.id.ef5);
        ef5.setOnClickListener(this);
        ef6 = (ImageView) findViewById(R.id.ef6);
        ef6.setOnClickListener(this);
        ef7 = (ImageView) findViewById(R.id.ef7);
        ef7.setOnClickListener(this);
        ef8 = (ImageView) findViewById(R.id.ef8);
        ef8.setOnClickListener(this);
        ef9 = (ImageView) findViewById(R.id.ef9);
        ef9.setOnClickListener(this);
        ef10 = (ImageView) findViewById(R.id.ef10);
        ef10.setOnClickListener(this);
        ef11 = (ImageView) findViewById(R.id.ef11);
        ef11.setOnClickListener(this);
        ef12 = (ImageView) findViewById(R.id.ef12);
        ef12.setOnClickListener(this);
        ef13 = (ImageView) findViewById(R.id.ef13);
        ef13.setOnClickListener(this);
        ef14 = (ImageView) findViewById(R.id.ef14);
        ef14.setOnClickListener(this);
        ef15 = (ImageView) findViewById(R.id.ef15);
        ef15.setOnClickListener(this);
        ef16 = (ImageView) findViewById(R.id.ef16);
        ef16.setOnClickListener(this);
        ef17 = (ImageView) findViewById(R.id.ef17);
        ef17.setOnClickListener(this);
        ef18 = (ImageView) findViewById(R.id.ef18);
        ef18.setOnClickListener(this);
        ef19 = (ImageView) findViewById(R.id.ef19);
        ef19.setOnClickListener(this);
        ef20 = (ImageView) findViewById(R.id.ef20);
        ef20.setOnClickListener(this);
        ef21 = (ImageView) findViewById(R.id.ef21);
        ef21.setOnClickListener(this);
        ef22 = (ImageView) findViewById(R.id.ef22);
        ef22.setOnClickListener(this);


        Effects.applyEffectNone(ef_original);
        Effects.applyEffect1(ef1);
        Effects.applyEffect2(ef2);
        Effects.applyEffect3(ef3);
        Effects.applyEffect4(ef4);
        Effects.applyEffect5(ef5);
        Effects.applyEffect6(ef6);
        Effects.applyEffect7(ef7);
        Effects.applyEffect8(ef8);
        Effects.applyEffect9(ef9);
        Effects.applyEffect10(ef10);
        Effects.applyEffect11(ef11);
        Effects.applyEffect12(ef12);
        Effects.applyEffect13(ef13);
        Effects.applyEffect14(ef14);
        Effects.applyEffect15(ef15);
        Effects.applyEffect16(ef16);
        Effects.applyEffect17(ef17);
        Effects.applyEffect18(ef18);
        Effects.applyEffect19(ef19);
        Effects.applyEffect20(ef20);
        Effects.applyEffect21(ef21);
        Effects.applyEffect22(ef22);

        ef_original.setImageResource(R.drawable.pic);
        ef1.setImageResource(R.drawable.pic);
        ef2.setImageResource(R.drawable.pic);
        ef3.setImageResource(R.drawable.pic);
        ef4.setImageResource(R.drawable.pic);
        ef5.setImageResource(R.drawable.pic);
        ef6.setImageResource(R.drawable.pic);
        ef7.setImageResource(R.drawable.pic);
        ef8.setImageResource(R.drawable.pic);
        ef9.setImageResource(R.drawable.pic);
        ef10.setImageResource(R.drawable.pic);
        ef11.setImageResource(R.drawable.pic);
        ef12.setImageResource(R.drawable.pic);
        ef13.setImageResource(R.drawable.pic);
        ef14.setImageResource(R.drawable.pic);
        ef15.setImageResource(R.drawable.pic);
        ef16.setImageResource(R.drawable.pic);
        ef17.setImageResource(R.drawable.pic);
        ef18.setImageResource(R.drawable.pic);
        ef19.setImageResource(R.drawable.pic);
        ef20.setImageResource(R.drawable.pic);
        ef21.setImageResource(R.drawable.pic);
        ef22.setImageResource(R.drawable.pic);

    }



    /**
     * Draws the view at its current laid-out size into a new ARGB_8888 bitmap and crops away fully
     * transparent borders. The view must already be laid out, because createBitmap throws on a
     * zero width or height, and the result is null when every pixel is transparent.
     */
    private Bitmap getbitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        bitmap=trimTransparent(bitmap);
        return bitmap;
    }



    /**
     * Renders a view to a bitmap. A view with no measured height is measured, laid out at the
     * origin with its measured size and drawn. A measured view is laid out again at its existing
     * bounds and drawn at its current size. The text done handler takes the first branch, because
     * the ImageView it passes was just created.
     */
    public static Bitmap loadBitmapFromView(View view) {
        if (view.getMeasuredHeight() <= 0) {
            view.measure(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            measuredBitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                    view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            measureCanvas = new Canvas(measuredBitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(measureCanvas);
            return measuredBitmap;
        } else {
            measuredBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            measureCanvas = new Canvas(measuredBitmap);
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            view.draw(measureCanvas);
            return measuredBitmap;
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the edit folder on external storage and
     * records its absolute path in Glob.final_pic_uri. It returns false when the write fails. The
     * file name has one-second resolution, such as 20240101_120000.jpeg, so two saves within the
     * same second share one name and the second write replaces the first.
     */
    private boolean saveImage(Bitmap finalBitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File root = Environment.getExternalStorageDirectory();
        File myDir = new File(root.getAbsolutePath() + "/" + Glob.Edit_Folder_name1);
        // Creates the folder and any missing parents; a folder that already exists is left as it
        // is.
        myDir.mkdirs();

        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date now = new Date();
        String fileName = timeStampFormat.format(now) + ".jpeg";

        File file = new File(myDir, fileName);

        file.renameTo(file);
        String url = "file://" + root.getAbsolutePath() + "/" + Glob.Edit_Folder_name1 + "/" + fileName;
        Glob.final_pic_uri = root.getAbsolutePath() + "/" + Glob.Edit_Folder_name1 + "/" + fileName;
        Log.d("cache uri=", url);
        OutputStream out = null;
        try {

            out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; JPEG keeps no alpha, so transparent pixels
            // of the bitmap are stored without transparency.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The media scan runs only after the stream is closed, so the scanner sees the
            // finished file. Any failure along the way is caught, printed, closes the stream and
            // is returned as false.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(Glob.final_pic_uri))));
            MediaScannerConnection.scanFile(this, new String[]{
                            (new File(Glob.final_pic_uri)).getPath()

                    }, null,
                    new MediaScanListener());
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            try {
                // The stream is closed here only if it was opened, and an error from this second
                // close is ignored so the method still returns false.
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
            return false;
        }
    }

    //Current Sticker

    private void setCurrentEdit(StickerView stickerView) {
        // Only one image sticker carries the edit marker at a time, because the previous one is
        // cleared before the new one is marked. Text is tracked separately, so one sticker and one
        // text can be in edit together.
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    //current text
    private void setCurrentEditForText(CustomTextView stickerView) {
        // Same rule for text: the previous text loses its marker before the new one gets it.
        if (mCurrentTextView != null) {
            mCurrentTextView.setInEdit(false);
        }
        mCurrentTextView = stickerView;
        stickerView.setInEdit(true);
    }


    /**
     * Finds the smallest rectangle that holds every pixel whose alpha is above zero and returns a
     * cropped copy of it, or null when there is no such pixel. In a 5 by 4 bitmap whose only
     * visible pixels are at (1,1) and (3,2), the box runs x 1 to 3 and y 1 to 2, which gives a 3
     * by 2 crop at (1,1). Each pixel is read once with getPixel, so a 1080 by 1080 frame costs
     * 1,166,400 reads.
     */
    Bitmap trimTransparent(Bitmap bm) {
        int x, y;

        int cur_pixel;

        int w = bm.getWidth();
        int h = bm.getHeight();

        // The bounds start inverted, the firsts at the size and the lasts at -1, so the first
        // visible pixel sets all four; if none is found they stay inverted and the check below
        // returns null.
        int firstX = w, lastX = -1;
        int firstY = h, lastY = -1;

        for (y = 0; y < bm.getHeight(); y++) {
            for (x = 0; x < bm.getWidth(); x++) {
                cur_pixel = bm.getPixel(x, y);
                // Shifting the ARGB int right by 24 and masking with 0xFF gives the alpha, and the
                // mask is needed because >> keeps the sign bit; 0x80FF0000 yields 0x80, which is
                // 128, and counts as visible.
                if (((cur_pixel >> 24) & 0xFF) > 0) {
                    if (x < firstX)
                        firstX = x;
                    if (x > lastX)
                        lastX = x;
                    if (y < firstY)
                        firstY = y;
                    if (y > lastY)
                        lastY = y;
                }
            }
        }
        if (lastX >= firstX && lastY >= firstY)
            return Bitmap.createBitmap(bm, firstX, firstY, lastX - firstX + 1, lastY - firstY + 1);
        else
            return null;
    }

//start text


    protected void showTextDialog() {
        // Opens a full-screen dialog to type a text and pick its font, color and alignment, and on
        // done turns the text into a bitmap sticker on mainFrame. Each call builds a new dialog.
        // type and mPickedColor are fields, so a text added later is rendered with the last font
        // and color chosen, even in a new dialog.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_text);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        inputMethodManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open as the dialog appears so typing can start at once; the
        // done handler hides it again.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        final TextView textView = new TextView(this);
        edittext = (EditText) dialog.findViewById(R.id.edittext);
        edittext.requestFocus();

        lyfontlist = (LinearLayout) dialog.findViewById(R.id.lyfontlist);
        lyfontlist.setVisibility(View.GONE);

        fontGrid = (GridView) dialog.findViewById(R.id.gvfontlist);

        // Font cells come from CardFontStyleAdapter over fontFiles. A tap loads the file at that
        // position, applies it to the edit box and keeps it in type for the final rendering.
        fontGrid.setAdapter(new CardFontStyleAdapter(Image_Edite.this, fontFiles));
        fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // createFromAsset reads the font file again on each tap and throws when the file
                // is not in the assets.
                type = Typeface.createFromAsset(getAssets(),
                        fontFiles[position]);
                edittext.setTypeface(type);
                textView.setTypeface(type);
            }
        });


        lycolorlist = (LinearLayout) dialog.findViewById(R.id.lycolorlist);
        lycolorlist.setVisibility(View.GONE);

        colorGrid = (GridView) dialog.findViewById(R.id.gvcolorlist);

        // The palette is rebuilt each time the dialog opens; cell i shows list entry i, and the
        // click handler reads the same entry back through the adapter.
        final List<Integer> list = HSVColors();

        // Assign adapter to the color GridView
        colorGrid.setAdapter(new ArrayAdapter<Integer>(getApplicationContext(), android.R.layout.simple_list_item_1,
                list) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Get the current item view
                TextView view = (TextView) super.getView(position, convertView, parent);

                // Fill the item with its color
                view.setBackgroundColor(list.get(position));
                // The built-in list row is reused as a swatch: its text is cleared and its
                // background is filled with the color.
                view.setText("");
                // Params are set to match parent first so that getLayoutParams returns an
                // AbsListView.LayoutParams to resize; the cell ends up columnWidth square, 80 by
                // 80 pixels.
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                AbsListView.LayoutParams params = (AbsListView.LayoutParams) view.getLayoutParams();

                params.width = columnWidth;
                params.height = columnWidth;

                view.setLayoutParams(params);
                view.requestLayout();
                return view;
            }
        });

        colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The item is the Integer color from HSVColors; it goes to the edit box at once
                // and into mPickedColor for the rendered text.
                mPickedColor = (Integer) parent.getItemAtPosition(position);
                edittext.setTextColor(mPickedColor);
                textView.setTextColor(mPickedColor);
            }
        });


        // The keyboard, font and color buttons switch between typing, the font grid and the color
        // grid; at most one grid is shown, and the keyboard is hidden whenever a grid opens.
        keyboardButton = (ImageView) dialog.findViewById(R.id.iv_keyboard);
        keyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(edittext, InputMethodManager.SHOW_FORCED);
                lyfontlist.setVisibility(View.GONE);
                lycolorlist.setVisibility(View.GONE);
            }
        });

        fontButton = (ImageView) dialog.findViewById(R.id.iv_fontstyle);
        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lyfontlist.setVisibility(View.VISIBLE);
                lycolorlist.setVisibility(View.GONE);
                //hide keyboard
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
            }
        });

        colorButton = (ImageView) dialog.findViewById(R.id.iv_color);
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //hide keyboard
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
                lycolorlist.setVisibility(View.VISIBLE);
                lyfontlist.setVisibility(View.GONE);
            }
        });

        iv_gravity = (ImageView) dialog.findViewById(R.id.iv_gravity);
        iv_gravity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap steps a three-state cycle, storing the next state and swapping the
                // icon: from 0 the text goes right, from 1 left, from 2 center; starting at 0,
                // three taps give right, left, then center and return to 0.
                if (gravityMode == 0) {
                    gravityMode = 1;

                    iv_gravity.setImageDrawable(getResources().getDrawable(R.drawable.alignright));


                    edittext.setGravity(Gravity.RIGHT);
                    textView.setGravity(Gravity.RIGHT);

                } else if (gravityMode == 1) {
                    iv_gravity.setImageDrawable(getResources().getDrawable(R.drawable.alignleft));

                    edittext.setGravity(Gravity.LEFT);
                    textView.setGravity(Gravity.LEFT);

                    gravityMode = 2;
                } else if (gravityMode == 2) {
                    gravityMode = 0;
                    iv_gravity.setImageDrawable(getResources().getDrawable(R.drawable.aligncenter));

                    edittext.setGravity(Gravity.CENTER);
                    textView.setGravity(Gravity.CENTER);
                }
            }
        });


        doneButton = (ImageView) dialog.findViewById(R.id.iv_done);
        // The final rendering uses this TextView from the dialog layout; its drawing cache is
        // enabled ahead of time so buildDrawingCache can capture it on done.
        final TextView enteredTextView = (TextView) dialog.findViewById(R.id.txtEnteredText);
        enteredTextView.setDrawingCacheEnabled(true);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                String text = edittext.getText().toString();

                // Empty text only shows a toast and the dialog stays open; the keyboard has
                // already been hidden by then.
                if (text.isEmpty()) {
                    Toast.makeText(Image_Edite.this, "text empty", Toast.LENGTH_SHORT).show();
                    return;
                }
                enteredTextView.setText(text);
                enteredTextView.setTypeface(type);
                // mPickedColor starts at Color.WHITE, so text is white until a color is picked.
                enteredTextView.setTextColor(mPickedColor);
                enteredTextView.setGravity(Gravity.CENTER);

                ImageView imageView1 = new ImageView(Image_Edite.this);
                // The cache is copied into a new bitmap through a fresh ImageView and
                // loadBitmapFromView before the cache is disabled, so the sticker keeps the text
                // after setDrawingCacheEnabled(false) releases the cache.
                enteredTextView.buildDrawingCache();
                imageView1.setImageBitmap(enteredTextView.getDrawingCache());

                textBitmap = loadBitmapFromView(imageView1);
                // Cropping to visible pixels makes the sticker bitmap only as large as the drawn
                // text and any visible background around it.
                textBitmap = trimTransparent(textBitmap);

                enteredTextView.setDrawingCacheEnabled(false);

                //hide keyboard
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);


                // The text becomes a CustomTextView holding the bitmap; it fills mainFrame and is
                // tracked in mStickers, with delete, edit and top handled as for image stickers.
                final CustomTextView stickerView = new CustomTextView(Image_Edite.this);
                stickerView.setBitmap(textBitmap);
                stickerView.setOperationListener(new CustomTextView.OperationListener() {
                    @Override
                    public void onDeleteClick() {
                        mStickers.remove(stickerView);
                        mainFrame.removeView(stickerView);
                    }

                    @Override
                    public void onEdit(CustomTextView stickerView) {
                        mCurrentTextView.setInEdit(false);
                        mCurrentTextView = stickerView;
                        mCurrentTextView.setInEdit(true);
                    }

                    @Override
                    public void onTop(CustomTextView stickerView) {
                        // Same reordering as for image stickers: the text moves to the end of
                        // mStickers unless it is already last.
                        int position = mStickers.indexOf(stickerView);
                        if (position == mStickers.size() - 1) {
                            return;
                        }
                        CustomTextView stickerTemp = (CustomTextView) mStickers.remove(position);
                        mStickers.add(mStickers.size(), stickerTemp);
                    }
                });

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                        Gravity.CENTER);

                mainFrame.addView(stickerView, params);
                mStickers.add(stickerView);

                stickerView.setInEdit(true);

                // Clears the previous text's marker and records this text as mCurrentTextView.
                setCurrentEditForText(stickerView);

                // The dialog closes only after the sticker is in the frame and selected.
                dialog.dismiss();
            }
        });
        dialog.show();

        // The window is stretched to full screen after show; the attributes are copied from the
        // current window so only the width and height change.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

// end


    public void effectseliction() {

        // Fills the effect strip with 21 thumbnails that all use the same flower drawable.
        // Position 0 restores the image with applyEffectNone, and positions 1 to 20 apply effects
        // 1 to 20 to mainImage. Effects 21 and 22 are reached only through the ef21 and ef22
        // thumbnails that onClick handles.
        ArrayList<Integer> effectThumbs = new ArrayList<>();
        effectThumbs.add(R.drawable.flower);
        effectThumbs.add(R.drawable.flower);
        effectThumbs.add(R.drawable.flower);
        effectThumbs.add(R.drawable.flower);
        effectThumbs.add(R.drawable.flower);
        effectThumbs.add(R.drawable.flower);
        effectThumbs.add(R.drawable.flower);
        effectThumbs.add(R.drawable.flower);
        effectThumbs.add(R.drawable.flower);
        effectThumbs.add(R.drawable.flower);
        effectThumbs.add(R.drawable.flower);
        effectThumbs.add(R.drawable.flower);
        effectThumbs.add(R.drawable.flower);
        effectThumbs.add(R.drawable.flower);
        effectThumbs.add(R.drawable.flower);
        effectThumbs.add(R.drawable.flower);
        effectThumbs.add(R.drawable.flower);
        effectThumbs.add(R.drawable.flower);
        effectThumbs.add(R.drawable.flower);
        effectThumbs.add(R.drawable.flower);
        effectThumbs.add(R.drawable.flower);

        effectlist.setAdapter(new EffectAdpter(this, effectThumbs));
        effectlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each position is checked by its own if; a tap has one position, so at most one
                // effect runs per tap.
                if (position == 0) {
                    Effects.applyEffectNone(mainImage);

                }
                if (position == 1) {
                    Effects.applyEffect1(mainImage);
                }
                if (position == 2) {
                    Effects.applyEffect2(mainImage);

                }
                if (position == 3) {
                    Effects.applyEffect3(mainImage);
                }
                if (position == 4) {
                    Effects.applyEffect4(mainImage);
                }

                if (position == 5) {
                    Effects.applyEffect5(mainImage);
                }
                if (position == 6) {
                    Effects.applyEffect6(mainImage);
                }
                if (position == 7) {
                    Effects.applyEffect7(mainImage);
                }
                if (position == 8) {
                    Effects.applyEffect8(mainImage);
                }
                if (position == 9) {
                    Effects.applyEffect9(mainImage);
                }
                if (position == 10) {
                    Effects.applyEffect10(mainImage);
                }
                if (position == 11) {
                    Effects.applyEffect11(mainImage);
                }
                if (position == 12) {
                    Effects.applyEffect12(mainImage);
                }
                if (position == 13) {
                    Effects.applyEffect13(mainImage);
                }
                if (position == 14) {
                    Effects.applyEffect14(mainImage);
                }
                if (position == 15) {
                    Effects.applyEffect15(mainImage);
                }
                if (position == 16) {
                    Effects.applyEffect16(mainImage);
                }
                if (position == 17) {
                    Effects.applyEffect17(mainImage);
                }
                if (position == 18) {
                    Effects.applyEffect18(mainImage);
                }
                if (position == 19) {
                    Effects.applyEffect19(mainImage);
                }
                if (position == 20) {
                    Effects.applyEffect20(mainImage);
                }
            }

        });

    }


    /**
     * Only request code 1 is handled: the picture in Glob.picture replaces mainImage. The result
     * code is not checked, so a cancelled result with code 1 still shows Glob.picture, and other
     * request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                mainImage.setImageBitmap(Glob.picture);
                break;
        }
    }


    /**
     * The fade pair sets the exit animation, and finish closes the editor even when super handled
     * back in some other way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();

    }

    /**
     * Routes every tap registered with this activity. Tab taps hide the other panels and clear
     * edit markers, ef ids apply the matching effect to mainImage, and save composes and stores
     * the picture.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.effect:
                overlayLayout.setVisibility(View.GONE);
                effectLayout.setVisibility(View.VISIBLE);
                effectlist.setVisibility(View.VISIBLE);
                // Markers are cleared on a tool change so no sticker stays selected behind the new
                // panel.
                borderClearListener.removeBorder();
                break;

            case R.id.ef_original:
                Effects.applyEffectNone(mainImage);
                break;
            case R.id.ef1:
                Effects.applyEffect1(mainImage);
                break;
            case R.id.ef2:
                Effects.applyEffect2(mainImage);
                break;
            case R.id.ef3:
                Effects.applyEffect3(mainImage);
                break;
            case R.id.ef4:
                Effects.applyEffect4(mainImage);
                break;
            case R.id.ef5:
                Effects.applyEffect5(mainImage);
                break;
            case R.id.ef6:
                Effects.applyEffect6(mainImage);
                break;
            case R.id.ef7:
                Effects.applyEffect7(mainImage);
                break;
            case R.id.ef8:
                Effects.applyEffect8(mainImage);
                break;
            case R.id.ef9:
                Effects.applyEffect9(mainImage);
                break;
            case R.id.ef10:
                Effects.applyEffect10(mainImage);
                break;
            case R.id.ef11:
                Effects.applyEffect11(mainImage);
                break;
            case R.id.ef12:
                Effects.applyEffect12(mainImage);
                break;
            case R.id.ef13:
                Effects.applyEffect13(mainImage);
                break;
            case R.id.ef14:
                Effects.applyEffect14(mainImage);
                break;
            case R.id.ef15:
                Effects.applyEffect15(mainImage);
                break;
            case R.id.ef16:
                Effects.applyEffect16(mainImage);
                break;
            case R.id.ef17:
                Effects.applyEffect17(mainImage);
                break;
            case R.id.ef18:
                Effects.applyEffect18(mainImage);
                break;
            case R.id.ef19:
                Effects.applyEffect19(mainImage);
                break;
            case R.id.ef20:
                Effects.applyEffect20(mainImage);
                break;
            case R.id.ef21:
                Effects.applyEffect21(mainImage);
                break;
            case R.id.ef22:
                Effects.applyEffect22(mainImage);
                break;

            case R.id.text:
                overlayLayout.setVisibility(View.GONE);
                effectLayout.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);
                mc_tb.setVisibility(View.VISIBLE);

                // The dialog opens and the markers are cleared in the same tap.
                showTextDialog();
                borderClearListener.removeBorder();
                break;
            case R.id.HlBack:
                // The sticker panel is hidden at once, and the slide-down animation is started on
                // it.
                slideAnimation = AnimationUtils.loadAnimation(Image_Edite.this, R.anim.slide_down);
                stickerLayout.setVisibility(View.GONE);
                stickerLayout.startAnimation(slideAnimation);
                mc_tb.setVisibility(View.VISIBLE);
                break;
            case R.id.FLmain:
                // A tap that reaches the frame deselects the current sticker and the current text.
                borderClearListener.removeBorder();
                break;

            case R.id.sticker:
                effectLayout.setVisibility(View.GONE);
                overlayLayout.setVisibility(View.GONE);
                stickerdailog();
                borderClearListener.removeBorder();

                break;

            case R.id.save:
                // Markers are cleared before drawing so the saved picture shows the stickers
                // without their edit state.
                borderClearListener.removeBorder();
                // getbitmap draws mainFrame with all its stickers and crops transparent edges; the
                // bitmap also stays in Glob.final_picture for the next screen.
                Glob.final_picture = getbitmap(mainFrame);
                if (!saveImage(Glob.final_picture)) {
                    Toast.makeText(Image_Edite.this, "save failed", Toast.LENGTH_SHORT).show();
                    break;
                }

                // The share screen is opened right after a successful save, and this editor is
                // finished, so back does not return to it.
                startActivity(new Intent(Image_Edite.this, ShareActivity.class));
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // System.gc is only a hint to the runtime; it runs before super.onDestroy.
        System.gc();
        super.onDestroy();
    }

    /**
     * Loads a LARGE_BANNER ad for the given unit id into Ad_Layout. The ad view is added at once;
     * on load the layout is made visible, and on failure the ad view is taken out again.
     */
    public void Banner(final RelativeLayout Ad_Layout, final Context context, String unit_id) {

        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(unit_id);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        Ad_Layout.addView(adView);

        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                Ad_Layout.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Ad_Layout.removeView(adView);
            }

        });

    }

    /**
     * Tries the Facebook banner first. On error it switches to AdMob through Banner, and an AdMob
     * failure takes its view out and ends the tries. Exceptions during setup are swallowed, and
     * the layout then stays as it was.
     */
    public void fb_baner(final RelativeLayout ad_layout, final Context context) {
        try {

            // The placement id from Garnodor.bnr_fb is trimmed, so stray spaces around it do not
            // reach the ad request.
            final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context,
                    Garnodor.bnr_fb.trim(), com.facebook.ads.AdSize.BANNER_HEIGHT_90);
            ad_layout.addView(adView);
            adView.setAdListener(new com.facebook.ads.AdListener() {

                @Override
                public void onError(Ad ad, AdError error) {
                    Banner(ad_layout, context, Garnodor.bnr_admob);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    ad_layout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            adView.loadAd();
        } catch (Exception ignored) {
        }
    }


    /**
     * Adds nothing to the base behavior.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    //////////***********************STICKER******************************/////////////////


    class StickerItemClickListener implements AdapterView.OnItemClickListener {

        /**
         * Holds the activity that the click reads; it must be set before a click. The click
         * decodes the drawable at the tapped position from stickerIds, adds it through addsticker
         * and keeps the sticker panel and tab bar visible.
         */
        Image_Edite activity;

        @Override
        public void onItemClick(AdapterView<?> parent, final View view,
                                final int position, long id) {

            activity.stickerBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.stickerIds.get(position));
            activity.addsticker();
            activity.stickerLayout.setVisibility(View.VISIBLE);
            activity.mc_tb.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works like the no-argument addStickerView but builds the sticker from stickerBitmap, so that
     * bitmap must be decoded first.
     */
    private void addsticker() {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(stickerBitmap);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                mainFrame.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        stickerView.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
        mainFrame.addView(stickerView, params);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);


    }

    public void setStickerArraylist() {


        // Thirty drawables, s1 to s30, in order, so grid position 0 is s1. onCreate calls this
        // once, and each further call would append all 30 again.
        stickerResIds.add(R.drawable.s1);
        stickerResIds.add(R.drawable.s2);
        stickerResIds.add(R.drawable.s3);
        stickerResIds.add(R.drawable.s4);
        stickerResIds.add(R.drawable.s5);
        stickerResIds.add(R.drawable.s6);
        stickerResIds.add(R.drawable.s7);
        stickerResIds.add(R.drawable.s8);

        stickerResIds.add(R.drawable.s9);
        stickerResIds.add(R.drawable.s10);
        stickerResIds.add(R.drawable.s11);
        stickerResIds.add(R.drawable.s12);
        stickerResIds.add(R.drawable.s13);
        stickerResIds.add(R.drawable.s14);
        stickerResIds.add(R.drawable.s15);
        stickerResIds.add(R.drawable.s16);
        stickerResIds.add(R.drawable.s17);
        stickerResIds.add(R.drawable.s18);
        stickerResIds.add(R.drawable.s19);
        stickerResIds.add(R.drawable.s20);

        stickerResIds.add(R.drawable.s21);
        stickerResIds.add(R.drawable.s22);
        stickerResIds.add(R.drawable.s23);
        stickerResIds.add(R.drawable.s24);
        stickerResIds.add(R.drawable.s25);
        stickerResIds.add(R.drawable.s26);
        stickerResIds.add(R.drawable.s27);
        stickerResIds.add(R.drawable.s28);
        stickerResIds.add(R.drawable.s29);
        stickerResIds.add(R.drawable.s30);

    }


    public void stickerdailog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sticker_dailog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);

        ImageView imageView = (ImageView) dialog.findViewById(R.id.back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });


        GridView gv = (GridView) dialog.findViewById(R.id.gridview);
        // Grid positions map to stickerResIds, so a tap adds that drawable through addStickerView
        // and then closes the dialog.
        gv.setAdapter(new StickerAdpterr(this, stickerResIds));

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                addStickerView(stickerResIds.get(position));
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Sends the header back icon through onBackPressed, so it gets the same fade exit.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Image_Edite.this.onBackPressed();
        }
    }

    /**
     * Clears the edit markers of both the current sticker and the current text. Both references
     * stay set, so the next selection still clears the old one first.
     */
    class BorderClearListener implements OnTouch {
        @Override
        public void removeBorder() {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            if (mCurrentTextView != null) {
                mCurrentTextView.setInEdit(false);
            }
        }
    }

    /**
     * Scan completion is not acted on; saveImage returns without waiting for the scan.
     */
    class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
        @Override
        public void onScanCompleted(String path, Uri uri) {

        }
    }

    /**
     * A selected color is not applied by this listener.
     */
    class ColorSelectListener implements OnColorSelectedListener {
        @Override
        public void onColorSelected(int newColor) {


        }
    }

    /**
     * Applies the picker's chosen color to TV_Text as a plain color, reading TV_Text through
     * activity, which must be set first. The paint's mask filter and shader are removed first,
     * because a shader would draw over the text color.
     */
    class ColorPickerListener implements ColorPickerClickListener {
        Image_Edite activity;

        @Override
        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
            StringBuilder sb = null;
            activity.TV_Text.getPaint().setMaskFilter(null);
            activity.TV_Text.getPaint().setShader(null);

            activity.TV_Text.setTextColor(selectedColor);

            // Builds a hex list of the picker's colors and skips null slots; the builder is
            // created on the first non-null color, and 0xFFFF0000 becomes #FFFF0000.
            if (allColors != null) {
                for (Integer color : allColors) {
                    if (color == null) {
                        continue;
                    }
                    if (sb == null) {
                        sb = new StringBuilder("Color List:");
                    }
                    sb.append("\r\n" + "#" + Integer.toHexString(color).toUpperCase());
                }
            }

        }
    }



    /**
     * Ignores the click, so the button's press leaves the dialog's default handling as it is.
     */
    class NoOpDialogListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

}
