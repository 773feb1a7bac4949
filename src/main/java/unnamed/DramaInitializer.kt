package unnamed

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.drama.datacenter.DataCenter

/**
 * Starts the drama part once the main screen asks for it: the content SDKs (Pangle drama, Kuaishou tube) through the
 * third-party content service, and the drama data center, which loads the drama index from the server.
 */
object DramaInitializer {

    @JvmStatic
    fun initialize() {
        ComponentManager.getThirdGGSdkService()?.initContent(AppContextHolder.getContext())
        DataCenter.getInstance().refreshUserData()
    }
}
