/*
 * Holds the three views of one album-folder row, bound once when the row is inflated and then
 * reused through the row's tag.
 */
package com.zenviro.patient.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviro.patient.R;

class FolderViewHolder {
    ImageView thumbnail;
    TextView nameText;
    TextView countText;
    final ImageFolderAdapter adapter;

    FolderViewHolder(ImageFolderAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    /**
     * Expects a view inflated from the folder item layout; an id that is not found leaves its
     * field null.
     */
    void bindViews(View convertView) {
        thumbnail = (ImageView) convertView.findViewById(R.id.iv_picture);
        countText = (TextView) convertView.findViewById(R.id.tv_number);
        nameText = (TextView) convertView.findViewById(R.id.tv_folder_name);
    }
}
