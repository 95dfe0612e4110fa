/*
 * Supplies alert data to observers as LiveData of Resource by building anonymous
 * NetworkBoundResource instances that share one injected service, one application and one set of
 * executors. Each builder fetches over the network through UService and writes the results with
 * DBFlow inside the given DatabaseWrapper. It posts a saved Resource only when the response
 * carries data. The cached paths read alerts back asynchronously, either as a list sorted by date
 * or as a single alert looked up by its guid.
 */
package com.ixnolio.uims.repo;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnolio.uims.model.Alert;
import com.ixnolio.uims.model.Alert_Table;
import com.ixnolio.uims.response.AlertResponse;
import com.ixnolio.uims.response.AlertsResponse;
import com.ixnolio.uims.source.uni.UService;
import com.ixnolio.uims.utils.AppExecutors;
import com.ixnolio.uims.utils.NetworkUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Callback;

@Singleton
public class AlertsRepository {

	private UService service;
	private Application application;
	private AppExecutors appExecutors;

	@Inject
	public AlertsRepository(Application application, UService service, AppExecutors appExecutors) {
		this.service = service;
		this.application = application;
		this.appExecutors = appExecutors;
	}

	/**
	 * Runs in NETWORK_ONLY mode and has no database source. Each alert in the response is written
	 * with save, so a stored alert with the same key is replaced by the server copy.
	 */
	public LiveData<Resource<AlertsResponse>> refreshItems(int personType, boolean all) {
		return new NetworkBoundResource<AlertsResponse, List<Alert>>(appExecutors,
				NetworkBoundResource.RequestType.NETWORK_ONLY) {

			@Override
			public void makeCall(Callback<AlertsResponse> callback) {
				service.getAlerts(personType , all).enqueue(callback);
			}

			@Override
			public void save(DatabaseWrapper databaseWrapper, AlertsResponse response) {
				// A response whose item list is null saves nothing and posts no saved Resource.
				if (response.getItems() != null) {
					for (Alert item : response.getItems()) {
						item.save(databaseWrapper);
					}
					postValue(Resource.saved(response));
				}
			}

			@Override
			public boolean isNetworkConnected() {
				return NetworkUtils.isConnected(application);
			}
		}.getResult();
	}

	/**
	 * Uses the default request type and reads cached alerts through loadFromDB.
	 */
	public LiveData<Resource<AlertsResponse>> getItems(int personType, boolean all) {
		return new NetworkBoundResource<AlertsResponse, List<Alert>>(appExecutors) {
			@Override
			public void makeCall(Callback<AlertsResponse> callback) {
				service.getAlerts(personType , all).enqueue(callback);
			}

			@NonNull
			@Override
			public LiveData<List<Alert>> getFromDB() {
				return loadFromDB();
			}

			@Override
			public void save(DatabaseWrapper databaseWrapper, AlertsResponse response) {
				if (response.getItems() != null) {
					for (Alert item : response.getItems()) {
						// Inserts only alerts not yet stored, so an alert already in the table
						// keeps its stored values even if the server sent changes.
						if (!item.exists(databaseWrapper)) {
							item.insert(databaseWrapper);
						}
					}
					postValue(Resource.saved(response));
				}
			}

			@Override
			public AlertsResponse toResponse(List<Alert> data) {
				// Wraps the list read from the database in an AlertsResponse so that cached data
				// has the same shape as network data.
				return new AlertsResponse(1, 1, data);
			}

			@Override
			public boolean isNetworkConnected() {
				return NetworkUtils.isConnected(application);
			}
		}.getResult();
	}

	/**
	 * Returns at once with an empty LiveData that receives the list when the asynchronous query
	 * finishes. The second orderBy argument is false, so newest dates come first.
	 */
	private LiveData<List<Alert>> loadFromDB() {
		final MutableLiveData<List<Alert>> items = new MutableLiveData<>();
		SQLite.select().from(Alert.class)
				.orderBy(Alert_Table.date, false)
				.async()
				.queryListResultCallback(new QueryTransaction.QueryResultListCallback<Alert>() {
					@Override
					public void onListQueryResult(QueryTransaction transaction, @NonNull List<Alert> item) {
						items.setValue(item);
					}
				})
				.execute();
		return items;
	}

	/**
	 * Works like loadFromDB but for one alert, and it posts null when no row matches the guid.
	 */
	private LiveData<Alert> loadSingleFromDB(UUID guid) {
		final MutableLiveData<Alert> item = new MutableLiveData<>();
		SQLite.select().from(Alert.class)
				.where(Alert_Table.guid.eq(guid))
				.async()
				.querySingleResultCallback(new QueryTransaction.QueryResultSingleCallback<Alert>() {
					@Override
					public void onSingleQueryResult(QueryTransaction transaction, @Nullable Alert alert) {
						item.setValue(alert);
					}
				}).execute();
		return item;
	}

	/**
	 * Fetches or reads one alert by guid in DB_ONLY_IF_EXIST mode. On save, the alert replaces any
	 * stored copy with the same key.
	 */
	public LiveData<Resource<AlertResponse>> getAlert(int personType, UUID alertGuid) {
		return new NetworkBoundResource<AlertResponse, Alert>(appExecutors,
				NetworkBoundResource.RequestType.DB_ONLY_IF_EXIST) {
			@Override
			public void makeCall(Callback<AlertResponse> callback) {
				service.getAlertByGuid(personType, alertGuid).enqueue(callback);
			}

			@NonNull
			@Override
			public LiveData<Alert> getFromDB() {
				return loadSingleFromDB(alertGuid);
			}


			@Override
			public void save(DatabaseWrapper databaseWrapper, AlertResponse response) {
				if (response.getAlert() != null) {
					response.getAlert().save(databaseWrapper);
					postValue(Resource.saved(response));
				}
			}

			@Override
			public AlertResponse toResponse(Alert data) {
				return new AlertResponse(1,1,data);
			}

			@Override
			public boolean isNetworkConnected() {
				return NetworkUtils.isConnected(application);
			}
		}.getResult();
	}
}
