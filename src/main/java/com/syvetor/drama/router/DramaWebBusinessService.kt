/*
 * Registers the drama module's JS bridge with the router. The routed service needs no setup in
 * init, and it builds a new DramaWebInterface each time one is requested.
 */
package com.syvetor.drama.router

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.componentprovider.web.IWebBusinessService
import com.syvetor.basis.componentprovider.web.WebBusinessInterface
import com.syvetor.drama.web.DramaWebInterface

/**
 * 描述: 短剧将 WebView JS Bridge 注册到 Router
 *
 */
@Route(path = "/web_business/service/main")
class DramaWebBusinessService : IWebBusinessService {
    override fun init(context: Context?) {
    }

    override fun createWebInterface(): WebBusinessInterface {
        return DramaWebInterface()
    }
}
