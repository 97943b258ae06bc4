/*
 * Holds one photo as Gson reads it, matching fields to JSON keys by name, so keys like object_id
 * and src_small keep their underscores. The counts and the two Date fields are filled through
 * setters, not from the epoch-second values. created and modified have getters only, and
 * modifiedDate has a setter only.
 */
package com.facebook.ccgram.entitygson;

import java.util.Date;

/**
 * One photo as the API returns it (Gson bean; created and modified in epoch seconds), with the
 * counts and dates the database keeps.
 */
public class Photo {

    private String pid;
    private String aid;
    private String object_id;
    private String link;
    private String caption;
    /**
     * Epoch seconds as received. A java.util.Date counts milliseconds, so a value of 60 stands for
     * 60000 ms.
     */
    private long created;
    private long modified;
    private String src_small;
    private String src_big;
    /**
     * When its key is absent, Gson leaves a field at its default: 0 for these counts and null for
     * the dates.
     */
    private int likesCount;
    private int commentsCount;
    private Date createdDate;
    private Date modifiedDate;

    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public String getAid() { return aid; }
    public void setAid(String aid) { this.aid = aid; }
    public String getObject_id() { return object_id; }
    public void setObject_id(String object_id) { this.object_id = object_id; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getCaption() { return caption; }
    public void setCaption(String caption) { this.caption = caption; }
    public long getCreated() { return created; }
    public long getModified() { return modified; }
    public String getSrc_small() { return src_small; }
    public void setSrc_small(String src_small) { this.src_small = src_small; }
    public String getSrc_big() { return src_big; }
    public void setSrc_big(String src_big) { this.src_big = src_big; }
    public int getLikesCount() { return likesCount; }
    public void setLikesCount(int likesCount) { this.likesCount = likesCount; }
    public int getCommentsCount() { return commentsCount; }
    public void setCommentsCount(int commentsCount) { this.commentsCount = commentsCount; }
    public Date getCreatedDate() { return createdDate; }
    public void setCreatedDate(Date createdDate) { this.createdDate = createdDate; }
    public void setModifiedDate(Date modifiedDate) { this.modifiedDate = modifiedDate; }
}
