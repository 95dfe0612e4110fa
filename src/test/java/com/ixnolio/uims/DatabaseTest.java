/*
 * Checks that the profile saved by sign-in and the MainActivity start is served back from the
 * database by UserRepository, and that logout empties the Student table and clears the saved
 * session.
 */
package com.ixnolio.uims;

import static org.junit.Assert.*;

import android.preference.PreferenceManager;

import com.ixnolio.uims.model.Student;
import com.ixnolio.uims.repo.UserRepository;
import com.ixnolio.uims.response.LoginResponse;
import com.ixnolio.uims.utils.Session;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The app's tables on SQLite: the profile saved at start, read back by the repository, wiped by logout. */
public class DatabaseTest extends AppTestBase {

    @Test
    public void profileRowIsSavedReadBackAndRemovedByLogout() throws Exception {
        LoginResponse login = signIn("S1001", "pass1001");
        startMain();
        UIMSApp app = (UIMSApp) RuntimeEnvironment.getApplication();
        AtomicReference<LoginResponse> cached = new AtomicReference<>();
        // The repository answers through LiveData; observeForever lets the test read it with no
        // lifecycle owner.
        new UserRepository(app, service()).getUserFromDB(login.getStudent().getGuid(), 0, login.getToken())
                .observeForever(cached::set);
        waitFor("the cached profile", () -> cached.get() != null);
        assertEquals("S1001", cached.get().getStudent().getStudentCode());
        assertEquals(login.getToken(), cached.get().getToken());

        app.getSession().logout(PreferenceManager.getDefaultSharedPreferences(app));
        // The wipe is polled for, since it need not be done when logout returns.
        waitFor("the wiped tables", () -> SQLite.select().from(Student.class).queryList().isEmpty());
        // Loading from the same preferences yields null once the session has been logged out.
        assertNull(Session.Companion.load(PreferenceManager.getDefaultSharedPreferences(app)));
    }
}
