// Stand-in for the mreram ShowCaseView library (smartdevelop.ir.eram.showcaseviewlib): no package
// registry serves it (it is on JitPack only). Only the members TaxiServingActivity calls are here.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum PointerType {
    /** A line from the message to a ringed dot at the target's edge. */
    circle
}
