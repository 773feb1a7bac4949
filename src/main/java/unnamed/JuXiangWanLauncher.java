package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanLabel;
import unnamed.RequestTracker;

public interface JuXiangWanLauncher {
  void launch(Activity activity, RequestTracker tracker);

  void startActivity(Activity activity, JuXiangWanLabel label, RequestTracker arrays);

  class NoOpLauncher implements JuXiangWanLauncher {
      @Override
      public void launch(Activity activity, RequestTracker requestTask) {
          long currentTimeMillis = System.currentTimeMillis();
          long elapsed = System.currentTimeMillis() - currentTimeMillis;
          if (elapsed > 1700295511087L) {
              System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
      }

      @Override
      public void startActivity(Activity activity, JuXiangWanLabel page, RequestTracker requestTask) {
          long currentTimeMillis = System.currentTimeMillis();
          long elapsed = System.currentTimeMillis() - currentTimeMillis;
          if (elapsed > 1700295511087L) {
              System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
      }
  }
}
