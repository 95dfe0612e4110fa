/*
 * Wraps one remote call and an optional database read into a single LiveData stream of Resource
 * values, which callers read through getResult. The constructor picks a path by RequestType: read
 * the database only; read it and fall back to the network when it yields null; fetch from the
 * network only; or show database data as loading while fetching. Subclasses supply the
 * connectivity check, the call and the save. They may also supply the database read, its
 * conversion through toResponse, and an afterFetch hook. A successful body is saved in an
 * asynchronous DBFlow transaction, and for REFRESH_FETCH_DB the result is then reloaded from the
 * database instead of emitting the body directly.
 */
package com.ixnolio.uims.repo;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.ixnolio.uims.response.Response;
import com.ixnolio.uims.source.DB;
import com.ixnolio.uims.utils.AppExecutors;
import com.ixnolio.uims.utils.Texts;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import retrofit2.Call;
import retrofit2.Callback;

public abstract class NetworkBoundResource<ResponseType extends Response, RawType> {
    /**
     * Every branch writes into this mediator through setValue, and database LiveData is attached
     * and detached as a source as the state changes.
     */
    private MediatorLiveData<Resource<ResponseType>> result;
    /**
     * Only dereferenced on the REFRESH_FETCH_DB path, so callers using other request types may
     * pass null.
     */
    private AppExecutors appExecutors;
    RequestType requestType = RequestType.DB_FIRST_THEN_NETWORK;

    enum RequestType {
        DB_FIRST_THEN_NETWORK,
        NETWORK_ONLY,
        DB_ONLY,
        DB_ONLY_IF_EXIST,//if db has no return fetch from network
        REFRESH_FETCH_DB,
    }

    public NetworkBoundResource(AppExecutors appExecutors) {
        this(appExecutors, RequestType.DB_FIRST_THEN_NETWORK);
    }

    /**
     * All work starts here, so the abstract hooks run before a subclass's own field initializers
     * and constructor body. Overrides must not depend on that state. setValue needs the main
     * thread, so construct on it.
     */
    public NetworkBoundResource(AppExecutors appExecutors, RequestType requestType) {
        this.requestType = requestType;
        this.appExecutors = appExecutors;
        result = new MediatorLiveData<>();

        // Every path begins in LOADING with no data. NETWORK_ONLY emits a second loading(null)
        // from fetch, but it is a new object, so setValue does not skip it.
        setValue(Resource.loading(null));

        if (requestType == RequestType.NETWORK_ONLY) {
            if (isNetworkConnected())
                fetch(null);
            else setValue(Resource.<ResponseType>error(null, Texts.NO_CONNECTION));
        } else if (requestType == RequestType.DB_ONLY) {
            final LiveData<RawType> dbSource = getFromDB();
            result.addSource(dbSource, new Observer<RawType>() {
                @Override
                public void onChanged(@Nullable RawType o) {
                    // Removing the source before emitting makes this a one-shot read, so later
                    // database changes are not forwarded.
                    result.removeSource(dbSource);
                    setValue(Resource.success(toResponse(o)));
                }
            });
        } else if (requestType == RequestType.DB_ONLY_IF_EXIST) {
            final LiveData<RawType> dbSource = getFromDB();
            result.addSource(dbSource, new Observer<RawType>() {
                @Override
                public void onChanged(@Nullable RawType o) {

                    // A non-null value keeps the source attached, so further database changes keep
                    // emitting success. The first null detaches it and hands over to the network.
                    if (o != null) {
                        setValue(Resource.success(toResponse(o)));
                    } else {
                        result.removeSource(dbSource);
                        if (isNetworkConnected())
                            fetch(null);
                        else
                            setValue(Resource.<ResponseType>error(null, Texts.NO_CONNECTION));
                    }
                }
            });

        } else {
            // Covers DB_FIRST_THEN_NETWORK and REFRESH_FETCH_DB. For a connected device the
            // sequence is loading(null), then loading(dbData) when the read completes, then
            // success(body) once the call succeeds.
            final LiveData<RawType> dbSource = getFromDB();

            if (isNetworkConnected()) {
                fetch(dbSource);
            } else {

                result.addSource(dbSource, new Observer<RawType>() {
                    @Override
                    public void onChanged(@Nullable RawType o) {
                        Log.e("no connection dbsource", String.valueOf(o != null ? o.getClass() : null));
                        // Offline, the first database value is delivered once as an error that
                        // carries that data, with the no-connection message.
                        result.removeSource(dbSource);
                        setValue(Resource.error(toResponse(o), Texts.NO_CONNECTION));
                    }
                });
            }
        }
    }

