/*
 * Shows a grid of image folders from ImageFolderAdapter and forwards taps to
 * ImageFolderItemClickListener. The back icon is hidden. Leaving through the cancel text or the
 * system back key always sets result code 444 before finishing.
 */
package com.zenviro.patient.view;

import android.view.View;
import android.widget.GridView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.view.adapter.ImageFolderAdapter;

public class ImageFolderActivity extends BaseActivity {

    private GridView gridView;

    private ImageFolderAdapter adapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_image_folder);
        setTitle(R.string.choose_image_folder);
        setBackIconVisible(false);
        setRightText(R.string.cancel);
    }

    @Override
    protected void initData() {
        gridView = (GridView) findViewById(R.id.gv_folder);

    }

    @Override
    protected void initListeners() {
        rightText.setOnClickListener(this);
        gridView.setOnItemClickListener(new ImageFolderItemClickListener(this));
    }

    @Override
    protected void initTitle() {
        adapter = new ImageFolderAdapter(this);
        gridView.setAdapter(adapter);
    }


    @Override
    public void onBackPressed() {
        // The back key and the cancel text return the same 444 result, so the caller sees one
        // outcome for both ways out.
        setResult(444);
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_right: {
                setResult(444);
                finish();
                break;
            }
            default:
                break;
        }
    }
}
