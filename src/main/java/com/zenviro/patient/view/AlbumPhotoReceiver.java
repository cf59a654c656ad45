/*
 * Reacts to a broadcast that carries a picture position. It lowers the album's selected count,
 * updates the done button label, removes that selection and redraws the grid. Broadcasts without a
 * position are ignored.
 */
package com.zenviro.patient.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收带有图片位置的广播，更新已选数量
 */
public class AlbumPhotoReceiver extends BroadcastReceiver {
    final AlbumActivity activity;

    public AlbumPhotoReceiver(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int position = intent.getIntExtra("position", -1);
        if (-1 != position) {
            // The count is taken as the size minus one before removeSelectedAt runs, so it already
            // matches the size after removal: with 3 selected, the label shows "2/" plus maxNum
            // plus 完成.
            activity.selectedCount = AlbumActivity.selectedItems.size()-1;
            activity.okButton.setText(new StringBuilder()
                    .append(activity.selectedCount).append("/").append(activity.maxNum)
                        .append("完成").toString());
            activity.removeSelectedAt(position);
            activity.adapter.notifyDataSetChanged();
            // The album removed it: the caller's receiver must not remove a second picture.
            abortBroadcast();
        }
    }
}
