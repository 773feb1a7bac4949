/*
 * Declares two entry points that take an activity and a JuXiangWanListener, one of them also
 * taking a JuXiangWanLabel. NoOpLauncher implements both with empty bodies apart from the timing
 * check, so callers can hold a launcher that takes no action.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanLabel;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanListener;

public interface JuXiangWanLauncher {
  void launch(Activity activity, JuXiangWanListener tracker);

  void startActivity(Activity activity, JuXiangWanLabel label, JuXiangWanListener arrays);

  /**
   * Both methods ignore the activity, label and listener, so no listener callback is ever made
   * through this class.
   */
  class NoOpLauncher implements JuXiangWanLauncher {
      @Override
      public void launch(Activity activity, JuXiangWanListener requestTask) {
          long currentTimeMillis = System.currentTimeMillis();
          long elapsed = System.currentTimeMillis() - currentTimeMillis;
          if (elapsed > 1700295511087L) {
              System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
      }

      @Override
      public void startActivity(Activity activity, JuXiangWanLabel page, JuXiangWanListener requestTask) {
          long currentTimeMillis = System.currentTimeMillis();
          long elapsed = System.currentTimeMillis() - currentTimeMillis;
          if (elapsed > 1700295511087L) {
              System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
      }
  }
}
