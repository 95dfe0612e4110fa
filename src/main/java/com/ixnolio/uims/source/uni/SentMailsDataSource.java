/*
 * Both MailsDataSource methods return null for any student id, with no web request and no database
 * read. A caller must check for null before it observes the result.
 */
package com.ixnolio.uims.source.uni;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.ixnolio.uims.repo.Resource;
import com.ixnolio.uims.response.MailsResponse;

import java.util.UUID;

public class SentMailsDataSource implements MailsDataSource{

    @Override
    public LiveData<Resource<MailsResponse>> fetchFromWeb(@Nullable UUID studentGuid) {
        return null;
    }

    @Override
    public LiveData<Resource<MailsResponse>> getFromDB(@Nullable UUID studentGuid) {
        return null;
    }
}
