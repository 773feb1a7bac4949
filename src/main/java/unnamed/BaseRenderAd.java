/*
 * An abstract native-ad presenter that wraps an ad object of type T and an optional listener,
 * handing both to AbstractNativeAdPresenter; subclasses inherit a prepareView that leaves the
 * container and view unchanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;

public abstract class BaseRenderAd<T> extends AbstractNativeAdPresenter<T> {
    public BaseRenderAd(T t, @Nullable IAdListener adListener) {
        super(t, adListener);
    }


    /**
     * Overriding this keeps the parent's view preparation from running, so subclasses that need
     * view setup must override it again.
     */
    @Override
    public void prepareView(@NonNull ViewGroup viewGroup, @NonNull View view) {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() - startTime > 1700295505148L)
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
