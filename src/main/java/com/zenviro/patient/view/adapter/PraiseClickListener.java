/*
 * Turns a tap on a blog row's praise area into MyBlogAdapter.praise, using the id and position
 * tags set in convert.
 */
package com.zenviro.patient.view.adapter;

import android.view.View;

import com.zenviro.patient.R;

class PraiseClickListener  implements View.OnClickListener{
    final  MyBlogAdapter adapter;

    PraiseClickListener(MyBlogAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Both tags must be set, or unboxing the null throws.
        int blogId   = (Integer) v.getTag(R.id.blog_id);
        int position = (Integer) v.getTag(R.id.blog_position);

        adapter.praise(blogId, position);
    }
}
