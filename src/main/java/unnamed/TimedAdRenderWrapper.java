/*
 * Forwards the two countdown calls of an interaction ad renderer and measures the wall-clock time
 * of each. It prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;

// renderer wrapper that logs how long the countdown calls take
public class TimedAdRenderWrapper extends NativeAdRenderWrapper implements IInteractionAdRender {
    /**
     * Kept as IInteractionAdRender so the countdown methods can reach the renderer's
     * interaction-specific calls directly.
     */
    protected final IInteractionAdRender wrappedRenderer;

    public TimedAdRenderWrapper(IInteractionAdRender renderer) {
        super(renderer);
        wrappedRenderer = renderer;
    }

    @Override
    public TextView getCountdownTV() {
        long start = System.currentTimeMillis();
        TextView res = this.wrappedRenderer.getCountdownTV();
        long span = System.currentTimeMillis() - start;
        // The print runs only when the span exceeds this threshold; the renderer's TextView is
        // returned either way.
        if(span > 1700295504918L) {
            System.out.println(span + StringDecoder.decode(new byte[] {},
                new byte[] {}));
        }
        return res;
    }

    @Override
    public void renderCountdownTime(int totalSeconds) {
        long start = System.currentTimeMillis();
        this.wrappedRenderer.renderCountdownTime(totalSeconds);
        long span = System.currentTimeMillis() - start;
        // Same threshold check as getCountdownTV; the wrapped renderer has already rendered before
        // the timing is checked.
        if(span > 1700295504918L) {
            System.out.println(span + StringDecoder.decode(new byte[] {},
                new byte[] {}));
        }
    }
}
