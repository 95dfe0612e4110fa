/*
 * Holds one exam control for a screen. init sets the control's guid, and getExamControl loads the
 * control from the repository and copies it into examControlLiveData, recording its exam guid.
 * saveAnswer then sends an answer with both guids and the file last stored through setChosenFile.
 * init must run before getExamControl, and a control must have arrived before saveAnswer, or the
 * exam guid is still null.
 */
package com.ixnolio.uims.viewModels;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.ixnolio.uims.model.DownloadableItem;
import com.ixnolio.uims.model.ExamControl;
import com.ixnolio.uims.repo.ExamsRepository;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.response.Response;
import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.MultipartBody;

public class ExamControlViewModel extends ViewModel {

    private ExamsRepository repository;

    private MutableLiveData<ExamControl> examControlLiveData;

    /**
     * Filled only when getExamControl's observer receives a control.
     */
    private UUID examGuid;
    private UUID controlGuid;

    private MutableLiveData<ChosenFile> chosenFile = new MutableLiveData<>();

    @Inject
    public ExamControlViewModel(ExamsRepository repository){
        this.repository = repository;
        this.examControlLiveData = new MutableLiveData<>();
    }

    /**
     * Stored for the caller through the getter and setter; no other method here reads it.
     */
    private DownloadableItem downloadableItem;

    public void init(UUID controlGuid) {
        this.controlGuid = controlGuid;
    }


    public LiveData<ExamControl> getExamControl(){

        final LiveData<ExamControl> control = repository.getControl(controlGuid);

        // observeForever keeps this observer registered with no lifecycle owner, and nothing here
        // removes it. A null value is skipped, so the last known exam guid stays.
        control.observeForever(new Observer<ExamControl>() {
            @Override
            public void onChanged(ExamControl examControl) {
                if(examControl == null) return;
                examControlLiveData.setValue(examControl);
                examGuid = examControl.getExamGuid();
            }
        });
        return control;
    }

    public LiveData<Resource<Response>> saveAnswer(String answer, UUID answerGuid, List<String> options) {
        String opts = TextUtils.join(",", options);

        // The options list goes to the repository unchanged. The file is whatever setChosenFile
        // last stored and may be null.
        return repository.saveAnswer(answer, answerGuid, examGuid, controlGuid, options, chosenFile.getValue());
    }


    private MultipartBody.Part getPart(String name, String value){
        return MultipartBody.Part.createFormData(name, value);
    }



    public MutableLiveData<ChosenFile> getChosenFile() {
        return chosenFile;
    }

    public void setChosenFile(ChosenFile chosenFile) {
        this.chosenFile.setValue(chosenFile);
    }

    public DownloadableItem getDownloadableItem() {
        return downloadableItem;
    }

    public void setDownloadableItem(DownloadableItem downloadableItem) {
        this.downloadableItem = downloadableItem;
    }
}
