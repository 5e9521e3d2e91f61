/*
 * Holds one item view's img image and root_row_qustion view, looking them up once in the
 * constructor so that a RecyclerView adapter can bind a recycled tile without searching again.
 */
package com.bririrex.bririrex.Ui.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bririrex.bririrex.R;

/**
 * One letter tile of game one's word row (row_view_qustion).
 */
public class CustomViewHodlerQustion extends RecyclerView.ViewHolder {
    public ImageView img;
    public View root_row_qustion;

    public CustomViewHodlerQustion(View itemView) {
        super(itemView);
        img = itemView.findViewById(R.id.img);
        root_row_qustion = itemView.findViewById(R.id.root_row_qustion);
    }
}
