/*
 * Screen for creating or editing one disease-course entry. The entry has a visit time, a course
 * type, a text description and a grid of attachments: voice recordings, album pictures and camera
 * photos. initTitle reads ids from the launch Intent and preferences, then calls loadIntentData.
 * loadIntentData may start the recorder, camera or album at once, then fills the form from a
 * passed DiseaseCourse through initAll. Only after that is the grid adapter bound to the list
 * initAll built. Results from those screens are inserted before a trailing picker entry that
 * always stays last, and saving posts the form fields plus the new files.
 */
package com.zenviro.patient.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.zenviro.patient.R;
import com.zenviro.patient.base.AppConstants;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.domain.DiseaseCourse;
import com.zenviro.patient.domain.MedicalRecordImage;
import com.zenviro.patient.receiver.DeleteSelectedReceiver;
import com.zenviro.patient.util.AuthRequest;
import com.zenviro.patient.util.BitmapUtils;
import com.zenviro.patient.util.DateUtils;
import com.zenviro.patient.util.ImageSaver;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.view.adapter.MedicalRecordImageAdapter;
import com.zenviro.patient.view.ui.ChoicePopupWindow;
import com.zenviro.patient.view.ui.DiseaseCoursePopupWindow;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * 添加病程
 * <p>
 */
