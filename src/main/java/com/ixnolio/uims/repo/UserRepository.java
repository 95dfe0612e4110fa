/*
 * Wraps the remote calls of the injected service and local DBFlow queries in LiveData that carry a
 * Resource state, so callers observe LOADING, SUCCESS or ERROR instead of handling callbacks
 * themselves. Most network methods set LOADING right away, then set SUCCESS with the response
 * body, or set ERROR with Texts.RESPONSE_FAILED on a non-2xx status, an empty body or a transport
 * failure. getUserInfo chains getUserFromDB into fetchUserInfo, so a cached user row is shown
 * first and then replaced by a fresh server copy when the device is online. getStudentVouchers
 * saves what it downloads, and getLocalStudentVouchers reads those rows back for offline use.
 */
package com.ixnolio.uims.repo;

import android.app.Application;
import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.ixnolio.uims.model.Student;
import com.ixnolio.uims.model.StudentVoucher;
import com.ixnolio.uims.model.Student_Table;
import com.ixnolio.uims.model.Teacher;
import com.ixnolio.uims.model.Teacher_Table;
import com.ixnolio.uims.model.VouchersTotalAmount;
import com.ixnolio.uims.response.LoginResponse;
import com.ixnolio.uims.response.State;
import com.ixnolio.uims.response.StudentVouchersResponse;
import com.ixnolio.uims.source.DB;
import com.ixnolio.uims.source.uni.UService;
import com.ixnolio.uims.utils.NetworkUtils;
import com.ixnolio.uims.utils.Texts;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Singleton
public class UserRepository {
    /**
     * Every call on this service returns a Retrofit Call that is enqueued, so results arrive later
     * in a callback and never as a return value.
     */
    private UService service;
    /**
     * Used only to ask NetworkUtils whether the device is connected before getUserInfo tries a
     * refresh.
     */
    private Application application;

    @Inject
    public UserRepository(Application application , UService service) {
        this.service=service;
        this.application=application;
    }

