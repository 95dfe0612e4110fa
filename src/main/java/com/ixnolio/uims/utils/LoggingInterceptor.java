/*
 * Logs each outgoing request's URL, connection and headers, and the body when it is a form body,
 * then times chain.proceed and logs the elapsed time next to the response URL. The response is
 * returned unchanged.
 */
package com.ixnolio.uims.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class LoggingInterceptor implements okhttp3.Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The elapsed time is divided by 1,000,000 for milliseconds, e.g. 2,500,000 ns is 2.5ms.
        long startNanos = System.nanoTime();
        Log.i("request ", String.format("Sending request %s on %s%n%s", new Object[]{request.url(), chain.connection(), request.headers()}));
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Form bodies are the only ones logged; a request with any other body type logs headers
        // only.
        if (request.body() != null && (request.body() instanceof FormBody)) {
            BufferedSink buffer = Okio.buffer(Okio.sink(stream));
            // Writes a copy of the form fields into the okio buffer and drains it for the log,
            // while the request object sent on is left as it was.
            request.body().writeTo(buffer);
            Log.i("request ", "body for " + request.url() + " = " + buffer.buffer().readUtf8());
        }

        // The measured time covers everything after this point: later interceptors, the network
        // call and the response headers.
        Response proceed = chain.proceed(request);
        Log.i("response :", String.format("Received response for %s in %.1fms%n", new Object[]{proceed.request().url(), Double.valueOf(((double) (System.nanoTime() - startNanos)) / 1000000.0d)}));
        return proceed;
    }
}
