/*
 * Shows the second home page: it inflates fragment_home_two, binds seven game images, a sound
 * toggle, a settings image and a back control, and routes every tap through onClick. Most game
 * images start a fixed activity through GotoGame. The second game image goes through openGameTwo,
 * which picks one of sixteen activities from the stored "NoGameNew" number. That path launches
 * with GotoGameTwo, which marks the intent as coming from home. The sound toggle reads and writes
 * the same "music" preference as HomeOneFragment, so both pages show the same state. The back
 * control hands navigation to the host activity's back handling.
 */
package com.bririrex.bririrex.Ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririrex.bririrex.Helper.AppPreferences;
import com.bririrex.bririrex.R;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameFiveNewActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameFourNewActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameOneNewActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameSevenNewActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameSixNewActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameThreeNewActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameEighteenActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameFifteenActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameFourteenActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameNineteenActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameSeventeenActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameSixteenActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameTwentyActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameTwentyEightActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameTwentyFiveActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameTwentyFourActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameTwentyNineActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameTwentyOneActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameTwentySevenActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameTwentySixActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameTwentyThreeActivity;
import com.bririrex.bririrex.Ui.Activity.AddationalGames.GameTwoNew.GameTwentyTwoActivity;
import com.bririrex.bririrex.Ui.Activity.SettingActivity;

public class HomeTwoFragment extends Fragment implements View.OnClickListener {

    /**
     * Filled in by init; image_sound must be bound before onClick recolours it.
     */
    ImageView image_game1, image_game2, image_game3, image_game4, image_game5, image_game6, image_game7, image_setting, image_sound;
    TextView img_back_home;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built without attaching to the container; the fragment manager attaches it.
        View view = inflater.inflate(R.layout.fragment_home_two, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        image_game1 = view.findViewById(R.id.img_game1);
        image_game2 = view.findViewById(R.id.img_game2);
        image_game3 = view.findViewById(R.id.img_game3);
        image_game4 = view.findViewById(R.id.img_game4);
        image_game5 = view.findViewById(R.id.img_game5);
        image_game6 = view.findViewById(R.id.img_game6);
        image_game7 = view.findViewById(R.id.img_game7);

        image_sound = view.findViewById(R.id.img_sound);
        image_setting = view.findViewById(R.id.img_setting);

        img_back_home = view.findViewById(R.id.img_back_home);

        // Diagnostic logging of the three stored sound-related flags under the tag "sound". Only
        // "music" has an explicit false default.
        Log.e("sound",AppPreferences.getBoolean(getContext(),"sounds")+" sounds");
        Log.e("sound",AppPreferences.getBoolean(getContext(),"music", false)+" music");
        Log.e("sound",AppPreferences.getBoolean(getContext(),"soundTitle")+" soundTitle");


        // All nine controls share this fragment as listener; onClick dispatches on the view id.
        image_game1.setOnClickListener(this);
        image_game2.setOnClickListener(this);
        image_game3.setOnClickListener(this);
        image_game4.setOnClickListener(this);
        image_game5.setOnClickListener(this);
        image_game6.setOnClickListener(this);
        image_game7.setOnClickListener(this);

        image_sound.setOnClickListener(this);
        image_setting.setOnClickListener(this);

        img_back_home.setOnClickListener(this);

        // Sets the icon tint from "music", defaulting to false when the key is absent. It then
        // stores that value back, so the key exists explicitly afterwards. Because HomeOneFragment
        // uses the same key, a toggle on either page is reflected here the next time this view is
        // created.
        if (!AppPreferences.getBoolean(getContext(), "music",false)) {
            image_sound.setColorFilter(getContext().getResources().getColor(R.color.ColorSoundFulse));
            AppPreferences.saveOrEditBoolean(getContext(), "music", false);

        }else {
            image_sound.setColorFilter(getContext().getResources().getColor(R.color.ColorSoundTrue));
            AppPreferences.saveOrEditBoolean(getContext(), "music", true);
        }
    }



