/*
 * Fetches a student's sent mails from the remote service, stores them in the local DBFlow
 * database, and exposes each operation as LiveData of a Resource. refreshItems and getItems both
 * wrap the same getSentMails call in a NetworkBoundResource: refreshItems is network-only and
 * saves every returned mail, while getItems only inserts mails not already stored and also
 * supplies the stored-row query and the conversion back to a response. deleteMails and
 * archiveMails call the service directly and report through their own MutableLiveData. After a
 * successful response, archiveMails also rewrites the archived flag of the matching local rows.
 * The three injected fields are set once by the constructor and shared by every call.
 */
package com.ixnolio.uims.repo;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnolio.uims.model.Mail;
import com.ixnolio.uims.model.Mail_Table;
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
public class SentMailsRepository {

    private UService service;
    private Application application;
    private AppExecutors appExecutors;

    @Inject
    public SentMailsRepository(Application application, UService service, AppExecutors appExecutors) {
        this.service = service;
        this.application = application;
        this.appExecutors = appExecutors;
    }

    /**
     * Network-only, so no getFromDB override is given; every mail in the reply is saved, which
     * inserts new rows and overwrites stored ones with the server's values.
     */
    public LiveData<Resource<MailsResponse>> refreshItems(final UUID studentGuid, final boolean archived) {
        return new NetworkBoundResource<MailsResponse, List<Mail>>(appExecutors, NetworkBoundResource.RequestType.NETWORK_ONLY) {

            @Override
            public void makeCall(Callback<MailsResponse> callback) {
                service.getSentMails(studentGuid, archived).enqueue(callback);
            }

            @Override
            public void save(DatabaseWrapper wrapper, MailsResponse response) {
                if (response.getItems() != null) {
                    for (Mail mail : response.getItems()) {
                        // Tagging each mail with sent = true and the requested archived flag is
                        // what makes these rows match the loadFromDB filter for the same folder.
                        mail.setArchived(archived);
                        mail.setSent(true);
                        mail.save(wrapper);
                    }
                    // Runs only when the item list is non-null, so a present but empty list still
                    // posts saved, while a null list posts nothing from save.
                    postValue(Resource.saved(response));
                }
            }

            @Override
            public boolean isNetworkConnected() {
                return NetworkUtils.isConnected(application);
            }
        }.getResult();
    }

    public LiveData<Resource<MailsResponse>> getItems(final UUID studentGuid, final boolean archived) {
        return new NetworkBoundResource<MailsResponse, List<Mail>>(appExecutors) {

            @Override
            public void makeCall(Callback<MailsResponse> callback) {
                service.getSentMails(studentGuid, archived).enqueue(callback);
            }

            @Override
            public LiveData<List<Mail>> getFromDB() {
                return loadFromDB(archived);
            }

            @Override
            public void save(DatabaseWrapper wrapper, MailsResponse response) {
                if (response.getItems() != null) {
                    for (Mail mail : response.getItems()) {
                        mail.setSent(true);
                        mail.setArchived(archived);
                        // Stored mails are skipped, so an existing row keeps its old columns,
                        // including archived, even though the in-memory object was just retagged.
                        if (!mail.exists(wrapper)) {
                            mail.insert(wrapper);
                        }
                    }
                    postValue(Resource.saved(response));
                }
            }

            @Override
            public MailsResponse toResponse(List<Mail> mails) {
                // Wraps the cached list in a MailsResponse with both leading constructor arguments
                // fixed at 1.
                return new MailsResponse(1, 1, mails);
            }

            @Override
            public boolean isNetworkConnected() {
                return NetworkUtils.isConnected(application);
            }
        }.getResult();

    }

    /**
     * The query runs asynchronously, so the returned LiveData has no value until the callback sets
     * the list; rows are limited to sent mails in the given folder and ordered by datex
     * descending, newest first.
     */
    private LiveData<List<Mail>> loadFromDB(boolean archived) {
        final MutableLiveData<List<Mail>> items = new MutableLiveData<>();
        SQLite.select().from(Mail.class)
                .where(Mail_Table.sent.eq(true))
                .and(Mail_Table.archived.eq(archived))
                .orderBy(Mail_Table.datex, false)
                .async().queryListResultCallback(new QueryTransaction.QueryResultListCallback<Mail>() {
            @Override
            public void onListQueryResult(QueryTransaction transaction, List<Mail> tResult) {
                items.setValue(tResult);
            }
        }).execute();
        return items;
    }

    /**
     * Success needs both a 2xx status and a non-null body; any other HTTP reply gives
     * RESPONSE_FAILED and a transport failure gives NO_CONNECTION. No local rows are removed here.
     */
    public LiveData<Resource<Response>> deleteMails(ArrayList<String> list) {
        MutableLiveData<Resource<Response>> resultt = new MutableLiveData<>();

        service.deleteMails2(list)
                .enqueue(new Callback<Response>() {
                    @Override
                    public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            resultt.setValue(Resource.success(response.body()));

                        } else {
                            resultt.setValue(Resource.error(null, Texts.RESPONSE_FAILED));
                        }
                    }

                    @Override
                    public void onFailure(Call<Response> call, Throwable t) {
                        t.printStackTrace();
                        resultt.setValue(Resource.error(null, Texts.NO_CONNECTION));

                    }
                });
        return resultt;
    }



    public LiveData<Resource<Response>> archiveMails(ArrayList<String> mailsIds, boolean archive) {
        MutableLiveData<Resource<Response>> resultt = new MutableLiveData<>();

        service.sentArchive(mailsIds, archive)
                .enqueue(new Callback<Response>() {
                    @Override
                    public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            resultt.setValue(Resource.success(response.body()));
                            // The local update runs only after a successful reply, so a failed
                            // request leaves stored flags unchanged; rows are matched on
                            // collectionGuid, so the ids passed in must be collection guids.
                            SQLite.update(Mail.class).set(Mail_Table.archived.eq(archive)).where(Mail_Table.collectionGuid.in(mailsIds)).execute();

                        } else {
                            resultt.setValue(Resource.error(null, Texts.RESPONSE_FAILED));
                        }
                    }

                    @Override
                    public void onFailure(Call<Response> call, Throwable t) {
                        t.printStackTrace();
                        resultt.setValue(Resource.error(null, Texts.NO_CONNECTION));

                    }
                });
        return resultt;
    }


}
