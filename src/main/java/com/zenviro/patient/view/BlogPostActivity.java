/*
 * Lets the user write a post in a category, attach pictures and send it. Pictures live in
 * AlbumActivity's static selectedItems list, which this screen reads and AlbumActivity fills, so
 * both screens share one selection. When the album returns, the thumbnail strip is rebuilt from
 * that list. Posting sends the encoded text, category id, token and each picture file in one
 * request. onDestroy resets the shared selection and unregisters the receiver that initTitle
 * registered.
 */
package com.zenviro.patient.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.receiver.DeleteSelectedReceiver;
import com.zenviro.patient.util.AuthRequest;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 发表博文
 * 
 */
public class BlogPostActivity extends BaseActivity {
    private EditText contentEdit;
    private ImageView addPicturesButton;
    private LinearLayout picturesLayout;
    private DeleteSelectedReceiver deleteSelectedReceiver;
    /**
     * Comes from the "categoryid" extra and is sent unchanged, so it is null if the extra was not
     * supplied.
     */
    private String categoryId;//栏目id


    private void initAll() {
       categoryId=getIntent().getStringExtra("categoryid");
    }

    /**
     * 提交
     * 
     */
    private void submitPost() {
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        
        // onClick only calls this after checking that the trimmed text is not empty, so the
        // content sent is never blank.
        params.addBodyParameter("content", TextUtil.encode(contentEdit.getText().toString().trim()));
        params.addBodyParameter("categoryid", categoryId);        
        // The token is read from the helper store on every submit, not cached, so a token
        // refreshed elsewhere is picked up.
        params.addBodyParameter("token", helper.get("token", String.class));

        //选择的图片的路径
        if (AlbumActivity.selectedItems != null) {
            // Field names follow selection order: three pictures are sent as file0, file1 and
            // file2.
            for (int i = 0; i < AlbumActivity.selectedItems.size(); i++) {
                params.addBodyParameter("file" + i, new File(AlbumActivity.selectedItems.get(i).getPath()));
            }
        }       
        // BlogPostCallback, given this activity, handles the response.
        new AuthRequest(this, "http://www.clinic.example/questions/questionsinsert", params, new BlogPostCallback(
                BlogPostActivity.this)).execute();
    }

    private void showSelectedPictures() {
        // The strip is cleared before filling so that returning from the album several times does
        // not duplicate thumbnails; a null or empty selection just leaves it empty.
        if (AlbumActivity.selectedItems != null && AlbumActivity.selectedItems.size() > 0) {
            picturesLayout.removeAllViews();
            ImageView imageView;
            // One LayoutParams object is shared by every thumbnail; 80 by 70 dp is converted to
            // pixels for this device.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(UiUtils.dpToPx(this, 80.0F),
                    UiUtils.dpToPx(this, 70.0F));
            for (int i = 0; i < AlbumActivity.selectedItems.size(); i++) {
                imageView = new ImageView(this);
                imageView.setLayoutParams(params);
                imageView.setPadding(UiUtils.dpToPx(this, 5.0F), 0, UiUtils.dpToPx(this, 5.0F), 0);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageBitmap(AlbumActivity.selectedItems.get(i).getBitmap());
                // Each thumbnail gets its own listener instance bound to this activity.
                imageView.setOnClickListener(new BlogPostPictureClickListener(this));
                picturesLayout.addView(imageView);
            }
        } else {
            picturesLayout.removeAllViews();
        }
    }

    /**
     * 打开相册界面添加图片
     * 
     */
    private void openAlbum() {
        Intent intent = new Intent(this, AlbumActivity.class);
        // Caps the album selection at 9 pictures; request code 0 is not checked when the result
        // comes back.
        intent.putExtra("maxNum", 9);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_blog_post);
        setTitleText(R.string.blog_post);
        setRightText(R.string.post);
        setRightTextColor(getResources().getColor(R.color.WHITE));
    }

    @Override
    protected void initData() {
        contentEdit = (EditText) findViewById(R.id.et_content);
        addPicturesButton = (ImageView) findViewById(R.id.iv_add_pictures);
        picturesLayout = (LinearLayout) findViewById(R.id.ll_pictures);

    }

    @Override
    protected void initListeners() {
        addPicturesButton.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    @SuppressLint("UseSparseArrays")
    @Override
    protected void initTitle() {

        // Registered here and unregistered in onDestroy, which checks for null in case this step
        // never ran.
        deleteSelectedReceiver = new DeleteSelectedReceiver();

        registerReceiver(deleteSelectedReceiver, new IntentFilter(
                "com.zenviro.deteleselected"));

        initAll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs whatever the request or result code, so even a cancelled album visit redraws the
        // strip from the shared list.
        showSelectedPictures();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_add_pictures:
                UiUtils.hideKeyboard(this);
                openAlbum();
                break;
            case R.id.tv_right:
                // Whitespace-only text counts as empty and shows a toast instead of posting.
                if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                    UiUtils.showToastById(this, R.string.say_something);
                } else {
                    submitPost();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        //退出前清除选中图片
        AlbumActivity.selectedItems = new ArrayList<>();
        AlbumActivity.buckets = null;
        if (deleteSelectedReceiver != null) {
            unregisterReceiver(deleteSelectedReceiver);
        }
        super.onDestroy();
    }


}
