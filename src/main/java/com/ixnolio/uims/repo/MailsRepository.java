/*
 * Loads and updates a student's mail through UService and the local DBFlow Mail table, returning
 * LiveData that wraps a Resource. refreshItems, getItems and getMail each configure a
 * NetworkBoundResource with a service call, a connectivity check and a save step; getItems and
 * getMail also read the database and turn rows into response objects via toResponse. setMailRead
 * and archive do not use that class. They set a loading value, enqueue the request, and set
 * success or error when the callback arrives. After a successful response, archive also rewrites
 * the archived flag of the affected rows in the database.
 */
package com.ixnolio.uims.repo;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnolio.uims.model.Mail;
import com.ixnolio.uims.model.Mail_Table;
import com.ixnolio.uims.response.MailResponse;
import com.ixnolio.uims.response.MailsResponse;
import com.ixnolio.uims.response.Response;
import com.ixnolio.uims.source.uni.UService;
import com.ixnolio.uims.utils.AppExecutors;
import com.ixnolio.uims.utils.NetworkUtils;
import com.ixnolio.uims.utils.Texts;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;

@Singleton
public class MailsRepository {

    private Application application;

    private UService service;

    private AppExecutors appExecutors;

    @Inject
    public MailsRepository(Application application, UService service, AppExecutors appExecutors) {
        this.service = service;
        this.application = application;
        this.appExecutors = appExecutors;
    }

    /**
     * Network-only refresh; the archived flag selects which mailbox the server returns and is
     * copied onto every saved Mail.
     */
    public LiveData<Resource<MailsResponse>> refreshItems(UUID studentGuid, boolean archived) {

        return new NetworkBoundResource<MailsResponse, List<Mail>>(appExecutors, NetworkBoundResource.RequestType.NETWORK_ONLY) {
            @Override
            public void makeCall(Callback<MailsResponse> rqCallback) {
                service.getMails(studentGuid, archived).enqueue(rqCallback);
            }


            @Override
            public void save(DatabaseWrapper wrapper, MailsResponse data) {
                // A null item list saves nothing and posts no saved value.
                if (data.getItems() != null) {
                    for (Mail m : data.getItems()) {
                        m.setArchived(archived);
                        // save writes over any stored row for the same mail, whereas the save step
                        // in getItems only inserts mails that are not stored yet.
                        m.save(wrapper);
                    }
                    postValue(Resource.saved(data));
                }
            }

            @Override
            public boolean isNetworkConnected() {
                return NetworkUtils.isConnected(application);
            }
        }.getResult();
    }


    /**
     * Uses the default request type, with loadFromDB for the same archived flag as the database
     * source and toResponse to wrap the stored list.
     */
    public LiveData<Resource<MailsResponse>> getItems(UUID studentGuid, boolean archived) {

        return new NetworkBoundResource<MailsResponse, List<Mail>>(appExecutors) {
            @Override
            public void makeCall(Callback<MailsResponse> rqCallback) {
                service.getMails(studentGuid, archived).enqueue(rqCallback);
            }

            @Override
            public LiveData<List<Mail>> getFromDB() {
                return loadFromDB(archived);
            }

            @Override
            public void save(DatabaseWrapper wrapper, MailsResponse data) {
                if (data.getItems() != null) {
                    for (Mail m : data.getItems()) {
                        m.setArchived(archived);
                        // Stored rows are left untouched, so local changes to an existing mail
                        // survive this save; only mails that are not yet stored get inserted.
                        boolean exists = m.exists(wrapper);
                        if (!exists) {
                            m.insert(wrapper);
                        }
                    }
                    postValue(Resource.saved(data));
                }
            }

            @Override
            public MailsResponse toResponse(List<Mail> db) {
                return new MailsResponse(1, 1, db);
            }

            @Override
            public boolean isNetworkConnected() {
                return NetworkUtils.isConnected(application);
            }

        }.getResult();
    }

    /**
     * Selects only mails with sent false and the requested archived flag, ordered by datex with
     * the newest first.
     */
    private LiveData<List<Mail>> loadFromDB(boolean archived) {
        final MutableLiveData<List<Mail>> items = new MutableLiveData<>();

        SQLite.select()
                .from(Mail.class)
                .where(Mail_Table.sent.eq(false))
                .and(Mail_Table.archived.eq(archived))
                .orderBy(Mail_Table.datex, false)
                .async()
                .queryListResultCallback(new QueryTransaction.QueryResultListCallback<Mail>() {
                    @Override
                    public void onListQueryResult(QueryTransaction transaction, @NonNull List<Mail> results) {
                        items.setValue(results);
                    }
                }).execute();

        return items;
    }

