/*
 * Runs a drag-and-drop game in which two rendered words are dragged onto a "long" and a "short"
 * target. init loads a question's rows from WordyWordsTwoDataSource. Each row's word and sound go
 * into the tags of the target chosen by its Tage value, and its HTML text goes into text1 or
 * text2; fewer than two rows reset the set and recreate the screen. onLongClick remembers which
 * source was pressed and starts a drag carrying its displayed text. onDrag compares that text with
 * the target's first tag, and after two correct drops IsAnsweerTrue records the question, shows
 * confetti and starts a TimeThread.
 */
package com.bririrex.bririrex.Ui.Activity;

import android.content.ClipData;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bririrex.bririrex.Data.Database.WordyWordsTwoDataSource;
import com.bririrex.bririrex.Data.Medels.Wordywordstwo;
import com.bririrex.bririrex.Helper.AppMp3Manager;
import com.bririrex.bririrex.Helper.FontManager;
import com.bririrex.bririrex.Helper.StatusBarColor;
import com.bririrex.bririrex.Helper.TimeThread;
import com.bririrex.bririrex.R;

import java.util.ArrayList;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class GameSevenActivity extends AppCompatActivity implements View.OnLongClickListener, View.OnDragListener {

    TextView text1, text2,
            text_long_top, text_short_top;

    WordyWordsTwoDataSource wordyWordsDataSource;
    ArrayList<Wordywordstwo> modoods = new ArrayList<>();
    /**
     * Correct drops so far; the second one fills both targets and ends the round.
     */
    int counter = 0;
    /**
     * The source long-pressed last, 1 for text1 and 2 for text2, so a correct drop knows which one
     * to hide.
     */
    int itemCLICK = 0;
    AppMp3Manager appMp3Manager;
    /**
     * Static across instances: each onCreate adds one and a back press resets it, so only the
     * first creation since then plays the intro.
     */
    static int countWin = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarColor statusBarColor = new StatusBarColor(GameSevenActivity.this);
        statusBarColor.changeStatusBarColorHome();
        setContentView(R.layout.activity_game_seven);
        ViewGroup layout = (LinearLayout)findViewById(R.id.layout);
        FontManager.applyFont(this,layout);
        countWin++;
        appMp3Manager = new AppMp3Manager(getApplicationContext());

        init();
    }

    private void init() {
        if (countWin == 1) {
            appMp3Manager.palyNameGame(R.raw.understand_voice);
        }
        ImageView img_menu = findViewById(R.id.img_menu);
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);
        text_short_top = findViewById(R.id.text_short);
        text_long_top = findViewById(R.id.text_long);

        wordyWordsDataSource = new WordyWordsTwoDataSource(GameSevenActivity.this);
        modoods = wordyWordsDataSource.getOneQustionModoodByState();
        // Both targets need tags before any drop can be checked, so with fewer than two rows the
        // set is reset and recreate() loads again.
        if (modoods.size() >= 2) {
            for (int i = 0; i < modoods.size(); i++) {

                String Tage = modoods.get(i).getText().trim();
                Log.e("text_long_", Tage);
                Log.e("text_long_", "2 " + Tage);

                // A row whose Tage equals the Long string resource tags the long target and every
                // other value tags the short target; a later row in the same group overwrites an
                // earlier row's tags.
                if (modoods.get(i).getTage().equals(getResources().getString(R.string.Long))) {
                    text_long_top.setTag(R.string.FirstTag, "" + Tage);
                    text_long_top.setTag(R.string.SecondTag, "" + modoods.get(i).getSoundRes());
                } else {
                    text_short_top.setTag(R.string.FirstTag, "" + Tage);
                    text_short_top.setTag(R.string.SecondTag, "" + modoods.get(i).getSoundRes());
                }
                Log.e("getTexthtml", "" + modoods.get(i).getTexthtml());
                String html = modoods.get(i).getTexthtml();
                // Row 0 fills text1 and every later row fills text2.
                if (i == 0) {
                    text1.setText(Html.fromHtml(html));
                } else {
                    text2.setText(Html.fromHtml(html));
                }


            }
        } else {
            wordyWordsDataSource.RestModoodClass();
            recreate();
        }
        text_long_top.setOnDragListener(this);
        text_short_top.setOnDragListener(this);

        text1.setOnLongClickListener(this);
        text2.setOnLongClickListener(this);


    }


    @Override
    public boolean onLongClick(View v) {

        appMp3Manager.palyWinMusic(R.raw.pop);

        // For any other view, itemCLICK keeps its previous value; only text1 and text2 get this
        // listener.
        if (v.getId() == R.id.text1) {
            itemCLICK = 1;
        } else if (v.getId() == R.id.text2) {
            itemCLICK = 2;
        }
        TextView textView = (TextView) findViewById(v.getId());
        YoYo.with(Techniques.Tada)
                .duration(700)
                .playOn(textView);
        // The clip carries the text as displayed after HTML rendering, and onDrag compares it with
        // the target's first tag.
        ClipData data = ClipData.newPlainText("value", textView.getText());

        // Instantiates the drag shadow builder.
        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

        // Starts the drag

        textView.startDrag(data,  // the data to be dragged
                myShadow,  // the drag shadow builder
                null,      // no need to use local data
                0          // flags (not currently used, set to 0)
        );

        return true;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {

        int anInt = v.getId();
        TextView view = (TextView) findViewById(v.getId());
        // From the main Activity to anyone implements OnDragListener, this is the method callback
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:


                // Both sides are trimmed before comparing, so surrounding spaces in the stored
                // word or the rendered text do not block a match.
                String Texttag = event.getClipData().getItemAt(0).getText().toString().trim();
                TextView imageView = (TextView) v;
                String text = imageView.getText().toString().trim();
                String tag1 = imageView.getTag(R.string.FirstTag).toString().trim();
                String tag2 = imageView.getTag(R.string.SecondTag).toString().trim();
                if (tag1.equals(Texttag)) {

                    // On a match, the target shows the stored word from its tag rather than the
                    // dragged rendering.
                    imageView.setText(tag1);
                    imageView.setEnabled(false);

                    counter++;
                    if (itemCLICK == 1) {
                        text1.setVisibility(View.INVISIBLE);
                    } else if (itemCLICK == 2) {
                        text2.setVisibility(View.INVISIBLE);
                    }
                    appMp3Manager.palyWord(tag2);
                    Log.e("TagSound", tag2);
                    // On the second correct drop, waiting for the word's sound to finish keeps the
                    // celebration from starting over it; with no player, the round ends at once.
                    if (counter >= 2) {
                        MediaPlayer player = appMp3Manager.getMediaPlayer();
                        if (player != null) {
                            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    IsAnsweerTrue();
                                }
                            });
                        } else {
                            IsAnsweerTrue();
                        }

                    }

                    YoYo.with(Techniques.Tada)
                            .duration(700)
                            .playOn(view);


                } else {
                    // On a mismatch, counter and itemCLICK are left unchanged, so the player can
                    // simply drag again.
                    appMp3Manager.palyTryAgain(R.raw.try_again);
                    if (view.getText().equals(Texttag)) {
                        view.setVisibility(View.VISIBLE);
                    }
                    break;

                }


                break;
            // Returning true for these actions, ACTION_DRAG_STARTED included, keeps the target
            // receiving events for the rest of the drag, which ACTION_DROP needs in order to
            // arrive.
            case DragEvent.ACTION_DRAG_STARTED:
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                break;


            // Any other action is reported as not handled.
            default:
                return false;

        }
        return true;

    }


    private void IsAnsweerTrue() {
        if (modoods.size() > 0) {
            // The question number is read from row 0 and passed to the data source before the
            // confetti and timer start.
            wordyWordsDataSource.updateStateByID(modoods.get(0).getQustionNo());
        }

        KonfettiView konfettiView = (KonfettiView) findViewById(R.id.viewKonfetti);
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

        TimeThread timeThread = new TimeThread(this, konfettiView, 7);
        timeThread.start();
    }

    @Override
    public void onBackPressed() {
        // Stops any playing sound and zeroes countWin so the next launch plays the intro again.
        appMp3Manager.stopPlaying();
        countWin = 0;
        super.onBackPressed();
    }
}
