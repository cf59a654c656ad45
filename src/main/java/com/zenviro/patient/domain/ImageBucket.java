/*
 * Groups ImageItem entries under one folder id and name. Identity rests on bucketId alone, with
 * null treated as a value, so two buckets with the same id are equal whatever their names or
 * lists. The item count is read from the list itself.
 */
package com.zenviro.patient.domain;

import java.util.List;

/**
 * 相册的实体类
 */
public class ImageBucket {

    /**
     * 文件夹ID
     */
    private String bucketId;

    /**
     * 文件夹名称
     */
    private String bucketName;

    /**
     * 文件夹包含的图片数量
     */
    private int count;

    /**
     * 包含的图片列表
     */
    private List<ImageItem> imageItemList;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass())
            return false;
        ImageBucket other = (ImageBucket) obj;
        // Null-safe comparison: two null ids are equal, and a null id never equals a non-null one.
        if (bucketId == null) {
            if (other.bucketId != null) {
                return false;
            }
        } else if (!bucketId.equals(other.bucketId)) {
            return false;
        }
        return true;
    }

    public String getBucketId() {
        return bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public int getCount() {
        // Reports the live list size, or 0 for a null list. The value passed to setCount is stored
        // but never returned here, so adding items to the list changes this result without any
        // setter call.
        return imageItemList == null ? 0 : imageItemList.size();
    }

    public List<ImageItem> getImageItemList() {
        return imageItemList;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null bucketId hashes as 0, giving 31. This keeps hashCode consistent with equals,
        // which treats two null ids as equal.
        result = prime * result + (bucketId == null ? 0 : bucketId.hashCode());
        return result;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setImageItemList(List<ImageItem> imageItemList) {
        this.imageItemList = imageItemList;
    }

}
