/*
 * Represents one answer option of an exam question, stored as a DBFlow row and passed between
 * Android components as a Parcelable. It is identified by its text together with the owning
 * question's guid, which matches the table's composite primary key.
 */
package com.ixnolio.uims.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.UUID;

public class ExamControlAnswer extends BaseModel implements Parcelable {

    @SerializedName("AnswerText")
    private String text;

    private UUID examControlId;

    /**
     * Both flags start false, so an answer is neither correct nor selected until a save path, a
     * constructor or the parcel reader sets them.
     */
    private boolean correct = false;

    private boolean selected = false;

    public ExamControlAnswer() {

    }

    protected ExamControlAnswer(Parcel in) {
        // Fields are read in the exact order writeToParcel writes them: text, guid, correct byte,
        // selected byte. Changing only one side shifts every later field.
        text = in.readString();
        examControlId = (UUID) in.readSerializable();
        correct = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    public ExamControlAnswer(String text, UUID examControlId, boolean correct, boolean selected) {
        this.text = text;
        this.examControlId = examControlId;
        this.correct = correct;
        this.selected = selected;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public UUID getExamControlId() {
        return examControlId;
    }

    public void setExamControlId(UUID examControlId) {
        this.examControlId = examControlId;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    //check for answers that is equals to the text
    @Override
    public int hashCode() {
        // Equal answers always have the same text, so hashing on text alone stays consistent with
        // equals, which also compares examControlId.
        return text.hashCode();
    }

    @Override
    public boolean equals(Object obj) {

        boolean result = false;

        if (obj != null && obj.getClass().equals(this.getClass())) {
            ExamControlAnswer tempAnswer = (ExamControlAnswer) obj;

            // Two distinct answers whose text is null are never equal; only the same instance is.
            result = (obj == this || (tempAnswer.text != null && tempAnswer.text.equals(this.text)
                    && (tempAnswer.examControlId == null ? this.examControlId == null
                    : tempAnswer.examControlId.equals(this.examControlId))));
        }

        return result;
    }

    public static final Creator<ExamControlAnswer> CREATOR = new Creator<ExamControlAnswer>() {
        @Override
        public ExamControlAnswer createFromParcel(Parcel in) {
            return new ExamControlAnswer(in);
        }

        @Override
        public ExamControlAnswer[] newArray(int size) {
            return new ExamControlAnswer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(text);
        parcel.writeSerializable(examControlId);
        // Each boolean is written as one byte, 1 for true and 0 for false, which the parcel
        // constructor turns back with != 0.
        parcel.writeByte((byte) (correct ? 1 : 0));
        parcel.writeByte((byte) (selected ? 1 : 0));
    }
}