    /**
     * personType is passed to the service between password and token, so the argument order here
     * differs from this method's parameter order.
     */
    public LiveData<Resource<LoginResponse>> login(String uniId, String password, String token, int personType) {
        MutableLiveData<Resource<LoginResponse>> loginResponse= new MutableLiveData<>();
        loginResponse.setValue(new Resource<>(State.LOADING, null, null));
        // Build fields joined with hyphens and the SDK level last, for example "M-B-X-user-30",
        // sent with the login as a device description.
        String model = Build.MANUFACTURER + "-"+ Build.BRAND + "-" + Build.MODEL + "-"+ Build.TYPE+ "-" + Build.VERSION.SDK_INT;
        service.login(uniId,password,personType,token, model).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // A 2xx status with an empty body still counts as an error, so SUCCESS always
                // carries a non-null body.
                if (response.isSuccessful() && response.body()!=null) {

                    loginResponse.setValue(new Resource<>(State.SUCCESS, response.body(),null));
                } else {
                    loginResponse.setValue(new Resource<>(State.ERROR, null, Texts.RESPONSE_FAILED));
                }

            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // A transport failure gives the same ERROR and message as a rejected response, so
                // observers cannot tell the two apart.
                t.printStackTrace();
                loginResponse.setValue(new Resource<>(State.ERROR, null,  Texts.RESPONSE_FAILED));
            }
        });
        // Returned before the request finishes, so the first value an observer sees is the LOADING
        // set above.
        return loginResponse;
    }

    /**
     * Emits the cached user, then the network result if the device is online; offline, the cached
     * value is reported as SUCCESS.
     */
    public LiveData<Resource<LoginResponse>> getUserInfo(UUID guid, int personType, String token){
        MediatorLiveData<Resource<LoginResponse>> loginResponse=new MediatorLiveData<>();
        final LiveData<LoginResponse> dbData=getUserFromDB(guid, personType, token);
        loginResponse.addSource(dbData, new Observer<LoginResponse>() {
            @Override
            public void onChanged(LoginResponse data) {
                // Detaching after the first database value ensures the refresh starts only once;
                // fetchUserInfo then observes dbData itself.
                loginResponse.removeSource(dbData);
                if (NetworkUtils.isConnected(application)) {
                    // Every state from fetchUserInfo is forwarded unchanged: LOADING with the
                    // cached user, then SUCCESS with the server copy or ERROR with the cached
                    // copy.
                    loginResponse.addSource(fetchUserInfo(dbData, token), new Observer<Resource<LoginResponse>>() {
                        @Override
                        public void onChanged(Resource<LoginResponse> dataResource) {
                            loginResponse.setValue(dataResource);
                        }
                    });
                } else {
                    // The cached LoginResponse is reported as success even when no row matched and
                    // its student or teacher field is null.
                    loginResponse.setValue(Resource.success(data));
                }
            }
        });
        return loginResponse;
    }

    /**
     * Because LiveData replays its latest value to a new observer, subscribing to dbData here
     * emits the cached user at once if the query has already finished.
     */
    public LiveData<Resource<LoginResponse>> fetchUserInfo(LiveData<LoginResponse> dbData, String token) {
        MediatorLiveData<Resource<LoginResponse>> loginResponseLiveData= new MediatorLiveData<>();
        loginResponseLiveData.addSource(dbData, new Observer<LoginResponse>() {
            @Override
            public void onChanged(LoginResponse dbResponse) {
                // While the request is pending, observers can already show the cached user under a
                // LOADING state.
                loginResponseLiveData.setValue(Resource.loading(dbResponse));
            }
        });
        service.updateLogin(token).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // Detached first so a database value cannot later overwrite the server result with
                // LOADING.
                loginResponseLiveData.removeSource(dbData);
                if (response.isSuccessful() && response.body()!=null) {
                    loginResponseLiveData.setValue(Resource.success(response.body()));
                } else {
                    // dbData was removed just above; re-adding it with a new observer replays the
                    // cached user, so the error still carries usable data.
                    loginResponseLiveData.addSource(dbData, new Observer<LoginResponse>() {
                        @Override
                        public void onChanged(LoginResponse dbResponse) {
                            loginResponseLiveData.setValue(Resource.error(dbResponse, Texts.RESPONSE_FAILED));
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                t.printStackTrace();
                // MediatorLiveData.addSource throws if the same source is already attached with a
                // different observer, so the earlier LOADING observer must be removed first.
                loginResponseLiveData.removeSource(dbData);
                loginResponseLiveData.addSource(dbData, new Observer<LoginResponse>() {
                    @Override
                    public void onChanged(LoginResponse dbResponse) {
                        loginResponseLiveData.setValue(Resource.error(dbResponse, Texts.RESPONSE_FAILED));
                    }
                });
            }
        });
        return loginResponseLiveData;
    }

    /**
     * personType 0 reads the Student table and any other value reads the Teacher table; the
     * returned LiveData stays empty until the asynchronous query calls back.
     */
    public LiveData<LoginResponse> getUserFromDB(UUID guid, int personType, String token){
        MutableLiveData<LoginResponse> loginResponse=new MutableLiveData<>();
        if(personType==0){
            SQLite.select().from(Student.class).where(Student_Table.guid.eq(guid)).async().querySingleResultCallback(new QueryTransaction.QueryResultSingleCallback<Student>() {
                @Override
                public void onSingleQueryResult(QueryTransaction transaction, Student student) {
                    // If no row matches the guid, student is null, but a LoginResponse is still
                    // emitted so the observers in getUserInfo are notified.
                    loginResponse.setValue(new LoginResponse(1, 1, personType, token, student, null));
                }
            }).execute();
        }else{
            SQLite.select().from(Teacher.class).where(Teacher_Table.guid.eq(guid)).async().querySingleResultCallback(new QueryTransaction.QueryResultSingleCallback<Teacher>() {
                @Override
                public void onSingleQueryResult(QueryTransaction transaction, Teacher teacher) {
                    loginResponse.setValue(new LoginResponse(1, 1, personType, token, null, teacher));
                }
            }).execute();
        }
        return loginResponse;

    }

    /**
     * Downloads a student's vouchers and also saves the total and every voucher locally so
     * getLocalStudentVouchers can read them later.
     */
    public LiveData<Resource<StudentVouchersResponse>> getStudentVouchers(UUID guid) {
        MutableLiveData<Resource<StudentVouchersResponse>> liveData = new MutableLiveData<>();
        liveData.setValue(new Resource<>(State.LOADING, null, null));
        service.getStudentVouchers(guid).enqueue(new Callback<StudentVouchersResponse>() {
            @Override
            public void onResponse(Call<StudentVouchersResponse> call, Response<StudentVouchersResponse> response) {
                if(response.isSuccessful() && response.body()!=null){
                    // SUCCESS is set before saving, so observers get the data without waiting for
                    // the database writes.
                    liveData.setValue(new Resource<>(State.SUCCESS, response.body(), null));
                    if (response.body().getVouchersTotalAmount()!=null)
                        response.body().getVouchersTotalAmount().save();
                    if (response.body().getStudentVouchers()!=null) {
                        // All vouchers are saved in one asynchronous transaction, and each save
                        // uses the transaction's databaseWrapper so the writes share it.
                        FlowManager.getDatabase(DB.class).beginTransactionAsync(new ProcessModelTransaction.Builder<>(new ProcessModelTransaction.ProcessModel<StudentVoucher>() {
                            @Override
                            public void processModel(StudentVoucher studentVoucher, DatabaseWrapper databaseWrapper) {
                                studentVoucher.save(databaseWrapper);
                            }
                        }).addAll(response.body().getStudentVouchers()).build()).build().execute();
                    }
                }
                else{
                    liveData.setValue(new Resource<>(State.ERROR, null, Texts.RESPONSE_FAILED));
                }
            }

            @Override
            public void onFailure(Call<StudentVouchersResponse> call, Throwable t) {
                t.printStackTrace();
                liveData.setValue(new Resource<>(State.ERROR, null, Texts.RESPONSE_FAILED));
            }
        });
        return liveData;
    }

    /**
     * Rebuilds a voucher response from saved rows: the total first, and then the voucher list only
     * if a total row exists.
     */
    public LiveData<Resource<StudentVouchersResponse>> getLocalStudentVouchers() {
        MutableLiveData<Resource<StudentVouchersResponse>> liveData = new MutableLiveData<>();
        liveData.setValue(new Resource<>(State.LOADING, null, null));
        StudentVouchersResponse studentVouchersResponse=new StudentVouchersResponse(1, 1, null, null);
        // Created before the queries run but holds the same studentVouchersResponse object, so the
        // values the callbacks set later reach observers through it.
        Resource resource= new Resource<>(State.SUCCESS, studentVouchersResponse, null);
        // querySingleResultCallback yields only the first row of VouchersTotalAmount, or null when
        // the table is empty.
        SQLite.select().from(VouchersTotalAmount.class).async().querySingleResultCallback(new QueryTransaction.QueryResultSingleCallback<VouchersTotalAmount>() {
            @Override
            public void onSingleQueryResult(QueryTransaction transaction, VouchersTotalAmount vouchersTotalAmount) {
                if(vouchersTotalAmount!=null) {
                    studentVouchersResponse.setVouchersTotalAmount(vouchersTotalAmount);
                    SQLite.select().from(StudentVoucher.class).async().queryListResultCallback(new QueryTransaction.QueryResultListCallback<StudentVoucher>() {
                        @Override
                        public void onListQueryResult(QueryTransaction transaction, List<StudentVoucher> tResult) {
                            studentVouchersResponse.setStudentVouchers(tResult);
                            liveData.setValue(resource);
                        }
                    }).execute();
                }
                else{
                    // With no saved total, the vouchers are not queried and ERROR is set without a
                    // message.
                    liveData.setValue(new Resource<>(State.ERROR, null, null));
                }
            }


        }).execute();
        return liveData;
    }

    /**
     * guid is passed to the service before token, the reverse of this method's parameter order.
     */
    public LiveData<Resource<com.ixnolio.uims.response.Response>> sendToken(String token, String guid) {
        MutableLiveData<Resource<com.ixnolio.uims.response.Response>> loginResponse= new MutableLiveData<>();
        loginResponse.setValue(new Resource<>(State.LOADING, null, null));
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        String model = Build.MODEL;
        String type=Build.TYPE;
        int version=Build.VERSION.SDK_INT;
        service.sendToken(guid, token).enqueue(new Callback<com.ixnolio.uims.response.Response>() {
            @Override
            public void onResponse(Call<com.ixnolio.uims.response.Response> call, Response<com.ixnolio.uims.response.Response> response) {
                if (response.isSuccessful() && response.body()!=null) {

                    loginResponse.setValue(new Resource<>(State.SUCCESS, response.body(),null));
                } else {
                    loginResponse.setValue(new Resource<>(State.ERROR, null, Texts.RESPONSE_FAILED));
                }

            }

            @Override
            public void onFailure(Call<com.ixnolio.uims.response.Response> call, Throwable t) {
                t.printStackTrace();
                loginResponse.setValue(new Resource<>(State.ERROR, null,  Texts.RESPONSE_FAILED));
            }
        });
        return loginResponse;
    }

    /**
     * Follows the same LOADING then SUCCESS or ERROR pattern as login, reporting the server's
     * logout reply.
     */
    public LiveData<Resource<com.ixnolio.uims.response.Response>> logout(String token, UUID guid) {
        MutableLiveData<Resource<com.ixnolio.uims.response.Response>> responseLiveData=new MutableLiveData<>();
        responseLiveData.setValue(new Resource<>(State.LOADING, null, null));
        service.logout(token, guid).enqueue(new Callback<com.ixnolio.uims.response.Response>() {
            @Override
            public void onResponse(Call<com.ixnolio.uims.response.Response> call, Response<com.ixnolio.uims.response.Response> response) {
                if (response.isSuccessful() && response.body()!=null) {
                    responseLiveData.setValue(new Resource<>(State.SUCCESS, response.body(),null));
                } else {
                    responseLiveData.setValue(new Resource<>(State.ERROR, null, Texts.RESPONSE_FAILED));
                }
            }

            @Override
            public void onFailure(Call<com.ixnolio.uims.response.Response> call, Throwable t) {
                t.printStackTrace();
                responseLiveData.setValue(new Resource<>(State.ERROR, null,  Texts.RESPONSE_FAILED));
            }
        });
        return responseLiveData;
    }
}
