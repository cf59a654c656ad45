/*
 * Turns the server reply to publishing a blog post into a result for BlogPostActivity. A
 * plain-text reply always counts as failure. A JSON reply with status "1" is read into a BlogItem,
 * prepared for display and handed back under result code 0, while any other status shows an
 * encoding-check toast and keeps the screen open.
 */
package com.zenviro.patient.view;

import android.content.Intent;

import com.zenviro.patient.R;
import com.zenviro.patient.domain.BlogItem;
import com.zenviro.patient.util.LoginResultListener;
import com.zenviro.patient.util.UiUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 发布文章回调
 */

class BlogPostCallback implements LoginResultListener {

    final BlogPostActivity activity;

    BlogPostCallback(BlogPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextResult(String result) {
        UiUtils.showToastById(activity, R.string.post_failure);
    }

    @Override
    public void onJsonResult(JSONObject object) {
        // Status is compared as a string, and optString turns a numeric 1 into "1", so both forms
        // match.
        if ("1".equals(object.optString("status"))) {
            JSONObject obj = object.optJSONObject("success");
            BlogItem blogItem = new com.google.gson.Gson().fromJson(
                    obj.toString(), BlogItem.class);
            Intent intent = new Intent();
            // img is always set to a list and never left null; an absent or empty imgarr gives an
            // empty list, so readers of the returned item can iterate it directly.
            if(blogItem.getImgarr() != null && blogItem.getImgarr().size()>0){
                blogItem.setImg(blogItem.getImgarr());
            }else {
                blogItem.setImg(new ArrayList<>());
            }
            // isgood starts as "0" for a freshly posted item.
            blogItem.setIsgood("0");
            intent.putExtra("blogItem", blogItem);
            activity.setResult(0, intent);
            activity.finish();
        } else {
            UiUtils.showToastById(activity, R.string.check_encoding);
        }
    }
}
