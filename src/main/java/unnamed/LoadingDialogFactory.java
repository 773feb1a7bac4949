/*
 * Builds a progress dialog for the given Context that the back key cannot cancel, and returns it
 * unshown as an AlertDialog; the caller must show it and dismiss it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.widget.ProgressDialog;

public class LoadingDialogFactory {
    public static AlertDialog createLoadingDialog(Context context) {
        long startTime = System.currentTimeMillis();
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505527L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return progressDialog;
    }
}
