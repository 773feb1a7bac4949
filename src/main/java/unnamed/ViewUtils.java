/*
 * Static helpers, each tolerant of a null view, that detach a View from its parent or switch it
 * between VISIBLE and GONE.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

public class ViewUtils {

    public static void removeFromParent(View view) {
        long startTime = System.currentTimeMillis();
        try {
            // getParent returns a ViewParent, so the cast relies on the parent being a ViewGroup.
            // A null view or a view with no parent is left untouched.
            if (view != null && view.getParent() != null) {
                 ((ViewGroup) view.getParent()).removeView(view);
            }

        } finally {
            long threshold = 1700295505291L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } 
        } 
        
    }

    public static void show(View view) {
        long startTime = System.currentTimeMillis();
        try {
            // Visibility is checked first, so a view that is already visible gets no setVisibility
            // call.
            if (view != null && view.getVisibility() != View.VISIBLE) {
                 view.setVisibility(View.VISIBLE);
            }

        } finally {
            long threshold = 1700295505291L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } 
        } 
        
    }

    public static void hide(View view) {
        long startTime = System.currentTimeMillis();
        try {
            // GONE, unlike INVISIBLE, also frees the view's space in the layout. A view that is
            // already gone is left alone.
            if (view != null && view.getVisibility() != View.GONE) {
                 view.setVisibility(View.GONE);
            }

        } finally {
            long threshold = 1700295505291L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } 
        } 
        
    }
    
}
