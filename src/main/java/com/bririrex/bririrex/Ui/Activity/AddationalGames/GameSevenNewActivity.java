/*
 * Runs a drag-and-drop letter matching round: two letter views are dragged onto two text targets,
 * filled from one question's rows in GameSevenNewDataSource. onTouch starts a drag carrying the
 * letter's text and records which letter moved. On a drop, onDrag compares that text with the
 * target's tag. Two correct drops mark the question through updateStateByID, launch confetti and
 * start a TimeThread, while a wrong drop plays a try-again clip. If fewer than four rows come
 * back, the source is reset and the activity recreates itself. A static countWin limits the intro
 * clip to the first creation.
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

import com.bririrex.bririrex.Data.Database.GameSevenNewDataSource;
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

public class GameSevenNewActivity extends AppCompatActivity implements View.OnDragListener, View.OnTouchListener {

    TextView text1, text2, letter1, letter2;
    /**
     * Shared by all instances and increased on each creation, including recreate(). This class
     * never lowers it, so the intro plays only while it equals 1.
     */
    static int countWin;

    GameSevenNewDataSource sortLettersDataSource;
    /**
     * Rows of the current question. Rows 0 and 1 fill the two letter/target pairs, and row 0
     * supplies the question number once the round is solved.
     */
    ArrayList<SortLetter> sortLetters = new ArrayList<>();

    /**
     * Correct drops made on this instance. The win runs when it reaches 2.
     */
    int counter = 0;
    ;
    /**
     * Which letter view the latest touch came from (1 or 2 for the views wired here). onDrag reads
     * it to hide that letter after a correct drop.
     */
    int itemClick = 0;

    AppMp3Manager appMp3Manager;
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarColor statusBarColor = new StatusBarColor(this);
        statusBarColor.changeStatusBarColorHome();

        setContentView(R.layout.activity_game_seven_new);

        LinearLayout contentView = (LinearLayout) findViewById(R.id.layout);
        FontManager.applyFont(GameSevenNewActivity.this, contentView);

        countWin++;

        appMp3Manager = new AppMp3Manager(getApplicationContext());

        init();
    }

    private void init() {

        if (countWin == 1) {
            appMp3Manager.palyNameGame(R.raw.connect_letters);
        }

        ImageView img_menu = findViewById(R.id.img_menu);
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        letter1 = (TextView) findViewById(R.id.letter1);
        letter2 = (TextView) findViewById(R.id.letter2);

        // Letters are the drag sources and texts are the drop targets. The drop check compares the
        // letter text carried by the drag with the target's tag, not with the letter's own tag.
        letter1.setOnTouchListener(this);
        letter2.setOnTouchListener(this);

        text1.setOnDragListener(this);
        text2.setOnDragListener(this);

        sortLettersDataSource = new GameSevenNewDataSource(this);

        sortLetters = sortLettersDataSource.getOneQustionSortLetterByState();

        String key1 = "", key2 = "";

        // Fewer than four rows counts as no playable question. Only rows 0 and 1 are shown, but
        // the image of every row is opened.
        if (sortLetters.size() >= 4) {

            for (int i = 0; i < sortLetters.size(); i++) {

                Log.e("getImgRes", sortLetters.get(i).getImgRes());

                try {
                    // A missing image file only prints the IOException, and the loop carries on
                    // with that row.
                    InputStream ims = getAssets().open("images/g2/" + sortLetters.get(i).getImgRes());
                    Drawable.createFromStream(ims, null);
                    ims.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (i == 0) {

                    // The letter shows the row's answer, and the target shows its text with
                    // getTage as its tag. A letter drops correctly on whichever target's tag
                    // equals the letter's text.
                    letter1.setText(sortLetters.get(i).getAnswer() + "");
                    letter1.setTag(sortLetters.get(i).getKeyValue() + "");

                    text1.setText(sortLetters.get(i).getText() + "");
                    text1.setTag(sortLetters.get(i).getTage() + "");

                    // The unstripped target tag is kept, to pick the letter sound after the loop.
                    key1 = sortLetters.get(i).getTage();

                } else if (i == 1) {

                    letter2.setText(sortLetters.get(i).getAnswer() + "");
                    letter2.setTag(sortLetters.get(i).getKeyValue() + "");

                    text2.setText(sortLetters.get(i).getText() + "");
                    text2.setTag(sortLetters.get(i).getTage() + "");

                    key2 = sortLetters.get(i).getTage();

                }

            }


            // This runs when at least one key was set. Every ـ is removed so the keys compare as
            // bare letters; for example, a tag "بـ" becomes "ب".
            if (!key1.isEmpty() || !key2.isEmpty()) {

                Log.e("key2", key1 + " | " + key2);

                key1 = key1.replace("ـ", "");
                key2 = key2.replace("ـ", "");

                Log.e("key2", key2 + " | " + key2);

                SoundTitleKey(key1, key2);

                if (key1.equals("ه")) {

                } else if (key2.equals("ه")) {

                }

            }

        } else {
            sortLettersDataSource.RestSortLetterClass();
            recreate();
        }

    }

    /**
     * Chooses one clip from key1 alone; key2 is never read. Each branch maps two letters to one
     * clip, and the ط/أ/ا branch maps three. A key1 outside all branches plays nothing. Example:
     * key1 "ل" fails the first test and matches the second, so g2_d_l plays.
     */
    void SoundTitleKey(String key1, String key2) {

        if (key1.equals("ب") || key1.equals("م")) {

            appMp3Manager.palyNameGame(R.raw.g2_m_b);

        } else if (key1.equals("د") || key1.equals("ل")) {

            appMp3Manager.palyNameGame(R.raw.g2_d_l);

        } else if (key1.equals("ن") || key1.equals("ر")) {

            appMp3Manager.palyNameGame(R.raw.g2_n_r);

        } else if (key1.equals("ص") || key1.equals("ف")) {

            appMp3Manager.palyNameGame(R.raw.g2_s_f);

        } else if (key1.equals("ق") || key1.equals("س")) {

            appMp3Manager.palyNameGame(R.raw.g2_s_k);

        } else if (key1.equals("ت") || key1.equals("ح")) {

            appMp3Manager.palyNameGame(R.raw.g2_h_t);

        } else if (key1.equals("ط") || key1.equals("أ") || key1.equals("ا")) {

            appMp3Manager.palyNameGame(R.raw.g2_a_ta);

        } else if (key1.equals("و") || key1.equals("ز")) {

            appMp3Manager.palyNameGame(R.raw.g2_z_o);

        } else if (key1.equals("ش") || key1.equals("ج")) {

            appMp3Manager.palyNameGame(R.raw.g2_j_sh);

        } else if (key1.equals("ض") || key1.equals("ع")) {

            appMp3Manager.palyNameGame(R.raw.g2_d_aen);

        } else if (key1.equals("خ") || key1.equals("ك")) {

            appMp3Manager.palyNameGame(R.raw.g2_k_haa);

        } else if (key1.equals("ي") || key1.equals("ذ")) {

            appMp3Manager.palyNameGame(R.raw.g2_b_zal);

        } else if (key1.equals("ث") || key1.equals("ه")) {

            appMp3Manager.palyNameGame(R.raw.g2_h_saa);

        } else if (key1.equals("ظ") || key1.equals("غ")) {

            appMp3Manager.palyNameGame(R.raw.g2_gan_da);

        }

    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        int dragEvent = event.getAction();
        final View view = v;

        int viewId = v.getId();
        final TextView endView = (TextView) findViewById(v.getId());

        // Returning true for ACTION_DRAG_STARTED keeps the platform sending later events,
        // including the drop, to this target. Any action not listed returns false.
        switch (dragEvent) {
            case DragEvent.ACTION_DRAG_ENTERED:

                break;
            case DragEvent.ACTION_DRAG_EXITED:



                break;
            case DragEvent.ACTION_DROP:

                // The clip text is the dragged letter's text, placed there by onTouch.
                String tag = event.getClipData().getItemAt(0).getText().toString();

                TextView front = (TextView) view;

                String text1 = front.getText().toString();
                String tag1 = front.getTag().toString();

                // Example: letter1 shows "ب" and text1's tag is "ب". Dropping letter1 on text1
                // raises counter to 1, writes "ب" in red on text1 and hides letter1. Doing the
                // same for the second pair raises counter to 2 and calls IsAnsweerTrue before that
                // target is updated.
                if (tag1.equals(tag)) {

                    counter += 1;

                    if (counter >= 2) {

                        IsAnsweerTrue();

                    }

                    // Only the target's visible text is replaced. Its tag stays, so later drops
                    // still compare against the original key.
                    endView.setText(Html.fromHtml("<font color=red>" + tag + "</font>"));
                    // The letter hidden is the one onTouch recorded for the most recent touch.
                    if (itemClick == 1) {
                        this.letter1.setVisibility(View.INVISIBLE);
                    } else if (itemClick == 2) {
                        this.letter2.setVisibility(View.INVISIBLE);

                    }

                } else {
                    appMp3Manager.palyTryAgain(R.raw.try_again);

                    if (endView.getText().equals(tag)) {
                        endView.setVisibility(View.VISIBLE);
                    } else {
                        endView.setVisibility(View.VISIBLE);
                    }

                }
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                break;
            case DragEvent.ACTION_DRAG_STARTED:
            case DragEvent.ACTION_DRAG_LOCATION:
                break;
            default:
                return false;
        }
        return true;
    }

    private void IsAnsweerTrue() {

        // The guard avoids get(0) on an empty list. Row 0's question number identifies the solved
        // question.
        if (sortLetters.size() > 0) {

            sortLettersDataSource.updateStateByID(sortLetters.get(0).getQustionNo());

        }

        KonfettiView viewKonfetti = findViewById(R.id.viewKonfetti);
        // The burst matches the first game's: 300 particles a second for 5 s from just above the
        // view's top edge, each living 2 s and fading out.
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

        TimeThread timeThread = new TimeThread(this, viewKonfetti, 3);
        timeThread.start();

    }

    @Override
    public void onBackPressed() {
        // Stops any clip that is playing before leaving. Unlike the first game, countWin is left
        // unchanged here.
        appMp3Manager.stopPlaying();
        super.onBackPressed();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The button clip plays on each touch event this listener receives, before the drag
        // starts.
        appMp3Manager.palyWinMusic(R.raw.button);
        TextView front = (TextView) findViewById(v.getId());
        View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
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
            case R.id.letter4:
                itemClick = 4;
                break;
            default:
                break;
        }
        // The drag carries the letter's current text as plain text labelled "value", and onDrag
        // reads item 0 of it on drop. Returning false leaves the touch event unconsumed.
        front.startDrag(ClipData.newPlainText("value", front.getText()), shadow, null, 0);
        return false;

    }
}
