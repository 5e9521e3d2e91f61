/*
 * Shows the first home page: it inflates fragment_home_one, binds six game images, a sound toggle,
 * a settings image and a "next" control, and sends every tap to the single onClick. Each game
 * image starts its own activity through GotoGame. The third game image instead chooses its
 * activity from the stored "NoGame" number. The sound toggle flips the "music" preference and
 * tints its icon to match. The "next" control asks the hosting HomeActivity to show the second
 * home page.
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
import com.bririrex.bririrex.Ui.Activity.GameOneActivity;
import com.bririrex.bririrex.Ui.Activity.GameSevenActivity;
import com.bririrex.bririrex.Ui.Activity.GameThreeActivity;
import com.bririrex.bririrex.Ui.Activity.GameTwoActivity;
import com.bririrex.bririrex.Ui.Activity.HomeActivity;
import com.bririrex.bririrex.Ui.Activity.MenuActivity;
import com.bririrex.bririrex.Ui.Activity.NewGame.GameEightActivity;
import com.bririrex.bririrex.Ui.Activity.NewGame.GameElevenActivity;
import com.bririrex.bririrex.Ui.Activity.NewGame.GameNineActivity;
import com.bririrex.bririrex.Ui.Activity.NewGame.GameTeenActivity;
import com.bririrex.bririrex.Ui.Activity.NewGame.GameThirteenActivity;
import com.bririrex.bririrex.Ui.Activity.NewGame.GameTwelveActivity;
import com.bririrex.bririrex.Ui.Activity.SettingActivity;

public class HomeOneFragment extends Fragment implements View.OnClickListener {

    /**
     * Assigned in init from the inflated layout; onClick uses image_sound, so clicks only arrive
     * after onCreateView has run init.
     */
    ImageView image_game1, image_game2, image_game3, image_game4, image_game5, image_game6, image_setting, image_sound;
    TextView img_next_home;
    boolean isUp;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home_one, container, false);
        isUp = false;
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

        image_sound = view.findViewById(R.id.img_sound);
        image_setting = view.findViewById(R.id.img_setting);

        img_next_home = view.findViewById(R.id.img_next_home);

        // Logs three stored preference flags under the tag "sound" for diagnostics. Only "music"
        // is read with an explicit false default; the other two use the overload without one.
        Log.e("sound",AppPreferences.getBoolean(getContext(),"sounds")+" sounds");
        Log.e("sound",AppPreferences.getBoolean(getContext(),"music", false)+" music");
        Log.e("sound",AppPreferences.getBoolean(getContext(),"soundTitle")+" soundTitle");


        // Every control shares this fragment as its listener, so onClick tells them apart only by
        // view id.
        image_game1.setOnClickListener(this);
        image_game2.setOnClickListener(this);
        image_game3.setOnClickListener(this);
        image_game4.setOnClickListener(this);
        image_game5.setOnClickListener(this);
        image_game6.setOnClickListener(this);

        image_sound.setOnClickListener(this);
        image_setting.setOnClickListener(this);

        img_next_home.setOnClickListener(this);

        // Tints the sound icon from the stored "music" flag, taking false when the key is absent.
        // It then writes the same value back, so the key is stored explicitly after the first
        // visit. For example, on a fresh install the icon gets the "off" colour and "music" is
        // saved as false.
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
                // Toggles the stored flag and recolours the icon in the same step, so the icon
                // always shows the value just saved. A stored true becomes false with the "off"
                // colour, and the reverse.
                if (AppPreferences.getBoolean(getContext(), "music")) {
                    AppPreferences.saveOrEditBoolean(getActivity(), "music", false);
                    image_sound.setColorFilter(getContext().getResources().getColor(R.color.ColorSoundFulse));

                } else {
                    AppPreferences.saveOrEditBoolean(getContext(), "music", true);
                    image_sound.setColorFilter(getContext().getResources().getColor(R.color.ColorSoundTrue));
                }
                break;

            case R.id.img_game1:
                GotoGame(GameOneActivity.class);
                break;
            case R.id.img_game2:
                GotoGame(GameThreeActivity.class);

                break;
            case R.id.img_game3:

                // Maps the stored "NoGame" value to a game activity, re-reading the preference for
                // each comparison. Values 8 to 13 open the matching activity; any other value
                // opens GameEightActivity. For example, 11 opens GameElevenActivity, while 7 or 14
                // opens GameEightActivity.
                if (AppPreferences.getInt(getContext(),"NoGame")==8) {
                    GotoGame(GameEightActivity.class);
                }else if(AppPreferences.getInt(getContext(),"NoGame")==9){
                    GotoGame(GameNineActivity.class);
                }else if(AppPreferences.getInt(getContext(),"NoGame")==10){
                    GotoGame(GameTeenActivity.class);
                }else if(AppPreferences.getInt(getContext(),"NoGame")==11){
                    GotoGame(GameElevenActivity.class);
                }else if(AppPreferences.getInt(getContext(),"NoGame")==12){
                    GotoGame(GameTwelveActivity.class);
                }else if(AppPreferences.getInt(getContext(),"NoGame")==13){
                    GotoGame(GameThirteenActivity.class);
                }else {
                    GotoGame(GameEightActivity.class);
                }

                break;
            case R.id.img_game4:
                GotoGame(GameSevenActivity.class);
                break;
            case R.id.img_game5:
                GotoGame(GameTwoActivity.class);
                break;
            case R.id.img_game6:
                GotoGame(MenuActivity.class);
                break;

            // The cast requires this fragment to be hosted by HomeActivity; any other host throws
            // ClassCastException on this tap.
            case R.id.img_next_home:

                ((HomeActivity) getActivity()).moveToSecondHome();
                break;


        }

    }


    /**
     * Starts the given activity from the hosting activity with no extras. Unlike
     * HomeTwoFragment.GotoGameTwo, it adds no "fromHome" flag.
     */
    public void GotoGame(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }
}
