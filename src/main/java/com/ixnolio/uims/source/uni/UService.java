/*
 * Retrofit declarations for the university service endpoints: session, push token, mail, marks,
 * subjects, lectures, timetable, exams, alerts and vouchers. Form-encoded methods send each @Field
 * as a url-encoded field. A List or ArrayList value is sent as the same key repeated once per
 * element. A null value leaves its field out of the form. Multipart methods take ready-built
 * MultipartBody.Part values, so each part's name and content come from how the caller built it.
 */
package com.ixnolio.uims.source.uni;

import com.ixnolio.uims.response.AlertResponse;
import com.ixnolio.uims.response.AlertsResponse;
import com.ixnolio.uims.response.AnswerSaveResponse;
import com.ixnolio.uims.response.ExamsControlsResponse;
import com.ixnolio.uims.response.ExamsResponse;
import com.ixnolio.uims.response.ExamsResultsResponse;
import com.ixnolio.uims.response.LecturesResponse;
import com.ixnolio.uims.response.LoginResponse;
import com.ixnolio.uims.response.MailResponse;
import com.ixnolio.uims.response.MailsResponse;
import com.ixnolio.uims.response.MarksResponse;
import com.ixnolio.uims.response.Response;
import com.ixnolio.uims.response.StudentVouchersResponse;
import com.ixnolio.uims.response.SubjectTeachersResponse;
import com.ixnolio.uims.response.SubjectsResponse;
import com.ixnolio.uims.response.TimeTableResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UService {

    /**
     * This is the only method that carries the No-PE: true header. It sends the token and person
     * id as form fields.
     */
    @Headers("No-PE: true")
    @FormUrlEncoded
    @POST("logout")
    Call<Response> logout(@Field("token") String token,@Field("personGuid") UUID personGuid);

    /**
     * Registers a push token against a device id. Both values are plain strings.
     */
    @FormUrlEncoded
    @POST("FcmTokenSave")
    Call<Response> sendToken(@Field("fcmToken") String token,@Field("deviceid") String deviceId);

    /**
     * personType is sent as its decimal text. The reply is a LoginResponse, the same type
     * updateLogin returns.
     */
    @FormUrlEncoded
    @POST("Login")
    Call<LoginResponse> login(@Field("username") String username,
                              @Field("password") String password,
                              @Field("personType") int personType,
                              @Field("deviceid") String deviceId,
                              @Field("agent") String agent);

    /**
     * Posts an existing token to GetPersonInfo and expects the same LoginResponse shape as login,
     * so one handler can process both.
     */
    @FormUrlEncoded
    @POST("GetPersonInfo")
    Call<LoginResponse> updateLogin(@Field("token")String oldToken);

    /**
     * Inbox ids go out under the key MailId. For example, two ids send MailId twice, followed by
     * val as true or false.
     */
    @FormUrlEncoded
    @POST("ArchivingMailInBox")
    Call<Response> receivedArchive(@Field("MailId") ArrayList<String> mailId, @Field("val") boolean isArchived);

    /**
     * Sent mail uses the key collectionGuid for the same kind of id list.
     */
    @FormUrlEncoded
    @POST("ArchivingMailSent")
    Call<Response> sentArchive(@Field("collectionGuid")ArrayList<String> mailId, @Field("val") boolean isArchived);

    /**
     * An empty list sends no mailId field at all, so only readval goes out.
     */
    @FormUrlEncoded
    @POST("MarkAsReadMail")
    Call<Response> setMailsRead(@Field("mailId")List<String> ids,@Field("readval")boolean isRead);

    /**
     * The boolean is sent as the text true or false. A null studentGuid omits that field.
     */
    @FormUrlEncoded
    @POST("GetStudentMailInBox")
    Call<MailsResponse> getMails(@Field("studentGuid")UUID studentGuid, @Field("Archiving")boolean isArchived);

    /**
     * Takes the same two fields as getMails but posts them to the sent-mail path.
     */
    @FormUrlEncoded
    @POST("GetStudentMailSent")
    Call<MailsResponse> getSentMails(@Field("studentGuid")UUID studentGuid,@Field("Archiving")boolean isArchived);

    @FormUrlEncoded
    @POST("GetStudentDegrees")
    Call<MarksResponse> getMarks(@Field("studentGuid") UUID studentGuid);

    @FormUrlEncoded
    @POST("GetStudentSubjects")
    Call<SubjectsResponse> getSubjects(@Field("studentGuid")UUID studentGuid);

    /**
     * Keyed by a subject guid rather than a student guid.
     */
    @FormUrlEncoded
    @POST("GetSubjectTeachers")
    Call<SubjectTeachersResponse> getSubjectTeacher(@Field("subjectGuid")UUID subjectGuid);

    @FormUrlEncoded
    @POST("GetLectureFiles")
    Call<LecturesResponse> getLectureFiles(@Field("studentGuid")UUID studentGuid);

    /**
     * Twelve prebuilt parts are sent in parameter order. The server sees the names given when each
     * Part was created, not these parameter names.
     */
    @Multipart
    @POST("SentMail")
    Call<Response> sendMail(@Part MultipartBody.Part token,
                               @Part MultipartBody.Part version,
                               @Part MultipartBody.Part type,
                               @Part MultipartBody.Part personGuid,
                               @Part MultipartBody.Part fromGuid,
                               @Part MultipartBody.Part toGuid,
                               @Part MultipartBody.Part title,
                               @Part MultipartBody.Part detailsHtml,
                               @Part MultipartBody.Part studentGuid,
                               @Part MultipartBody.Part subjectGuid,
                               @Part MultipartBody.Part sectionGuid,
                               @Part MultipartBody.Part attachedFile);

    /**
     * Posts the same endpoint and the same twelve parts as sendMail, but the reply is delivered as
     * a raw String instead of a parsed Response.
     */
    @Multipart
    @POST("SentMail")
    Call<String> sendMail2(@Part MultipartBody.Part token,
                                @Part MultipartBody.Part version,
                                @Part MultipartBody.Part type,
                                @Part MultipartBody.Part personGuid,
                                @Part MultipartBody.Part fromGuid,
                                @Part MultipartBody.Part toGuid,
                                @Part MultipartBody.Part title,
                                @Part MultipartBody.Part detailsHtml,
                                @Part MultipartBody.Part studentGuid,
                                @Part MultipartBody.Part subjectGuid,
                                @Part MultipartBody.Part sectionGuid,
                                @Part MultipartBody.Part attachedFile);

    /**
     * The mail id is a String here, not a UUID, and the student flag is sent as true or false.
     */
    @FormUrlEncoded
    @POST("NotifyMailPreview")
    Call<MailResponse> getMail(@Field("studentGuid")UUID studentGuid,@Field("collectionGuid")String mailId,@Field("student")boolean isStudentMail);

    @FormUrlEncoded
    @POST("GetScheduleInfo")
    Call<TimeTableResponse> getTimeTable(@Field("sectionGuid")UUID sectionGuid);

    /**
     * Sends one collectionGuid value.
     */
    @FormUrlEncoded
    @POST("DeleteMail")
    Call<Response> deleteMails(@Field("collectionGuid")String mailId);

    /**
     * Sends one collectionGuid field per id, so a one-element list produces the same body as
     * deleteMails.
     */
    @FormUrlEncoded
    @POST("DeleteMail")
    Call<Response> deleteMails2(@Field("collectionGuid")ArrayList<String> mailIds);

    @FormUrlEncoded
    @POST("GetStudentExams")
    Call<ExamsResponse> getExams(@Field("studentGuid")UUID studentGuid,@Field("sectionGuid")UUID sectionGuid);

    /**
     * All three guids are sent. A null guid is left out of the form.
     */
    @FormUrlEncoded
    @POST("GetExamControls")
    Call<ExamsControlsResponse> getExamControls(@Field("studentGuid") UUID studentGuid,
                                                @Field("sectionGuid") UUID sectionGuid,
                                                @Field("examGuid") UUID examGuid);

    /**
     * Multipart post to the same ExamAnswerSave path as the form-encoded saveExamAnswer. Here
     * version and type come last, unlike in sendMail.
     */
    @Multipart
    @POST("ExamAnswerSave")
    Call<AnswerSaveResponse> saveExamAnswer2(@Part MultipartBody.Part token,
                                             @Part MultipartBody.Part studentGuid,
                                             @Part MultipartBody.Part personGuid,
                                             @Part MultipartBody.Part examGuid,
                                             @Part MultipartBody.Part questionGuid,
                                             @Part MultipartBody.Part attachedFile,
                                             @Part MultipartBody.Part version,
                                             @Part MultipartBody.Part type);

    /**
     * Seven prebuilt parts, sent in parameter order.
     */
    @Multipart
    @POST("UploadFileExam")
    Call<Response> uploadExamFile(@Part MultipartBody.Part answerGuid,
                                  @Part MultipartBody.Part examGuid,
                                  @Part MultipartBody.Part qGuid,
                                  @Part MultipartBody.Part studentGuid,
                                  @Part MultipartBody.Part text,
                                  @Part MultipartBody.Part whoAnswers,
                                  @Part MultipartBody.Part file);

    /**
     * The key qustionGuid is sent exactly as written. answerText repeats once per answer string.
     */
    @FormUrlEncoded
    @POST("ExamAnswerSave")
    Call<Response> saveExamAnswer(@Field("studentGuid") UUID studentGuid,
                                             @Field("examGuid") UUID examGuid,
                                             @Field("qustionGuid") UUID questionGuid,
                                             @Field("answerText") List<String> answerText);

    @FormUrlEncoded
    @POST("FinishExam")
    Call<Response> finishExam(@Field("studentGuid")UUID studentGuid,@Field("examGuid")UUID examGuid);

    @FormUrlEncoded
    @POST("GetStudentExamsResult")
    Call<ExamsResultsResponse> getExamsResult(@Field("studentGuid")UUID studentGuid,@Field("sectionGuid")UUID sectionGuid);

    /**
     * Reuses ExamsControlsResponse and the same three keys as getExamControls, so one parser
     * serves both.
     */
    @FormUrlEncoded
    @POST("GetExamResultStructure")
    Call<ExamsControlsResponse> getExamsResultControls(@Field("studentGuid") UUID studentGuid,
                                                @Field("sectionGuid") UUID sectionGuid,
                                                @Field("examGuid") UUID examGuid);

    /**
     * Only personType and the all flag are sent. No person id is included.
     */
    @FormUrlEncoded
    @POST("GetAlerts")
    Call<AlertsResponse> getAlerts(@Field("personType") int personType, @Field("all") boolean isAll);

    @FormUrlEncoded
    @POST("GetAlertByGuid")
    Call<AlertResponse> getAlertByGuid(@Field("personType") int personType, @Field("alertGuid") UUID alertGuid);

    /**
     * A null studentGuid omits the only field, so an empty form is posted.
     */
    @FormUrlEncoded
    @POST("GetStudentVouchers")
    Call<StudentVouchersResponse> getStudentVouchers(@Field("studentGuid") UUID studentGuid);

}
