/*
 * Caches the child views of one chat row so ChatAdapter.getView looks them up once per inflated
 * view, not on every bind.
 */
package com.zenviro.patient.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenviro.patient.view.ui.CustomGridView;

class ChatViewHolder {public TextView timeText;
    public TextView msgText;
    public ImageView headImage;
    public ImageView picImage,resendButton;
    public CustomGridView picGrid;
    public ProgressBar progressBar;
    LinearLayout timeLayout;
}
