/*
 * Lets the user change three sound preferences and reset the progress of single games. The three
 * sound switches mirror boolean preferences: init loads the stored values into them, and
 * onCheckedChanged writes each change back. The seven game switches act only when turned on. Each
 * asks for confirmation; on approval it shows a progress dialog, does the reset on a new worker
 * thread, pauses, and then dismisses the dialog through myHandler on the UI thread. Turning a game
 * switch off, or declining the confirmation, changes nothing.
 */
package com.bririrex.bririrex.Ui.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.bririrex.bririrex.Data.Database.CollectWordsDataSource;
import com.bririrex.bririrex.Data.Database.ConnectWordsDataSource;
import com.bririrex.bririrex.Data.Database.SortLettersDataSource;
import com.bririrex.bririrex.Data.Database.WordyWordsDataSource;
import com.bririrex.bririrex.Data.Database.WordyWordsTwoDataSource;
import com.bririrex.bririrex.Helper.AppDialogManager;
import com.bririrex.bririrex.Helper.AppPreferences;
import com.bririrex.bririrex.Helper.FontManager;
import com.bririrex.bririrex.R;

public class SettingActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
  /**
   * These sound switches are loaded from, and saved to, the "sounds", "music" and "soundTitle"
   * preferences.
   */
  Switch swutch_soundsonly,swutch_musiconly,swutch_soundsTitle;
 /**
  * The game-reset switches are never loaded from preferences, so each time the screen is built
  * they start in whatever state the layout declares.
  */
 Switch swutch_game1, swutch_game2, swutch_game3, swutch_game4, swutch_game5, swutch_game6, swutch_game7;

    /**
     * This is created while the activity is built on the main thread. Worker threads post UI work
     * through it, such as dismissing the progress dialog.
     */
    final Handler myHandler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The root view with id layout must be a LinearLayout, or this cast throws
        // ClassCastException.
        FontManager.applyFont(this, (LinearLayout) findViewById(R.id.layout));

        // init looks up views in the layout just set, so it has to run after setContentView;
        // before that, findViewById returns null.
        init();
    }
