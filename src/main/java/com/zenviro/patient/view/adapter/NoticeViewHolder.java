/*
 * Caches a notice row's event and time text views, kept in the row's tag.
 */
package com.zenviro.patient.view.adapter;

import android.widget.TextView;

class NoticeViewHolder {
    TextView eventText;
    TextView timeText;
}
