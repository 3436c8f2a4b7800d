/*
 * A LitePal model: extending LitePalSupport maps its private fields to a table and gives it save
 * and query methods, and Serializable lets it travel in an Intent or Bundle.
 */
package com.lorsalin.wordphone.entity;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * One saved document: its title, its HTML content and its id as text.
 */
public class DocumentEntityVo extends LitePalSupport implements Serializable {
    private String title;
    private String content;
    /**
     * A String id kept separately from the numeric row id that LitePal manages itself.
     */
    private String dbId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }
}
