/*
 * Singleton facade over the component provider's user service. getUserInfo is an alias of getUser,
 * and both read the current user afresh on each call.
 */
package unnamed;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.UserLoginInfo;

/**
 * The signed-in user as the account provider keeps it.
 */
public final class AccountHolder {
    private static final AccountHolder INSTANCE = new AccountHolder();

    private AccountHolder() {
    }

    public static AccountHolder getInstance() {
        return INSTANCE;
    }

    public UserLoginInfo getUser() {
        return ComponentManager.provider.getUserService().getUserInfo();
    }

    public UserLoginInfo getUserInfo() {
        return getUser();
    }
}
