package com.ixnolio.uims.utils

import java.io.IOException
import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.Response

import okio.Buffer

/**
 * Passes every request through unchanged. Only requests with a "CR" header have their response
 * body read and printed.
 */
class ChunksInterceptor : Interceptor {

    val utf8Charset: Charset = Charset.forName("UTF-8")

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Requests carrying a "CR" header get their response body printed chunk by chunk
        if (chain.request().header("CR") != null) {
            val response = chain.proceed(chain.request())
            // A peek reads ahead without consuming, so the caller still receives the whole body.
            val source = response.body()!!.source().peek()
            val buffer = Buffer()
            while (!source.exhausted()) {
                // Long.MAX_VALUE sets no limit. Each read returns whatever the source has ready,
                // so one pass may hold only part of the body.
                val read = source.read(buffer, Long.MAX_VALUE)
                // readString empties the buffer, so each pass prints only the bytes read in that
                // pass.
                val content = buffer.readString(this.utf8Charset)
                println("Read: $read bytes")
                println("Content: \n $content \n")
            }
            return response
        } else {
            return chain.proceed(chain.request())
        }
    }

}
