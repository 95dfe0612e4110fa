/*
 * Adds the app's version, platform and session fields to outgoing OkHttp requests. intercept
 * decides this for each request. Url-encoded form bodies without a No-Version header get the
 * fields appended as extra "&name=value" pairs through interceptRequest, which also sets the
 * User-Agent. Every other request passes on untouched. interceptMultipartRequest does the same job
 * for multipart bodies by splicing in the parts built by authMultipartBody before the body's
 * closing boundary. The session, token and device id all come from the UIMSApp given to the
 * constructor.
 */
package com.ixnolio.uims.utils;

import android.os.Build;

import com.ixnolio.uims.UIMSApp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class UInterceptor implements Interceptor {


    /**
     * Sent as the "version" field in forms and multipart auth parts; ExamDetailViewModel also puts
     * it in its upload parts.
     */
    public static final String API_VERSION = String.valueOf(47);
    /**
     * Only interceptRequest sets this as the User-Agent header. The Build values are read once,
     * when the class is initialised.
     */
    public static final String agent = "1.4.7 release - " + Build.MANUFACTURER + "-Brand:" + Build.BRAND + "-Model:" + Build.MODEL + "-SDK:" + Build.VERSION.SDK_INT;

    /**
     * May be null; intercept then adds only version and type.
     */
    private UIMSApp app;

    public UInterceptor(UIMSApp application) {
        this.app = application;
    }


    /**
     * The extra fields must already start with "&" so that it extends the url-encoded form. The marker
     * headers No-Version and No-PE are dropped here so they never reach the server. The method
     * always becomes POST, and request.body() must be non-null.
     */
    public Request interceptRequest(Request request, String extraFields) throws IOException {

        // The original body and then the extra fields go into one buffered sink, and the combined
        // text is read back from that sink's buffer. For example, "name=x" plus
        // "&version=47&type=android" becomes "name=x&version=47&type=android".
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BufferedSink sink = Okio.buffer(Okio.sink(out));
        request.body().writeTo(sink);
        sink.writeString(extraFields, Charset.defaultCharset());

        String content = sink.buffer().readUtf8();
        // Keeping the original content type makes the server still parse the result as a
        // url-encoded form.
        RequestBody newBody = RequestBody.create(request.body().contentType(), content);

        return request.newBuilder()
                .removeHeader("No-Version")
                .removeHeader("No-PE")
                .header("User-Agent", agent)
                .post(newBody)
                .build();
    }



    /**
     * Adds version, type, token and personGuid as extra parts of an existing multipart body.
     * request.body() must be non-null and use a 36-character boundary.
     */
    public Request interceptMultipartRequest(Request request) throws IOException {


        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BufferedSink sink = Okio.buffer(Okio.sink(out));
        request.body().writeTo(sink);


        String newBuffer = sink.buffer().readUtf8();

        // the closing boundary line takes the last 42 characters; the boundary itself sits at 2..38 of it
        int tail = newBuffer.length() - 42;
        // 42 is "--" plus 36 boundary characters plus "--" plus CRLF.
        String boundary = newBuffer.substring(tail).substring(2, 38);
        // Cutting off the closing line leaves the body open, so the parts written below join it,
        // and their own closing line ends the new body.
        newBuffer = newBuffer.substring(0, tail);

        // authMultipartBody is built with a placeholder boundary. Replacing the placeholder makes
        // its delimiters match the original body and its unchanged content type.
        String auth = authMultipartBody().replace("---boundary---", boundary);

        sink.writeString(newBuffer, Charset.defaultCharset());
        sink.writeString(auth, Charset.defaultCharset());

        String content = sink.buffer().readUtf8();


        RequestBody newBody = RequestBody.create(request.body().contentType(), content);


        return request.newBuilder()
                .post(newBody)
                .build();
    }



    /**
     * Renders the four auth fields as a complete multipart body, closing delimiter included, using
     * the placeholder boundary. app and its session must be non-null here.
     */
    private String authMultipartBody() throws IOException {

        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        BufferedSink sink = Okio.buffer(Okio.sink(bs));

        MultipartBody.Builder builder = new MultipartBody.Builder("---boundary---");

        builder.addFormDataPart("version", API_VERSION);
        builder.addFormDataPart("type", "android");
        builder.addFormDataPart("token", app.getSession().getToken());
        builder.addFormDataPart("personGuid", app.getSession().getGuid());

        MultipartBody request2 = builder.build();


        request2.writeTo(sink);

        return sink.buffer().readUtf8();
    }



    @Override
    public Response intercept(Chain chain) throws IOException {


        Request request = chain.request();


        // Only url-encoded forms are rewritten. A No-Version header lets a caller opt out, and
        // multipart or bodiless requests go through as they are.
        if (request.header("No-Version") == null && request.body() instanceof FormBody) {

            String extraFields = "";
            extraFields += ("&" + "version" + "=" + API_VERSION + "&" + "type" + "=android");

            // Without a session only version and type are added. String.valueOf turns a null
            // token, guid or device id into the text "null" before encoding.
            if (app != null && app.getSession() != null) {

                extraFields += ("&" + "token" + "=" + URLEncoder.encode(String.valueOf(app.getSession().getToken()), "UTF-8"));

                // A No-PE header leaves out personGuid only; token and deviceid are still added.
                if (request.header("No-PE") == null)
                    extraFields += ("&" + "personGuid" + "=" + URLEncoder.encode(String.valueOf(app.getSession().getGuid()), "UTF-8"));

                extraFields += ("&" + "deviceid" + "=" + URLEncoder.encode(String.valueOf(app.getCachedDeviceId()), "UTF-8"));

            }


            request = interceptRequest(request, extraFields);
        }

        return chain.proceed(request);
    }


}
