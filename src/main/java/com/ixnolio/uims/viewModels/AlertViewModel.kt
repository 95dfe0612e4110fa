package com.ixnolio.uims.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.ixnolio.uims.repo.AlertsRepository
import com.ixnolio.uims.repo.Resource
import com.ixnolio.uims.response.AlertResponse

import java.util.UUID

import javax.inject.Inject

class AlertViewModel @Inject constructor (private val repository: AlertsRepository) : ViewModel() {

    private val alertResponseResource = MediatorLiveData<Resource<AlertResponse>>()

    private var alertSource: LiveData<*>? = null

    /**
     * All calls share one mediator. Each call replaces the previous call's source, so only the
     * latest alert's source sets the value.
     */
    fun getAlert(personType: Int, alertGuid: UUID): LiveData<Resource<AlertResponse>> {

        val alert = repository.getAlert(personType, alertGuid)

        alertSource?.let { alertResponseResource.removeSource(it) }
        alertSource = alert

        alertResponseResource.addSource(alert) { resource -> alertResponseResource.value = resource }

        return alertResponseResource
    }

}
