/*
 * A word-sorting game screen with twelve word tiles and four colour swatches, where the player
 * picks a swatch and then taps tiles. CreateListWords loads the words and splits them by whether
 * their type equals the TypeGame intent extra. AddKeyWord places the matching and non-matching
 * words on tiles in a random layout and stores each word's type and sound in view tags. onClick
 * records the chosen colour, and SwitchViewText checks each tap against it and counts correct
 * answers. When every matching word is found, all tiles and swatches are disabled, the word
 * group's state is updated and confetti plays.
 */
package com.bririrex.bririrex.Ui.Activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bririrex.bririrex.Data.Database.SunMoonwordsDataSource;
import com.bririrex.bririrex.Data.Medels.Sunmoonwords;
import com.bririrex.bririrex.Helper.AppMp3Manager;
import com.bririrex.bririrex.Helper.FontManager;
import com.bririrex.bririrex.Helper.StatusBarColor;
import com.bririrex.bririrex.Helper.TimeThread;
import com.bririrex.bririrex.R;

import java.util.ArrayList;
import java.util.Random;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class GameFiveActivity extends AppCompatActivity implements View.OnClickListener{
    AppMp3Manager appMp3Manager;
    /**
     * Overwritten in init by the intent extra; "M" selects the blue target colour and the _moon
     * intro sound, any other value selects orange and _sun.
     */
    String TypeGame="M";
    TextView textview1, textview2, textview3, textview4,textview5 ,textview6 ,textview7,textview8,
            textview9,textview10,textview11,textview12,textNote;
    View viewColor1, viewColor2, viewColor3, viewColor4;
    String myString="";
    String viewVal = "";
     /**
      * Swatch number (1 to 4, as in onClick) that marks matching words: 3 for "M", 4 otherwise.
      */
     int ColorTrue = 0;
    /**
     * Swatch last picked by the player; 0 until the first swatch tap, and while it is 0 tile taps
     * only shake the tile.
     */
    int colorId = 0;
    /**
     * Correct taps so far; the round ends when it reaches CountTrue.
     */
    int Answer =0;
    /**
     * Number of loaded words whose type equals TypeGame, counted once in CreateListWords.
     */
    int CountTrue =0;
    /**
     * Static, so it survives recreate(); it counts onCreate calls since the last back press, and
     * the intro sound plays only when it is 1.
     */
    static int countWin=0;
    ArrayList<Sunmoonwords> wordClasses= new ArrayList<>();
    SunMoonwordsDataSource sunMoonwordsDataSource;
    /**
     * Words whose type equals TypeGame; listFalse holds the rest, and both feed AddKeyWord.
     */
    ArrayList<Sunmoonwords> listTrue = new ArrayList<>();
    ArrayList<Sunmoonwords> listFalse = new ArrayList<>();
    KonfettiView viewKonfetti;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before FontManager and init look up views, and appMp3Manager must
        // exist before init because init may play the intro sound.
        super.onCreate(savedInstanceState);
        StatusBarColor statusBarColor = new StatusBarColor(this);
        statusBarColor.changeStatusBarColorHome();
        setContentView(R.layout.activity_game_five);
        FontManager.applyFont(this, (LinearLayout) findViewById(R.id.layout));
        // Bumped on every creation, including the one that recreate() causes in CreateListWords,
        // so a reload does not replay the intro.
        countWin++;
        appMp3Manager =new AppMp3Manager(getApplicationContext());

        init();
    }


    private void init() {


        TypeGame =getIntent().getStringExtra("TypeGame");
        if (countWin==1) {
            if (TypeGame.equals("M")) {
                appMp3Manager.palyNameGame(R.raw.color_word_moon);
            } else {
                appMp3Manager.palyNameGame(R.raw.color_word_sun);
            }
        }

        textNote =findViewById(R.id.textNote);
        if (TypeGame.equals("M")) {
            viewVal = getResources().getString(R.string.textNoteGame1);
            // Wraps the colour phrase inside the note text in a font tag, so Html.fromHtml shows
            // that phrase in blue; the replace does nothing if the resource string lacks the exact
            // phrase.
            myString = viewVal.replace("باللون الازرق",
                    "<font color='#3f7ab5'> " + "باللون الازرق" + " </font>");
            ColorTrue = 3;
        }else {
            viewVal = getResources().getString(R.string.textNoteGame2);
            myString = viewVal.replace("باللون البرتقالي",
                    "<font color='#F59320'> " + "باللون البرتقالي" + " </font>");
            textNote.setBackgroundResource(R.drawable.shape_box_note_orange_corner);
            // Matches the orange swatch, viewColor4, and the orange text colour set just above.
            ColorTrue = 4;

        }

        textNote.setText(Html.fromHtml(myString));

         textview1 = findViewById(R.id.textview1);
         textview2 = findViewById(R.id.textview2);
         textview3 = findViewById(R.id.textview3);
         textview4 = findViewById(R.id.textview4);
         textview5 = findViewById(R.id.textview5);
         textview6 = findViewById(R.id.textview6);
         textview7 = findViewById(R.id.textview7);
         textview8 = findViewById(R.id.textview8);
         textview9 = findViewById(R.id.textview9);
         textview10 = findViewById(R.id.textview10);
         textview11 = findViewById(R.id.textview11);
         textview12 = findViewById(R.id.textview12);
         viewKonfetti =findViewById(R.id.viewKonfetti);
        ImageView imgView =findViewById(R.id.img_menu);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        // Must run before AddKeyWord, which reads listTrue and listFalse filled here.
        CreateListWords(TypeGame);
        ArrayList<Integer> Coordinate =GenrateRandomNumber();
        // With fewer than 12 words the table has been reset and recreate() requested, so tiles are
        // left empty and, below, get no click listeners.
        if (wordClasses.size() >=12 && Coordinate.size()>=6) {
            AddKeyWord(Coordinate);
        }

        if (wordClasses.size() >=12) {
            textview1.setOnClickListener(this);
            textview2.setOnClickListener(this);
            textview3.setOnClickListener(this);
            textview4.setOnClickListener(this);
            textview5.setOnClickListener(this);
            textview6.setOnClickListener(this);
            textview7.setOnClickListener(this);
            textview8.setOnClickListener(this);
            textview9.setOnClickListener(this);
            textview10.setOnClickListener(this);
            textview11.setOnClickListener(this);
            textview12.setOnClickListener(this);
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

    private void AddKeyWord(ArrayList<Integer> coordinate) {

        // Picks a value from 0 to 4 to choose which fixed set of tile ids receives the matching
        // words.
        Random randomGenerator = new Random();/**<--inicializo el random*/
        int ramdomInt = 0;
        ramdomInt += randomGenerator.nextInt(5);
        Log.e("ramdomInt",ramdomInt+"");
        TextView txTrue[];
        TextView txFalse[];



        if(ramdomInt == 0){
            txTrue = new TextView[] {findViewById(R.id.textview3),findViewById(R.id.textview2),findViewById(R.id.textview5),findViewById(R.id.textview9),findViewById(R.id.textview8),findViewById(R.id.textview12)};
            txFalse = new TextView[] {findViewById(R.id.textview1),findViewById(R.id.textview4),findViewById(R.id.textview11),findViewById(R.id.textview6),findViewById(R.id.textview7),findViewById(R.id.textview10)};
        }
        else if (ramdomInt ==1){
            txTrue = new TextView[] {findViewById(R.id.textview3),findViewById(R.id.textview2),findViewById(R.id.textview1),findViewById(R.id.textview4),findViewById(R.id.textview8),findViewById(R.id.textview12)};
            txFalse = new TextView[] {findViewById(R.id.textview5),findViewById(R.id.textview6),findViewById(R.id.textview7),findViewById(R.id.textview9),findViewById(R.id.textview10),findViewById(R.id.textview11)};
        }

        else if(ramdomInt ==2){
            txTrue = new TextView[] {findViewById(R.id.textview3),findViewById(R.id.textview6),findViewById(R.id.textview5),findViewById(R.id.textview4),findViewById(R.id.textview8),findViewById(R.id.textview12)};
            txFalse = new TextView[] {findViewById(R.id.textview1),findViewById(R.id.textview2),findViewById(R.id.textview7),findViewById(R.id.textview9),findViewById(R.id.textview10),findViewById(R.id.textview11)};
        }

        else if (ramdomInt ==3){
            txTrue = new TextView[] {findViewById(R.id.textview3),findViewById(R.id.textview6),findViewById(R.id.textview10),findViewById(R.id.textview9),findViewById(R.id.textview8),findViewById(R.id.textview12)};
            txFalse = new TextView[] {findViewById(R.id.textview1),findViewById(R.id.textview2),findViewById(R.id.textview4),findViewById(R.id.textview5),findViewById(R.id.textview7),findViewById(R.id.textview11)};
        }

        else if(ramdomInt==4){
            txTrue = new TextView[] {findViewById(R.id.textview3),findViewById(R.id.textview6),findViewById(R.id.textview5),findViewById(R.id.textview4),findViewById(R.id.textview8),findViewById(R.id.textview12)};
            txFalse = new TextView[] {findViewById(R.id.textview1),findViewById(R.id.textview2),findViewById(R.id.textview7),findViewById(R.id.textview9),findViewById(R.id.textview10),findViewById(R.id.textview11)};
        }

        else{
            txTrue = new TextView[] {findViewById(R.id.textview5),findViewById(R.id.textview2),findViewById(R.id.textview3),findViewById(R.id.textview8),findViewById(R.id.textview9),findViewById(R.id.textview12)};
            txFalse = new TextView[] {findViewById(R.id.textview1),findViewById(R.id.textview4),findViewById(R.id.textview11),findViewById(R.id.textview6),findViewById(R.id.textview7),findViewById(R.id.textview10)};
        }



        // Expects six words in each list: the six-slot tile arrays and the six shuffled positions
        // in coordinate are indexed in step. Example: coordinate [4,0,…] puts listTrue[4] on
        // txTrue[0] and listTrue[0] on txTrue[1].
        for (int i = 0; i <listTrue.size(); i++){
            txTrue[i].setText(""+listTrue.get(coordinate.get(i)).getText());
            // FirstTag holds the word type that SwitchViewText compares with TypeGame; SecondTag
            // holds the sound file name passed to palyWord.
            txTrue[i].setTag(R.string.FirstTag,listTrue.get(coordinate.get(i)).getType());
            txTrue[i].setTag(R.string.SecondTag,listTrue.get(coordinate.get(i)).getSoundRes());
        }

        for (int i = 0; i <listFalse.size(); i++){
            txFalse[i].setText(""+listFalse.get(coordinate.get(i)).getText());
            txFalse[i].setTag(R.string.FirstTag,listFalse.get(coordinate.get(i)).getType());
            txFalse[i].setTag(R.string.SecondTag,listFalse.get(coordinate.get(i)).getSoundRes());
        }
    }


    @Override
    public void onClick(View v) {

       int idz= v.getId();
        // Chooses the drawable for the currently picked swatch before dispatching; it is only
        // applied to a tile when a swatch has been picked.
        int colors=R.drawable.shape_text_cercle_white;
       if (colorId ==1)
        {
            colors =R.drawable.shape_text_cercle_red;
        }
        else if (colorId ==2)
        {
            colors =R.drawable.shape_text_cercle_green;
        }else if (colorId ==3)
        {
            colors =R.drawable.shape_text_cercle_blue;
        }else if (colorId ==4)
        {
            colors =R.drawable.shape_text_cercle_orange;
        }

        switch (v.getId()) {
            // All twelve tile cases pass the clicked id and the chosen drawable to SwitchViewText.
            case R.id.textview1:
                SwitchViewText(idz,colors);
                break;
            case R.id.textview2:
                SwitchViewText(idz,colors);
                break;
            case R.id.textview3:
                SwitchViewText(idz,colors);
                break;
            case R.id.textview4:
                SwitchViewText(idz,colors);
                break;
            case R.id.textview5:
                SwitchViewText(idz,colors);
                break;
            case R.id.textview6:
                SwitchViewText(idz,colors);
                break;
            case R.id.textview7:
                SwitchViewText(idz,colors);
                break;
            case R.id.textview8:
                SwitchViewText(idz,colors);
                break;
            case R.id.textview9:
                SwitchViewText(idz,colors);
                break;
            case R.id.textview10:
                SwitchViewText(idz,colors);
                break;
            case R.id.textview11:
                SwitchViewText(idz,colors);
                break;
            case R.id.textview12:
                SwitchViewText(idz,colors);
                break;
            // Each swatch case plays a click, resets all four swatches to their plain colours and
            // then gives only the picked one its boxed drawable, so just one swatch looks
            // selected.
            case R.id.viewColor1:
                appMp3Manager.palyWinMusic(R.raw.button);
                colorId = 1;
                viewColor2.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                viewColor1.setBackgroundColor(getResources().getColor(R.color.colorRed));
                viewColor3.setBackgroundColor(getResources().getColor(R.color.colorBlue));
                viewColor4.setBackgroundColor(getResources().getColor(R.color.colorOrange));
                viewColor1.setBackgroundResource(R.drawable.shape_view_box_red);
                break;
            case R.id.viewColor2:
                appMp3Manager.palyWinMusic(R.raw.button);
                viewColor2.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                viewColor1.setBackgroundColor(getResources().getColor(R.color.colorRed));
                viewColor3.setBackgroundColor(getResources().getColor(R.color.colorBlue));
                viewColor4.setBackgroundColor(getResources().getColor(R.color.colorOrange));
                colorId = 2;
                viewColor2.setBackgroundResource(R.drawable.shape_view_box_green);
                break;
            case R.id.viewColor3:
                appMp3Manager.palyWinMusic(R.raw.button);
                viewColor2.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                viewColor1.setBackgroundColor(getResources().getColor(R.color.colorRed));
                viewColor3.setBackgroundColor(getResources().getColor(R.color.colorBlue));
                viewColor4.setBackgroundColor(getResources().getColor(R.color.colorOrange));
                colorId = 3;
                viewColor3.setBackgroundResource(R.drawable.shape_view_box_blue);
                break;
            case R.id.viewColor4:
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


    private ArrayList<Integer> GenrateRandomNumber() {
        // Returns a random order of 0 to 5 by drawing from a pool without putting numbers back.
        ArrayList<Integer> tempIntList =new ArrayList<Integer>(6);
        ArrayList<Integer> IntList =new ArrayList<Integer>(6);
        for (int i = 0; i < 6; i++){
            tempIntList.add(i);

        }

        Random random = new Random();
        while (tempIntList.size() > 0)
        {
            int index = random.nextInt(tempIntList.size());
            IntList.add(tempIntList.get(index));
            // get returns an Integer, so this calls remove(Object) and removes by value; the
            // values are distinct, so it drops the drawn entry. Example: pool [0,1,2,3,4,5], index
            // 2 adds 2 and leaves [0,1,3,4,5].
            tempIntList.remove(tempIntList.get(index));
        }
        return IntList;
    }



    private void CreateListWords(String TypeGame) {

        sunMoonwordsDataSource = new SunMoonwordsDataSource(this);
        // The whole round depends on this returning at least 12 words; fewer triggers the reset
        // branch below.
        wordClasses = sunMoonwordsDataSource.getOneQustionSunMoonWordsByState();
        if (wordClasses.size() >=12){
            // Counter shared by both of the next word checks; only even counts rewrite a word, so
            // the 2nd, 4th and later matches are changed. Example: first match sees 1 and stays,
            // second sees 2 and is replaced.
            int tem =1;
     for (int i = 0; i < wordClasses.size(); i++) {

         // Replaces this word's text, tag and sound with another word and forces its type to "M",
         // so it always counts as a match in "M" rounds.
         if (wordClasses.get(i).getText().equals("الثعبان")) {
             wordClasses.get(i).setText("الأفعى");
             wordClasses.get(i).setTage("الأفعى");
             wordClasses.get(i).setSoundRes("g6_snake.mp3");
             wordClasses.get(i).setType("M");
         }

         if (wordClasses.get(i).getText().equals("الشمس")) {
             if (tem%2==0) {
                 // Only text, tag and sound change here; the type stays the same, so the word
                 // stays in the same list.
                 wordClasses.get(i).setText("الثعلب");
                 wordClasses.get(i).setTage("الثعلب");
                 wordClasses.get(i).setSoundRes("g5_fox.mp3");
             }
             tem++;
         } else if (wordClasses.get(i).getText().equals("القمر")) {
               if (tem%2==0) {
                 wordClasses.get(i).setText("العنب");
                 wordClasses.get(i).setTage("العنب");
                   wordClasses.get(i).setSoundRes("g5_grapes.mp3");
             }
             tem++;
         }

            // Splits the words into listTrue or listFalse and counts the matches that a round
            // needs.
            if (wordClasses.get(i).getType().equals(TypeGame)){
                CountTrue++;
                listTrue.add(wordClasses.get(i));
            }else {
                listFalse.add(wordClasses.get(i));
            }


     }
        }
            else {
            // Too few words left: resets the table through the data source and rebuilds the
            // activity, which loads the words again.
            sunMoonwordsDataSource.RestDataTableClass();
            recreate();
             }

    }




    private void SwitchViewText(int var,int color) {
       TextView textView = findViewById(var);
       // With no swatch picked, the tap only shakes the tile (else branch below).
       if (colorId !=0){
           // The target colour is picked: a tile counts only if its type equals TypeGame. It is
           // coloured, its word is spoken, Answer goes up and the tile is disabled, so it cannot
           // be counted twice.
           if(colorId == ColorTrue){
               if (textView.getTag(R.string.FirstTag).toString().equals(TypeGame)){
                   textView.setBackgroundResource(color);
                   textView.setTextColor(getResources().getColor(R.color.white));
                   YoYo.with(Techniques.Flash)
                           .duration(400)
                           .playOn(findViewById(var));
                   String Sound =textView.getTag(R.string.SecondTag).toString();
                   appMp3Manager.palyWord(Sound);
                   Log.e("TagSound",Sound);
                   Answer++;
                   textView.setEnabled(false);

               }else {
                   appMp3Manager.palyTryAgain(R.raw.try_again);
                   YoYo.with(Techniques.Tada)
                           .duration(200)
                           .playOn(findViewById(var));
               }



           }else {

               // A non-target colour accepts only non-matching words; these are coloured but not
               // counted or disabled, so they do not move the round toward its end.
               if (!textView.getTag(R.string.FirstTag).toString().equals(TypeGame)){
                   textView.setBackgroundResource(color);
                   textView.setTextColor(getResources().getColor(R.color.white));
                   YoYo.with(Techniques.Tada)
                           .duration(300)
                           .playOn(findViewById(var));
                   appMp3Manager.palyWinMusic(R.raw.button);
               }else {
                   appMp3Manager.palyTryAgain(R.raw.try_again);
                   YoYo.with(Techniques.Tada)
                           .duration(200)
                           .playOn(findViewById(var));
               }
           }
       }
       else {
           YoYo.with(Techniques.Tada)
                   .duration(200)
                   .playOn(findViewById(var));
       }

        // Checked after every tap. Example: with six matching words, the sixth correct tap makes
        // Answer equal CountTrue.
        if (Answer==CountTrue){
            // Disables every tile and swatch first, so no taps can arrive while the last sound
            // plays.
            EnabledButtoms();


            MediaPlayer meDiaPlay =appMp3Manager.getMediaPlayer();
            if (meDiaPlay !=null){
                   // Delays the celebration until the current sound, usually the last word,
                   // finishes; without a player it runs at once.
                   meDiaPlay.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        IsAnsweerTrue();
                    }
                });
            }else {
                IsAnsweerTrue();
            }

        }



    }

    private void IsAnsweerTrue() {
        if (wordClasses.size() >0) {
            // Updates the state for the group id of the first loaded word, using the data source's
            // updateStateByID.
            sunMoonwordsDataSource.updateStateByID(wordClasses.get(0).getIdGruop());
        }
        // Streams confetti from a line just above the top edge, reaching 50 px past each side, in
        // all directions at 300 particles a second for 5000 ms; each particle lives 2000 ms and
        // fades out.
        viewKonfetti.build()
                .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.RECT, Shape.CIRCLE)
                .addSizes(new Size(12, 5f))
                .setPosition(-50f, viewKonfetti.getWidth() + 50f, -50f, -50f)
                .streamFor(300, 5000L);

        // Started with this activity, the confetti view and 5 after the confetti begins.
        TimeThread  timeThread =new TimeThread(this,viewKonfetti,5);
        timeThread.start();
    }

    @Override
    public void onBackPressed() {
        // Resetting the static counter makes the next launch of this screen play the intro sound
        // again; audio is stopped before the activity closes.
        countWin=0;
        appMp3Manager.stopPlaying();
        super.onBackPressed();
    }

    /**
     * Turns off all sixteen clickable views once the round is complete.
     */
    private void EnabledButtoms() {
        textview1.setEnabled(false);
        textview2.setEnabled(false);
        textview3.setEnabled(false);
        textview4.setEnabled(false);
        textview5.setEnabled(false);
        textview6.setEnabled(false);
        textview7.setEnabled(false);
        textview8.setEnabled(false);
        textview9.setEnabled(false);
        textview10.setEnabled(false);
        textview11.setEnabled(false);
        textview12.setEnabled(false);
        viewColor1.setEnabled(false);
        viewColor2.setEnabled(false);
        viewColor3.setEnabled(false);
        viewColor4.setEnabled(false);

    }
}
