/*
 * Builds a multipart mail request from text fields and an optional file attachment, then hands it
 * to the mail repository, whose LiveData reports the result of the send. Every text value becomes
 * its own form-data part through getPart, and a file, when given, becomes an attachedFile part.
 * Subject and subject-teacher lookups, keyed by UUID, are forwarded unchanged to the two
 * repositories.
 */
package com.ixnolio.uims.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.repo.SendMailRepository;
import com.ixnolio.uims.repo.SubjectsRepository;
import com.ixnolio.uims.response.Response;
import com.ixnolio.uims.response.SubjectTeachersResponse;
import com.ixnolio.uims.response.SubjectsResponse;
import com.ixnolio.uims.utils.UInterceptor;
import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.io.File;
import java.net.URLEncoder;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SendMailViewModel extends ViewModel {

    private SendMailRepository repository;
    private SubjectsRepository subjectsRepository;
    private MutableLiveData<Resource<Response>> sendState;

    @Inject
    public SendMailViewModel(SendMailRepository repository, SubjectsRepository subjectsRepository) {
        this.repository = repository;
        this.subjectsRepository = subjectsRepository;
        sendState = new MutableLiveData<>();
    }

    /**
     * Each call starts a new request through the repository and returns that call's own LiveData,
     * so callers observe the returned value and not a shared field. batchGuid must be non-null
     * because toString is called on it.
     */
    public LiveData<Resource<Response>> send(String token, String fromGuid, String toGuid,
                                        String title, String messageBody, String studentGuid,
                                        String teacherGuid, UUID batchGuid,
                                        ChosenFile file){

        MultipartBody.Part fromGuidPart = getPart("fromGuid", fromGuid);
        MultipartBody.Part toGuidPart = getPart("toGuid", toGuid);
        MultipartBody.Part titlePart = getPart("title", title);
        MultipartBody.Part detailsPart = getPart("detailsHtml", messageBody);
        MultipartBody.Part studentGuidPart = getPart("studentGuid", studentGuid);
        MultipartBody.Part personGuidPart = getPart("personGuid", studentGuid);
        MultipartBody.Part subjectGuidPart = getPart("subjectGuid", teacherGuid);
        MultipartBody.Part sectionGuidPart = getPart("sectionGuid", batchGuid.toString());
        MultipartBody.Part tokenPart = getPart("token", token);
        // The client type and API version parts are fixed values added to every request rather
        // than supplied by the caller.
        MultipartBody.Part typePart = getPart("type", "android");
        MultipartBody.Part versionPart = getPart("version", UInterceptor.API_VERSION);

        MultipartBody.Part filePart = null;
        if (file != null){
            // The MIME type falls back to application/pdf when the chosen file reports none. The
            // body is backed by the file at its original path, so the file is read when OkHttp
            // writes the request, not here.
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse(file.getMimeType() != null ?
                            file.getMimeType() : "application/pdf"),
                    new File(file.getOriginalPath()));

            // The display name is URL-encoded as UTF-8 so non-ASCII characters fit in the part
            // header; for example, a space becomes a plus sign. If encoding throws, the raw
            // display name assigned here is kept.
            String name = file.getDisplayName();
            try {
                name = URLEncoder.encode(file.getDisplayName(), "UTF-8");
            } catch (Exception e){}
            filePart = MultipartBody.Part.createFormData("attachedFile",name, requestBody);
        }

        // Arguments follow sendMail's parameter order, not the order the parts are built above.
        // filePart stays null when there is no attachment.
        return repository.sendMail(tokenPart, versionPart, typePart, personGuidPart, fromGuidPart, toGuidPart, titlePart, detailsPart, studentGuidPart, subjectGuidPart, sectionGuidPart, filePart);
    }

    /**
     * Wraps a plain text value as a form-data part with no file name. The name argument is the
     * field name the server receives.
     */
    private MultipartBody.Part getPart(String name, String value){
        return MultipartBody.Part.createFormData(name, value);
    }

    /**
     * Both lookups return the repository's LiveData directly, and nothing is cached in this view
     * model.
     */
    public LiveData<Resource<SubjectsResponse>> getSubjects(UUID batchGuid) {
        return subjectsRepository.getSubjects(batchGuid);
    }

    public LiveData<Resource<SubjectTeachersResponse>> getSubjectTeachers(UUID studentGuid){
        return repository.getSubjectTeachers(studentGuid);
    }
}