    @Override
    public void onClick(View view) {

        view.getId();
        switch (view.getId()) {

            case R.id.img_setting:
                GotoGame(SettingActivity.class);
                break;
            case R.id.img_sound:
                // Flips the shared "music" flag and recolours the icon together, keeping icon and
                // stored value in step. For example, stored false becomes true with the "on"
                // colour.
                if (AppPreferences.getBoolean(getContext(), "music")) {
                    AppPreferences.saveOrEditBoolean(getActivity(), "music", false);
                    image_sound.setColorFilter(getContext().getResources().getColor(R.color.ColorSoundFulse));

                } else {
                    AppPreferences.saveOrEditBoolean(getContext(), "music", true);
                    image_sound.setColorFilter(getContext().getResources().getColor(R.color.ColorSoundTrue));
                }
                break;

            case R.id.img_game1:
                GotoGame(GameOneNewActivity.class);
                break;
            case R.id.img_game2:
                // Unlike the other game images, this target depends on saved progress, so it is
                // resolved in openGameTwo.
                openGameTwo();
                break;
            case R.id.img_game3:
                GotoGame(GameThreeNewActivity.class);

                break;
            case R.id.img_game4:
                GotoGame(GameFourNewActivity.class);
                break;
            case R.id.img_game5:
                GotoGame(GameFiveNewActivity.class);
                break;
            case R.id.img_game6:
                GotoGame(GameSixNewActivity.class);
                break;

            case R.id.img_game7:
                Log.i("TAG", "onClick: ");
                GotoGame(GameSevenNewActivity.class);
                break;


            case R.id.img_back_home:

                // Delegates to the host activity's back handling instead of starting a specific
                // screen.
                getActivity().onBackPressed();
                break;
        }

    }

    /**
     * Reads the stored "NoGameNew" number and opens the game activity numbered 14 to 29 through
     * GotoGameTwo, so the intent carries "fromHome".
     */
    private void openGameTwo() {
        int gameNo = AppPreferences.getInt(getContext(), "NoGameNew");
        // Any negative stored value is treated as 14, the first game in the range. For example, -1
        // opens GameFourteenActivity.
        if (gameNo < 0) {
            gameNo = 14;
        }
        Log.i("TAG", "openGameTwo: " + gameNo);
        // Each number from 14 to 29 has its own case. There is no default branch, so a value from
        // 0 to 13 or above 29 falls through and starts nothing; the tap then only produces the log
        // line above. For example, 22 opens GameTwentyTwoActivity, while 30 opens nothing.
        switch (gameNo) {
            case 29:
                GotoGameTwo(GameTwentyNineActivity.class);
                break;
            case 28:
                GotoGameTwo(GameTwentyEightActivity.class);
                break;
            case 27:
                GotoGameTwo(GameTwentySevenActivity.class);
                break;
            case 26:
                GotoGameTwo(GameTwentySixActivity.class);
                break;
            case 25:
                GotoGameTwo(GameTwentyFiveActivity.class);
                break;
            case 24:
                GotoGameTwo(GameTwentyFourActivity.class);
                break;
            case 23:
                GotoGameTwo(GameTwentyThreeActivity.class);
                break;
            case 22:
                GotoGameTwo(GameTwentyTwoActivity.class);
                break;
            case 21:
                GotoGameTwo(GameTwentyOneActivity.class);
                break;
            case 20:
                GotoGameTwo(GameTwentyActivity.class);
                break;
            case 19:
                GotoGameTwo(GameNineteenActivity.class);
                break;
            case 18:
                GotoGameTwo(GameEighteenActivity.class);
                break;
            case 17:
                GotoGameTwo(GameSeventeenActivity.class);
                break;
            case 16:
                GotoGameTwo(GameSixteenActivity.class);
                break;
            case 15:
                GotoGameTwo(GameFifteenActivity.class);
                break;
            case 14:
                GotoGameTwo(GameFourteenActivity.class);
                break;
        }
    }


    /**
     * Starts the given activity from the hosting activity with a plain intent and no extras.
     */
    public void GotoGame(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    /**
     * Like GotoGame, but adds the boolean extra "fromHome" = true so the started game can tell it
     * was opened from this page.
     */
    public void GotoGameTwo(Class<?> clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtra("fromHome", true);
        startActivity(intent);
    }
}
