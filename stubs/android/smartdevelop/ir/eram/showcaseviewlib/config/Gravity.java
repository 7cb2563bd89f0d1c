// Stand-in for the mreram ShowCaseView library (smartdevelop.ir.eram.showcaseviewlib): no package
// registry serves it (it is on JitPack only). Only the members TaxiServingActivity calls are here.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum Gravity {
    /** The message goes below the target when it is in the upper half of the screen, else above. */
    auto
}
