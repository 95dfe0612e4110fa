/*
 * Checks the app's UService login against the seeded accounts of the test server, and checks that
 * a plain request passing through ChunksInterceptor still hands its whole body to the caller.
 */
package com.ixnolio.uims;

import static org.junit.Assert.*;

import com.ixnolio.uims.response.LoginResponse;
import com.ixnolio.uims.source.uni.UService;
import com.ixnolio.uims.utils.ChunksInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;

/** The app's own Retrofit service, built by its Dagger module, reaches the stand-in through the server setting. */
public class PortalServiceTest extends AppTestBase {

    @Test
    public void seededAccountLogsInAndAWrongPasswordIsRefused() throws Exception {
        UService service = service();
        // For the seeded pair S1001/pass1001 the reply carries state code 1, version state 1,
        // person type 0, a token and the student record.
        LoginResponse ok = service.login("S1001", "pass1001", 1, "device", "agent").execute().body();
        assertEquals(1, ok.getStateCode());
        assertEquals(1, ok.getVersionState());
        assertEquals(0, ok.getPersonType());
        assertNotNull(ok.getToken());
        assertEquals("S1001", ok.getStudent().getStudentCode());

        // A wrong password still yields a parsed 2xx body rather than an HTTP error: state code 2
        // and no student.
        LoginResponse bad = service.login("S1001", "wrong", 1, "device", "agent").execute().body();
        assertEquals(2, bad.getStateCode());
        assertNull(bad.getStudent());
    }

    @Test
    public void aReplyPrintedByChunksInterceptorStillReachesItsCaller() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ChunksInterceptor()).build();
        // A bare OkHttp call, outside Retrofit, so the interceptor is the only thing between the
        // caller and the body.
        Request plain = new Request.Builder().url(server.baseUrl() + "API/news.php?page=1&lang=1").build();
        String body = client.newCall(plain).execute().body().string();
        assertTrue(body.contains("contents"));
        // Adding the CR header must not change what the caller reads: the body equals the one
        // fetched without it.
        assertEquals(body, client.newCall(plain.newBuilder().header("CR", "1").build()).execute().body().string());
    }
}