    /**
     * The single-result query returns the first row, so when several mails share the collection
     * GUID the one with the latest datex is chosen; if none match, null is set.
     */
    private LiveData<Mail> loadSingleFromDB(String mailCollectionGuid) {
        final MutableLiveData<Mail> item = new MutableLiveData<>();

        SQLite.select()
                .from(Mail.class)
                .where(Mail_Table.collectionGuid.eq(mailCollectionGuid))
                .orderBy(Mail_Table.datex, false)
                .async()
                .querySingleResultCallback(new QueryTransaction.QueryResultSingleCallback<Mail>() {
                    @Override
                    public void onSingleQueryResult(QueryTransaction transaction, @Nullable Mail result) {
                        item.setValue(result);
                    }
                }).execute();
        return item;
    }


    /**
     * Uses DB_ONLY_IF_EXIST with loadSingleFromDB as the database source; the third argument to
     * the service call is always true here.
     */
    public LiveData<Resource<MailResponse>> getMail(UUID studentGuid, String mailCollectionGuid) {
        return new NetworkBoundResource<MailResponse, Mail>(appExecutors, NetworkBoundResource.RequestType.DB_ONLY_IF_EXIST) {
            @Override
            public void makeCall(Callback<MailResponse> rqCallback) {
                service.getMail(studentGuid, mailCollectionGuid, true).enqueue(rqCallback);
            }


            @Override
            public LiveData<Mail> getFromDB() {
                return loadSingleFromDB(mailCollectionGuid);
            }

            @Override
            public void save(DatabaseWrapper wrapper, MailResponse data) {
                // A response without a mail saves nothing and posts no saved value.
                if (data.getMail() != null) {
                    data.getMail().save(wrapper);
                    postValue(Resource.saved(data));
                }
            }

            @Override
            public MailResponse toResponse(Mail db) {
                return new MailResponse(1, 1, db);
            }

            @Override
            public boolean isNetworkConnected() {
                return NetworkUtils.isConnected(application);
            }
        }.getResult();
    }


    /**
     * The loading value is set synchronously before the request, so callers must be on the main
     * thread, the only thread where LiveData.setValue is allowed.
     */
    public LiveData<Resource<Response>> setMailRead(List<String> mailsIds, boolean read) {
        final MutableLiveData<Resource<Response>> liveData = new MutableLiveData<>();

        liveData.setValue(Resource.loading(null));

        service.setMailsRead(mailsIds, read).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> rp) {
                // A successful status with a null body still counts as failure; for example, HTTP
                // 200 with an empty body yields RESPONSE_FAILED.
                if (rp.isSuccessful() && rp.body() != null) {
                    liveData.setValue(Resource.success(rp.body()));
                } else {
                    liveData.setValue(Resource.error(null, Texts.RESPONSE_FAILED));
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                // Any transport failure, such as an unreachable server, is reported as
                // NO_CONNECTION.
                liveData.setValue(Resource.error(null, Texts.NO_CONNECTION));
            }
        });
        return liveData;
    }

    /**
     * Same flow as setMailRead, but a successful response is also mirrored in the local database.
     */
    public LiveData<Resource<Response>> archive(ArrayList<String> mailsIds, boolean archive) {
        final MutableLiveData<Resource<Response>> liveData = new MutableLiveData<>();

        liveData.setValue(Resource.loading(null));

        service.receivedArchive(mailsIds, archive).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> rp) {
                if (rp.isSuccessful() && rp.body() != null) {
                    liveData.setValue(Resource.success(rp.body()));

                    // Each id must be a valid UUID string, or UUID.fromString throws
                    // IllegalArgumentException; success has already been set by that point.
                    List<UUID> uuids = new ArrayList<>();
                    for (String s : mailsIds) {
                        uuids.add(UUID.fromString(s));
                    }

                    // Runs only after the server accepted the change, and sets archived on every
                    // row whose guid is in the list; the update executes synchronously inside the
                    // callback.
                    SQLite.update(Mail.class).set(Mail_Table.archived.eq(archive)).where(Mail_Table.guid.in(uuids)).execute();


                } else {
                    liveData.setValue(Resource.error(null, Texts.RESPONSE_FAILED));
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                liveData.setValue(Resource.error(null, Texts.NO_CONNECTION));
            }
        });
        return liveData;
    }

}
