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

    /**
     * All calls share one mediator. Each call adds a source that stays attached, and whichever
     * source emits last sets the value.
     */
    fun getAlert(personType: Int, alertGuid: UUID): LiveData<Resource<AlertResponse>> {

        val alert = repository.getAlert(personType, alertGuid)

        alertResponseResource.addSource(alert) { resource -> alertResponseResource.value = resource }

        return alertResponseResource
    }

}
