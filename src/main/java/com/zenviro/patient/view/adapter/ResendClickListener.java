/*
 * Turns a tap on a chat row's resend button into a ResendCallback.resend call carrying that
 * message's send time and docid.
 */
package com.zenviro.patient.view.adapter;

import android.view.View;

import com.zenviro.patient.domain.RcvMsg;

class ResendClickListener  implements View.OnClickListener{
    final  ChatAdapter adapter;

    ResendClickListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The plain tag set by ChatAdapter.getView holds the row position; a missing tag would
        // throw on unboxing.
        int position = (int) v.getTag();

        String times = adapter.msgs.get(position).getOlsendtime();
        int docid    = adapter.msgs.get(position).getDocid();

        adapter.listener.resend(times, docid);
    }
}
