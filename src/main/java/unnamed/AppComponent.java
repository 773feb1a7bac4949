package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * A part of the app that is set up once with the Application.
 */
public interface AppComponent {
    Application getApplication();

    Context getApplicationContext();

    void init(Application application);
}