public class DiseaseCourseActivity extends BaseActivity implements
        DiseaseCoursePopupWindow.OnDiseaseCourseSelectedListener {

    /** 就诊时间 */
    TextView timeView;
    /** 病程类别 */
    private TextView typeView;
    /** 病程描述 */
    private EditText descView;

    /** 删除 */
    private TextView deleteView;

    /** 就诊类型 */
    private int medicalType = -1;
    /**
     * Bottom popup for choosing the course type; the choice comes back through
     * onDiseaseCourseSelected, which updates typeView and medicalType together.
     */
    private DiseaseCoursePopupWindow typePopup;
    /**
     * Created in initChoicePopup with a DiseaseCoursePopupClickListener that receives its clicks.
     */
    ChoicePopupWindow choicePopup;
    /**
     * Registered in initTitle and unregistered in onDestroy; the two calls must stay paired,
     * because unregistering a receiver that was never registered throws.
     */
    private DeleteSelectedReceiver deleteReceiver;

    /** 病人id */
    private String userId, appId;

    /**
     * initAll sets this to an empty builder only when an existing course is being edited;
     * saveRecord sends its text as imgid only when it is non-null and non-empty.
     */
    StringBuilder imageIds;
    /** 病人id */
    private int patientId = -1;
    /** 病例id */
    int recordId = -1;
    /** 传入的疾病历程 */
    DiseaseCourse diseaseCourse;
    /** 创建时间 */
    String createTime;
    /** 位置 */
    int position = -1;
    /** 拍照创建的文件名 */
    private String photoName;

    /** 医案图片 */
    List<MedicalRecordImage> images;

    /**
     * initAll makes the grid visible only when an edited course already has attachments.
     */
    private GridView imageGrid;
    /**
     * Created in initTitle after loadIntentData, so it receives the list initAll built, including
     * the trailing picker entry.
     */
    private MedicalRecordImageAdapter imageAdapter;
    /** 选中的ids */
    List<Integer> selectedIds;

    /** 发送的标志 */
    int sendTag = -1;
    /**
     * Holds the bare recording name returned by MediaRecorderActivity; saveRecord prefixes the
     * same name with AppConstants.soundDir to find the file.
     */
    private String recordPath;
    /**
     * Passed to openAlbum as the number of pictures already counted, from which the album's maxNum
     * is derived.
     */
    int imageCount;

    /**
     * 发送病程变更广播
     */
    final void sendChangeBroadcast(DiseaseCourse course, int options) {
        // The course and an options code travel under the extras diseaseCourse and options;
        // listeners for this action decide what options means.
        Intent intent = new Intent("com.zenviro.patient.change.disease.course");
        intent.putExtra("diseaseCourse", course);
        intent.putExtra("options", options);
        sendBroadcast(intent);
    }

    /**
     * 打开相册
     */
    final void openAlbum(int count) {
        // maxNum is 9 minus the gap between count and the current album selection. With count 3
        // and nothing selected, the difference is 3 and maxNum is 6. Equal sizes give the full 9,
        // and a gap of 9 or more gives 0. A negative difference matches no branch, so no maxNum
        // extra is added.
        int difference = count - AlbumActivity.selectedItems.size();
        Intent intent = new Intent(this, AlbumActivity.class);
        if (difference == 0) {
            intent.putExtra("maxNum", 9);
        } else if (difference > 0 && difference < 9) {
            intent.putExtra("maxNum", 9 - difference);
        } else if (difference >= 9) {
            intent.putExtra("maxNum", 0);
        }
        // Request code 556 routes the result to the album branch of onActivityResult.
        startActivityForResult(intent, 556);
    }

    /**
     * 读取传入的数据
     */
    private void loadIntentData() {
        // courseType picks an attachment to start with: 103 opens the recorder, 104 the camera,
        // 102 the album. Each screen is only launched here. Its result arrives later in
        // onActivityResult, after initAll below has created images, so the inserts there find a
        // list.
        Intent intent = getIntent();
        // 录音
        if (intent.getIntExtra("courseType", -1) == 103) {
            // Makes sure the recording directory exists before the recorder starts; saveRecord
            // later resolves recording names against it.
            File file = new File(AppConstants.soundDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            startActivityForResult(new Intent(this, MediaRecorderActivity.class), 103);
        }
        // 拍照
        if (intent.getIntExtra("courseType", -1) == 104) {
            takePhoto();
        }
        // 相册
        if (intent.getIntExtra("courseType", -1) == 102) {
            openAlbum(imageCount);
        }
        // A passed course means edit mode; its create time is kept here, while initAll fills in
        // the rest of the form.
        diseaseCourse = (DiseaseCourse) intent.getSerializableExtra("diseasecourse");
        if (diseaseCourse != null) {
            createTime = diseaseCourse.getCreatetime();
        }
        // Must run before initTitle builds the adapter, because images is only created inside
        // initAll.
        initAll();
        position = intent.getIntExtra("position", -1);
    }

    /**
     * 保存病程
     */
    private void saveRecord() {
        RequestParams params = new RequestParams();
        // recordId is set only in edit mode, so a new course goes out without strMedrecordid.
        if (recordId != -1) {
            params.addBodyParameter("strMedrecordid", String.valueOf(recordId));
        }
        params.addBodyParameter("medicaltime", timeView.getText().toString().trim());
        // The description is encoded here, and initAll applies TextUtil.decode when filling the
        // form, so the two must stay paired.
        params.addBodyParameter("recorddesc", TextUtil.encode(descView.getText().toString().trim()));
        // A type that was never chosen is saved as 1.
        if (medicalType == -1) {
            medicalType = 1;
        }
        // 最后一项是选择按钮，不上传
        if (images != null && images.size() - 1 != 0) {
            for (int i = 0; i < images.size() - 1; i++) {
                int type = images.get(i).getType();
                // Type 2 is a recording, stored by bare name and read from soundDir; only
                // recordings whose imageid is 0 are uploaded.
                if (type == 2 && images.get(i).getImageid() == 0) {
                    File file = new File(AppConstants.soundDir + "/" + images.get(i).getImageurl());
                    params.addBodyParameter("file" + i, file);
                } else if (type == 3) {
                    File file = new File(images.get(i).getImageurl());
                    params.addBodyParameter("file" + i, file);
                } else if (type == 4) {
                    File file = new File(images.get(i).getImageurl());
                    params.addBodyParameter("file" + i, file);
                }
            }
        }
        params.addBodyParameter("appid", appId);
        params.addBodyParameter("userid", userId);
        params.addBodyParameter("medicaltype", String.valueOf(medicalType));
        if (imageIds != null && !TextUtils.isEmpty(imageIds.toString())) {
            params.addBodyParameter("imgid", imageIds.toString());
        }
        // The save response is handled by DiseaseCourseAddCallback.
        new AuthRequest(this, "http://www.clinicapp.example/medicalrecord/savemedicalrecord", params,
                new DiseaseCourseAddCallback(this)).execute();
    }

    /**
     * 删除病程
     */
    final void deleteRecord() {
        RequestParams params = new RequestParams();
        // The recordid parameter is added only when recordId is set; otherwise the request carries
        // no id.
        if (recordId != -1) {
            params.addBodyParameter("recordid", String.valueOf(patientId));
        }
        // The delete response is handled by DiseaseCourseDeleteCallback.
        new AuthRequest(this, "http://www.clinicapp.example/medicalrecord/deleterecord", params,
                new DiseaseCourseDeleteCallback(this)).execute();
    }

    private void initChoicePopup() {
        choicePopup = new ChoicePopupWindow(this, new DiseaseCoursePopupClickListener(this));
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_add_disease_course);

        Intent intent = getIntent();
        // An extra name of 1 selects the update title; any other value, including a missing extra,
        // shows the add title.
        if (intent.getIntExtra("name", -1) == 1) {
            setTitleText(R.string.update_disease_course);
        } else {
            setTitleText(R.string.add_disease_course);
        }
        // The right-hand title text acts as the save button, handled under tv_right in onClick.
        setRightText(R.string.save);
    }

    @Override
    protected void initData() {
        timeView = (TextView) findViewById(R.id.tv_time);
        typeView = (TextView) findViewById(R.id.tv_type);
        descView = (EditText) findViewById(R.id.et_desc);
        deleteView = (TextView) findViewById(R.id.tv_delete_disease_course);
        imageGrid = (GridView) findViewById(R.id.gv_bean);
    }

    @Override
    protected void initListeners() {
        timeView.setOnClickListener(this);
        typeView.setOnClickListener(this);
        rightText.setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    @SuppressLint("UseSparseArrays")
    @Override
    protected void initTitle() {
        // Hidden by default; initAll shows it again only when an existing course is being edited.
        deleteView.setVisibility(View.GONE);
        initChoicePopup();

        selectedIds = new ArrayList<Integer>();
        deleteReceiver = new DeleteSelectedReceiver();
        registerReceiver(deleteReceiver, new IntentFilter(
                "com.zenviro.deteleselected.JustDo"));

        Intent intent = getIntent();
        // -1 means no patient id was passed.
        patientId = intent.getIntExtra("patientId", -1);
        // userid and appid come from the stored preferences, not the Intent, and are sent with
        // every save.
        userId = helper.get("userid", String.class);
        appId = helper.get("appid", String.class);
        sendTag = intent.getIntExtra("sendTag", -1);
        typePopup = new DiseaseCoursePopupWindow(this);

        typePopup.setOnDiseaseCourseSelectedListener(this);
        // Must precede adapter creation: it calls initAll, which creates images and appends the
        // picker entry.
        loadIntentData();

        imageAdapter = new MedicalRecordImageAdapter(this, images,
                new DiseaseCourseImageListener(this));
        imageGrid.setAdapter(imageAdapter);
    }

    /**
     * 初始化信息
     */
    public void initAll() {
        // 编辑
        if (diseaseCourse != null) {
            deleteView.setVisibility(View.VISIBLE);
            // A time containing '-' is taken as already formatted and shown as is; otherwise it is
            // parsed as epoch milliseconds and formatted by DateUtils.
            if (diseaseCourse.getMedicaltime().contains("-") || TextUtils.isEmpty(diseaseCourse.getMedicaltime())) {
                timeView.setText(diseaseCourse.getMedicaltime());
            } else {
                timeView.setText(DateUtils.formatDateMillis(Long
                        .parseLong(diseaseCourse.getMedicaltime())));
            }

            int type = diseaseCourse.getMedicatype();
            medicalType = type;

            // Course types are 1-based into AppConstants.labels, so type 3 shows labels[2]; type 0
            // or below falls back to labels[10].
            if ((type - 1) >= 0)
                typeView.setText(AppConstants.labels[type - 1]);
            else
                typeView.setText(AppConstants.labels[10]);

            descView.setText(TextUtil.decode(diseaseCourse.getMedicaldesc()));
            recordId = diseaseCourse.getId();

            // 病历id字符串
            imageIds = new StringBuilder("");

            // A course without images gets a fresh list, so the picker entry can still be appended
            // below.
            images = diseaseCourse.getMedicalRecordImage() != null ? diseaseCourse.getMedicalRecordImage()
                    : new ArrayList<MedicalRecordImage>();
            // This runs before the picker entry is added, so only real attachments make the grid
            // visible here.
            if (images != null && images.size() > 0) {
                imageGrid.setVisibility(View.VISIBLE);
            }
        } else {
            images = new ArrayList<MedicalRecordImage>();
            timeView.setText(DateUtils.formatDateMillis(System
                    .currentTimeMillis()));
            // A new course starts with the first label and its matching id, so a new course
            // normally saves with labelIds[0] rather than the default of 1.
            typeView.setText(AppConstants.labels[0]);
            medicalType = AppConstants.labelIds[0];
        }
        // Every path ends by appending a type-5 entry that acts as the picker button. All later
        // inserts go at size()-1 so it stays last, which is also why saveRecord skips the last
        // index.
        MedicalRecordImage record = new MedicalRecordImage();
        record.setType(5);
        images.add(record);
    }

    /**
     * 拍照
     */
    @SuppressLint("SimpleDateFormat")
    public void takePhoto() {
        // The timestamp is precise to the second and is kept in photoName so onActivityResult can
        // rebuild the same path after the camera returns.
        photoName = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
        File file = new File(Environment.getExternalStorageDirectory()
                + "/clinicapp/" + photoName + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full-size image to this file instead of returning it in the result
        // Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        // Recordings and album picks return data in the Intent. The camera branch is reached only
        // when the Intent is null, and it reads the photo from the file named by photoName.
        if (intent != null) {
            switch (requestCode) {
                case 103:
                    // 录音
                    String recordName = intent.getStringExtra("result");
                    Bitmap recordBitmap = Bitmap.createBitmap(
                            300,
                            300, Bitmap.Config.ARGB_8888);
                    // 语音地址
                    recordPath = recordName;
                    MedicalRecordImage record = new MedicalRecordImage();
                    record.setType(2);
                    record.setImageurl(recordPath);
                    // Inserted before the picker entry so that entry stays last.
                    images.add(images.size() - 1, record);
                    // 刷新图片
                    imageAdapter.notifyDataSetChanged();
                    break;
                case 556:
                    // 多图
                    if (AlbumActivity.selectedItems != null
                            && AlbumActivity.selectedItems.size() > 0) {
                        // Reads AlbumActivity's static selection directly; entries without a
                        // bitmap are skipped.
                        for (int i = 0; i < AlbumActivity.selectedItems.size(); i++) {
                            String url = AlbumActivity.selectedItems.get(i)
                                    .getPath();
                            Bitmap bitmap = AlbumActivity.selectedItems.get(i).getBitmap();
                            if (bitmap != null) {
                                MedicalRecordImage medicalRecordImage = new MedicalRecordImage();
                                medicalRecordImage
                                        .setType(3);
                                medicalRecordImage.setBitmap(bitmap);
                                // imageid is the position in the album selection; saveRecord
                                // ignores imageid for type 3 and uploads every album entry.
                                medicalRecordImage.setImageid(i);
                                medicalRecordImage.setImageurl(url);
                                // 插入到选择按钮之前
                                images.add(images.size() - 1, medicalRecordImage);
                            }
                        }
                    }
                    imageAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        } else {
            // 拍照页面回来更新页面
            if (requestCode == 1
                    && resultCode == Activity.RESULT_OK) {
                File file = new File(Environment.getExternalStorageDirectory()
                        + "/clinicapp/" + photoName + ".jpg");
                // A missing file returns early, skipping the adapter refresh and the super call
                // below.
                if (!file.exists())
                    return;
                // Decoded within 800x800 bounds, then saved under the same directory and name
                // before being added to the grid.
                Bitmap bitmap = BitmapUtils
                        .decodeBitmap(file.getAbsolutePath(), 800, 800, true);

                // 保存压缩后的图片
                ImageSaver.saveBitmap(bitmap, Environment.getExternalStorageDirectory()
                        + "/clinicapp/", photoName);
                // 加入到图片墙
                MedicalRecordImage medicalRecordImage = new MedicalRecordImage();
                medicalRecordImage.setImageurl(file.getAbsolutePath());
                medicalRecordImage.setBitmap(bitmap);
                medicalRecordImage.setType(4);
                images.add(images.size() - 1, medicalRecordImage);
            }

            // Runs on every null-Intent result, even when nothing was added.
            imageAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        UiUtils.hideKeyboard(this);

        switch (v.getId()) {
            case R.id.tv_right:
                // 数据为空
                if (TextUtils.isEmpty(descView.getText().toString().trim())) {
                    UiUtils.showToastById(this, R.string.something_empty);
                } else {
                    saveRecord();
                }
                break;
            case R.id.tv_time:
                UiUtils.showDatePicker(this, "请选择时间",
                        new DiseaseCourseDateSetListener(this));
                break;

            case R.id.tv_type:
                // 选择疾病类型
                typePopup.showAtLocation(findViewById(R.id.ll_root),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_delete_disease_course:
                // Deletion waits for the confirm listener; cancelling goes to
                // DiseaseCourseCancelClickListener.
                UiUtils.showConfirmDialog(
                        this,
                        "提示",
                        "确定要删除该病程吗？",
                        new DiseaseCourseConfirmClickListener(this),
                        new DiseaseCourseCancelClickListener(this));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // AlbumActivity's selection and buckets are static and outlive this screen, and openAlbum
        // sizes maxNum from selectedItems, so both are reset here.
        AlbumActivity.selectedItems = new ArrayList<>();
        AlbumActivity.buckets = null;
        medicalType = -1;
        patientId = -1;
        recordId = -1;
        position = -1;
        unregisterReceiver(deleteReceiver);
        super.onDestroy();
    }


    @Override
    public void onDiseaseCourseSelected(String typeName, int type) {
        // A null name leaves the current type unchanged.
        if (null != typeName) {
            typeView.setText(typeName);
            medicalType = type;
        }
    }


    @Override
    protected void onRestart() {
        // The selected ids are cleared whenever the screen comes back to the foreground.
        selectedIds.clear();
        super.onRestart();
    }
}
