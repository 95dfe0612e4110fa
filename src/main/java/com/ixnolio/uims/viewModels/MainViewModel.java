/*
 * Holds the signed-in user's session state: the login Resource, the Student and Teacher taken from
 * it, and the student's vouchers. loadFromDB and loadUserInfo both feed loginResponse and refresh
 * the cached student and teacher from each emitted LoginResponse. As a result, getStudent and
 * getTeacher reflect the latest login data rather than a fixed value. Voucher queries, remote or
 * local, push only data-bearing results into studentVouchersResponse. logout first reads the
 * current login data to call the server, then clears the mediator and the cached users and deletes
 * stored topics.
 */
package com.ixnolio.uims.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.ixnolio.uims.model.Student;
import com.ixnolio.uims.model.Teacher;
import com.ixnolio.uims.model.Topic;
import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.repo.UserRepository;
import com.ixnolio.uims.response.LoginResponse;
import com.ixnolio.uims.response.Response;
import com.ixnolio.uims.response.StudentVouchersResponse;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class MainViewModel extends ViewModel {
    private UserRepository repository;
    private MediatorLiveData<Resource<LoginResponse>> loginResponse;
    private MediatorLiveData<StudentVouchersResponse> studentVouchersResponse;
    private int counter = 0;

    private Student student;
    private Teacher teacher;

    @Inject
    public MainViewModel(final UserRepository repository){
        this.repository = repository;
        loginResponse = new MediatorLiveData<>();
        studentVouchersResponse = new MediatorLiveData<>();
    }

    /**
     * The username string must be the text form of a UUID, because UUID.fromString throws
     * IllegalArgumentException otherwise, before any source is added. Local results are wrapped in
     * Resource.success, so observers get the same shape as they do from loadUserInfo.
     */
    public void loadFromDB(String username, int password, String token){
        LiveData<LoginResponse> source = repository.getUserFromDB(UUID.fromString(username), password, token);
        loginResponse.addSource(source, new Observer<LoginResponse>() {
            @Override
            public void onChanged(LoginResponse loginResponse) {
                // Student and teacher are set before the mediator is updated, so an observer
                // reacting to the new value can already read them through getStudent and
                // getTeacher.
                student = loginResponse.getStudent();
                teacher = loginResponse.getTeacher();
                MainViewModel.this.loginResponse
                        .setValue(Resource.success(loginResponse));
            }
        });
    }

    public LiveData<Resource<LoginResponse>> loadUserInfo(UUID username, int password, String token){
        LiveData<Resource<LoginResponse>> source = repository.getUserInfo(username, password, token);
        loginResponse.addSource(source, new Observer<Resource<LoginResponse>>() {
            @Override
            public void onChanged(Resource<LoginResponse> loginResponse) {
                // Here the value is published before the cached users change. When a Resource
                // arrives without data, the earlier student and teacher are kept.
                MainViewModel.this.loginResponse
                        .setValue(loginResponse);
                if(loginResponse.getData() != null) {
                    student = loginResponse.getData().getStudent();
                    teacher = loginResponse.getData().getTeacher();
                }
            }
        });
        return loginResponse;
    }

    /**
     * Passes straight through to the repository; nothing is cached in the view model.
     */
    public LiveData<Resource<Response>> sendToken(String fcm_token, String androidId) {
        return repository.sendToken(fcm_token, androidId);
    }

    public LiveData<Resource<StudentVouchersResponse>> getStudentVouchers(UUID guid) {
        // Returns the raw source so the caller sees every state, while the mediator keeps only the
        // unwrapped StudentVouchersResponse from results that carry data.
        LiveData<Resource<StudentVouchersResponse>> source = repository.getStudentVouchers(guid);
        studentVouchersResponse.addSource(source, new Observer<Resource<StudentVouchersResponse>>() {
            @Override
            public void onChanged(Resource<StudentVouchersResponse> studentVouchersResponseResource) {
                if(studentVouchersResponseResource.getData() != null)
                studentVouchersResponse.setValue(studentVouchersResponseResource.getData());
            }
        });
        return source;
    }

    /**
     * Same relay as the GUID overload but reads the locally stored vouchers; both can feed the
     * same mediator, so the last emission from either wins.
     */
    public LiveData<Resource<StudentVouchersResponse>> getStudentVouchers() {
        LiveData<Resource<StudentVouchersResponse>> source=  repository.getLocalStudentVouchers();
        studentVouchersResponse.addSource(source, new Observer<Resource<StudentVouchersResponse>>() {
            @Override
            public void onChanged(Resource<StudentVouchersResponse> studentVouchersResponseResource) {
                if(studentVouchersResponseResource.getData() != null)
                studentVouchersResponse.setValue(studentVouchersResponseResource.getData());
            }
        });
        return source;
    }

    public LiveData<Resource<LoginResponse>> getLoginResponse() {
        return loginResponse;
    }

    public Student getStudent() {
        return student;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    /**
     * Calls the server logout only when the current login data holds a token and a student is
     * cached, then clears local state either way.
     */
    public void logout() {
        // The nested checks guard each step of getValue().getData().getToken(), since the value is
        // null before any load and after an earlier logout.
        if (loginResponse.getValue() != null) {
            if(loginResponse.getValue().getData() != null) {
                if (loginResponse.getValue().getData().getToken() != null && student != null) {
                    repository.logout(loginResponse.getValue().getData().getToken(), student.getGuid());
                }
            }
        }

        // Observers of getLoginResponse receive a plain null here rather than a Resource, and they
        // must handle it. setValue also means logout has to run on the main thread.
        loginResponse.setValue(null);
        teacher = null;
        student = null;
        // Topic rows are loaded asynchronously, and the callback unsubscribes each topic before
        // deleting its row. This runs after logout returns, so topics may still exist briefly
        // while the caller continues.
        SQLite.select()
                .from(Topic.class)
                .async()
                .queryListResultCallback(new QueryTransaction.QueryResultListCallback<Topic>() {
                    @Override
                    public void onListQueryResult(QueryTransaction transaction, List<Topic> tResult) {
                        for(Topic topic : tResult){
                            topic.unsubscribe();
                            topic.delete();
                        }
                    }
                });
    }
}
