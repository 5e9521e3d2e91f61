/*
 * Binds a list of letters to RecyclerView rows and draws each letter as a square text image with
 * the TextDrawable library. onCreateViewHolder inflates one row layout per holder.
 * onBindViewHolder picks a drawing style by position parity: even rows get a 100-pixel tile in a
 * random material colour, and odd rows a 50-pixel white tile with black text, both in the app
 * font. The list is kept by reference, so the row count follows its current size.
 */
package com.bririrex.bririrex.Ui.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bririrex.bririrex.Helper.FontManager;
import com.bririrex.bririrex.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewHodlerQustion extends RecyclerView.Adapter<CustomViewHodlerQustion> {
    Context context;
    List<String> mylist;
    List<Integer> Colors = new ArrayList<>();

    public RecyclerViewHodlerQustion(Context context, List<String> myList) {
        this.context = context;
        this.mylist = myList;
    }

    @Override
    public CustomViewHodlerQustion onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View holder = inflater.inflate(R.layout.row_view_qustion, parent, false);
        CustomViewHodlerQustion viewHodler = new CustomViewHodlerQustion(holder);
        return viewHodler;
    }

    @Override
    public void onBindViewHolder(CustomViewHodlerQustion holder, int position) {
        String letter = mylist.get(position);
        // An entry equal to this one letter is shown in its two-character form; every other string
        // is drawn unchanged.
        if (letter.equals("ه")){
            letter = "هـ";
        }
        // Example: position 0 draws a 100×100 tile in a random colour, while position 1 draws a
        // 50×50 white tile with black text. The row background is the same white box either way.
        if (position % 2 == 0) {
            TextToDrawableRoundRectRand(holder.img, letter);
            holder.root_row_qustion.setBackgroundResource(R.drawable.shape_bg_box_white);
        } else {
            TextToDrawableRoundRect(holder.img, letter);
            holder.root_row_qustion.setBackgroundResource(R.drawable.shape_bg_box_white);

        }
    }

    @Override
    public int getItemCount() {
        return mylist.size();
    }


    /////////////////Round
    private void TextToDrawableRound(ImageView img, String letter) {
        // Builds a round badge 100 px across with a 4 px border and bold text on a random material
        // colour.
        int color = ColorGenerator.MATERIAL.getRandomColor();
        TextDrawable drawable = TextDrawable.builder()
                .beginConfig()
                .width(100)
                .height(100)
                .withBorder(4)
                .bold()
                .endConfig()
                .round()
                .build(letter, color);
        img.setImageDrawable(drawable);
    }

    /**
     * Draws the same round badge as TextToDrawableRound.
     */
    private void TextToDrawableRoundEnd(ImageView img, String letter) {
        int color = ColorGenerator.MATERIAL.getRandomColor();
        TextDrawable drawable = TextDrawable.builder()
                .beginConfig()
                .width(100)
                .height(100)
                .withBorder(4)
                .bold()
                .endConfig()
                .round()
                .build(letter, color);
        img.setImageDrawable(drawable);
    }

    /////////////////Square
    private void TextToDrawableRoundRect(ImageView img, String letter) {
        int color2 = ColorGenerator.MATERIAL.getRandomColor();
        // The fill is fixed to white and the text to black in the app font, in a 50×50 rectangle
        // with a 4 px border.
        TextDrawable drawable = TextDrawable.builder()
                .beginConfig()
                .width(50)
                .textColor(Color.BLACK)
                .useFont(FontManager.getTypeface(context))
                .height(50)
                .withBorder(4)
                .bold()
                .endConfig()
                .rect()
                .build(letter, Color.WHITE);
        img.setImageDrawable(drawable);
    }

    private void TextToDrawableRoundRectRand(ImageView img, String letter) {
        int color1 = ColorGenerator.MATERIAL.getRandomColor();
        // A fresh random colour is taken on every bind, so a recycled even row can change colour
        // when it scrolls back into view.
        TextDrawable drawable = TextDrawable.builder()
                .beginConfig()
                .width(100)
                .useFont(FontManager.getTypeface(context))
                .height(100)
                .withBorder(4)
                .bold()
                .endConfig()
                .rect()
                .build(letter, color1);
        img.setImageDrawable(drawable);
    }
}
