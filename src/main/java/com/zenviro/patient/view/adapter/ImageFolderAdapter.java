/*
 * Adapter for the album folder list, read straight from the shared static AlbumActivity.buckets:
 * row 0 is an all-photos entry covering every bucket, and each further row is one bucket. Each
 * row's thumbnail view is tagged with its source image path before an asynchronous load.
 * ImageFolderImageCallback applies the bitmap only while that tag still matches. The total image
 * count is taken once, at construction.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenviro.patient.R;
import com.zenviro.patient.domain.ImageItem;
import com.zenviro.patient.util.ImageCallback;
import com.zenviro.patient.util.ImageLoader;
import com.zenviro.patient.view.AlbumActivity;

/**
 * 类：ImageFolderAdapter 功能描述：相册预览
 */
public class ImageFolderAdapter extends BaseAdapter {
    private Context context;
    private ImageLoader imageLoader;
    private int imageCount;
    /**
     * Shared by all rows; it compares the loaded path against each thumbnail's tag.
     */
    ImageCallback loadCallback = new ImageFolderImageCallback(this);

    public ImageFolderAdapter(Context context) {
        this.context = context;
        imageCount = countImages();
        imageLoader = new ImageLoader();
    }

    /**
     * Sums the image lists of all buckets, e.g. buckets of 3 and 5 images give 8; a null bucket
     * list gives 0. Each bucket's image list must be non-null here.
     */
    private int countImages() {
        int res = 0;
        if (AlbumActivity.buckets != null) {
            for (int i = 0; i < AlbumActivity.buckets.size(); i++) {
                res += AlbumActivity.buckets.get(i).getImageItemList().size();
            }
        }
        return res;
    }

    @Override
    public int getCount() {
        // One extra row for the all-photos entry: two buckets give a count of 3.
        return AlbumActivity.buckets == null ? 0 : AlbumActivity.buckets
                .size() + 1;
    }

    @Override
    public Object getItem(int position) {
        if (position == 0) {
            // The all-photos row stands for the whole bucket list rather than one bucket.
            return AlbumActivity.buckets;
        } else {
            return AlbumActivity.buckets.get(position - 1);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder holder;
        String thumbPath = null;
        String sourcePath = null;
        if (convertView == null) {
        	convertView = View.inflate(
        			context, 
        			R.layout.activity_image_folder_item, 
        			null);
        	
            holder = new FolderViewHolder(this);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }
        // The all-photos row uses the first image of the first bucket as its thumbnail, so at
        // least one bucket with at least one image is needed.
        if (position == 0) {
            sourcePath = AlbumActivity.buckets
                    .get(0)
                    .getImageItemList().get(0)
                    .getPath();
            
            holder.nameText.setText("全部照片");
            holder.countText.setText(String.valueOf(imageCount));
            holder.thumbnail.setTag(sourcePath);
            imageLoader
                    .display(
                        holder.thumbnail,
                        AlbumActivity.buckets.get(0).getImageItemList()
                                    .get(0).getThumbnailPath(), sourcePath,
                            loadCallback);

        } else {
            // Bucket rows are shifted by one: row 1 shows bucket 0.
            if (AlbumActivity.buckets.get(position - 1).getImageItemList() != null) {
                sourcePath = AlbumActivity.buckets
                        .get(position - 1)
                        .getImageItemList().get(0).getPath();
                
                holder.nameText.setText(AlbumActivity.buckets
                        .get(position - 1).getBucketName());
                holder.countText.setText(""
                        + AlbumActivity.buckets.get(
                                position - 1).getCount());
            } else {
                // 不属于任何目录，显示默认图片
                sourcePath = "android_hybrid_camera_default";
            }
            // Any path containing the sentinel routes to the no-pictures drawable and skips
            // loading.
            if (sourcePath.contains("android_hybrid_camera_default")) {
                holder.thumbnail
                        .setImageResource(R.drawable.plugin_camera_no_pictures);
            } else {
                ImageItem item = AlbumActivity.buckets
                        .get(position - 1)
                        .getImageItemList().get(0);
                
                thumbPath = item.getThumbnailPath();
                
                // Tagging before display lets the callback drop a bitmap that arrives after this
                // row is reused.
                holder.thumbnail.setTag(item.getPath());
                imageLoader.display(holder.thumbnail, thumbPath,
                        item.getPath(), loadCallback);

            }

        }
        return convertView;
    }

}
