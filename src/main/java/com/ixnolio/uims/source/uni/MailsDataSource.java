/*
 * Two ways to get a student's mail list, from the web or from the local database, each returned as
 * an observable Resource. The student id may be null.
 */
package com.ixnolio.uims.source.uni;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.response.MailsResponse;

import java.util.UUID;

public interface MailsDataSource {
    LiveData<Resource<MailsResponse>> fetchFromWeb(@Nullable UUID studentGuid);
    LiveData<Resource<MailsResponse>> getFromDB(@Nullable UUID studentGuid);
}
