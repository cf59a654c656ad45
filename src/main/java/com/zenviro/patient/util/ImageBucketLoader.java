/*
 * Reads every external image from MediaStore and groups the images into albums by bucket id.
 * queryImageItems first builds a thumbnail lookup, then walks the Images table and attaches each
 * image's thumbnail path and id. loadImageBuckets then puts the items into one ImageBucket per
 * bucket id and returns the buckets as a list. Every query runs synchronously on the calling
 * thread.
 */
package com.zenviro.patient.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;

import com.zenviro.patient.domain.ImageBucket;
import com.zenviro.patient.domain.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImageBucketLoader {

	private Context context;
	private ContentResolver resolver;

	public ImageBucketLoader(Context context) {
		this.context = context;
		this.resolver = context.getContentResolver();
	}

	/** 加载图片（跳过文件名以.jpeg结尾的图片） */
	private List<ImageItem> queryImageItems() {
		List<ImageItem> imageItemList = new ArrayList<ImageItem>();
		// Built first because each item below takes its thumbnail data from it.
		Map<String, String> thumbnailPaths = queryThumbnailPaths();

		String[] columns = new String[] { Media._ID, Media.BUCKET_ID, Media.PICASA_ID, Media.DATA,
				Media.DISPLAY_NAME, Media.TITLE, Media.SIZE, Media.BUCKET_DISPLAY_NAME };
		Cursor cur = this.resolver.query(Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
		while (cur.moveToNext()) {
			String id = cur.getString(cur.getColumnIndexOrThrow(Media._ID));
			String name = cur.getString(cur.getColumnIndexOrThrow(Media.DISPLAY_NAME));
			String path = cur.getString(cur.getColumnIndexOrThrow(Media.DATA));
			String title = cur.getString(cur.getColumnIndexOrThrow(Media.TITLE));
			String size = cur.getString(cur.getColumnIndexOrThrow(Media.SIZE));
			String bucketId = cur.getString(cur.getColumnIndexOrThrow(Media.BUCKET_ID));
			String bucketName = cur.getString(cur.getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME));
			String picasaId = cur.getString(cur.getColumnIndexOrThrow(Media.PICASA_ID));
			// The test is case-sensitive, so names ending in ".JPEG" or ".jpg" are kept.
			if ((!name.endsWith(".jpeg"))) {
				// Two-step lookup: thumbnailPaths.get(id) is the thumbnail path, and looking that
				// path up again yields the thumbnail id, which is passed before the path.
				ImageItem item = new ImageItem(id, name, path, title, size, bucketId, bucketName, picasaId,
						thumbnailPaths.get(thumbnailPaths.get(id)), thumbnailPaths.get(id));
				imageItemList.add(item);
			}
		}
		cur.close();

		return imageItemList;
	}

	/** 获取缩略图映射：图片ID→缩略图地址，缩略图地址→缩略图ID */
	private Map<String, String> queryThumbnailPaths() {
		// One map holds two kinds of keys: an image id, as a decimal string, maps to its thumbnail
		// path, and that path maps to the thumbnail's own id. Example: a row with _ID 7, IMAGE_ID
		// 42 and path p adds "42" to p and p to "7". If two thumbnail rows share an image id, the
		// later row wins.
		Map<String, String> thumbnailPaths = new HashMap<String, String>();
		String[] projection = { MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.IMAGE_ID,
				MediaStore.Images.Thumbnails.DATA };
		Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);

		while (cursor.moveToNext()) {
			int thumbnailID = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Thumbnails._ID));
			int imageID = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));
			String thumbnailPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
			thumbnailPaths.put(String.valueOf(imageID), thumbnailPath);
			thumbnailPaths.put(thumbnailPath, String.valueOf(thumbnailID));
		}
		cursor.close();
		return thumbnailPaths;
	}

	public List<ImageBucket> loadImageBuckets() {
		long startTime = System.currentTimeMillis();
		// (1) load image items
		List<ImageItem> imageItemList = queryImageItems();
		// (2) categroise into bucket:
		// HashMap(bucketId,bucketEntry)
		// BucketEntry = [bucketName, [ImageItem,ImageItem,...]]
		Map<String, ImageBucket> bucketMap = new HashMap<String, ImageBucket>();
		// Items join the bucket for their bucket id in query order; the first item seen for an id
		// creates the bucket and supplies its name.
		for (int i = 0; i < imageItemList.size(); i++) {
			ImageBucket bucket = bucketMap.get(imageItemList.get(i).getBucketId());
			if (bucket == null) {
				bucket = new ImageBucket();
				bucket.setBucketId(imageItemList.get(i).getBucketId());
				bucket.setBucketName(imageItemList.get(i).getBucketName());
				bucket.setImageItemList(new ArrayList<ImageItem>());
				bucketMap.put(imageItemList.get(i).getBucketId(), bucket);
			}
			bucket.getImageItemList().add(imageItemList.get(i));
		}

		// (3) convert to ImageBucket for top level UI operation

		List<ImageBucket> imageBucketList = new ArrayList<ImageBucket>();
		// Bucket order follows HashMap iteration, not the order of the query.
		for (Iterator<Map.Entry<String, ImageBucket>> itr = bucketMap.entrySet().iterator(); itr.hasNext();) {
			Map.Entry<String, ImageBucket> entry = itr.next();
			imageBucketList.add(entry.getValue());
		}
		for (Iterator<Map.Entry<String, ImageBucket>> itr = bucketMap.entrySet().iterator(); itr.hasNext();) {
			Map.Entry<String, ImageBucket> entry = itr.next();
			ImageBucket bucket = entry.getValue();
			Logger.debug("whw", "**" + entry.getKey() + ", " + bucket.getBucketName() + ", " + bucket.getCount());
			for (int i = 0; i < bucket.getImageItemList().size(); ++i) {
				ImageItem image = bucket.getImageItemList().get(i);
				Logger.debug("whw", "--- " + image.getId() + ", " + image.getPath() + ", " + image.getThumbnailPath());
			}
		}
		Logger.debug("whw", "use time: " + (System.currentTimeMillis() - startTime) + " ms");
		return imageBucketList;

	}
}
