/*
 * Holds lecture-file lists for a screen and the subject row they belong to. A single
 * MediatorLiveData, lectureFiles, is fed by whichever repository queries the caller starts: the
 * files of one subject or the downloaded files. Every added source pushes into the same observable
 * list, so the latest emission from any of them wins. init stores the subject GUID and loads the
 * matching LectureSubject with a DBFlow query, and reInitSubject repeats that query with the
 * stored GUID. The LongSparseArray of downloadable items starts empty here and is handed out for
 * callers to fill.
 */
package com.ixnolio.uims.viewModels;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.ixnolio.uims.model.DownloadableItem;
import com.ixnolio.uims.model.LectureFile;
import com.ixnolio.uims.model.LectureSubject;
import com.ixnolio.uims.model.LectureSubject_Table;
import com.ixnolio.uims.repo.LecturesRepository;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class LectureFilesViewModel extends ViewModel {

    private MediatorLiveData<List<LectureFile>> lectureFiles;
    private LecturesRepository repository;
    private LongSparseArray<DownloadableItem> currentDownloadableFiles;
    private LectureSubject subject;
    private UUID subjectGuid;

    /**
     * querySingle yields null when no row matches the GUID, so getSubject can return null after
     * this.
     */
    public void init(UUID subjectGuid){
        this.subjectGuid = subjectGuid;
        subject = SQLite.select()
                .from(LectureSubject.class)
                .where(LectureSubject_Table.guid.eq(subjectGuid))
                .querySingle();
    }

    /**
     * Re-reads the subject row to pick up changes written since init; it uses the GUID saved by
     * init, so it only makes sense after init has run.
     */
    public void reInitSubject(){
        subject = SQLite.select()
                .from(LectureSubject.class)
                .where(LectureSubject_Table.guid.eq(subjectGuid))
                .querySingle();
    }

    @Inject
    public LectureFilesViewModel(final LecturesRepository repository){
        this.repository = repository;
        lectureFiles = new MediatorLiveData<>();
        currentDownloadableFiles = new LongSparseArray<>();
    }

    /**
     * Registers the subject's file query as a source of lectureFiles but returns the raw source
     * rather than the mediator. Observers of the result see only this query, while getLectureFiles
     * observers see the same values relayed along with those of any other source.
     */
    public LiveData<List<LectureFile>> getLectureFilesResponse(UUID subjectGuid){
        LiveData<List<LectureFile>> source = repository.getFilesFromDB(subjectGuid);
        lectureFiles.addSource(source, new Observer<List<LectureFile>>() {
            @Override
            public void onChanged(List<LectureFile> lectureFiles) {
                LectureFilesViewModel.this.lectureFiles.setValue(lectureFiles);
            }
        });
        return source;
    }

    /**
     * Unlike getLectureFilesResponse, this returns the mediator itself, so its observers also
     * receive values from every other source already added to it.
     */
    public LiveData<List<LectureFile>> getDownloaded(){
            LiveData<List<LectureFile>> source=   repository.getDownloaded();
        lectureFiles.addSource(source, new Observer<List<LectureFile>>() {
            @Override
            public void onChanged(List<LectureFile> lectureFiles) {
                LectureFilesViewModel.this.lectureFiles.setValue(lectureFiles);
            }
        });
        return lectureFiles;
    }

    public LiveData<List<LectureFile>> getLectureFiles() {
        return lectureFiles;
    }

    public LongSparseArray<DownloadableItem> getCurrentDownloadableFiles() {
        return currentDownloadableFiles;
    }

    public LectureSubject getSubject() {
        return subject;
    }
}
