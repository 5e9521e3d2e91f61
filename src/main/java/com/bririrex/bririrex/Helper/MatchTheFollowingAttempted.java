/*
 * Builds a match-the-columns quiz view. It loads one question's word pairs from
 * ConnectWordsDataSource, lays out three answer buttons down the left and three phrase-and-picture
 * rows down the right, and lets the player pair them by tapping a row and then a button. A row tap
 * stores its index in ItemClickRight. A button tap stores ItemClickLeft and compares the button's
 * key value with the row's answer tag. Each correct pair adds a MatchTheColumnDrawView, plays the
 * row's word sound and raises matchCount; at three matches the question's state is updated and a
 * local broadcast reports the win.
 */
package com.bririrex.bririrex.Helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bririrex.bririrex.Data.Database.ConnectWordsDataSource;
import com.bririrex.bririrex.Data.Medels.Connectwords;
import com.bririrex.bririrex.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MatchTheFollowingAttempted extends RelativeLayout {
    private Context mContext;
    ConnectWordsDataSource connectWordsDataSource;
    AppMp3Manager appMp3Manager;
    /**
     * Buttons per column. Both build loops index connectWords up to this count, so it must not
     * exceed the size checked before building.
     */
    int numberOfOneSideButtons = 3;
    /**
     * Index of the last tapped right-hand row, or -1 when none is pending. It survives a wrong
     * guess, so the player can retry with another left button without tapping the row again.
     */
    int ItemClickRight = -1;
    /**
     * Index of the last tapped left button, reset to -1 after a match; the comparison only runs
     * once both indices are set.
     */
    int ItemClickLeft = -1;
    /**
     * Correct pairs made so far; reaching three ends the round.
     */
    int matchCount = 0;
    /**
     * Element i feeds both left button i (its key value) and right row i (name, answer, image and
     * sound), so each column is in the order the data source returns.
     */
    ArrayList<Connectwords> connectWords = new ArrayList<>();


    /**
     * Every constructor keeps the context and builds the whole board at once, so the word data is
     * read as soon as the view is created, including when it is inflated from XML.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public MatchTheFollowingAttempted(Context context) {
        super(context);
        this.mContext = context;
        initialiseView();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public MatchTheFollowingAttempted(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initialiseView();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public MatchTheFollowingAttempted(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initialiseView();
    }

    /**
     * View.generateViewId and LayoutParams.setLayoutDirection need API 17, which matches the
     * JELLY_BEAN_MR1 requirement on this method and the constructors.
     */
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void initialiseView() {
        appMp3Manager = new AppMp3Manager(mContext);
        connectWordsDataSource = new ConnectWordsDataSource(mContext);
        connectWords = connectWordsDataSource.getOneQustioncConnectWordsByState();
        // With fewer than three pairs only a toast is shown and no views are added, since both
        // build loops read indices 0 to 2.
        if (connectWords.size() >= 3) {
            {
                final ArrayList<Button> leftSideButtons = new ArrayList<Button>();
                final ArrayList<View> bottomSideButtons = new ArrayList<>();
                {
                    final ArrayList<LinearLayout> rightSideLinearLayout = new ArrayList<>();
                    final ArrayList<MatchTheColumnDrawView> MatchTheColumnDrawViewArrayList = new ArrayList<>();
                    for (int i = 0; i < numberOfOneSideButtons; i++) {
                        Button button = new Button(mContext);
                        // A generated id lets the next button's BELOW rule point at this one.
                        button.setId(View.generateViewId());

                        // A fixed 150 by 150 square; LayoutParams sizes and margins are raw
                        // pixels, not dp.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(150, 150);
                        button.setTextColor(Color.parseColor("#000000"));

                        // The first button has no BELOW rule and sits at the top, and each later
                        // one stacks under its predecessor.
                        if (i != 0) {
                            params.addRule(BELOW, leftSideButtons.get(i - 1).getId());
                        }

                        params.setMargins(20, 20, 20, 20);

                        button.setLayoutParams(params);

                        button.setText("" + connectWords.get(i).getKeyValue());
                        // The tag holds the same key value as the text, and it is what the click
                        // handler compares with a row's answer.
                        button.setTag("" + connectWords.get(i).getKeyValue());

                        button.setTextSize(24f);
                        button.setTypeface(button.getTypeface(), Typeface.BOLD);
                        button.setBackgroundResource(R.drawable.shape_btn_answeer);

                        leftSideButtons.add(button);
                        addView(button);

                    }
                    for (int j = 0; j < numberOfOneSideButtons; j++) {
                        LinearLayout row = new LinearLayout(mContext);
                        row.setId(View.generateViewId());
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 150);

                        row.setOrientation(LinearLayout.HORIZONTAL);
                        // Rows are pinned to the right edge and stacked with BELOW rules in the
                        // same way as the buttons.
                        params.addRule(ALIGN_PARENT_RIGHT);
                        ImageView picture = new ImageView(mContext);
                        TextView PharseOfName = new TextView(mContext);
                        PharseOfName.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                        PharseOfName.setText("" + connectWords.get(j).getName());
                        // The phrase's own tag also holds the answer, but matching reads the row's
                        // FirstTag instead.
                        PharseOfName.setTag("" + connectWords.get(j).getAnswer());
                        PharseOfName.setTextColor(Color.parseColor("#000000"));

                        PharseOfName.setBackgroundResource(R.drawable.shape_button);
                        picture.setBackgroundResource(R.drawable.shape_image);
                        PharseOfName.setGravity(Gravity.CENTER);
                        row.setGravity(Gravity.CENTER);

                        PharseOfName.setTextSize(20f);
                        PharseOfName.setTypeface(PharseOfName.getTypeface(), Typeface.BOLD);
                        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(130, 130);
                        // Row tags are keyed by string resource ids: FirstTag holds the answer
                        // used for matching, and SecondTag holds the sound name played on a
                        // correct match.
                        row.setTag(R.string.FirstTag, "" + connectWords.get(j).getAnswer());
                        row.setTag(R.string.SecondTag, "" + connectWords.get(j).getSoundRes());

                        picture.setLayoutParams(mLayoutParams);
                        row.setLayoutParams(params);

                        // This rule is added after setLayoutParams, but on the same params object,
                        // so it still applies when the row is laid out.
                        if (j != 0) {
                            params.addRule(BELOW, rightSideLinearLayout.get(j - 1).getId());
                        }
                        params.setLayoutDirection(LAYOUT_DIRECTION_RTL);
                        params.setMargins(20, 20, 20, 20);
                        InputStream ims = null;
                        Drawable d = null;
                        // The picture comes from assets under images/g4/. On an IOException d
                        // stays null and the row shows no image.
                        try {
                            // get input stream
                            ims = mContext.getAssets().open("images/g4/"+connectWords.get(j).getImageRes());
                            d = Drawable.createFromStream(ims, null);
                            ims.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();

                        }

                        picture.setImageDrawable(d);

                        rightSideLinearLayout.add(row);
                        row.addView(PharseOfName);
                        row.addView(picture);
                        addView(row);
                    }
                    // Tapping a row plays the click sound, records it as the pending right-hand
                    // choice and flashes it; tapping another row just replaces the choice.
                    for (int z = 0; z < rightSideLinearLayout.size(); z++) {
                        final int index = z;
                        rightSideLinearLayout.get(z).setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                appMp3Manager.palyWinMusic(R.raw.button);
                                ItemClickRight = index;
                                YoYo.with(Techniques.Flash)
                                        .duration(200)
                                        .playOn(rightSideLinearLayout.get(index));
                            }
                        });

                    }

                    // The outer bound is the row count, which equals the button count, so
                    // leftSideButtons.get(y) stays in range.
                    for (int y = 0; y < rightSideLinearLayout.size(); y++) {
                        for (int u = 0; u < numberOfOneSideButtons; u++) {

                            final int index = y;
                            leftSideButtons.get(y).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    appMp3Manager.stopPlaying();
                                    ItemClickLeft = index;
                                    // Nothing is compared until a row has been chosen; tapping a
                                    // button first only records ItemClickLeft, and the next button
                                    // tap overwrites it.
                                    if (ItemClickRight != -1 && ItemClickLeft != -1) {
                                        // Example: row 1 with answer tag "A" is tapped
                                        // (ItemClickRight = 1), then button 2 whose tag is "A";
                                        // the strings are equal, so the pair is joined.
                                        if (leftSideButtons.get(ItemClickLeft).getTag().toString().equals(rightSideLinearLayout.get(ItemClickRight).getTag(R.string.FirstTag).toString())) {
                                            final MatchTheColumnDrawView matchTheColumnDrawView = new MatchTheColumnDrawView(mContext, leftSideButtons.get(index), rightSideLinearLayout.get(ItemClickRight), null, null, 3f, 1);

                                            MatchTheColumnDrawViewArrayList.add(matchTheColumnDrawView);
                                            addView(matchTheColumnDrawView);

                                            // The sound name is read before ItemClickRight is
                                            // reset, because the reset index can no longer address
                                            // the row.
                                            final String soundName = rightSideLinearLayout.get(ItemClickRight).getTag(R.string.SecondTag).toString();
                                            ItemClickRight = -1;
                                            ItemClickLeft = -1;
                                            matchCount++;

                                            appMp3Manager.palyWord(soundName);

                                            Log.e("TagSound", soundName);

                                            YoYo.with(Techniques.Flash)
                                                    .duration(700)
                                                    .playOn(leftSideButtons.get(index));
                                            // A matched button is disabled so it cannot raise
                                            // matchCount a second time.
                                            leftSideButtons.get(index).setEnabled(false);
                                            if (matchCount >= 3) { // all pairs matched: report the win after the word sound
                                                // The completion listener goes on the player that
                                                // appMp3Manager returns after the word sound was
                                                // started, so the win fires when that playback ends;
                                                // with no player the win is reported at once.
                                                final MediaPlayer mediaPlayer = appMp3Manager.getMediaPlayer();
                                                if (mediaPlayer != null) {
                                                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                        @Override
                                                        public void onCompletion(MediaPlayer mediaPlayerDifferent) {
                                                            WinIntint();
                                                        }
                                                    });
                                                } else {
                                                    WinIntint();

                                                }
                                            }

                                        } else {
                                            // A wrong pair only plays the retry sound, and
                                            // matchCount and both indices stay as they are.
                                            appMp3Manager.palyTryAgain(R.raw.try_again);
                                        }
                                    }
                                }
                            });
                        }
                    }

                }
            }
        } else {
            Toast.makeText(mContext, "Dont Result Yet", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Marks the question as done through updateStateByID, using the question number of the first
     * pair, then sends a local broadcast with action "WinIntint-message" and value "win". The size
     * check always passes when it is reached from a match, since the board is only built with
     * three or more pairs.
     */
    private void WinIntint() {
        if (connectWords.size() > 1) {
            connectWordsDataSource.updateStateByID(connectWords.get(0).getQustionNo());
        }
        Intent intent = new Intent("WinIntint-message");
        intent.putExtra("value", "win");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Resets the word data through RestConnectWordsClass and sends the same broadcast action with
     * value "rest", so the extra tells it apart from a win.
     */
    private void RestGame() {
        connectWordsDataSource.RestConnectWordsClass();
        Intent intent = new Intent("WinIntint-message");
        intent.putExtra("value", "rest");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
}
