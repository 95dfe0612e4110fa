/*
 * Drives the screen for one exam. init stores the exam guid and active flag, and getExamsResponse
 * and refresh load that exam's controls into the shared examsResponse mediator. uploadFile sends a
 * file with the exam's identifying fields as multipart parts, and finishExam asks the repository
 * to close the exam. init must be called first, since every request reads examGuid and uploadFile
 * calls toString on it.
 */
package com.ixnolio.uims.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.ixnolio.uims.repo.ExamsRepository;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.response.ExamsControlsResponse;
import com.ixnolio.uims.response.Response;
import com.ixnolio.uims.response.State;
import com.ixnolio.uims.utils.UInterceptor;
import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.io.File;
import java.net.URLEncoder;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ExamDetailViewModel extends ViewModel {


    private UUID examGuid;

    /**
     * Passed unchanged to both control queries.
     */
    private boolean active;

    private MediatorLiveData<Resource<ExamsControlsResponse>> examsResponse;

    private ExamsRepository repository;

    public void init(UUID examGuid, boolean active){
        this.examGuid = examGuid;
        this.active = active;
    }


    @Inject
    public ExamDetailViewModel(ExamsRepository repository){
        this.repository = repository;
        this.examsResponse = new MediatorLiveData<>();
    }


    public LiveData<Resource<ExamsControlsResponse>> getExamsResponse(UUID personGuid, UUID studentGuid)
    {
        final LiveData<Resource<ExamsControlsResponse>> examsLoading = repository.getExamControls(personGuid, studentGuid, examGuid, active);

        // Every state is forwarded, loading and errors included. Each call adds another source to
        // the mediator.
        this.examsResponse.addSource(examsLoading, new Observer<Resource<ExamsControlsResponse>>() {
            @Override
            public void onChanged(Resource<ExamsControlsResponse> response) {
                examsResponse.setValue(response);
            }
        });

        return examsResponse;
    }


    public LiveData<Resource<ExamsControlsResponse>> refresh(UUID personGuid, UUID studentGuid) {

        LiveData<Resource<ExamsControlsResponse>> response = repository.refreshExamControls(personGuid, studentGuid, examGuid, active);

        examsResponse.addSource(response, new Observer<Resource<ExamsControlsResponse>>() {
            @Override
            public void onChanged(Resource<ExamsControlsResponse> response) {
                // Only SUCCESS values reach the shared output. The returned stream still shows
                // loading and errors to the caller.
                if(response.getState().equals(State.SUCCESS)) examsResponse.setValue(response);
            }
        });

        return response;
    }



    public LiveData<Resource<Response>> uploadFile(UUID personGuid, String token, ChosenFile chosenFile) {

        // These parts repeat the fields UInterceptor adds to forms, built by hand here because
        // intercept only rewrites url-encoded bodies. studentGuid is filled with personGuid.
        MultipartBody.Part examPart = getPart("examGuid", examGuid.toString());
        MultipartBody.Part studentGuid = getPart("studentGuid", personGuid.toString());
        MultipartBody.Part personGuidPart = getPart("personGuid", personGuid.toString());
        MultipartBody.Part tokenPart = getPart("token", token);
        MultipartBody.Part agentPart = getPart("type", "android");
        MultipartBody.Part versionPart = getPart("version", UInterceptor.API_VERSION);

        MultipartBody.Part file = null;

        if (chosenFile != null){
            // A missing MIME type falls back to application/pdf. The file is read from its
            // original path when the body is written.
            RequestBody fileBody = RequestBody.create(MediaType.parse(chosenFile.getMimeType() != null ? chosenFile.getMimeType() : "application/pdf"), new File(chosenFile.getOriginalPath()));

            String fileName = chosenFile.getDisplayName();

            // The display name is URL-encoded, so "my exam.pdf" becomes "my+exam.pdf". If encoding
            // fails, the raw name is kept.
            try {
                fileName = URLEncoder.encode(chosenFile.getDisplayName(), "UTF-8");
            }catch (Exception ignore){}

            file = MultipartBody.Part.createFormData("attachedFile", fileName, fileBody);
        }


        // With no chosen file, the file part stays null and is passed to the repository as null.
        return repository.uploadFile(tokenPart, versionPart, agentPart, personGuidPart, studentGuid, examPart, file);
    }


    public LiveData<Resource<Response>> finishExam(UUID personGuid) {
        return repository.finishExam(personGuid, examGuid);
    }



    public LiveData<Resource<ExamsControlsResponse>> getExamsResponse() {
        return examsResponse;
    }

    private MultipartBody.Part getPart(String name, String value){
        return MultipartBody.Part.createFormData(name, value);
    }
}
