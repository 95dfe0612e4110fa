package com.ixnolio.uims;

import static org.junit.Assert.*;

import com.ixnolio.uims.response.LoginResponse;
import com.ixnolio.uims.source.uni.UService;

import org.junit.Test;

/** The app's own Retrofit service, built by its Dagger module, reaches the stand-in through the server setting. */
public class PortalServiceTest extends AppTestBase {

    @Test
    public void seededAccountLogsInAndAWrongPasswordIsRefused() throws Exception {
        UService service = service();
        LoginResponse ok = service.login("S1001", "pass1001", 1, "device", "agent").execute().body();
        assertEquals(1, ok.getStateCode());
        assertEquals(1, ok.getVersionState());
        assertEquals(0, ok.getPersonType());
        assertNotNull(ok.getToken());
        assertEquals("S1001", ok.getStudent().getStudentCode());

        LoginResponse bad = service.login("S1001", "wrong", 1, "device", "agent").execute().body();
        assertEquals(2, bad.getStateCode());
        assertNull(bad.getStudent());
    }
}