private  void init(){
    // The menu image works as a back button. It routes through onBackPressed, so it behaves like
    // the system Back key.
    ImageView img_menu =(ImageView)findViewById(R.id.img_menu);
    img_menu.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();

        }
    });


    swutch_soundsonly = (Switch) findViewById(R.id.swutch_soundsonly);
    swutch_musiconly = (Switch) findViewById(R.id.swutch_musiconly);
    swutch_soundsTitle = (Switch) findViewById(R.id.swutch_soundsTitle);
    swutch_game1 = (Switch) findViewById(R.id.swutch_game1);
    swutch_game2 = (Switch) findViewById(R.id.swutch_game2);
    swutch_game3 = (Switch) findViewById(R.id.swutch_game3);
    swutch_game4 = (Switch) findViewById(R.id.swutch_game4);
    swutch_game5 = (Switch) findViewById(R.id.swutch_game5);
    swutch_game6 = (Switch) findViewById(R.id.swutch_game6);
    swutch_game7 = (Switch) findViewById(R.id.swutch_game7);

    // Listeners are attached before the stored values are applied. Each setChecked below that
    // changes a switch therefore fires onCheckedChanged, which saves the value just read back
    // under the same key.
    swutch_soundsonly.setOnCheckedChangeListener(this);
    swutch_musiconly.setOnCheckedChangeListener(this);
    swutch_soundsTitle.setOnCheckedChangeListener(this);
    swutch_game1.setOnCheckedChangeListener(this);
    swutch_game2.setOnCheckedChangeListener(this);
    swutch_game3.setOnCheckedChangeListener(this);
    swutch_game4.setOnCheckedChangeListener(this);
    swutch_game5.setOnCheckedChangeListener(this);
    swutch_game6.setOnCheckedChangeListener(this);
    swutch_game7.setOnCheckedChangeListener(this);


    // getBoolean is given only a key, so for a key never saved the switch shows whatever default
    // AppPreferences returns.
    swutch_soundsonly.setChecked(AppPreferences.getBoolean(this,"sounds"));
    swutch_musiconly.setChecked(AppPreferences.getBoolean(this,"music"));
    swutch_soundsTitle.setChecked(AppPreferences.getBoolean(this,"soundTitle"));
    // These logs read the preferences again rather than the switches, and write at error level
    // under the tag "sound".
    Log.e("sound",AppPreferences.getBoolean(this,"sounds")+" sounds");
    Log.e("sound",AppPreferences.getBoolean(this,"music")+" music");
    Log.e("sound",AppPreferences.getBoolean(this,"soundTitle")+" soundTitle");
}


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.swutch_soundsonly:
                // The sound switches save on every change in either direction, with no
                // confirmation.
                AppPreferences.saveOrEditBoolean(this,"sounds",isChecked);
                break;
            case R.id.swutch_musiconly:
                AppPreferences.saveOrEditBoolean(this,"music",isChecked);
                break;
            case R.id.swutch_soundsTitle:
                AppPreferences.saveOrEditBoolean(this,"soundTitle",isChecked);

                break;
            case R.id.swutch_game1:
                // Only turning the switch on starts a reset; turning it off skips this block.
                // Nothing here turns the switch off again, so resetting the same game a second
                // time on this screen needs the switch turned off and on.
                if (isChecked){

                    // The title comes from the game's string resource and the message is a fixed
                    // Arabic confirmation question. The first listener runs the reset and the
                    // second handles refusal.
                    AppDialogManager.showSuccessDialog(this, getResources().getString(R.string.title_game1), "هل أنت متاكد ؟", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The dialog is built with the activity rather than the application
                            // context, because a dialog needs an activity window to attach to.
                            final ProgressDialog progressDialog = new ProgressDialog(SettingActivity.this);
                            progressDialog.setMessage(SettingActivity.this.getString(R.string.loading));
                            progressDialog.show();
                            // The database work runs off the main thread, so the UI can keep
                            // drawing the progress dialog while it runs.
                            new Thread(new Runnable()  {
                                @Override
                                public void run() {
                                    try {
                                        // Each reset builds its own data source from the
                                        // application context, which stays valid even if the user
                                        // leaves this screen while the thread runs. The two calls
                                        // run in order: getOneQustionGroupwordsByState first, then
                                        // RestGroupwordsClass.
                                        CollectWordsDataSource collectWordsDataSource = new CollectWordsDataSource(getApplicationContext());
                                        collectWordsDataSource.getOneQustionGroupwordsByState();
                                        collectWordsDataSource.RestGroupwordsClass();
                                        // The pause keeps the dialog on screen for at least 1.2
                                        // seconds, even when the reset returns almost at once.
                                        Thread.sleep(1200);
                                        // The dialog is dismissed through the main-thread handler
                                        // because dialogs must be touched from the UI thread. If
                                        // the sleep is interrupted, this post is skipped and the
                                        // dialog stays shown.
                                        myHandler.post(new Runnable() {
                                            @Override
                                            public void run() {

                                                progressDialog.dismiss();
                                            }
                                        });
                                    } catch (InterruptedException e) {
                                        // Only an interrupted sleep is caught. A runtime exception
                                        // thrown by the data source calls ends the thread before
                                        // the dismissal is posted.
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                    }, new DialogInterface.OnClickListener() {
                        // The refusal listener has an empty body, so declining leaves preferences
                        // and stored data as they were.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {



                        }
                    });

                }
                break;
            case R.id.swutch_game2:
                // Game 2 follows the game 1 sequence under its full title string, using
                // WordyWordsDataSource: getOneQustionModoodByState first, then RestModoodClass.
                if (isChecked){
                    AppDialogManager.showSuccessDialog(this, getResources().getString(R.string.title_game2_full), "هل أنت متاكد ؟", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            final ProgressDialog progressDialog = new ProgressDialog(SettingActivity.this);
                            progressDialog.setMessage(SettingActivity.this.getString(R.string.loading));
                            progressDialog.show();
                            new Thread(new Runnable()  {
                                @Override
                                public void run() {
                                    try {
                                        WordyWordsDataSource collectWordsDataSource = new WordyWordsDataSource(getApplicationContext());
                                        collectWordsDataSource.getOneQustionModoodByState();
                                        collectWordsDataSource.RestModoodClass();
                                        Thread.sleep(1200);
                                        myHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.dismiss();
                                            }
                                        });
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }
                break;
            case R.id.swutch_game3:
                // Game 3 resets through SortLettersDataSource: getOneQustionSortLetterByState,
                // then RestSortLetterClass, followed by the same 1.2-second pause.
                if (isChecked){
                    AppDialogManager.showSuccessDialog(this, getResources().getString(R.string.title_game3), "هل أنت متاكد ؟", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            final ProgressDialog progressDialog = new ProgressDialog(SettingActivity.this);
                            progressDialog.setMessage(SettingActivity.this.getString(R.string.loading));
                            progressDialog.show();
                            new Thread(new Runnable()  {
                                @Override
                                public void run() {
                                    try {
                                        SortLettersDataSource sortLettersDataSource = new SortLettersDataSource(getApplicationContext());
                                        sortLettersDataSource.getOneQustionSortLetterByState();
                                        sortLettersDataSource.RestSortLetterClass();
                                        Thread.sleep(1200);
                                        myHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.dismiss();
                                            }
                                        });
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }
                break;
            // Game 4 resets ConnectWordsDataSource with the same show, work, pause and dismiss
            // sequence.
            case R.id.swutch_game4:
                if (isChecked){
                    AppDialogManager.showSuccessDialog(this, getResources().getString(R.string.title_game4), "هل أنت متاكد ؟", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            final ProgressDialog progressDialog = new ProgressDialog(SettingActivity.this);
                            progressDialog.setMessage(SettingActivity.this.getString(R.string.loading));
                            progressDialog.show();
                            new Thread(new Runnable()  {
                                @Override
                                public void run() {
                                    try {
                                        ConnectWordsDataSource connectWordsDataSource = new ConnectWordsDataSource(getApplicationContext());
                                        connectWordsDataSource.getOneQustioncConnectWordsByState();
                                        connectWordsDataSource.RestConnectWordsClass();
                                        Thread.sleep(1200);
                                        myHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.dismiss();
                                            }
                                        });
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }
                break;
            case R.id.swutch_game5:
                // Game 5 makes the same two SortLettersDataSource calls as game 3, under its own
                // title.
                if (isChecked){
                    AppDialogManager.showSuccessDialog(this, getResources().getString(R.string.title_game5), "هل أنت متاكد ؟", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            final ProgressDialog progressDialog = new ProgressDialog(SettingActivity.this);
                            progressDialog.setMessage(SettingActivity.this.getString(R.string.loading));
                            progressDialog.show();
                            new Thread(new Runnable()  {
                                @Override
                                public void run() {
                                    try {
                                        SortLettersDataSource sortLettersDataSource = new SortLettersDataSource(getApplicationContext());
                                        sortLettersDataSource.getOneQustionSortLetterByState();
                                        sortLettersDataSource.RestSortLetterClass();
                                        Thread.sleep(1200);
                                        myHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.dismiss();
                                            }
                                        });
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }
                break;
            case R.id.swutch_game6:
                // Game 6 works through WordyWordsTwoDataSource and calls the same two method names
                // as the game 2 source.
                if (isChecked){
                    AppDialogManager.showSuccessDialog(this, getResources().getString(R.string.title_game6), "هل أنت متاكد ؟", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            final ProgressDialog progressDialog = new ProgressDialog(SettingActivity.this);
                            progressDialog.setMessage(SettingActivity.this.getString(R.string.loading));
                            progressDialog.show();
                            new Thread(new Runnable()  {
                                @Override
                                public void run() {
                                    try {
                                        WordyWordsTwoDataSource wordsTwoDataSource = new WordyWordsTwoDataSource(getApplicationContext());
                                        wordsTwoDataSource.getOneQustionModoodByState();
                                        wordsTwoDataSource.RestModoodClass();
                                        Thread.sleep(1200);
                                        myHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.dismiss();
                                            }
                                        });
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }
                break;
            case R.id.swutch_game7:
                // Game 7 touches no database. Its worker stores an integer preference, then pauses
                // one second instead of 1.2 before dismissing.
                if (isChecked){
                    AppDialogManager.showSuccessDialog(this, getResources().getString(R.string.title_game7), "هل أنت متاكد ؟", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            final ProgressDialog progressDialog = new ProgressDialog(SettingActivity.this);
                            progressDialog.setMessage(SettingActivity.this.getString(R.string.loading));
                            progressDialog.show();
                            new Thread(new Runnable()  {
                                @Override
                                public void run() {
                                    try {
                                        // The fixed value 8 is written under the key "NoGame"
                                        // through the application context, from the worker thread;
                                        // it is not derived from any switch or game state.
                                        AppPreferences.saveInt(getApplicationContext(),
                                                "NoGame", 8);
                                        Thread.sleep(1000);
                                        myHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.dismiss();


                                            }
                                        });
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
