/*
 * Holds the views of one note row in a RecyclerView and can flash the row's root layout by
 * animating one of its colour properties.
 */
package com.syvetor.drama.review.adapter;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

public class NoteContentViewHolder extends RecyclerView.ViewHolder{

    public TextView noteContentTv;

    public TextView newIconTv;

    public TextView timeTv;

    public ConstraintLayout rootViewCl;

    public NoteContentViewHolder(@NonNull View itemView) {
        super(itemView);

        noteContentTv = itemView.findViewById(R.id.note_content_tv);
        newIconTv = itemView.findViewById(R.id.new_icon_tv);
        timeTv = itemView.findViewById(R.id.time_tv);
        rootViewCl = itemView.findViewById(R.id.root_view_cl);
    }

    public void startFlickerAnimate() {
        // ofArgb blends the two colour values in ARGB space. REVERSE with a repeat count of 1
        // plays forward and then back once, so one flash takes 1000 ms and ends on the first
        // value.
        ObjectAnimator animator = ObjectAnimator.ofArgb(rootViewCl, StringDecoder.decode(new byte[]{}, new byte[]{}), new int[] {-1, 16745779});
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setRepeatCount(1);
        animator.setDuration(500);
        animator.start();
    }
}
