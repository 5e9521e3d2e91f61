/*
 * Runs a letter-matching round in which the child long-presses one of four letter tiles and drags
 * it onto one of four word prompts, each shown beside a picture. init loads one question's rows
 * from SortLettersDataSource, fills the four tile, prompt and picture slots, and builds a
 * two-letter title with its sound. onLongClick starts a drag carrying the tile's text and records
 * which tile it was in itemClick. onDrag checks each drop against the prompt's tag, and after four
 * correct drops IsAnsweerTrue records the question and plays confetti.
 */
package com.bririrex.bririrex.Ui.Activity;

import android.content.ClipData;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bririrex.bririrex.Data.Database.SortLettersDataSource;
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

public class GameThreeActivity extends AppCompatActivity implements View.OnDragListener, View.OnLongClickListener {
    TextView texttitle;
    TextView text1, text2, text3, text4;
    TextView letter1, letter2, letter3, letter4;
    /**
     * Which tile is being dragged: 0 before any drag, then 1 to 4 for letter1 to letter4; onDrag
     * reads it to hide that tile after a correct drop.
     */
    int itemClick = 0;
    ImageView img1, img2, img3, img4;
    SortLettersDataSource sortLettersDataSource;
    ArrayList<SortLetter> sortLetters = new ArrayList<>();

