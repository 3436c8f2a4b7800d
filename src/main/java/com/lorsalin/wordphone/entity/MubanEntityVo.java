/*
 * One row per template, filled by Gson from the assets file or an intent and written by LitePal.
 * entityId is the key that both the detail screen and the bucket paths use.
 */
package com.lorsalin.wordphone.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One document template: its id, title, category and cover, and whether it was downloaded (and to
 * where) or collected.
 */
public class MubanEntityVo extends LitePalSupport {
    /**
     * Has no setter, so it comes only from JSON; its value becomes part of the bucket key prefix
     * for the template's file.
     */
    private String entityId;
    private String title;
    private String category;
    private String imgUrl;
    /**
     * The detail screen sets it to 1 once a file is saved; until then it stays at 0.
     */
    private int downloadFlag;
    private String localFilePath;
    /**
     * Set by 收藏 on the detail screen and read to filter the collection list.
     */
    private boolean collected;

    public String getEntityId() {
        return entityId;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getDownloadFlag() {
        return downloadFlag;
    }

    public void setDownloadFlag(int downloadFlag) {
        this.downloadFlag = downloadFlag;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }
}
