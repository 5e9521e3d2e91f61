/*
 * Runs a coloring game in which the player picks one of four color swatches and then taps among
 * six pictures, coloring those whose word type matches the game type taken from the "TypeGame"
 * intent extra. init loads one question's words through CreateListImages, which also counts the
 * matching words into CountTrue, and stores each word's type and sound path as tags on an
 * ImageView. onClick remembers the chosen swatch and hands picture taps to SwitchViewImage, which
 * raises Answer on each correct coloring. When Answer equals CountTrue, every control is disabled
 * and IsAnsweerTrue runs, either once the current sound finishes or at once when there is no
 * player. IsAnsweerTrue updates the words' stored state and plays confetti.
 */
package com.bririrex.bririrex.Ui.Activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bririrex.bririrex.Data.Database.SunMoonwordsDataSource;
import com.bririrex.bririrex.Data.Medels.Sunmoonwords;
import com.bririrex.bririrex.Helper.AppMp3Manager;
import com.bririrex.bririrex.Helper.FontManager;
import com.bririrex.bririrex.Helper.StatusBarColor;
import com.bririrex.bririrex.Helper.TimeThread;
import com.bririrex.bririrex.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class GameSixActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance of this screen: onCreate increments it before
     * init, making it 1 only on the first entry, so the intro sound is not replayed after
     * recreate(); onBackPressed sets it back to 0.
     */
    static int countWin = 0;
    ArrayList<Sunmoonwords> imageWordClasses = new ArrayList<>();
    ImageView img1, img2, img3, img4, img5, img6;
    AppMp3Manager appMp3Manager;
    TextView textnote;
    LinearLayout ly_text_note;
    View viewColor1, viewColor2, viewColor3, viewColor4;
    /**
     * colorId is the swatch currently selected (0 none, then 1 red, 2 green, 3 blue, 4 orange,
     * matching the tint switch in onClick); ColorTrue is the swatch that counts as correct, set in
     * init to 3 for "M" and 4 otherwise.
     */
    int colorId = 0, ColorTrue = 0;
    String TypeGame = "S";
    /**
     * Answer counts correctly colored pictures, each of which is disabled after counting, so none
     * is counted twice; CountTrue is fixed by CreateListImages; the round finishes when the two
     * are equal.
     */
    int Answer = 0, CountTrue = 0;
    String viewVal = "";
    SunMoonwordsDataSource sunMoonwordsDataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        StatusBarColor statusBarColor = new StatusBarColor(this);
        statusBarColor.changeStatusBarColorHome();

        setContentView(R.layout.activity_game_six);
        LinearLayout linearLayout = findViewById(R.id.layout);
        FontManager.applyFont(this, linearLayout);
        // Incremented before init so that init sees 1 on the very first creation.
        countWin++;
        appMp3Manager = new AppMp3Manager(getApplicationContext());
        init();
    }

    private void init() {
        // Overwrites the "S" default with the intent extra; in this method "M" selects the moon
        // sound, note text, colors and correct swatch, and any other value selects the sun ones.
        TypeGame = getIntent().getStringExtra("TypeGame");
        if (countWin == 1) {
            if (TypeGame.equals("M"))
                appMp3Manager.palyNameGame(R.raw.color_img_moon);
            else
                appMp3Manager.palyNameGame(R.raw.color_img_sun);
        }

        ImageView img_menu = findViewById(R.id.img_menu);
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        int color = 0;
        textnote = (TextView) findViewById(R.id.textnote);
        ly_text_note = (LinearLayout) findViewById(R.id.ly_text_note);
        if (TypeGame.equals("M")) {
            viewVal = getResources().getString(R.string.textNoteGame3on);
            textnote.setTextColor(getResources().getColor(R.color.colorBlue));
            ColorTrue = 3;
            color = R.drawable.shape_box_note;
        } else {
            viewVal = getResources().getString(R.string.textNoteGame4on);
            textnote.setTextColor(getResources().getColor(R.color.colorOrange));
            ColorTrue = 4;
            color = R.drawable.shape_box_note_orange_corner;
        }

        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        img4 = findViewById(R.id.img4);
        img5 = findViewById(R.id.img5);
        img6 = findViewById(R.id.img6);

        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);
        img5.setOnClickListener(this);
        img6.setOnClickListener(this);


        // The note string resource may contain HTML markup, which fromHtml renders as styled text.
        textnote.setText(Html.fromHtml(viewVal));
        ly_text_note.setBackgroundResource(color);
        CreateListImages(TypeGame);
        GenrateRandomNumber(imageWordClasses.size());
        // Six words are needed to fill the grid; indices 0 to 5 go to img1, img4, img2, img5, img3
        // and img6 in that order, and any further entries have their images loaded but are shown
        // nowhere.
        if (imageWordClasses.size() >= 6) {
            for (int i = 0; i < imageWordClasses.size(); i++) {
                Log.e("imageWordClasses", "Img  : " + imageWordClasses.get(i).getImgRes());

                Drawable drawable = null;
                drawable = GetImageAssets(imageWordClasses.get(i).getImgRes());

                // FirstTag holds the word type, SecondTag its sound
                if (i == 0) {
                    img1.setTag(R.string.FirstTag, imageWordClasses.get(0).getType());
                    img1.setTag(R.string.SecondTag, imageWordClasses.get(0).getSoundRes());
                    img1.setImageDrawable(drawable);
                }
                if (i == 1) {
                    img4.setTag(R.string.FirstTag, imageWordClasses.get(1).getType());
                    img4.setTag(R.string.SecondTag, imageWordClasses.get(1).getSoundRes());
                    img4.setImageDrawable(drawable);
                }
                if (i == 2) {
                    img2.setTag(R.string.FirstTag, imageWordClasses.get(2).getType());
                    img2.setTag(R.string.SecondTag, imageWordClasses.get(2).getSoundRes());
                    img2.setImageDrawable(drawable);
                }
                if (i == 3) {
                    img5.setTag(R.string.FirstTag, imageWordClasses.get(3).getType());
                    img5.setTag(R.string.SecondTag, imageWordClasses.get(3).getSoundRes());
                    img5.setImageDrawable(drawable);
                }
                if (i == 4) {
                    img3.setTag(R.string.FirstTag, imageWordClasses.get(4).getType());
                    img3.setTag(R.string.SecondTag, imageWordClasses.get(4).getSoundRes());
                    img3.setImageDrawable(drawable);
                }
                if (i == 5) {
                    img6.setTag(R.string.FirstTag, imageWordClasses.get(5).getType());
                    img6.setTag(R.string.SecondTag, imageWordClasses.get(5).getSoundRes());
                    img6.setImageDrawable(drawable);
                }

            }
        } else {
            // With fewer than six words, the data source's table is reset and the screen
            // recreated; sunMoonwordsDataSource is already set by CreateListImages, and the rest
            // of init still runs before the recreation happens.
            sunMoonwordsDataSource.RestDataTableClass();
            recreate();
        }


        viewColor1 = findViewById(R.id.viewColor1);
        viewColor2 = findViewById(R.id.viewColor2);
        viewColor3 = findViewById(R.id.viewColor3);
        viewColor4 = findViewById(R.id.viewColor4);
        viewColor1.setOnClickListener(this);
        viewColor2.setOnClickListener(this);
        viewColor3.setOnClickListener(this);
        viewColor4.setOnClickListener(this);

    }


    private void CreateListImages(String typeFilter) {
        // The data source is stored in a field because IsAnsweerTrue later uses it to update each
        // word.
        sunMoonwordsDataSource = new SunMoonwordsDataSource(this);
        // Exactly "S" picks the sun query; any other value picks the other query.
        if (TypeGame.equals("S"))
            imageWordClasses = sunMoonwordsDataSource.getOneQustionSunMoonWordsByImage();
        else
            imageWordClasses = sunMoonwordsDataSource.getOneQustionSunMoonWordsByImagem();

        // CountTrue is only ever added to, never reset, so it relies on a fresh instance starting
        // at 0. If no word matches, CountTrue stays 0, and the first picture tap already meets the
        // finishing check in SwitchViewImage.
        for (int i = 0; i < imageWordClasses.size(); i++) {
            if (imageWordClasses.get(i).getType().equals(typeFilter)) {
                CountTrue++;
            }
        }
    }

    @Override
    public void onClick(View view) {
        int imgID = view.getId();
        int tintID = 0;
        // The tint is worked out from the swatch chosen earlier, before this click is looked at.
        // The red default only covers colorId 0, which SwitchViewImage turns away with a toast.
        switch (colorId) {
            case 1:
                tintID = R.color.colorRed;
                break;
            case 2:
                tintID = R.color.colorGreen;
                break;
            case 3:
                tintID = R.color.colorBlue;
                break;
            case 4:
                tintID = R.color.colorOrange;
                break;
            default:
                tintID = R.color.colorRed;
                break;

        }

        // All six picture cases do the same thing; imgID is the id of the tapped view, so
        // SwitchViewImage finds the same view again.
        switch (view.getId()) {
            case R.id.img1:
                SwitchViewImage(imgID, tintID);
                break;
            case R.id.img2:
                SwitchViewImage(imgID, tintID);
                break;
            case R.id.img3:
                SwitchViewImage(imgID, tintID);
                break;
            case R.id.img4:
                SwitchViewImage(imgID, tintID);
                break;
            case R.id.img5:
                SwitchViewImage(imgID, tintID);
                break;
            case R.id.img6:
                SwitchViewImage(imgID, tintID);
                break;

            // Each swatch case first gives all four swatches their plain colors and then puts a
            // bordered shape behind the chosen one, so only one swatch looks selected at a time.
            case R.id.viewColor1: {
                appMp3Manager.palyWinMusic(R.raw.button);
                colorId = 1;
                viewColor2.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                viewColor1.setBackgroundColor(getResources().getColor(R.color.colorRed));
                viewColor3.setBackgroundColor(getResources().getColor(R.color.colorBlue));
                viewColor4.setBackgroundColor(getResources().getColor(R.color.colorOrange));
                viewColor1.setBackgroundResource(R.drawable.shape_view_box_red);
                break;
            }

            case R.id.viewColor2: {
                appMp3Manager.palyWinMusic(R.raw.button);
                viewColor2.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                viewColor1.setBackgroundColor(getResources().getColor(R.color.colorRed));
                viewColor3.setBackgroundColor(getResources().getColor(R.color.colorBlue));
                viewColor4.setBackgroundColor(getResources().getColor(R.color.colorOrange));
                colorId = 2;
                viewColor2.setBackgroundResource(R.drawable.shape_view_box_green);
                break;
            }

            case R.id.viewColor3: {
                appMp3Manager.palyWinMusic(R.raw.button);
                viewColor2.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                viewColor1.setBackgroundColor(getResources().getColor(R.color.colorRed));
                viewColor3.setBackgroundColor(getResources().getColor(R.color.colorBlue));
                viewColor4.setBackgroundColor(getResources().getColor(R.color.colorOrange));
                colorId = 3;
                viewColor3.setBackgroundResource(R.drawable.shape_view_box_blue);
                break;
            }

            case R.id.viewColor4: {
                appMp3Manager.palyWinMusic(R.raw.button);
                viewColor2.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                viewColor1.setBackgroundColor(getResources().getColor(R.color.colorRed));
                viewColor3.setBackgroundColor(getResources().getColor(R.color.colorBlue));
                viewColor4.setBackgroundColor(getResources().getColor(R.color.colorOrange));
                colorId = 4;
                viewColor4.setBackgroundResource(R.drawable.shape_view_box_orange);
                break;
            }

        }

    }

    /**
     * There are three cases. With no color, only a toast is shown. With the correct swatch, a
     * matching picture is filtered with the color, lit, flashed, voiced, disabled and counted, and
     * a non-matching one plays the try-again sound. With any other swatch, the word is voiced and
     * a non-matching picture is tinted, while a matching one plays try-again; in this case nothing
     * is counted or disabled. Example: TypeGame "S" gives ColorTrue 4. With orange chosen, tapping
     * an "S" picture raises Answer; with green chosen, tapping an "M" picture tints it green and
     * leaves Answer as it was.
     */
    private void SwitchViewImage(int imgID, int tintID) {
        appMp3Manager.stopPlaying();
        ImageView img = (ImageView) findViewById(imgID);
        if (colorId == 0) {
            Toast.makeText(GameSixActivity.this, "Select Color First :D", Toast.LENGTH_SHORT).show();
        } else if (colorId == ColorTrue) {
            appMp3Manager.stopPlaying();
            if (img.getTag(R.string.FirstTag).toString().equals(TypeGame)) {
                img.setColorFilter(getApplicationContext().getResources().getColor(tintID));
                img.setEnabled(false);
                if (TypeGame.equals("S"))
                    img.setBackgroundResource(R.drawable.shape_light_sun);
                else
                    img.setBackgroundResource(R.drawable.shape_light_moon);
                YoYo.with(Techniques.Flash).duration(700).playOn(img);
                String getTag = img.getTag(R.string.SecondTag).toString();
                appMp3Manager.palyWord(getTag);
                Log.e("TagSound", getTag);
                Answer++;
            } else {
                appMp3Manager.palyTryAgain(R.raw.try_again);
            }
        } else {

            String getTag = img.getTag(R.string.SecondTag).toString();
            appMp3Manager.palyWord(getTag);
            Log.e("TagSound", getTag);
            if (!img.getTag(R.string.FirstTag).toString().equals(TypeGame)) {
                ImageViewCompat.setImageTintList(img, ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), tintID)));
            } else {
                appMp3Manager.palyTryAgain(R.raw.try_again);
            }
        }

        // This check runs after every picture tap, the no-color case included. When a player
        // exists, the completion listener delays the celebration until the word sound just started
        // has finished.
        if (Answer == CountTrue) {
            EnabledButtoms();
            final MediaPlayer mediaPlayer = appMp3Manager.getMediaPlayer();
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        IsAnsweerTrue();
                    }
                });

            } else {
                IsAnsweerTrue();

            }
        }
    }

    private void IsAnsweerTrue() {
        // Every loaded word, not only the matching ones, has its state updated by id; the returned
        // value is only logged.
        if (imageWordClasses.size() > 0) {
            for (int i = 0; i < imageWordClasses.size(); i++) {
                String uid;
                int id = imageWordClasses.get(i).getId();
                uid = "" + sunMoonwordsDataSource.updateStateByNo(id);
                Log.e("uid", uid);
            }
        }

        KonfettiView viewKonfetti = findViewById(R.id.viewKonfetti);
        // Confetti comes out along a line just above the top edge, reaching 50 pixels past each
        // side of the view's current width, at 300 particles per second for 5000 ms, and each
        // particle lives 2000 ms.
        viewKonfetti
                .build()
                .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.RECT, Shape.CIRCLE)
                .addSizes(new Size(12, 5f))
                .setPosition(-50f, viewKonfetti.getWidth() + 50f, -50f, -50f)
                .streamFor(300, 5000L);
        TimeThread timeThread = new TimeThread(GameSixActivity.this, viewKonfetti, 6);
        timeThread.start();
    }

    /**
     * Builds a random ordering of 0 to limitRandome-1 by repeatedly drawing a random position
     * among the values left, appending that value and removing it. remove gets an Integer object,
     * so it removes by value, which works because every value appears once. Example with 3:
     * [0,1,2], draw position 1 gives [1] and leaves [0,2]; draw 0 gives [1,0] and leaves [2]; the
     * result is [1,0,2]. An input of 0 gives an empty list.
     */
    private ArrayList<Integer> GenrateRandomNumber(int limitRandome) {


        ArrayList<Integer> originalArray = new ArrayList<Integer>(limitRandome);
        ArrayList<Integer> randomArray = new ArrayList<Integer>(limitRandome);
        for (int i = 0; i < limitRandome; i++) {
            originalArray.add(i);
        }


        Random random = new Random();
        while (originalArray.size() > 0) {
            int randomNum = random.nextInt(originalArray.size());
            randomArray.add(originalArray.get(randomNum));
            originalArray.remove(originalArray.get(randomNum));
        }

        for (int i = 0; i < randomArray.size(); i++) {
            Log.e("Selected", "# " + randomArray.get(i));
        }

        return randomArray;
    }

    /**
     * Reads images/g5/<ImageName> from the app assets; on an IOException the trace is printed and
     * null is returned, which leaves the ImageView without an image.
     */
    private Drawable GetImageAssets(String ImageName) {
        InputStream inputStream = null;


        Drawable drawable = null;
        try {
            inputStream = getAssets().open("images/g5/" + ImageName);
            drawable = Drawable.createFromStream(inputStream, null);
            inputStream.close();
            return drawable;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;

    }

    @Override
    public void onBackPressed() {
        // Stops any playing sound, and clearing countWin makes the next entry to this screen play
        // the intro sound again.
        appMp3Manager.stopPlaying();
        countWin = 0;
        super.onBackPressed();
    }

    /**
     * Disables all six pictures and all four swatches so that no tap can change Answer or colorId
     * while the celebration runs.
     */
    private void EnabledButtoms() {
        img1.setEnabled(false);
        img2.setEnabled(false);
        img3.setEnabled(false);
        img4.setEnabled(false);
        img5.setEnabled(false);
        img6.setEnabled(false);


        viewColor1.setEnabled(false);
        viewColor2.setEnabled(false);
        viewColor3.setEnabled(false);
        viewColor4.setEnabled(false);

    }
}
