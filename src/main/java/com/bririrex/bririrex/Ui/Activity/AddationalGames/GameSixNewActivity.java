/*
 * Runs one round of a fill-in-the-missing-letters word game. It loads one CompleteWord row chosen
 * by its state from CompleteWordDataSource, updates that row's state by id, and shows its tag text
 * beside three input fields that expect answers of one, two and three characters. Each field's
 * TextWatcher checks the input only once it reaches its expected length. A wrong answer is cleared
 * with a retry sound; a right one locks the field, animates it and, after a short delay, redraws
 * the tag with the matched part in red. The shared counter countWin starts at 1 in onCreate and
 * rises once per correct field, so the celebration in IsAnswerTrue fires only after all three
 * fields are solved, and an empty data source is reset and the activity recreated.
 */
package com.bririrex.bririrex.Ui.Activity.AddationalGames;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bririrex.bririrex.Data.Database.CompleteWordDataSource;
import com.bririrex.bririrex.Data.Medels.CompleteWord;
import com.bririrex.bririrex.Helper.AppMp3Manager;
import com.bririrex.bririrex.Helper.FontManager;
import com.bririrex.bririrex.Helper.StatusBarColor;
import com.bririrex.bririrex.Helper.TimeThread;
import com.bririrex.bririrex.Helper.Tools;
import com.bririrex.bririrex.R;

