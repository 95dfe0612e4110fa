/*
 * Holds one exam question as Gson reads it from JSON and as DBFlow stores it, with its selected
 * answers, correct answers and items kept both as arrays and as lists. The array setters also fill
 * the matching list. While a list is still null, its getter loads it from the database by this
 * question's guid and caches it. Saving or inserting cascades: each child answer and item is
 * stamped with this guid and flagged before it is written, and the question row itself is written
 * last. Equality and hashing rest on the guid alone.
 */
package com.ixnolio.uims.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class ExamControl extends BaseModel {

    @SerializedName("Guid")
    private UUID guid;

    private UUID examGuid;

    @SerializedName("CorrectAnswers")
    private ExamControlAnswer[] correctAnswers;
    /**
     * Filled either by setCorrectAnswers or by one database query in getCorrectAnswersList, and
     * not refreshed after that.
     */
    private List<ExamControlAnswer> correctAnswersList;

    @SerializedName("Answers")
    private ExamControlAnswer[] answers;
    /**
     * Save and insert append every entry of answers to this list, so it needs to be growable
     * whenever answers is set.
     */
    private List<ExamControlAnswer> answersList;

    @SerializedName("Items")
    private ExamItem[] items;
    private List<ExamItem> itemsList;

    private String resultDegree;
    private String resultNote;

    @SerializedName("Type")
    private String type;

    @SerializedName("QuestionHint")
    private String hint;

    @SerializedName("Question")
    private String question;

    @SerializedName("QuestionMark")
    private String mark;

    @SerializedName("ImageUrl")
    private String imageUrl;

    @SerializedName("ResultDegrees")
    private List<QuestionResult> questionResults;


    public ExamControl() {

    }


    public ExamControl(UUID guid) {
        this.guid = guid;
    }

    public UUID getGuid() {
        return guid;
    }

    public void setGuid(UUID guid) {
        this.guid = guid;
    }

    public ExamControlAnswer[] getCorrectAnswers() {
        return correctAnswers;
    }

    public void setCorrectAnswers(ExamControlAnswer[] correctAnswers) {
        this.correctAnswers = correctAnswers;

        if (correctAnswers != null) {
            // Arrays.asList gives a fixed-size list backed by the same array, so later writes into
            // the array show through the list; a null array leaves any earlier list in place.
            this.correctAnswersList = Arrays.asList(correctAnswers);
        }
    }

    public ExamControlAnswer[] getAnswers() {
        return answers;
    }

    public void setAnswers(ExamControlAnswer[] answers) {
        this.answers = answers;

        if (answers != null) {
            // Copied into an ArrayList rather than wrapped, because save and insert may add to
            // this list.
            this.answersList = new ArrayList<>(Arrays.asList(answers));
        }
    }

    public ExamItem[] getItems() {
        return items;
    }

    public void setItems(ExamItem[] items) {
        this.items = items;

        if (items != null) {
            this.itemsList = Arrays.asList(items);
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<ExamControlAnswer> getAnswersList() {
        // Loads only rows whose examControlId equals this guid and whose selected flag is true;
        // the result is cached, so rows written later by other code are not seen by this instance.
        if (answersList == null) {
            answersList = SQLite.select().from(ExamControlAnswer.class)
                    .where(ExamControlAnswer_Table.examControlId.eq(this.guid))
                    .and(ExamControlAnswer_Table.selected.eq(true))
                    .queryList();
        }

        return answersList;
    }

    public List<ExamControlAnswer> getCorrectAnswersList() {
        // Same lazy load as getAnswersList but filtered on the correct flag, so correct answers
        // come back whether or not they were also selected.
        if (correctAnswersList == null) {
            correctAnswersList = SQLite.select().from(ExamControlAnswer.class)
                    .where(ExamControlAnswer_Table.examControlId.eq(this.guid))
                    .and(ExamControlAnswer_Table.correct.eq(true))
                    .queryList();
        }

        return correctAnswersList;
    }

    public List<ExamItem> getItemsList() {
        // Matches items on examControlGuid only; like the other list getters, it queries once and
        // then returns the cached list.
        if (itemsList == null) {
            itemsList = SQLite.select().from(ExamItem.class)
                    .where(ExamItem_Table.examControlGuid.eq(guid))
                    .queryList();
        }

        return itemsList;
    }

    public UUID getExamGuid() {
        return examGuid;
    }

    public void setExamGuid(UUID examGuid) {
        this.examGuid = examGuid;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    @Override
    public boolean save() {

        // Only what the arrays hold is written; children that reached this object only through the
        // lazy list getters are not saved again. Selected answers are handled first so that
        // answersList already holds them, stamped with this guid, when the correct answers are
        // checked against it.
        if (answers != null) {
            if (answersList == null) {
                answersList = new ArrayList<>();
            }

            for (ExamControlAnswer answer : answers) {
                // contains relies on ExamControlAnswer.equals, which compares text and
                // examControlId, so the same answer is not listed twice.
                if (!answersList.contains(answer)) {
                    answersList.add(answer);
                }
                answer.setExamControlId(guid);
                answer.setSelected(true);
                answer.save();
            }
        }

        if (correctAnswers != null) {
            for (ExamControlAnswer answer : correctAnswers) {
                answer.setExamControlId(guid);
                // A correct answer with the same text as a selected one shares its primary key,
                // text plus guid, and so its row. For example, selected "B" and correct "B" end as
                // one row with both flags true, while a correct "C" that was not selected is
                // stored with selected false.
                answer.setSelected((answersList != null && answersList.contains(answer)));
                answer.setCorrect(true);
                answer.save();
            }
        }

        if (items != null) {
            for (ExamItem item : items) {
                item.setExamControlGuid(guid);
                item.save();
            }
        }

        // The question row goes last, after every child already carries its guid.
        return super.save();
    }

    @Override
    public boolean save(DatabaseWrapper wrapper) {

        // Same cascade as save(), but each child write goes through the given wrapper, the same
        // one the parent row is written through.
        if (answers != null) {
            if (answersList == null) {
                answersList = new ArrayList<>();
            }

            for (ExamControlAnswer answer : answers) {
                if (!answersList.contains(answer)) {
                    answersList.add(answer);
                }
                answer.setExamControlId(guid);
                answer.setSelected(true);
                answer.save(wrapper);
            }
        }

        if (correctAnswers != null) {
            for (ExamControlAnswer answer : correctAnswers) {
                answer.setExamControlId(guid);
                answer.setSelected((answersList != null && answersList.contains(answer)));
                answer.setCorrect(true);
                answer.save(wrapper);
            }
        }

        if (items != null) {
            for (ExamItem item : items) {
                item.setExamControlGuid(guid);
                item.save(wrapper);
            }
        }

        return super.save(wrapper);
    }

    @Override
    public long insert(DatabaseWrapper wrapper) {

        // Children are inserted as new rows rather than saved. Here the guid is stamped before the
        // contains check, so equality compares against the final examControlId.
        if (answers != null) {
            if (answersList == null) {
                answersList = new ArrayList<>();
            }

            for (ExamControlAnswer answer : answers) {
                answer.setExamControlId(guid);
                if (!answersList.contains(answer)) {
                    answersList.add(answer);
                }
                answer.setSelected(true);
                answer.insert(wrapper);
            }
        }

        if (correctAnswers != null) {
            for (ExamControlAnswer answer : correctAnswers) {
                answer.setExamControlId(guid);
                answer.setSelected((answersList != null && answersList.contains(answer)));
                answer.setCorrect(true);
                answer.insert(wrapper);
            }
        }

        if (items != null) {
            for (ExamItem item : items) {
                item.setExamControlGuid(guid);
                item.insert(wrapper);
            }
        }

        return super.insert(wrapper);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ExamControl that = (ExamControl) o;

        // Two controls whose guids are both null count as equal.
        return guid != null ? guid.equals(that.guid) : that.guid == null;
    }

    @Override
    public int hashCode() {
        return guid != null ? guid.hashCode() : 0;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public List<QuestionResult> getQuestionResults() {
        return questionResults;
    }

    public void setQuestionResults(List<QuestionResult> questionResults) {
        this.questionResults = questionResults;
    }

    public String getResultDegree() {
        return resultDegree;
    }

    public void setResultDegree(String resultDegree) {
        this.resultDegree = resultDegree;
    }

    public String getResultNote() {
        return resultNote;
    }

    public void setResultNote(String resultNote) {
        this.resultNote = resultNote;
    }

    /**
     * Plain degree and note pair that Gson fills from each element of the ResultDegrees list.
     */
    public static class QuestionResult {

        @SerializedName("Degree")
        private String degree;

        @SerializedName("ResultNote")
        private String note;

        public QuestionResult(String degree, String note) {
            this.degree = degree;
            this.note = note;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getDegree() {
            return degree;
        }

        public String getNote() {
            return note;
        }
    }
}
