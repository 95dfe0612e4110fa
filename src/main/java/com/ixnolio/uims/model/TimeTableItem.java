/*
 * Holds one timetable lecture as read by Gson from the SerializedName keys and stored by DBFlow as
 * a row keyed by guid. Every field except expanded has both a Column annotation and a JSON key, so
 * a server object maps to a row with no extra steps. Unlike ExamItem and LectureFile, it overrides
 * neither equals nor hashCode, so two instances with the same guid are different objects in lists
 * and sets.
 */
package com.ixnolio.uims.model;

import com.google.gson.annotations.SerializedName;
import com.ixnolio.uims.source.DB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.UUID;

/**
 * One lecture of the timetable, stored in the `timetable` table. Times are epoch milliseconds,
 * day is 0 (Sunday) to 6 (Saturday). expanded is UI state only.
 */
@Table(database = DB.class)
public class TimeTableItem extends BaseModel {

    @PrimaryKey
    @SerializedName("Guid")
    private UUID guid;
    @Column
    @SerializedName("SubjectsText")
    private String subjectsText;
    /**
     * Both bounds are stored exactly as given. The length of a lecture is toTime minus fromTime;
     * for example, 9:00 to 10:30 gives 5,400,000 ms.
     */
    @Column
    @SerializedName("FromTime")
    private long fromTime;
    @Column
    @SerializedName("ToTime")
    private long toTime;
    @Column
    @SerializedName("Day")
    private int day;
    @Column
    @SerializedName("ClassroomText")
    private String classroomText;
    /**
     * status and label are plain ints whose meanings come from the server. This class stores them
     * without checking their range.
     */
    @Column
    @SerializedName("Status")
    private int status;
    @Column
    @SerializedName("Label")
    private int label;
    @Column
    @SerializedName("Description")
    private String description;
    @Column
    @SerializedName("RoomName")
    private String roomName;
    @Column
    @SerializedName("RoomLocation")
    private String roomLocation;
    /**
     * Room capacity arrives and is stored as a String, not a number, so it must be parsed before
     * any arithmetic.
     */
    @Column
    @SerializedName("RoomCapacity")
    private String roomCapacity;
    @Column
    @SerializedName("TeacherName")
    private String teacherName;

    /**
     * transient makes Gson skip it, and with no Column annotation DBFlow does not save it either.
     * So an item built again from JSON or from the table starts collapsed, as false.
     */
    private transient boolean expanded;

    /**
     * The public no-argument constructor lets Gson and DBFlow create an instance before filling
     * its fields.
     */
    public TimeTableItem() {
    }

    public UUID getGuid() {
        return guid;
    }

    public void setGuid(UUID guid) {
        this.guid = guid;
    }

    public String getSubjectsText() {
        return subjectsText;
    }

    public void setSubjectsText(String subjectsText) {
        this.subjectsText = subjectsText;
    }

    public long getFromTime() {
        return fromTime;
    }

    public void setFromTime(long fromTime) {
        this.fromTime = fromTime;
    }

    public long getToTime() {
        return toTime;
    }

    public void setToTime(long toTime) {
        this.toTime = toTime;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getClassroomText() {
        return classroomText;
    }

    public void setClassroomText(String classroomText) {
        this.classroomText = classroomText;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomLocation() {
        return roomLocation;
    }

    public void setRoomLocation(String roomLocation) {
        this.roomLocation = roomLocation;
    }

    public String getRoomCapacity() {
        return roomCapacity;
    }

    public void setRoomCapacity(String roomCapacity) {
        this.roomCapacity = roomCapacity;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
