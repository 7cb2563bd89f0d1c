package vn.weldalia.listener;

/**
 * Common type of the listeners passed to IBusinessHelper.execute; each helper accepts its own kind.
 */
public interface ZPAbstractListener {
}
