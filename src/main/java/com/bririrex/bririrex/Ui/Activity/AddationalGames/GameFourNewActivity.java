/*
 * Runs a three-slot drag-and-drop letter game with pictures. init loads one question's rows from
 * SortLettersNewDataSource into three draggable letters, three target texts and three images, and
 * tags each target and image with the letter it accepts. onTouch records the picked letter in
 * itemClick and starts a drag carrying its text. onDrag accepts the drop when the target's tag
 * equals that text, writes the letter into the target, plays a Tada animation on the image with
 * the same tag and hides the picked letter. Three correct drops call IsAnsweerTrue for the
 * question record and confetti; fewer than three rows make the data source reset and the activity
 * recreate.
 */
package com.bririrex.bririrex.Ui.Activity.AddationalGames;

import android.content.ClipData;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bririrex.bririrex.Data.Database.SortLettersNewDataSource;
import com.bririrex.bririrex.Data.Medels.SortLetter;
import com.bririrex.bririrex.Helper.AppMp3Manager;
import com.bririrex.bririrex.Helper.FontManager;
import com.bririrex.bririrex.Helper.StatusBarColor;
import com.bririrex.bririrex.Helper.TimeThread;
import com.bririrex.bririrex.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class GameFourNewActivity extends AppCompatActivity implements View.OnDragListener, View.OnTouchListener {

    TextView text1, text2,text3;
    TextView letter1,letter2,letter3;
    /**
     * Pictures for the three rows, each tagged with its row's tag so a correct drop can find the
     * one to animate.
     */
    ImageView img1, img2,img3;
    /**
     * Shows the image named by getSoundRes; every loop pass overwrites it, so the last row's image
     * is the one left on screen.
     */
    ImageView randRes;
    SortLettersNewDataSource sortLettersDataSource;
    /**
     * Static count of creations that survives recreate(); the intro voice plays only while it is
     * 1, so rounds started by recreate() skip it.
     */
    static int countWin = 0;
    /**
     * Last touched letter (1 to 3), set in onTouch and used on drop to hide that letter.
     */
    int itemClick = 0;
    AppMp3Manager appMp3Manager;
    ArrayList<SortLetter> sortLetters = new ArrayList<>();
    /**
     * Correct drops on this instance; the third completes the round, and a new instance starts
     * from 0.
     */
    int counter = 0 ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new StatusBarColor(this).changeStatusBarColorHome();
        setContentView(R.layout.activity_game_four_new);
        FontManager.applyFont(this, (LinearLayout)findViewById(R.id.layout));
        countWin++;
        appMp3Manager = new AppMp3Manager(getApplicationContext());
        init();


    }
    private void init() {
        if (countWin == 1)
            appMp3Manager.palyNameGame(R.raw.game_four_new);
        ImageView img_menu = (ImageView)findViewById(R.id.img_menu);
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        text1 = (TextView)findViewById(R.id.text1);
        text2 = (TextView)findViewById(R.id.text2);
        text3 = (TextView)findViewById(R.id.text3);
        letter1 = (TextView)findViewById(R.id.letter1);
        letter2 = (TextView)findViewById(R.id.letter2);
        letter3 = (TextView)findViewById(R.id.letter3);
        // Applies the custom font to each letter and target one by one, after the layout-wide font
        // set in onCreate.
        FontManager.applyCustomFont(this, letter1);
        FontManager.applyCustomFont(this, letter2);
        FontManager.applyCustomFont(this, letter3);
        FontManager.applyCustomFont(this, text1);
        FontManager.applyCustomFont(this, text2);
        FontManager.applyCustomFont(this, text3);


        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        randRes = (ImageView) findViewById(R.id.randRes);
        /// declare onTouch Event for drag
        letter1.setOnTouchListener(this);
        letter2.setOnTouchListener(this);
        letter3.setOnTouchListener(this);

        /// declare onDrag Event for drag
        text1.setOnDragListener(this);
        text2.setOnDragListener(this);
        text3.setOnDragListener(this);

        sortLettersDataSource = new SortLettersNewDataSource(this);
        sortLetters = sortLettersDataSource.getOneQustionSortLetterByState();
        // At least three rows are needed; only indices 0 to 2 fill views, any further rows only
        // update randRes.
        if (sortLetters.size() >= 3) {
            String key = "", key2 = "";
            for (int i = 0; i < sortLetters.size(); i++) {
                Log.e("getImgRes", sortLetters.get(i).getImgRes());
                Log.e("getRandRes", sortLetters.get(i).getSoundRes());

                // Both drawables start as null on each row, so when an open throws the matching
                // ImageView is cleared instead of keeping the previous row's picture; if only the
                // second open fails, d is still set.
                Drawable d = null , d1 = null;
                try {
                    // Both images come from assets under images/g4_new/, named by getImgRes and
                    // getSoundRes.
                    InputStream ims = getAssets().open("images/g4_new/" + sortLetters.get(i).getImgRes());
                    d = Drawable.createFromStream(ims, null);
                    ims.close();


                    InputStream ims1 = getAssets().open("images/g4_new/" + sortLetters.get(i).getSoundRes());
                    d1 = Drawable.createFromStream(ims1, null);
                    ims1.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                randRes.setImageDrawable(d1);

                // Rows 0 and 1 each set the letter's answer text and tag, the target's text and
                // accepted tag, and the picture tagged the same way; key and key2 keep the first
                // two tags.
                if (i == 0) {
                    letter1.setText(sortLetters.get(i).getAnswer() + "");
                    letter1.setTag(sortLetters.get(i).getKeyValue() + "");
                    text1.setText(sortLetters.get(i).getText() + "");
                    text1.setTag(sortLetters.get(i).getTage() + "");
                    key = sortLetters.get(i).getTage();
                    img1.setImageDrawable(d);
                    img1.setTag(sortLetters.get(i).getTage());
                } else if (i == 1) {
                    letter2.setText(sortLetters.get(i).getAnswer() + "");
                    letter2.setTag(sortLetters.get(i).getKeyValue() + "");
                    text2.setText(sortLetters.get(i).getText() + "");
                    text2.setTag(sortLetters.get(i).getTage() + "");
                    key2 = sortLetters.get(i).getTage();
                    img2.setImageDrawable(d);
                    img2.setTag(sortLetters.get(i).getTage());
                } else if (i == 2) {
                    // Row 2 sets letter3's text but no tag; its target and picture still receive
                    // the row's tag.
                    letter3.setText(sortLetters.get(i).getAnswer() + "");
                    text3.setText(sortLetters.get(i).getText() + "");
                    text3.setTag(sortLetters.get(i).getTage() + "");
                    img3.setImageDrawable(d);
                    img3.setTag(sortLetters.get(i).getTage());
                }
            }
            // Strips the elongation character ـ from the first two tags, so "مـ" becomes "م"; here
            // the results are only logged and compared.
            if (!key.isEmpty() || !key2.isEmpty()) {
                Log.e("key2", key + " | " + key2);
                String g2 = key.replace("ـ", "");
                String g3 = key2.replace("ـ", "");
                Log.e("key2", g3 + " | " + g3);
                if (g2.equals("ه")){

                }else if (g3.equals("ه")) {

                }

            }

        } else {
            // Too few rows: reset the data source and rebuild, which runs onCreate again and
            // raises countWin.
            sortLettersDataSource.RestSortLetterClass();
            recreate();
        }
    }

    // Only the first key selects the sound; the second one is ignored
    void SoundTitleKey(String key, String key2) {
        // Each branch plays one sound for a pair of letters (a triple for the alef case); an empty
        // or unmatched key plays nothing.
        if (key.equals("ب") || key.equals("م")) {
            appMp3Manager.palyNameGame(R.raw.g2_m_b);
        } else if (key.equals("د") || key.equals("ل")) {
            appMp3Manager.palyNameGame(R.raw.g2_d_l);
        } else if (key.equals("ن") || key.equals("ر")) {
            appMp3Manager.palyNameGame(R.raw.g2_n_r);
        } else if (key.equals("ص") || key.equals("ف")) {
            appMp3Manager.palyNameGame(R.raw.g2_s_f);
        } else if (key.equals("ق") || key.equals("س")) {
            appMp3Manager.palyNameGame(R.raw.g2_s_k);
        } else if (key.equals("ت") || key.equals("ح")) {
            appMp3Manager.palyNameGame(R.raw.g2_h_t);
        } else if (key.equals("ط") || key.equals("أ") || key.equals("ا")) {
            appMp3Manager.palyNameGame(R.raw.g2_a_ta);
        } else if (key.equals("و") || key.equals("ز")) {
            appMp3Manager.palyNameGame(R.raw.g2_z_o);
        } else if (key.equals("ش") || key.equals("ج")) {
            appMp3Manager.palyNameGame(R.raw.g2_j_sh);
        } else if (key.equals("ض") || key.equals("ع")) {
            appMp3Manager.palyNameGame(R.raw.g2_d_aen);
        } else if (key.equals("خ") || key.equals("ك")) {
            appMp3Manager.palyNameGame(R.raw.g2_k_haa);
        } else if (key.equals("ي") || key.equals("ذ")) {
            appMp3Manager.palyNameGame(R.raw.g2_b_zal);
        } else if (key.equals("ث") || key.equals("ه")) {
            appMp3Manager.palyNameGame(R.raw.g2_h_saa);
        } else if (key.equals("ظ") || key.equals("غ")) {
            appMp3Manager.palyNameGame(R.raw.g2_gan_da);
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning true for ACTION_DRAG_STARTED keeps the target receiving the rest of the drag,
        // ACTION_DROP included; any action not listed returns false.
        int dragEvent = event.getAction();
        View view = v;
        final TextView textView =  (TextView) findViewById( view.getId() );
        switch (dragEvent) {
            case DragEvent.ACTION_DRAG_ENTERED:
            case DragEvent.ACTION_DRAG_EXITED:
                break;
            case DragEvent.ACTION_DROP:
                ClipData item = event.getClipData();
                // Text of the dragged letter, put into the clip's first item by onTouch.
                String value = item.getItemAt(0).getText().toString();
                final TextView remote_main = (TextView) v;
                String oldValue = remote_main.getText().toString();
                //// start check if user select true letter
                if (remote_main.getTag().toString().equals(value)) {
                    counter++;
                    // The third correct drop finishes the round; earlier ones play the short
                    // success sound.
                    if (counter >= 3)
                        IsAnsweerTrue();
                    else
                        appMp3Manager.palyTryAgain(R.raw.true_sound);


                    // Animates the first picture whose tag equals the dropped letter; pictures
                    // carry the same tag as their row's target, so this is the picture of the row
                    // just answered unless two rows share a tag.
                    if (img1.getTag().equals(value))
                        YoYo.with(Techniques.Tada).duration(700).playOn(img1);
                    else  if (img2.getTag().equals(value))
                        YoYo.with(Techniques.Tada).duration(700).playOn(img2);
                    else  if (img3.getTag().equals(value))
                        YoYo.with(Techniques.Tada).duration(700).playOn(img3);

                    // A space followed by three elongation characters is replaced by the letter in
                    // black, so "ab ـــ" with "x" gives "ab<font color=black>x</font>"; text
                    // without that run gets the black letter appended at the end.
                    if (oldValue.contains(" \u0640\u0640\u0640")) {
                        String newValue = oldValue.replace(" \u0640\u0640\u0640", "<font color=black>" + value + "</font>");
                        textView.setText(Html.fromHtml(newValue));
                    } else {
                        String newValue = oldValue + "<font color=black>" + value + "</font>";
                        textView.setText(Html.fromHtml(newValue));
                    }


                    // Hides the letter recorded by onTouch so it leaves the pool of choices.
                    switch (itemClick){
                        case 1:
                            letter1.setVisibility(View.INVISIBLE);
                            break;
                        case 2:
                            letter2.setVisibility(View.INVISIBLE);
                            break;
                        case 3:
                            letter3.setVisibility(View.INVISIBLE);
                            break;
                    }


                } else {
                    // Wrong target: only the retry sound plays; the target stays visible and
                    // counter is unchanged.
                    appMp3Manager.palyTryAgain(R.raw.try_again);
                    if (textView.getText().equals(value))
                        textView.setVisibility(View.VISIBLE);
                    else
                        textView.setVisibility(View.VISIBLE);
                }


                break;
            case DragEvent.ACTION_DRAG_STARTED:
                break;
            case DragEvent.ACTION_DRAG_ENDED:
            case DragEvent.ACTION_DRAG_LOCATION:

                break;
            default:
                return false;
        }
        return true;
    }


    /**
     * Records row 0's question number with the data source, then streams confetti from 50 px above
     * the top edge across the view width plus 50 px on each side, at 300 particles per second for
     * 5 seconds, before starting TimeThread.
     */
    private void IsAnsweerTrue() {

        if (sortLetters.size() > 0){
            sortLettersDataSource.updateStateByID(sortLetters.get(0).getQustionNo());
        }

        final KonfettiView konfettiView = (KonfettiView) findViewById(R.id.viewKonfetti);
        konfettiView.build()
                .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.RECT, Shape.CIRCLE)
                .addSizes(new Size(12, 5f))
                .setPosition(-50f, konfettiView.getWidth() + 50f, -50f, -50f)
                .streamFor(300, 5000L);

        new TimeThread(this, konfettiView,3).start();
    }

    @Override
    public void onBackPressed() {
        // Stops the playing sound before finishing so audio does not carry on after leaving.
        appMp3Manager.stopPlaying();
        super.onBackPressed();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Runs for every touch event a letter receives, so each one plays the click sound and
        // starts a drag.
        appMp3Manager.palyWinMusic(R.raw.button);
        TextView view =  (TextView) findViewById( v.getId() );
        // Records which letter is being dragged for the drop handler to hide.
        switch (v.getId()) {
            case R.id.letter1:
                itemClick = 1;
                break;
            case R.id.letter2:
                itemClick = 2;
                break;
            case R.id.letter3:
                itemClick = 3;
                break;
        }


//        set data to drag
        ClipData data = ClipData.newPlainText("value", view.getText());
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        // Starts the drag with the letter text as clip data, no local state and flags 0; returning
        // false leaves the touch unconsumed.
        view.startDrag(data, shadowBuilder, null, 0);
        return false;
    }
}
