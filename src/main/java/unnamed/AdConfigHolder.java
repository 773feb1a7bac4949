/*
 * Holds one ad configuration bean, fixed at construction, and reports whether ad frequency control
 * is switched on.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

public class AdConfigHolder {
    private final GlobalConfigBean config;

    public AdConfigHolder(GlobalConfigBean config) {
        this.config = config;
    }

    public boolean isFrequencyControlEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        GlobalConfigBean bean = getConfig();
        // Starts true and is cleared by any failed check below.
        boolean z = true;
        // A null bean or a null frequency section counts as disabled; otherwise the switch must
        // equal exactly 1, so a value of 0 or 2 both give false.
        if (bean == null || getConfig().adFrequencyConfig == null ||
                getConfig().adFrequencyConfig.frequencySwitch != 1) {
            z = false;
        }
        long systemTime = System.currentTimeMillis() - currentTimeMillis;
        if (systemTime > 1700295505276L) {
            System.out.println(systemTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Returns the constructor's bean as is, which may be null.
     */
    public GlobalConfigBean getConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        GlobalConfigBean globalConfigBean = this.config;
        long systemTime = System.currentTimeMillis() - currentTimeMillis;
        if (systemTime > 1700295505276L) {
            System.out.println(systemTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return globalConfigBean;
    }
}
