package com.ixnolio.uims.model;

import com.ixnolio.uims.source.DB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * A news article. Gson reads it by field names; date is in epoch seconds and langId is set by the
 * app. Its images are saved and deleted with it by Content_Table.
 */
@Table(database = DB.class)
public class Content extends BaseModel {

    @PrimaryKey
    private int id;
    @Column
    private String title;
    @Column
    private String content;
    @Column
    private String image;
    @Column
    private int views;
    @Column
    private long date;
    @Column
    private int langId;

    private List<ContentImage> contentImages;

    public Content() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getLangId() {
        return langId;
    }

    public void setLangId(int langId) {
        this.langId = langId;
    }

    public List<ContentImage> getContentImages() {
        // Loaded once from the stored rows while the list is null, then cached.
        if (contentImages == null) contentImages = SQLite.select()
                .from(ContentImage.class)
                .where(ContentImage_Table.contentId.eq(id))
                .queryList();
        return contentImages;
    }

    public void setContentImages(List<ContentImage> contentImages) {
        this.contentImages = contentImages;
    }
}