import java.util.ArrayList;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class GameSixNewActivity extends AppCompatActivity {
    CompleteWordDataSource completeWordDataSource;
    TextView textView1,textView2,textView3,textView4;
    EditText edittext1,edittext2,edittext3;
    /**
     * Holds at most the one question loaded in init; GetQustion still loops over it, and each pass
     * overwrites text1..text3, tag and type, so only the last entry's values survive.
     */
    ArrayList<CompleteWord> completeWordList=new ArrayList<>();
    /**
     * Progress counter shared by the three watchers: onCreate raises it to 1 and each correct
     * field adds 1, so the check countWin>=4 needs all three fields; IsAnswerTrue and
     * onBackPressed put it back to 0.
     */
    int countWin=0;
    AppMp3Manager appMp3Manager;
    MediaPlayer mediaPlayer;
    /**
     * text1..text3 are the answers expected in edittext1..3 and tag is the question's full display
     * text; GetQustion sets them and the watchers read them.
     */
    String tag,text1,text2,text3;
    /**
     * Layout variant of the current question; it selects which replace pattern the first two
     * watchers use to highlight the solved part of tag.
     */
    int type=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarColor statusBarColor=new StatusBarColor(this);
        statusBarColor.changeStatusBarColorHome();
        setContentView(R.layout.activity_game_six_new);
        // countWin is a fresh instance field here, so this makes it exactly 1, which lets init
        // play the intro clip and puts the finish threshold at 4.
        countWin++;
        FontManager.applyFont(GameSixNewActivity.this, (LinearLayout)findViewById(R.id.layout));
        init();
    }

    private void init() {
        appMp3Manager=new AppMp3Manager(getApplicationContext());
        // Plays the game's name clip only while no answer has been counted yet.
        if (countWin == 1) {
            appMp3Manager.palyNameGame(R.raw.complete_missing);
        }
        edittext1=findViewById(R.id.edittext1);
        edittext2=findViewById(R.id.edittext2);
        edittext3=findViewById(R.id.edittext3);

        textView1=findViewById(R.id.textview1);
        textView2=findViewById(R.id.textview2);
        textView3=findViewById(R.id.textview3);
        textView4=findViewById(R.id.textview4);



        ImageView img_back=findViewById(R.id.img_menu);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        completeWordDataSource=new CompleteWordDataSource(this);
        // Null means the data source returned no row; the else branch at the end then resets it
        // and recreates the activity to try loading again.
        CompleteWord       completeWord=completeWordDataSource.getOneQustionCompleteWordByState();
        if (completeWord!=null){
            completeWordList.add(completeWord);
            // Must run before any input arrives, since the watchers compare against text1..text3
            // and rewrite the tag filled in here.
            GetQustion(completeWordList);
            edittext1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Input is checked only when the field holds exactly the expected number of
                    // characters (one here, two and three below); shorter or longer text is left
                    // alone.
                    if (s.length() == 1)
                    {
                        if (s.toString().equals(text1))
                        {
                            appMp3Manager.palyTryAgain(R.raw.true_sound);
                            // Disabling the field stops further typing, so when the delayed task
                            // reads s again its text is still the matched answer.
                            edittext1.setEnabled(false);
                            YoYo.with(Techniques.Tada)
                                    .duration(700)
                                    .playOn(edittext1);
                            // The 700 ms delay equals the Tada animation length, so the field is
                            // hidden only after the animation has played.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    edittext1.setVisibility(View.GONE);
                                    String finalText= "";
                                    // For type 1 every occurrence of the answer letter in tag is
                                    // wrapped in a red font tag and a long run of U+0640 tatweel
                                    // characters is shortened; for other types only the letter
                                    // followed by a tatweel run is replaced, with a shorter run
                                    // inside the red span.
                                    if (type==1) {
                                        String text = tag.replace(s.toString(), "<font color=red>" + s.toString() + "</font>");
                                        finalText = text.replace("\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640", "\u0640\u0640\u0640\u0640\u0640\u0640");
                                    }else {
                                        String text = tag.replace(s.toString() + "\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640", "<font color=red>" + s.toString() + "\u0640\u0640\u0640\u0640</font>");
                                        finalText = text;
                                    }
                                    // Html.fromHtml turns the font tag into a colored span; the
                                    // result goes to textView2, while textView1 keeps tag as plain
                                    // text.
                                    textView2.setText(Html.fromHtml(finalText));
                                    countWin++;
                                    // True only after the third correct field, because countWin
                                    // began at 1.
                                    if (countWin>=4) {
                                        // When the sound manager has a media player, IsAnswerTrue
                                        // waits until that player reports completion; with no
                                        // player it runs at once.
                                        mediaPlayer = appMp3Manager.getMediaPlayer();
                                        if (mediaPlayer != null) {
                                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    IsAnswerTrue();
                                                }
                                            });
                                        } else {
                                            IsAnswerTrue();
                                        }
                                    }
                                }
                            },700);
                        } else {
                            // Clearing the field fires onTextChanged again with length 0, which
                            // the length check ignores, so the retry sound plays once per wrong
                            // answer.
                            edittext1.setText("");
                            appMp3Manager.palyTryAgain(R.raw.try_again);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            edittext2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same flow as the first field, but for a two-character answer compared with
                    // text2.
                    if (s.length() == 2)
                    {
                        if (s.toString().equals(text2))
                        {
                            appMp3Manager.palyTryAgain(R.raw.true_sound);
                            edittext2.setEnabled(false);
                            YoYo.with(Techniques.Tada)
                                    .duration(700)
                                    .playOn(edittext2);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    edittext2.setVisibility(View.GONE);
                                    String finalText= "";
                                    // Type 1 expects both answer characters side by side followed
                                    // by a tatweel run, type 2 expects a long run between them,
                                    // and other types expect a run between and after them; each
                                    // variant keeps the characters and shortens the runs inside
                                    // the red span.
                                    if (type==1) {
                                        String text = tag.replace(s.toString()+"\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640", "<font color=red>" + s.toString() + "\u0640\u0640\u0640</font>");
                                        finalText = text;
                                    } else if (type==2){
                                        // charAt(1) is valid here because this code runs only when
                                        // s had length 2.
                                        String text = tag.replace(s.toString().charAt(0)+"\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640"+s.toString().charAt(1), "<font color=red>" + s.toString().charAt(0) + "\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640"+s.toString().charAt(1)+"</font>");
                                        finalText = text;
                                    }else {
                                        String text = tag.replace(s.toString().charAt(0)+"\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640"+s.toString().charAt(1)+"\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640", "<font color=red>" + s.toString().charAt(0) + "\u0640\u0640\u0640\u0640"+s.toString().charAt(1)+"\u0640\u0640\u0640\u0640</font>");
                                        finalText = text;
                                    }
                                    // If the chosen pattern does not occur in tag, replace returns
                                    // tag unchanged and textView3 shows it with no red part.
                                    textView3.setText(Html.fromHtml(finalText));
                                    countWin++;
                                    if (countWin>=4) {
                                        mediaPlayer = appMp3Manager.getMediaPlayer();
                                        if (mediaPlayer != null) {
                                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    IsAnswerTrue();
                                                }
                                            });
                                        } else {
                                            IsAnswerTrue();
                                        }
                                    }
                                }
                            },700);
                        } else {
                            edittext2.setText("");
                            appMp3Manager.palyTryAgain(R.raw.try_again);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            edittext3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Third field takes a three-character answer compared with text3; on success
                    // it reveals textView4 instead of rewriting tag.
                    if (s.length() == 3)
                    {
                        if (s.toString().equals(text3))
                        {
                            appMp3Manager.palyTryAgain(R.raw.true_sound);
                            edittext3.setEnabled(false);
                            YoYo.with(Techniques.Tada)
                                    .duration(700)
                                    .playOn(edittext3);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    edittext3.setVisibility(View.GONE);
                                    textView4.setVisibility(View.VISIBLE);
                                    // Wraps the whole typed answer in a red font tag, so textView4
                                    // shows only the answer, in red.
                                    String text = s.toString().replace(s.toString(),"<font color=red>" + s.toString() + "</font>");
                                    textView4.setText(Html.fromHtml(text));
                                    countWin++;
                                    Log.e("IsAnswerTrue",""+countWin);
                                    if (countWin>=4) {
                                        mediaPlayer = appMp3Manager.getMediaPlayer();
                                        if (mediaPlayer != null) {
                                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    Log.e("IsAnswerTrue","on complete");
                                                    IsAnswerTrue();
                                                }
                                            });
                                        } else {
                                            Log.e("IsAnswerTrue","on ");
                                            IsAnswerTrue();
                                        }
                                    }
                                }
                            },750);
                        } else {
                            edittext3.setText("");
                            appMp3Manager.palyTryAgain(R.raw.try_again);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }else {
            // Resets the data source, then recreate() builds a new instance whose onCreate runs
            // init again with countWin back at 1.
            completeWordDataSource.RestCompleteWordClass();
            recreate();
        }

    }
    /**
     * Copies the question into the activity's fields and fills the text views, after updating the
     * first row's state by id; textView2 and textView3 first show text3 without its first one and
     * two characters. text3 needs at least two characters, or substring(2) throws
     * StringIndexOutOfBoundsException.
     */
    private void GetQustion(ArrayList<CompleteWord> completeWordList) {
        if (completeWordList.size() > 0) {
            completeWordDataSource.updateStateByID(completeWordList.get(0).getId());
        }
        if (completeWordList.size() > 0) {
            for (int i = 0; i < completeWordList.size(); i++) {
                text1 = completeWordList.get(i).getText1();
                text2 = completeWordList.get(i).getText2();
                text3 = completeWordList.get(i).getText3();
                tag = completeWordList.get(i).getTag();
                // Stays hidden until the third field is solved.
                textView4.setVisibility(View.GONE);
                textView1.setText(tag);
                textView2.setText(text3.substring(1));
                textView3.setText(text3.substring(2));
                type = completeWordList.get(i).getType();

            }
        } else {
            // Reached only for an empty list; init never passes one, since it adds a non-null row
            // first.
            Toast.makeText(GameSixNewActivity.this, "No Result", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Runs once all three fields are solved: animates the body, clears and re-enables the fields,
     * resets countWin, hides the keyboard, streams confetti and then starts a TimeThread with the
     * confetti view.
     */
    private void IsAnswerTrue() {
        LinearLayout ly_body=findViewById(R.id.ly_body);
        YoYo.with(Techniques.Tada)
                .duration(1000)
                .playOn(ly_body);
        new Tools();
        // Clearing the fields fires their watchers with empty text, which the length checks
        // ignore, so no sound or answer check follows.
        edittext3.setText("");
        edittext2.setText("");
        edittext1.setText("");

        edittext2.setEnabled(true);
        edittext1.setEnabled(true);
        edittext3.setEnabled(true);

        countWin = 0;
        KonfettiView viewKonfetti = findViewById(R.id.viewKonfetti);
        Tools.hideKeyboard(this);
        // Confetti leaves in every direction from a strip 50 px above the top edge that spans the
        // view's width plus 50 px on each side, at 300 particles per second for 5000 ms, each
        // fading out within 2000 ms.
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
        new TimeThread(GameSixNewActivity.this, viewKonfetti, 6).start();
    }

    @Override
    public void onBackPressed() {
        // Resets the counter and calls stopPlaying on the sound manager before the default back
        // handling closes the activity.
        countWin = 0;
        appMp3Manager.stopPlaying();
        super.onBackPressed();
    }
}
