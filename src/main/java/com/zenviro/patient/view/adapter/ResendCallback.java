/*
 * Receives a message's send time and docid when its resend button is tapped.
 */
package com.zenviro.patient.view.adapter;

public interface ResendCallback {
    public void resend(String times,int docid);
}
