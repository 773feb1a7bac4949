/*
 * Base for app components that keeps the Application given to init and returns it from both
 * accessors.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class BaseAppComponent implements AppComponent {
    protected Application mApplication;

    @Override
    public final Application getApplication() {
        return mApplication;
    }

    @Override
    public final Context getApplicationContext() {
        return mApplication;
    }

    /**
     * Overrides must call super, or both getters return null.
     */
    @CallSuper
    @Override
    public void init(Application application) {
        this.mApplication = application;
    }
}
