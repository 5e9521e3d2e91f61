/*
 * Runs one round of a drag-and-drop word game. Two database entries are each shown as a draggable
 * label with part of the word in red, and each entry is also tied to a long or a short drop slot
 * by its tag. A long press starts a drag and records which label moved. Dropping a label on a slot
 * compares the dragged text with the word stored on that slot. A match hides the label, fills the
 * slot, plays the word's sound and counts one; two matches record the question and show confetti.
 * Fewer than two entries resets the data source and rebuilds the activity.
 */
package com.bririrex.bririrex.Ui.Activity;

import android.content.ClipData;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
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
import com.bririrex.bririrex.Data.Database.WordyWordsDataSource;
import com.bririrex.bririrex.Data.Medels.Modood;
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

public class GameTwoActivity extends AppCompatActivity implements View.OnLongClickListener {
    AppMp3Manager appMp3Manager;
    WordyWordsDataSource wordyWordsDataSource;
    ArrayList<Modood> modoods = new ArrayList<>();
    /**
     * Correct drops in this round. Both slot listeners add to it, so one correct drop in each slot
     * brings it to 2, which ends the round.
     */
    int counter = 0;
    TextView text1, text2, text_short_top, text_long_top;
    ImageView img_short, img_long;
    /**
     * Static, so it survives recreate(). It counts creations since the last back press, letting
     * the intro sound play only when it is 1. onBackPressed sets it back to 0.
     */
    static int countWin = 0;
    /**
     * Which label is being dragged: 1 for text1, 2 for text2, 0 before any drag. onLongClick sets
     * it, and the drop handlers read it to hide the right label.
     */
    int iconClick = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarColor statusBarColor = new StatusBarColor(this);
        statusBarColor.changeStatusBarColorHome();
        setContentView(R.layout.activity_game_two);
        FontManager.applyFont(this, (LinearLayout) findViewById(R.id.layout));
        countWin += 1;
        appMp3Manager = new AppMp3Manager(getApplicationContext());
        init();
    }

    /**
     * Finds the views, loads the entries, fills the labels and slots, then wires text1 and text2
     * as drag sources and the two slots as drop targets.
     */
    private void init() {

        if (countWin == 1) {
            appMp3Manager.palyNameGame(R.raw.clothes_rand);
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
        img_short = findViewById(R.id.img_short);
        img_long = findViewById(R.id.img_long);

        wordyWordsDataSource = new WordyWordsDataSource(this);
        // Loads the entries for one question; the layout code below needs at least two of them.
        modoods = wordyWordsDataSource.getOneQustionModoodByState();

        // With exactly two entries, each label and each slot gets one word. Index 0 fills text1
        // and every later index fills text2, while the slot is chosen only by the entry's tag.
        if (modoods.size() >= 2) {
            InputStream ims = null;

            for (int i = 0; i < modoods.size(); i++) {

                // Entries whose tag equals the Long string go to the long slot, all others to the
                // short slot. The slot keeps the word text as FirstTag, which drops are matched
                // against, and the sound name as SecondTag, which is played on a correct drop.
                if (modoods.get(i).getTage().equals(getResources().getString(R.string.Long))) {
                    text_long_top.setTag(R.string.FirstTag, modoods.get(i).getText().toString());
                    text_long_top.setTag(R.string.SecondTag, modoods.get(i).getSoundRes().toString());

                    Drawable d = null;
                    try {
                        // Images are read from the assets images folder by file name. If opening
                        // fails, the stack trace is logged and d stays null, so the image view is
                        // left empty.
                        ims = getAssets().open("images/" + modoods.get(i).getImgRes());
                        d = Drawable.createFromStream(ims, null);
                        ims.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    img_long.setImageDrawable(d);
                } else {
                    text_short_top.setTag(R.string.FirstTag, modoods.get(i).getText().toString());
                    text_short_top.setTag(R.string.SecondTag, modoods.get(i).getSoundRes().toString());

                    Drawable d = null;
                    try {
                        ims = getAssets().open("images/" + modoods.get(i).getImgRes());
                        d = Drawable.createFromStream(ims, null);
                        ims.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    img_short.setImageDrawable(d);
                }


                // Wraps every occurrence of part1 in a red font tag. For example, text "apple"
                // with part1 "a" becomes "<font color=red>a</font>pple", shown as a red a followed
                // by pple.
                String str_result = "" + modoods.get(i).getText();
                String findStr = "" + modoods.get(i).getPart1();
                String replaceStr = "<font color=red>" + findStr + "</font>";
                String result = str_result.replace(findStr, replaceStr);

                if (i == 0) {
                    text1.setText(Html.fromHtml(result));
                    // Each label carries its entry's tag and sound name, with the entry image as
                    // its background.
                    text1.setTag(R.string.FirstTag, "" + modoods.get(i).getTage());
                    text1.setTag(R.string.SecondTag, "" + modoods.get(i).getSoundRes());
                    Drawable d = null;
                    try {
                        ims = getAssets().open("images/" + modoods.get(i).getImgRes());
                        d = Drawable.createFromStream(ims, null);
                        ims.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    text1.setBackground(d);
                } else {
                    text2.setText(Html.fromHtml(result));
                    text2.setTag(R.string.FirstTag, "" + modoods.get(i).getTage());
                    text2.setTag(R.string.SecondTag, "" + modoods.get(i).getSoundRes());
                    Drawable d = null;
                    try {
                        ims = getAssets().open("images/" + modoods.get(i).getImgRes());
                        d = Drawable.createFromStream(ims, null);
                        ims.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    text2.setBackground(d);
                }
            }
        } else {
            // Too few entries: the data source is reset and the activity rebuilt. That runs
            // onCreate again with countWin above 1, so the intro sound is not repeated.
            wordyWordsDataSource.RestModoodClass();
            recreate();
        }


        //Long Click Listener
        text1.setOnLongClickListener(this);
        text2.setOnLongClickListener(this);

        //Drag Listeners
        text_short_top.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {

                int action = event.getAction();
                switch (action) {
                    // The clip's first item holds the dragged label's plain text, set in
                    // onLongClick. The drop counts as correct only when that text equals the word
                    // stored in this slot's FirstTag.
                    case DragEvent.ACTION_DROP:
                        v.setBackgroundColor(Color.TRANSPARENT);

                        ClipData data = event.getClipData();
                        String text = data.getItemAt(0).getText().toString().trim();
                        final TextView textView = (TextView) v;
                        String textViewText = textView.getText().toString().trim();
                        String textFirstTag = textView.getTag(R.string.FirstTag).toString().trim();
                        String textSecondTag = textView.getTag(R.string.SecondTag).toString().trim();

                        if (textFirstTag.equals(text)) {
                            img_short.setVisibility(View.VISIBLE);
                            // iconClick says which label was dragged, so that label is hidden once
                            // its word lands here.
                            if (iconClick == 1) {
                                text1.setVisibility(View.GONE);
                                text_short_top.setText("" + text);
                            } else {
                                text2.setVisibility(View.GONE);
                                text_short_top.setText("" + text);
                            }
                            // counter is shared with the long slot's listener, so a correct drop
                            // on each slot brings it to 2.
                            counter++;

                            appMp3Manager.palyWord(textSecondTag);
                            Log.e("TagSound", textSecondTag);

                            // Both words are placed. When a player exists, the finish waits until
                            // the word's sound completes; otherwise it runs at once.
                            if (counter >= 2) {
                                //Check Modood Mp3 if null or no

                                MediaPlayer mysound = appMp3Manager.getMediaPlayer();
                                if (mysound != null) {
                                    mysound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            IsAnsweerTrue();
                                        }
                                    });
                                } else {
                                    IsAnsweerTrue();
                                }

                            }
                            YoYo.with(Techniques.Shake)
                                    .duration(100)
                                    .playOn(findViewById(R.id.img_short));

                            text_short_top.setEnabled(false);
                        } else {
                            // On a mismatch, the try-again sound plays and this slot's image is
                            // hidden. The label whose text equals the dragged text is shown again,
                            // or text2 if text1 does not match.
                            appMp3Manager.palyTryAgain(R.raw.try_again);
                            if (text1.getText().toString().trim().equals(text)) {
                                text1.setVisibility(View.VISIBLE);
                            } else {
                                text2.setVisibility(View.VISIBLE);
                            }
                            img_short.setVisibility(View.GONE);


                        }
                        break;
                    // Entering and leaving the slot turn the grey highlight on and off; a drop
                    // also clears it.
                    case DragEvent.ACTION_DRAG_ENTERED:
                        v.setBackgroundColor(Color.LTGRAY);
                        break;
                    case DragEvent.ACTION_DRAG_STARTED:
                    case DragEvent.ACTION_DRAG_LOCATION:
                    case DragEvent.ACTION_DRAG_ENDED:
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        v.setBackgroundColor(Color.TRANSPARENT);
                        break;
                    // Unhandled actions return false. Handled ones return true, including
                    // ACTION_DRAG_STARTED, which keeps the slot receiving the rest of the drag.
                    default:
                        return false;
                }
                return true;
            }

        });

        // Same matching as the short slot, applied to the long slot and img_long.
        text_long_top.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {

                int action = event.getAction();
                switch (action) {
                    case DragEvent.ACTION_DROP:
                        v.setBackgroundColor(Color.TRANSPARENT);

                        ClipData data = event.getClipData();
                        String text = data.getItemAt(0).getText().toString().trim();
                        final TextView textView = (TextView) v;
                        String textViewText = textView.getText().toString().trim();
                        String textFirstTag = textView.getTag(R.string.FirstTag).toString().trim();
                        String textSecondTag = textView.getTag(R.string.SecondTag).toString().trim();

                        if (textFirstTag.equals(text)) {
                            img_long.setVisibility(View.VISIBLE);
                            if (iconClick == 1) {
                                text_long_top.setText("" + textFirstTag);
                                text1.setVisibility(View.GONE);
                            } else {
                                text_long_top.setText("" + textFirstTag);
                                text2.setVisibility(View.GONE);
                            }
                            counter++;

                            appMp3Manager.palyWord(textSecondTag);
                            Log.e("TagSound", textSecondTag);

                            if (counter >= 2) {

                                MediaPlayer mysound = appMp3Manager.getMediaPlayer();
                                if (mysound != null) {
                                    mysound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            IsAnsweerTrue();
                                        }
                                    });
                                } else {
                                    IsAnsweerTrue();
                                }

                            }
                            YoYo.with(Techniques.Shake)
                                    .duration(100)
                                    .playOn(findViewById(R.id.img_long));

                            text_long_top.setEnabled(false);
                        } else {
                            appMp3Manager.palyTryAgain(R.raw.try_again);
                            img_long.setVisibility(View.GONE);

                            if (text1.getText().toString().trim().equals(text)) {
                                text1.setVisibility(View.VISIBLE);
                            } else {
                                text2.setVisibility(View.VISIBLE);
                            }


                        }
                        break;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        v.setBackgroundColor(Color.LTGRAY);
                        break;
                    case DragEvent.ACTION_DRAG_STARTED:
                    case DragEvent.ACTION_DRAG_LOCATION:
                    case DragEvent.ACTION_DRAG_ENDED:
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        v.setBackgroundColor(Color.TRANSPARENT);
                        break;
                    default:
                        return false;
                }
                return true;
            }

        });


    }


    private void IsAnsweerTrue() {

        if (modoods.size() > 0)
            wordyWordsDataSource.updateStateByID(modoods.get(0).getQustionNo());

        final KonfettiView konfettiView = findViewById(R.id.viewKonfetti);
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

        TimeThread timeThread = new TimeThread(this, konfettiView, 2);
        timeThread.start();

    }

    /**
     * Starts a drag of the pressed label. It plays a sound and puts the label's text into a
     * plain-text clip labelled "value"; the red markup is dropped, leaving the plain word that
     * drop handlers compare. It also records 1 or 2 in iconClick.
     */
    @Override
    public boolean onLongClick(View v) {

        appMp3Manager.palyWinMusic(R.raw.ten);
        final TextView mytext = findViewById(v.getId());
        ClipData mydata = ClipData.newPlainText("value", mytext.getText());
        int mId = v.getId();
        switch (mId) {
            case R.id.text1:
                iconClick = 1;
                break;
            case R.id.text2:
                iconClick = 2;
                break;

        }
        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
        mytext.startDrag(mydata, myShadow, null, 0);
        // Returning false leaves the long click unconsumed even though the drag has started.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Stops audio and resets countWin, so the next time this game opens it plays the intro
        // again.
        appMp3Manager.stopPlaying();
        countWin = 0;
        super.onBackPressed();
    }
}
