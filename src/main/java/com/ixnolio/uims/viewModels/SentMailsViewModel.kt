/*
 * Serves a student's sent mail list through one shared mediator. Each call captures the archived
 * flag, and replies for a flag that has changed since are dropped, while refresh forwards only
 * successful results. Delete and archive turn the selected mails into collectionGuid values and
 * return the repository's LiveData.
 */
package com.ixnolio.uims.viewModels

import android.util.SparseArray

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.ixnolio.uims.model.Mail
import com.ixnolio.uims.repo.Resource
import com.ixnolio.uims.repo.SentMailsRepository
import com.ixnolio.uims.response.MailsResponse
import com.ixnolio.uims.response.Response
import com.ixnolio.uims.response.State

import java.util.ArrayList
import java.util.UUID

import javax.inject.Inject

class SentMailsViewModel @Inject constructor (private val repository: SentMailsRepository) : ViewModel() {

    val mailsResponse = MediatorLiveData<Resource<MailsResponse>>()

    var archived = false

    fun getMailsResponse(studentGuid: UUID): LiveData<Resource<MailsResponse>> {
        val wanted = archived
        val items = repository.getItems(studentGuid, archived)
        mailsResponse.addSource(items) {resource -> if (wanted == archived) mailsResponse.value = resource }
        return mailsResponse
    }

    fun refresh(studentGuid: UUID): LiveData<Resource<MailsResponse>> {
        val wanted = archived
        val data = repository.refreshItems(studentGuid, archived)
        mailsResponse.addSource(data) { resource ->
            if (resource.state == State.SUCCESS && wanted == archived) mailsResponse.value = resource
        }
        // Returned unfiltered, so the caller can react to loading and failure.
        return data
    }

    fun deleteMails(mails: ArrayList<Mail>): LiveData<Resource<Response>> {
        // Uses collectionGuid, whereas the inbox marks mails by guid.
        val collections = mails.map { it.collectionGuid }
        return repository.deleteMails(ArrayList(collections))
    }

    fun deleteMails(mails: SparseArray<Mail>): LiveData<Resource<Response>> {
        val newGuids = mutableListOf<Mail>()
        // Copies the values in ascending key order into a list for the ArrayList overload.
        for (i in 0 until mails.size()) {
            newGuids.add(mails.valueAt(i))
        }
        return deleteMails(ArrayList(newGuids))
    }

    fun archive(mails: SparseArray<Mail>, archive: Boolean): LiveData<Resource<Response>> {
        val newGuids = mutableListOf<Mail>()
        for (i in 0 until mails.size()) {
            newGuids.add(mails.valueAt(i))
        }
        val collections = newGuids.map { it.collectionGuid }
        return repository.archiveMails(ArrayList(collections), archive)
    }

}
