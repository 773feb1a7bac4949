package unnamed

import android.view.View

/** Asks the main fragment to show the new-user guide over [view], [offset] px from it. */
class DramaMainTabHandler(val view: View, val offset: Int)
