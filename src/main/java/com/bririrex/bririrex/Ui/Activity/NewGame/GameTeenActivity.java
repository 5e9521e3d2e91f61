/*
 * Runs a four-answer word game: the player types words into four fields, and each field's watcher
 * checks its text against a shared list of answers not yet found. init fills that list from string
 * resources, wires the menu image to onBackPressed and attaches one watcher per field, so onCreate
 * must build appMp3Manager before calling init, which plays the title sound at once. An accepted
 * entry removes its answer from the list, disables its field and calls soundWordRun, which adds
 * one to countWin. When the count reaches four, IsAnswerTrue animates the screen, re-enables the
 * fields, resets the count, shows confetti and starts a TimeThread.
 */
package com.bririrex.bririrex.Ui.Activity.NewGame;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bririrex.bririrex.Helper.AppMp3Manager;
import com.bririrex.bririrex.Helper.FontManager;
import com.bririrex.bririrex.Helper.StatusBarColor;
import com.bririrex.bririrex.Helper.TimeThread;
import com.bririrex.bririrex.Helper.Tools;
import com.bririrex.bririrex.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class GameTeenActivity extends AppCompatActivity {
    /**
     * The four answer fields. Each one is disabled after its own match, and only IsAnswerTrue
     * turns them back on.
     */
    EditText edittext1, edittext2 , edittext3 , edittext4;

    /**
     * Answers not yet found; each accepted entry removes its match, so the same answer cannot be
     * claimed by two fields.
     */
    List<String> list;
    /**
     * Created in onCreate before init. Every watcher uses it for the retry and success sounds and
     * to stop playback.
     */
    AppMp3Manager appMp3Manager;
    /**
     * Holds the player fetched when the fourth answer is counted, so the celebration can wait for
     * it to finish.
     */
    MediaPlayer mediaPlayer;
    /**
     * Accepted answers across all four fields; reaching 4 ends the round.
     */
    int countWin = 0;
    /**
     * Four fixed slots filled in init. The watchers work on the copy in list, never on this array.
     */
    String[] trueList = new String[4];


    /**
     * The status bar is set before the content view, and fonts are applied after it because they
     * need the inflated layout. appMp3Manager must exist before init, which plays the title sound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarColor statusBarColor = new StatusBarColor(GameTeenActivity.this);
        statusBarColor.changeStatusBarColorHome();
        setContentView(R.layout.activity_game_teen);
        FontManager.applyFont(this, (LinearLayout) findViewById(R.id.layout));
        appMp3Manager = new AppMp3Manager(getApplicationContext());
        init();
    }

    /**
     * Runs in this order: title sound, menu listener, answer list, then the watchers. The list has
     * to exist before any watcher can receive text.
     */
    private void init() {

        appMp3Manager.palyNameGame(R.raw.sound_title_g10);

        // The menu image acts as a back button, going through onBackPressed so the same cleanup
        // runs.
        ImageView back = findViewById(R.id.img_menu);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The answers go in as key2, key1, key3, key4, and this order decides which answer a
        // three-character entry is compared with.
        trueList[0] = getString(R.string.g10_key2);
        trueList[1] = getString(R.string.g10_key1);
        trueList[2] = getString(R.string.g10_key3);
        trueList[3] = getString(R.string.g10_key4);

        // An ArrayList copy, because the list from Arrays.asList is fixed-size and remove would
        // throw; trueList itself is left untouched.
        list = new ArrayList(Arrays.asList(trueList));

        // Looked up before the watchers attach, and kept as fields because IsAnswerTrue re-enables
        // them.
        edittext1 = (EditText) findViewById(R.id.edittext1);
        edittext2 = (EditText) findViewById(R.id.edittext2);
        edittext3 = (EditText) findViewById(R.id.edittext3);
        edittext4 = (EditText) findViewById(R.id.edittext4);


        // The four watchers repeat the same steps. Each reads, animates, clears and disables only
        // its own field, while all of them share list and countWin.
        edittext1.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // Emptying a field, by the user or by setText(""), stops any sound still playing.
                if (s.length() != 0) {
                    // word1 is a local copy, so after the clear below it still holds the rejected
                    // text, and the length branches that follow test that text, not the now-empty
                    // field.
                    String word1 = edittext1.getText().toString();
                    // Clearing comes before the retry sound because setText re-enters this
                    // listener with empty text, which reaches stopPlaying; sounding first would
                    // have it cut off at once.
                    if (word1.equals("خاتم") || word1.equals("جمل") || word1.equals("نحله")) {
                        edittext1.setText("");
                        appMp3Manager.palyTryAgain(R.raw.try_again);
                    }
                    // A three-character entry is compared only with the first remaining answer, so
                    // it counts only while that answer is at the head of the list.
                    if (word1.length() == 3) {
                        // The isEmpty guard keeps get(0) from throwing once all four answers have
                        // been taken.
                        if (!list.isEmpty() && word1.equals(list.get(0))) {
                            appMp3Manager.palyTryAgain(R.raw.true_sound);
                            YoYo.with(Techniques.Tada)
                                    .duration(700)
                                    .playOn(edittext1);
                            // Removes by value, which drops the first equal element, here the head
                            // itself, so the next answer moves to index 0.
                            list.remove(list.get(0));
                            // A disabled field takes no more typing, so it cannot add to countWin
                            // again before IsAnswerTrue.
                            edittext1.setEnabled(false);
                            soundWordRun(word1);

                        }
                    } else if (word1.length() == 4) {
                        // A four-character entry may match a remaining answer at any position. One
                        // that matches nothing stays in the field, and no retry sound plays.
                        if (word1.length() >= 4) {
                            for (int i = 0; i < list.size(); i++) {
                                if(word1.equals(list.get(i))){
                                    YoYo.with(Techniques.Tada)
                                            .duration(700)
                                            .playOn(edittext1);
                                    // After a removal the index still advances, so the element
                                    // that slides into index i is not compared during this pass.
                                    list.remove(list.get(i));
                                    edittext1.setEnabled(false);
                                    soundWordRun(word1);
                                }
                            }
                        }
                    } else if (word1.length() > 4) {
                        // d counts the matches in this pass. It stays 0 until a removal, and only
                        // while it is 0 can the clear below fire.
                        int d = 0 ;
                        // Example with three answers left and no match: n runs 0, 1, 2, and at n =
                        // 2 the size 3 equals n + 1, so the field is cleared once.
                        for(int n=0;n<list.size();n++){
                            if(word1.equals(list.get(n))) {
                                YoYo.with(Techniques.Tada)
                                        .duration(700)
                                        .playOn(edittext1);
                                // The size check below sees the shortened list, but d is already 1
                                // by then, so a match never leads to the clear.
                                list.remove(list.get(n));
                                edittext1.setEnabled(false);
                                d=d+1;
                                soundWordRun(word1);
                            }
                            // This holds on the last index of the list with no match so far, so
                            // the field is cleared and the retry sound plays once per change, not
                            // once per answer.
                            if(list.size() == n+1 && d==0){
                                edittext1.setText("");
                                appMp3Manager.palyTryAgain(R.raw.try_again);
                            }
                        }

                    }
                } else {
                    appMp3Manager.stopPlaying();
                }
            }
        });


        edittext2.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Logs the remaining answer count on every change to this field, including the
                // change to empty.
                Log.e("size",""+list.size());
                if (s.length() != 0) {
                    // Everything below acts on edittext2, but the answer it removes is gone for
                    // all four fields.
                    String word1 = edittext2.getText().toString();
                    if (word1.equals("خاتم") || word1.equals("جمل") || word1.equals("نحله")) {
                        edittext2.setText("");
                        appMp3Manager.palyTryAgain(R.raw.try_again);
                    }
                    if (word1.length() == 3) {
                        if (!list.isEmpty() && word1.equals(list.get(0))) {
                            YoYo.with(Techniques.Tada)
                                    .duration(700)
                                    .playOn(edittext2);
                            list.remove(list.get(0));
                            edittext2.setEnabled(false);
                            soundWordRun(word1);

                        }
                    } else if (word1.length() == 4) {
                        if (word1.length() >= 4) {
                            for (int i = 0; i < list.size(); i++) {
                                if(word1.equals(list.get(i))){
                                    YoYo.with(Techniques.Tada)
                                            .duration(700)
                                            .playOn(edittext2);
                                    list.remove(list.get(i));
                                    edittext2.setEnabled(false);
                                    soundWordRun(word1);
                                }
                            }
                        }
                    } else if (word1.length() > 4) {
                        int d = 0 ;
                        for(int n=0;n<list.size();n++){
                            if(word1.equals(list.get(n))){
                                YoYo.with(Techniques.Tada)
                                        .duration(700)
                                        .playOn(edittext2);
                                list.remove(list.get(n));
                                edittext2.setEnabled(false);
                                d=d+1;
                                soundWordRun(word1);
                            }
                            if(list.size()==n+1 && d==0){
                                edittext2.setText("");
                                appMp3Manager.palyTryAgain(R.raw.try_again);
                            }
                        }
                    }
                } else {
                    appMp3Manager.stopPlaying();
                }
            }
        });

        edittext3.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                Log.e("size",""+list.size());
                if (s.length() != 0) {
                    String word1 = edittext3.getText().toString();
                    if (word1.equals("خاتم") || word1.equals("جمل") || word1.equals("نحله")) {
                        edittext3.setText("");
                        appMp3Manager.palyTryAgain(R.raw.try_again);
                    }
                    if (word1.length() == 3) {
                        if (!list.isEmpty() && word1.equals(list.get(0))) {
                            YoYo.with(Techniques.Tada)
                                    .duration(700)
                                    .playOn(edittext3);
                            // Because list is shared, an answer taken in edittext3 can no longer
                            // be accepted in any other field.
                            list.remove(list.get(0));
                            edittext3.setEnabled(false);
                            soundWordRun(word1);

                        }
                    } else if (word1.length() == 4) {
                        if (word1.length() >= 4) {
                            for (int i = 0; i < list.size(); i++) {
                                if(word1.equals(list.get(i))){
                                    YoYo.with(Techniques.Tada)
                                            .duration(700)
                                            .playOn(edittext3);
                                    list.remove(list.get(i));
                                    edittext3.setEnabled(false);
                                    soundWordRun(word1);
                                }
                            }
                        }
                    } else if (word1.length() > 4) {
                        int d = 0 ;
                        for(int n=0;n<list.size();n++){
                            if(word1.equals(list.get(n))){
                                YoYo.with(Techniques.Tada)
                                        .duration(700)
                                        .playOn(edittext3);
                                list.remove(list.get(n));
                                edittext3.setEnabled(false);
                                d=d+1;
                                soundWordRun(word1);
                            }
                            if(list.size() == n+1 && d==0){
                                edittext3.setText("");
                                appMp3Manager.palyTryAgain(R.raw.try_again);
                            }
                        }

                    }
                } else {
                    appMp3Manager.stopPlaying();
                }
            }
        });

        edittext4.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                Log.e("size",""+list.size());
                if (s.length() != 0) {
                    String word1 = edittext4.getText().toString();
                    if (word1.equals("خاتم") || word1.equals("جمل") || word1.equals("نحله")) {
                        edittext4.setText("");
                        appMp3Manager.palyTryAgain(R.raw.try_again);
                    }
                    if (word1.length() == 3) {
                        if (!list.isEmpty() && word1.equals(list.get(0))) {
                            YoYo.with(Techniques.Tada)
                                    .duration(700)
                                    .playOn(edittext4);
                            list.remove(list.get(0));
                            edittext4.setEnabled(false);
                            soundWordRun(word1);

                        }
                    } else if (word1.length() == 4) {
                        if (word1.length() >= 4) {
                            for (int i = 0; i < list.size(); i++) {
                                if(word1.equals(list.get(i))){
                                    YoYo.with(Techniques.Tada)
                                            .duration(700)
                                            .playOn(edittext4);
                                    list.remove(list.get(i));
                                    edittext4.setEnabled(false);
                                    soundWordRun(word1);
                                }
                            }
                        }
                    } else if (word1.length() > 4) {
                        int d = 0 ;
                        for(int n=0;n<list.size();n++){
                            if(word1.equals(list.get(n))){
                                YoYo.with(Techniques.Tada)
                                        .duration(700)
                                        .playOn(edittext4);
                                list.remove(list.get(n));
                                edittext4.setEnabled(false);
                                d=d+1;
                                soundWordRun(word1);
                            }
                            // Logs the entry length on every pass of the loop, and only this
                            // field's watcher does so.
                            Log.e("555",""+word1.length());
                            if(list.size() == n+1 && d==0){
                                edittext4.setText("");
                                appMp3Manager.palyTryAgain(R.raw.try_again);
                            }
                        }

                    }
                } else {
                    appMp3Manager.stopPlaying();
                }
            }
        });


    }

    /**
     * Plays the success sound and counts the answer. On the fourth, the celebration waits for the
     * player from getMediaPlayer to finish if there is one, so it does not start over the sound;
     * with no player it runs at once.
     */
    private void soundWordRun(String word) {
        appMp3Manager.palyTryAgain(R.raw.true_sound);
        // Example: the fourth accepted entry raises countWin from 3 to 4 and enters the branch.
        // The first three entries only play the sound.
        countWin = countWin + 1;
        // Greater-or-equal rather than equal, so a count that passes 4 still reaches the
        // celebration.
        if(countWin >= 4){
            mediaPlayer = appMp3Manager.getMediaPlayer();
            if(mediaPlayer != null) {
                // IsAnswerTrue then runs from the player's completion callback instead of inside
                // the text watcher.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        IsAnswerTrue();
                    }
                });
            }
            else {
                IsAnswerTrue();
            }
        }
    }
    /**
     * Ends the round: animates the body, re-enables all four fields, resets the win count and
     * shows confetti.
     */
    private void IsAnswerTrue() {
        // The body gets a 1000 ms Tada, longer than the 700 ms one played on each accepted field.
        LinearLayout main_linear= (LinearLayout) findViewById(R.id.ly_body);
        YoYo.with(Techniques.Tada)
                .duration(1000)
                .playOn(main_linear);

        Tools tools = new Tools();
        // Each accepted field was disabled when it matched; all four are opened again here.
        edittext3.setEnabled(true);
        edittext2.setEnabled(true);
        edittext1.setEnabled(true);
        edittext4.setEnabled(true);
        // Reset here and in onBackPressed so a later round starts counting from zero.
        countWin = 0 ;
        final KonfettiView konfettiView = findViewById(R.id.viewKonfetti);
        tools.hideKeyboard(this);
        // Particles are emitted from 50 px left of the view to 50 px past its right edge and 50 px
        // above the top, using the width at this moment. Emission runs at 300 per second for 5 s,
        // about 1500 in all, and each particle lives 2 s with fade-out.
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


        // Receives this activity, the confetti view and the number 10, and starts after the
        // confetti stream has begun.
        TimeThread myThread = new TimeThread(GameTeenActivity.this, konfettiView,10);
        myThread.start();

    }
    @Override
    public void onBackPressed() {
        // Clears the count and stops any sound before super.onBackPressed closes the screen. The
        // menu image also reaches this method.
        countWin = 0;
        appMp3Manager.stopPlaying();
        super.onBackPressed();
    }
}
