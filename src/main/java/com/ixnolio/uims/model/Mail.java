/*
 * Holds one mail message read from JSON by Gson, where each annotated field takes the value of the
 * named key, such as "Guid" or "DetailsHTML". It extends DBFlow's BaseModel and exposes plain
 * getters and setters. Identity rests only on guid: equals and hashCode ignore every other field,
 * so two messages with the same guid but different contents count as one in sets and maps.
 */
package com.ixnolio.uims.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.UUID;

public class Mail extends BaseModel {

    @SerializedName("Guid")
    private UUID guid;

    @SerializedName("ID")
    private int id;

    @SerializedName("CollectionGuid")
    private String collectionGuid;

    @SerializedName("Title")
    private String title;

    @SerializedName("To")
    private String to;

    @SerializedName("From")
    private String from;

    @SerializedName("SubjectName")
    private String subjectName;

    @SerializedName("Datex")
    private long datex;

    @SerializedName("AttachedFile")
    private String attachedFile;

    @SerializedName("isRead")
    private boolean isRead;

    @SerializedName("DetailsHTML")
    private String detailsHTML;

    /**
     * Local flags with no serialized name; sent starts false explicitly, archived by default, and
     * the full constructor leaves both unchanged.
     */
    private boolean sent = false;

    private boolean archived;

    /**
     * No-argument constructor, which Gson uses when present to create an instance before filling
     * its fields.
     */
    public Mail() {
    }

    public Mail(UUID guid, int id, String collectionGuid, String title, String to, String from, String subjectName, long datex, String attachedFile, boolean isRead, String detailsHTML) {
        this.guid = guid;
        this.id = id;
        this.collectionGuid = collectionGuid;
        this.title = title;
        this.to = to;
        this.from = from;
        this.subjectName = subjectName;
        this.datex = datex;
        this.attachedFile = attachedFile;
        this.isRead = isRead;
        this.detailsHTML = detailsHTML;
    }

    public UUID getGuid() {
        return guid;
    }

    public void setGuid(UUID guid) {
        this.guid = guid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCollectionGuid() {
        return collectionGuid;
    }

    public void setCollectionGuid(String collectionGuid) {
        this.collectionGuid = collectionGuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public long getDatex() {
        return datex;
    }

    public void setDatex(long datex) {
        this.datex = datex;
    }

    public String getAttachedFile() {
        return attachedFile;
    }

    public void setAttachedFile(String attachedFile) {
        this.attachedFile = attachedFile;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getDetailsHTML() {
        return detailsHTML;
    }

    public void setDetailsHTML(String detailsHTML) {
        this.detailsHTML = detailsHTML;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    /**
     * guid is dereferenced without a check, so a Mail needs its guid set before it is hashed or
     * compared.
     */
    @Override
    public int hashCode() {
        return this.guid.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false; otherwise the other Mail's
        // guid is compared with this one's.
        return obj instanceof Mail && ((Mail) obj).guid.equals(this.guid);
    }
}