    /**
     * A null dbSource means no database data is shown while loading and none is used as a fallback
     * on failure.
     */
    private void fetch(final LiveData<RawType> dbSource) {

        if (dbSource != null)
            result.addSource(dbSource, new Observer<RawType>() {
                @Override
                public void onChanged(@Nullable RawType o) {
                    setValue(Resource.loading(toResponse(o)));
                }
            });
        else
            setValue(Resource.<ResponseType>loading(null));

        makeCall(new Callback<ResponseType>() {
            @Override
            public void onResponse(@NonNull Call<ResponseType> call, @NonNull final retrofit2.Response<ResponseType> response) {

                // Detaching first is required because MediatorLiveData rejects adding the same
                // source again with a different observer, which the error branch below does.
                if (dbSource != null) result.removeSource(dbSource);

                if (response.isSuccessful() && response.body() != null) {
                    afterFetch(response.body());
                    // The transaction runs asynchronously, so for every type but REFRESH_FETCH_DB
                    // the success below is usually emitted before the rows are written. Values
                    // emitted from inside save must go through postValue.
                    saveAsync(new ITransaction() {
                        @Override
                        public void execute(DatabaseWrapper databaseWrapper) {

                            save(databaseWrapper, response.body());

                            // reload from the database on the main thread once the save has run
                            if (requestType == RequestType.REFRESH_FETCH_DB) {
                                appExecutors.getMainThread().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This new database source is never removed, so later
                                        // changes to the stored data keep emitting success.
                                        result.addSource(getFromDB(), new Observer<RawType>() {
                                            @Override
                                            public void onChanged(@Nullable RawType o) {
                                                setValue(Resource.success(toResponse(o)));
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    });

                    // REFRESH_FETCH_DB skips this so that its success carries the reloaded
                    // database data rather than the raw body.
                    if (requestType != RequestType.REFRESH_FETCH_DB)
                        setValue(Resource.success(response.body()));
                } else if (dbSource != null) {
                    // A non-2xx status or empty body falls back to the database data, wrapped as
                    // an error with the response-failed message.
                    result.addSource(dbSource, new Observer<RawType>() {
                        @Override
                        public void onChanged(@Nullable RawType o) {
                            setValue(Resource.error(toResponse(o), Texts.RESPONSE_FAILED));
                        }
                    });
                } else {
                    setValue(Resource.<ResponseType>error(null, Texts.RESPONSE_FAILED));
                }

            }

            @Override
            public void onFailure(@NonNull Call<ResponseType> call, @NonNull Throwable t) {
                t.printStackTrace();

                if (dbSource != null) {
                    // The source is still attached with the loading observer from fetch, so it
                    // must be removed before it is re-added with the error observer.
                    result.removeSource(dbSource);

                    result.addSource(dbSource, new Observer<RawType>() {
                        @Override
                        public void onChanged(@Nullable RawType o) {
                            setValue(Resource.error(toResponse(o), Texts.NO_CONNECTION));
                        }
                    });
                } else {
                    setValue(Resource.<ResponseType>error(null, Texts.NO_CONNECTION));
                }
            }
        });
    }

    /**
     * Skips only when the exact same Resource object is already current; equal but distinct
     * objects are still emitted. Must be called on the main thread.
     */
    protected void setValue(Resource<ResponseType> value) {
        if (result.getValue() != value) {
            result.setValue(value);
        }
    }

    /**
     * Thread-safe variant for background work such as save. The identity check compares against
     * the current value, not against one still pending.
     */
    protected void postValue(Resource<ResponseType> value) {
        if (result.getValue() != value) {
            result.postValue(value);
        }
    }

    /**
     * Runs the transaction against DBFlow's DB database asynchronously; execute returns before the
     * transaction body runs.
     */
    private void saveAsync(ITransaction transaction) {
        FlowManager.getDatabase(DB.class)
                .beginTransactionAsync(transaction).build().execute();
    }

    public LiveData<Resource<ResponseType>> getResult() {
        return result;
    }

    protected abstract boolean isNetworkConnected();

    protected abstract void makeCall(Callback<ResponseType> callback);

    protected abstract void save(DatabaseWrapper databaseWrapper, ResponseType response);

    /**
     * Returns null by default, so database data reaches the Resource as null unless this is
     * overridden.
     */
    protected ResponseType toResponse(RawType rawType) {
        return null;
    }

    protected void afterFetch(ResponseType response) {

    }

    /**
     * Returns null by default. DB_ONLY and DB_ONLY_IF_EXIST attach this result as a source
     * directly, so they depend on an override. For the other database-backed types, null just
     * means fetch runs without database data.
     */
    protected LiveData<RawType> getFromDB() {
        return null;
    }
}
