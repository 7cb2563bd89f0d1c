// Stand-in for the mreram ShowCaseView library (smartdevelop.ir.eram.showcaseviewlib): no package
// registry serves it (it is on JitPack only). Only the members TaxiServingActivity calls are here.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType {
    /** A tap anywhere closes the guide. */
    anywhere,
    /** Only a tap on the highlighted view closes the guide (and goes on to that view). */
    targetView
}
