package vn.vallatec.taxi.driver.ui.base;

/**
 * Marker for the view side of a screen contract. Each contract's View adds its own callbacks.
 */
public interface MVPView {
}
