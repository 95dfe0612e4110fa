/*
 * Gives the UI a student's inbox through two mediators, one for the mail list and one for a single
 * opened mail. getMailsResponse and refresh both feed the list mediator, and the archived flag
 * chooses which folder each call asks for. getMail also records a DownloadableItem for the opened
 * mail. The mark and archive methods take mails as a List or a SparseArray, turn them into guid
 * strings and return the repository's LiveData directly.
 */
package com.ixnolio.uims.viewModels

import android.util.SparseArray

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.ixnolio.uims.model.DownloadableItem
import com.ixnolio.uims.model.Mail
import com.ixnolio.uims.repo.MailsRepository
import com.ixnolio.uims.repo.Resource
import com.ixnolio.uims.response.MailResponse
import com.ixnolio.uims.response.MailsResponse
import com.ixnolio.uims.response.Response
import com.ixnolio.uims.response.State

import java.util.ArrayList
import java.util.UUID

import javax.inject.Inject

class MailsViewModel @Inject constructor (private val repository: MailsRepository) : ViewModel() {

    /**
     * Shared by getMailsResponse and refresh. refresh feeds it only successful results, so a
     * failed refresh keeps the last good list. Replies asked with the other archived flag are
     * dropped, so a late one can't replace the list switched to.
     */
    val mailsResponse = MediatorLiveData<Resource<MailsResponse>>()
    private val mailResponse = MediatorLiveData<Resource<MailResponse>>()

    var downloadableItem: DownloadableItem? = null

    /**
     * Set the folder before calling getMailsResponse or refresh: each call captures this flag, and
     * replies for a flag that has changed since are ignored. Example: a call made while false,
     * followed by setting archived to true, drops that call's later replies.
     */
    var archived = false

    fun getMailsResponse(studentGuid: UUID): LiveData<Resource<MailsResponse>> {
        val wanted = archived
        val items = repository.getItems(studentGuid, archived)
        // Sources are never removed, so every earlier list source keeps forwarding values as long
        // as its captured flag still matches.
        mailsResponse.addSource(items) {resource -> if (wanted == archived) mailsResponse.value = resource }
        return mailsResponse
    }

    fun refresh(studentGuid: UUID): LiveData<Resource<MailsResponse>> {
        val wanted = archived
        val data = repository.refreshItems(studentGuid, archived)
        mailsResponse.addSource(data) { resource ->
            if (resource.state == State.SUCCESS && wanted == archived) mailsResponse.value = resource
        }
        // The raw source is returned, so the caller also sees the loading and failed states that
        // the shared mediator skips.
        return data
    }

    fun getMail(studentGuid: UUID, collectionGuid: String): LiveData<Resource<MailResponse>> {
        val mail = repository.getMail(studentGuid, collectionGuid)
        mailResponse.addSource(mail) { resource ->
            if (resource.data != null) {
                val downloadMail = resource.data!!.mail
                if (downloadMail != null) {
                    // downloadableItem keeps the item for the last loaded reply whose mail field
                    // was non-null.
                    downloadableItem = DownloadableItem.getForGuid(downloadMail.guid)
                }
            }
            mailResponse.setValue(resource)
        }
        return mailResponse
    }

    fun markRead(mails: List<Mail>): LiveData<Resource<Response>> {
        val collections = mails.map { it.guid.toString() }
        return repository.setMailRead(collections, true)
    }

    fun markRead(mails: SparseArray<Mail>): LiveData<Resource<Response>> {
        val newGuids = mutableListOf<Mail>()
        // valueAt walks the values in ascending key order; an empty array sends an empty list.
        for (i in 0 until mails.size()) {
            newGuids.add(mails.valueAt(i))
        }
        return markRead(newGuids)
    }

    fun markUnread(mails: List<Mail>): LiveData<Resource<Response>> {
        val collections = mails.map { it.guid.toString() }
        return repository.setMailRead(collections, false)
    }

    fun markUnread(mails: SparseArray<Mail>): LiveData<Resource<Response>> {
        val newGuids = mutableListOf<Mail>()
        for (i in 0 until mails.size()) {
            newGuids.add(mails.valueAt(i))
        }
        return markUnread(newGuids)
    }

    fun archive(mails: SparseArray<Mail>, archive: Boolean): LiveData<Resource<Response>> {
        val newGuids = mutableListOf<Mail>()
        for (i in 0 until mails.size()) {
            newGuids.add(mails.valueAt(i))
        }
        val collections = newGuids.map { it.guid.toString() }
        return repository.archive(ArrayList(collections), archive)
    }
}
