package vn.vallatec.taxi.driver.ui.base;

/**
 * Base of the screens that pop up over the current one (cancelled trip, offered follow-up trips).
 * They are localized like every other screen but take none of BaseActivity's header, dialogs or
 * Dagger set-up: each builds its own component.
 */
public abstract class BaseLocalizationPopupActivity extends BaseLocalizationActivity {
}
