package unnamed

import android.app.Activity
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

object GlideRequestProvider {

    /** Activities are bound through their application so requests are not tied to the activity lifecycle. */
    fun getRequestManager(context: Context): RequestManager {
        return when (context) {
            is Activity -> Glide
                .with(context.application)

            else -> Glide
                .with(context)
        }
    }

}
