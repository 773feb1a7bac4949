package unnamed;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.IAccountService;

/**
 * Sends the user to the app's flows that other screens start.
 */
public class ActivityRouter {
    private static final ActivityRouter INSTANCE = new ActivityRouter();

    public static ActivityRouter getInstance() {
        return INSTANCE;
    }

    /** Starts the account login (the device sign-in) when an account module is there. */
    public void goLogin() {
        IAccountService accountService = ComponentManager.getInstance().getAccountService();
        if (accountService != null) {
            accountService.login(null);
        }
    }
}
