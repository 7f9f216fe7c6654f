/*
 * A serializable article with its text, cover, counts, creation time and a list of
 * recommendations. It has no setters, so the snake_case field names are the only link to its data.
 */
package com.ixvarix.titaidashi.model;

import java.io.Serializable;
import java.util.List;

/**
 * 文章
 */
public class ArticleBean implements Serializable {

    private String id;
    private String article_id;
    private String title;
    private String source;
    private String cover;
    private String desc;
    private String content;
    /**
     * Counts are kept as strings; callers must parse them to use them as numbers.
     */
    private String browse;
    private String comment_num;
    private String created_at;
    /**
     * Exposed through getColumn.
     */
    private List<RecommendBean> column;

    public String getId() {
        return id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getCover() {
        return cover;
    }

    public String getDesc() {
        return desc;
    }

    public String getContent() {
        return content;
    }

    public String getBrowse() {
        return browse;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getCreated_at() {
        return created_at;
    }

    public List<RecommendBean> getColumn() {
        return column;
    }
}
