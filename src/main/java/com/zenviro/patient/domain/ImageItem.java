/*
 * Describes one image: ids, name, path, title, size, folder id and name, thumbnail id and path, a
 * selection flag and a lazily decoded Bitmap. getBitmap decodes from path through
 * ImageLoader.decodeSampledBitmap on first use and caches the result in a transient field. The
 * bitmap is therefore never serialized, and a deserialized copy decodes again. Equality and
 * hashing use id and path together; no other field affects them.
 */
package com.zenviro.patient.domain;

import android.graphics.Bitmap;

import com.zenviro.patient.util.ImageLoader;

import java.io.IOException;
import java.io.Serializable;

/**
 * 图片信息
 */
public class ImageItem implements Serializable {

    private static final long serialVersionUID = 977L;

    /**
     * 文件id
     */
    private String id;

    /**
     * 照片的名称
     */
    private String name;

    /**
     * 照片的路径
     */
    private String path;

    /**
     * 照片的标题
     */
    private String title;

    /**
     * 照片的大小
     */
    private String size;

    /**
     * 包含该图片的文件夹ID
     */
    private String bucketId;

    /**
     * 包含该图片的文件夹名字
     */
    private String bucketName;

    /**
     * Stored and returned as given; no other method here reads it.
     */
    private String picasaId;

    /**
     * 图片的缩略图ID
     */
    private String thumbnailId;

    /**
     * 图片的缩略图路径
     */
    private String thumbnailPath;
    /**
     * Decoded image cache, filled lazily by getBitmap or set directly. Not serialized: a copy
     * decodes it again from path.
     */
    private transient Bitmap bitmap;
    /**
     * Serialized with the item but ignored by equals and hashCode, so toggling it never moves an
     * item within a hash set.
     */
    private boolean isSelected = false;

    /**
     * Leaves every string null and isSelected false until the setters fill them.
     */
    public ImageItem() {
    }

    /**
     * Takes the ten string fields in declaration order. The bitmap stays unset and isSelected
     * stays false.
     */
    public ImageItem(String id, String name, String path, String title, String size, String bucketId, String bucketName
            , String picasaId, String thumbnailId, String thumbnailPath) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.title = title;
        this.size = size;
        this.bucketId = bucketId;
        this.bucketName = bucketName;
        this.picasaId = picasaId;
        this.thumbnailId = thumbnailId;
        this.thumbnailPath = thumbnailPath;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass())
            return false;
        ImageItem other = (ImageItem) obj;
        // id and path are each compared null-safely, and both must match. Items with equal ids but
        // different paths are not equal.
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!id.equals(other.id)) {
            return false;
        }
        if (path == null) {
            if (other.path != null) {
                return false;
            }
        } else if (!path.equals(other.path)) {
            return false;
        }
        return true;
    }

    /**
     * 首次调用时按路径加载图片
     */
    public Bitmap getBitmap() {
        try {
            // Decoding runs only when the cache is null, so a bitmap given through setBitmap is
            // returned as is and path is not read.
            if (bitmap == null) {
                bitmap = ImageLoader.decodeSampledBitmap(path);
                return bitmap;
            } else {
                return bitmap;
            }
        } catch (IOException e) {
            // On IOException the trace is printed and bitmap is still null. This call then returns
            // null, and the next call tries to decode again.
            e.printStackTrace();
        }
        return bitmap;
    }

    public String getBucketId() {
        return bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getPicasaId() {
        return picasaId;
    }

    public String getSize() {
        return size;
    }

    public String getThumbnailId() {
        return thumbnailId;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (id == null ? 0 : id.hashCode());
        // Combines both fields in the same order as equals: result = 31 * (31 + idHash) +
        // pathHash, with a null field counting as 0. When both are null the result is 961.
        result = prime * result + (path == null ? 0 : path.hashCode());
        return result;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Replaces the cache directly; passing null makes the next getBitmap decode from path again.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A bitmap already cached is not cleared here, so getBitmap keeps returning the old image
     * until setBitmap(null). Changing path or id while the item sits in a hash set changes its
     * hash and can hide it from lookups.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public void setPicasaId(String picasaId) {
        this.picasaId = picasaId;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setThumbnailId(String thumbnailId) {
        this.thumbnailId = thumbnailId;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
