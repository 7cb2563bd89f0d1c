// Stand-in for the mreram ShowCaseView library (smartdevelop.ir.eram.showcaseviewlib): no package
// registry serves it (it is on JitPack only). Only the members TaxiServingActivity calls are here.
package smartdevelop.ir.eram.showcaseviewlib.listener;

import android.view.View;

public interface GuideListener {
    /** Called once the guide is closed, with the view it highlighted. */
    void onDismiss(View view);
}
