import app.analytics.db.AnalyzerDatabase;
import app.stub.ApiServer;

import org.junit.After;
import org.junit.Before;

/** Every app test's start: the API stand-in on, and the app's database opened anew. */
public abstract class WithServer {
    ApiServer api;

    @Before
    public void startServer() throws Exception {
        AnalyzerDatabase.instance = null; // a static: the app's next start opens this test's database
        api = ApiServer.start();
    }

    @After
    public void stopServer() {
        // Frees the fixed port 18765, so the next test's start can bind it again.
        api.stop();
    }
}