    AppMp3Manager appMp3Manager;
    /**
     * Static, so it is shared across instances of this activity and keeps counting across
     * recreate(), since each onCreate adds one.
     */
    static int countWin = 0;
    /**
     * Number of correct drops in this round; the fourth one finishes the question.
     */
    int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarColor statusBarColor = new StatusBarColor(GameThreeActivity.this);
        statusBarColor.changeStatusBarColorHome();
        setContentView(R.layout.activity_game_three);
        FontManager.applyFont(this, (LinearLayout) findViewById(R.id.layout));
        // Runs on every creation, including the recreate() in init.
        countWin++;
        // Created before init because SoundTitleKey, called from init, plays through it.
        appMp3Manager = new AppMp3Manager(getApplicationContext());
        init();
    }

    private void init() {
        ImageView imgMenu = (ImageView) findViewById(R.id.img_menu);
        imgMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        text4 = (TextView) findViewById(R.id.text4);
        texttitle = (TextView) findViewById(R.id.texttitle);

        letter1 = (TextView) findViewById(R.id.letter1);
        letter2 = (TextView) findViewById(R.id.letter2);
        letter3 = (TextView) findViewById(R.id.letter3);
        letter4 = (TextView) findViewById(R.id.letter4);

        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        img4 = (ImageView) findViewById(R.id.img4);

        // Tiles are drag sources and the text prompts are drop targets; the pictures get neither
        // listener and only react through animation.
        letter1.setOnLongClickListener(this);
        letter2.setOnLongClickListener(this);
        letter3.setOnLongClickListener(this);
        letter4.setOnLongClickListener(this);

        text1.setOnDragListener(this);
        text2.setOnDragListener(this);
        text3.setOnDragListener(this);
        text4.setOnDragListener(this);

        sortLettersDataSource = new SortLettersDataSource(GameThreeActivity.this);
        // A round needs at least four rows; with fewer, the else branch below resets and restarts
        // the activity.
        sortLetters = sortLettersDataSource.getOneQustionSortLetterByState();
        if (sortLetters.size() >= 4){
        // Only the tags of the first two rows feed the title, so rows 3 and 4 never change key1 or
        // key2.
        String key1="";
        String key2="";
            for (int i = 0; i < sortLetters.size(); i++) {
                InputStream in = null;
                Drawable d = null;
                Log.e("getImgRes", sortLetters.get(i).getImgRes());
                // If opening the asset fails, the exception is only printed and d stays null, so
                // that slot's picture is cleared rather than left unchanged.
                try {
                    in = getAssets().open("images/g2/" + sortLetters.get(i).getImgRes());
                    d = Drawable.createFromStream(in, null);
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Only indexes 0 to 3 fill views; any later rows still load their image but are
                // not shown.
                if (i == 0) {
                    letter1.setText(sortLetters.get(i).getAnswer() + "");
                    // The tile's tag holds the key value, but the drop check compares the tile's
                    // text (its answer) with the prompt's tag, so a tile matches a prompt when its
                    // answer equals that row's tag.
                    letter1.setTag(sortLetters.get(i).getKeyValue() + "");
                    text1.setText(sortLetters.get(i).getText() + "");
                    text1.setTag(sortLetters.get(i).getTage() + "");
                    key1 = sortLetters.get(i).getTage();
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
                    letter3.setText(sortLetters.get(i).getAnswer() + "");
                    letter3.setTag(sortLetters.get(i).getKeyValue() + "");
                    text3.setText(sortLetters.get(i).getText() + "");
                    text3.setTag(sortLetters.get(i).getTage() + "");

                    img3.setImageDrawable(d);
                    img3.setTag(sortLetters.get(i).getTage());
                } else if (i == 3) {
                    letter4.setText(sortLetters.get(i).getAnswer() + "");
                    letter4.setTag(sortLetters.get(i).getKeyValue() + "");
                    text4.setText(sortLetters.get(i).getText() + "");
                    text4.setTag(sortLetters.get(i).getTage() + "");
                    img4.setImageDrawable(d);
                    img4.setTag(sortLetters.get(i).getTage());
                }
            }
            // When both tags are empty, neither the title nor its sound is set.
            if(key1.isEmpty()&&key2.isEmpty()){
            }else{
                Log.e("key2",key1+" | "+key2);
                // Strips the Arabic tatweel so the bare letters are what SoundTitleKey compares.
                key1 = key1.replace("ـ","") ;
                key2 = key2.replace("ـ","") ;
                Log.e("key2",key2+" | "+key2);
                SoundTitleKey(key1,key2);
                // The tatweel is added back to a lone "ه" only after the sound is chosen, so the
                // sound lookup still sees the bare letter; if both keys are "ه", only key1 is
                // changed.
                if(key1.equals("ه"))key1="هـ";
                else if(key2.equals("ه"))key2="هـ";
                // Shows key1 and key2 in red with the larger joining word between them; for
                // example, key1 "ل" and key2 "د" become "د" first after the swap below.
                texttitle.setText(Html.fromHtml("<font color=red>"+key1+"</font> <big> أم </big> <font color=red>"+key2+"</font>"));
                // some letter pairs are shown in the opposite order
                if(key1.equals("ل") && key2.equals("د"))texttitle.setText(Html.fromHtml("<font color=red>"+key2+"</font> <big> أم </big> <font color=red>"+key1+"</font>"));
                else if(key1.equals("ف") && key2.equals("ص"))texttitle.setText(Html.fromHtml("<font color=red>"+key2+"</font> <big> أم </big> <font color=red>"+key1+"</font>"));
            }
        } else {
            // Fewer than four rows means the question set is used up: the data source is reset and
            // recreate() rebuilds the activity, running onCreate and init again.
            sortLettersDataSource.RestSortLetterClass();
            recreate();
        }
    }

    // plays the title sound of the letter pair, chosen by the first letter
    void SoundTitleKey(String key1,String key2){
        // Only key1 decides the sound, and key2 is not read; each branch accepts either letter of
        // its pair, so one sound file serves the pair in both orders, and a key1 in no pair plays
        // nothing.
        if(key1.equals("ب") ||key1.equals("م") ){
            appMp3Manager.palyNameGame(R.raw.g2_m_b);
        } else if (key1.equals("د") ||key1.equals("ل")){
            appMp3Manager.palyNameGame(R.raw.g2_d_l);
        } else if (key1.equals("ن") ||key1.equals("ر") ){
            appMp3Manager.palyNameGame(R.raw.g2_n_r);
        } else if (key1.equals("ص") ||key1.equals("ف") ){
            appMp3Manager.palyNameGame(R.raw.g2_s_f);
        } else if (key1.equals("ق") ||key1.equals("س")){
            appMp3Manager.palyNameGame(R.raw.g2_s_k);
        } else if (key1.equals("ت") || key1.equals("ح")){
            appMp3Manager.palyNameGame(R.raw.g2_h_t);
        } else if (key1.equals("ط") || key1.equals("أ") ||key1.equals("ا")){
            appMp3Manager.palyNameGame(R.raw.g2_a_ta);
        } else if (key1.equals("و") || key1.equals("ز")){
            appMp3Manager.palyNameGame(R.raw.g2_z_o);
        } else if (key1.equals("ش") || key1.equals("ج")){
            appMp3Manager.palyNameGame(R.raw.g2_j_sh);
        } else if (key1.equals("ض") || key1.equals("ع")){
            appMp3Manager.palyNameGame(R.raw.g2_d_aen);
        } else if (key1.equals("خ") || key1.equals("ك")){
            appMp3Manager.palyNameGame(R.raw.g2_k_haa);
        } else if (key1.equals("ي") || key1.equals("ذ")){
            appMp3Manager.palyNameGame(R.raw.g2_b_zal);
        } else if (key1.equals("ث") || key1.equals("ه")){
            appMp3Manager.palyNameGame(R.raw.g2_h_saa);
        } else if (key1.equals("ظ") || key1.equals("غ")){
            appMp3Manager.palyNameGame(R.raw.g2_gan_da);
        }
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        // Same widget as view when ids are unique; it is the prompt that receives the dropped
        // text.
        TextView sender = (TextView) findViewById(view.getId());

        switch (event.getAction()) {
            // Returning true for ACTION_DRAG_STARTED keeps this prompt eligible to receive the
            // later ACTION_DROP.
            case DragEvent.ACTION_DRAG_STARTED:
            case DragEvent.ACTION_DRAG_LOCATION:
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
            case DragEvent.ACTION_DRAG_EXITED:
            case DragEvent.ACTION_DRAG_ENDED:
                break;
            case DragEvent.ACTION_DROP:
                // The first clip item holds the tile text placed there by onLongClick.
                String value = event.getClipData().getItemAt(0).getText().toString();

                TextView textTx = (TextView) view;
                String tx = textTx.getText().toString();
                // Match rule: the prompt's tag (the row's tag value) must equal the dropped text.
                if(textTx.getTag().toString().equals(value)){
                    counter++;
                    // counter is incremented before this check, so the fourth correct drop ends
                    // the round.
                    if(counter>=4)IsAnsweerTrue();
                    // The pictures carry the same tags as their prompts, so the first picture
                    // whose tag equals the dropped value plays the Tada animation.
                    if(img1.getTag().equals(value)){
                        YoYo.with(Techniques.Tada).duration(700).playOn(img1);
                    } else if(img2.getTag().equals(value)){
                        YoYo.with(Techniques.Tada).duration(700).playOn(img2);
                    }else if(img3.getTag().equals(value)){
                        YoYo.with(Techniques.Tada).duration(700).playOn(img3);
                    }else if(img4.getTag().equals(value)){
                        YoYo.with(Techniques.Tada).duration(700).playOn(img4);
                    }

                    // Fills the blank marked by "..." with the letter in red; a prompt without
                    // "..." keeps its text.
                    tx = tx.replace("...","<font color=red>"+value+"</font>");
                    sender.setText(Html.fromHtml(tx));
                    // Hides the tile recorded by onLongClick, taking it out of play for the rest
                    // of the round.
                    if (itemClick == 1) {
                        letter1.setVisibility(View.INVISIBLE);
                    } else if (itemClick == 2) {
                        letter2.setVisibility(View.INVISIBLE);
                    } else if (itemClick == 3) {
                        letter3.setVisibility(View.INVISIBLE);
                    } else if (itemClick == 4) {
                        letter4.setVisibility(View.INVISIBLE);
                    }
                }else {
                    // Wrong drop: the try-again sound plays and the prompt is left visible and
                    // unchanged.
                    appMp3Manager.palyTryAgain(R.raw.try_again);
                    if (sender.getText().equals(value))sender.setVisibility(View.VISIBLE);sender.setVisibility(View.VISIBLE);
                }
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean onLongClick(View view) {
        // Plays the button sound before the drag starts.
        appMp3Manager.palyWinMusic(R.raw.button);
        TextView sender = (TextView) findViewById(view.getId());
        // Records which tile started the drag, because onDrag learns only the text and not the
        // source view.
        switch (view.getId()) {
            case R.id.letter1:
                itemClick = 1;
                break;

            case R.id.letter2:
                itemClick = 2;
                break;
            case R.id.letter3:
                itemClick = 3;
                break;
            case R.id.letter4:
                itemClick = 4;
                break;
        }
        // The tile's current text becomes the drag payload that onDrag compares with the prompt
        // tags.
        ClipData data = ClipData.newPlainText("value", sender.getText());
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
        sender.startDrag(data, shadowBuilder, null, 0);
        // Returns false even though the drag has already started.
        return false;
    }

    private void IsAnsweerTrue() {
        // Every row of the round is taken to share one question number, so the first row's number
        // is the one marked in the data source.
        if (sortLetters.size() > 0) {
            sortLettersDataSource.updateStateByID(sortLetters.get(0).getQustionNo());
        }
        KonfettiView konfettiView = (KonfettiView) findViewById(R.id.viewKonfetti);
        // Streams confetti for 5000 ms at 300 particles per second from a line just above the
        // view, from 50 px left of it to 50 px past its right edge, and each particle fades over
        // 2000 ms.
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
        // Gets the activity, the confetti view and 3, and starts on its own thread once the
        // confetti begins.
        TimeThread timeThread = new TimeThread(GameThreeActivity.this, konfettiView, 3);
        timeThread.start();
    }

    @Override
    public void onBackPressed() {
        // Stops any playing sound before the default back action; the menu icon's click handler in
        // init also goes through here.
        appMp3Manager.stopPlaying();
        super.onBackPressed();
    }
}
