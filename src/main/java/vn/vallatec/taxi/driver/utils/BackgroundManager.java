/*
 * Static helpers that color Android views from a given or resource color. Most button helpers
 * build a StateListDrawable whose pressed and focused entries use a shade from darken(color, 0.3),
 * with an unconditional entry last as the fallback. initColorActionBar and its Register variant
 * color the action bar and status bar, then any of a fixed set of views by id that the current
 * layout holds. The only shared state is the constant radiusButton, so the methods can be called
 * in any order.
 */
package vn.vallatec.taxi.driver.utils;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.kizitonwose.calendarview.CalendarView;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.widget.MySwitch;

public class BackgroundManager {
    /**
     * Corner radius fed to VindotcomUtils.dpToPx by the border, request and slide-button helpers.
     * The other rounded helpers pass the literal 5, which is the same value.
     */
    private static final int radiusButton = 5;


    /**
     * The text view is colored only when the calendar is non-null, so a null calendar leaves both
     * untouched.
     */
    public static void changeColorCalendar(CalendarView cal, TextView textView2, @ColorInt int themesColor) {
        if (cal != null) {
            cal.setBackgroundColor(themesColor);


            if (textView2 != null) {
                textView2.setBackgroundColor(themesColor);
            }
        }
    }

    public static void changeColorSpinner(Spinner spinner, @ColorInt int themesColor) {
        if (spinner != null) {
            spinner.setPopupBackgroundDrawable(new ColorDrawable(themesColor));
        }
    }

    /**
     * Scales each RGB channel by (1 - fraction) and keeps alpha. For example, channels 100/150/200
     * with fraction 0.3 become 70/105/140.
     */
    public static int darken(final int color, final double fraction) {

        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        red = darkenColor(red, fraction);
        green = darkenColor(green, fraction);
        blue = darkenColor(blue, fraction);
        int alpha = Color.alpha(color);

        return Color.argb(alpha, red, green, blue);
    }

    private static int darkenColor(int color, double fraction) {
        // The cast truncates, so 255 with fraction 0.3 gives 178.5 and then 178. Math.max clamps
        // the negative results that fractions above 1 would give.
        return (int) Math.max(color - (color * fraction), 0);
    }

    /**
     * Transparent fill with only a stroke, so the border color alone shows the state.
     * StateListDrawable uses the first entry that matches, so the empty catch-all must stay last
     * or it would hide the pressed and focused entries.
     */
    private static Drawable generateDrawableBorderButtonWithRadius(int colorNormal, int colorPress, int radiusButton, int borderSize) {
        GradientDrawable bg_normal = new GradientDrawable();
        bg_normal.setColor(Color.TRANSPARENT);
        bg_normal.setStroke(borderSize, colorNormal);
        bg_normal.setCornerRadius(radiusButton);

        GradientDrawable bg_press = new GradientDrawable();
        bg_press.setColor(Color.TRANSPARENT);
        bg_press.setStroke(borderSize, colorPress);
        bg_press.setCornerRadius(radiusButton);

        StateListDrawable colorStateList = new StateListDrawable();
        colorStateList.addState(new int[]{android.R.attr.state_pressed}, bg_press);
        colorStateList.addState(new int[]{android.R.attr.state_focused}, bg_press);
        colorStateList.addState(new int[]{}, bg_normal);

        return colorStateList;
    }

    /**
     * Flat ColorDrawables with square corners. A focused view shows the pressed color.
     */
    public static Drawable generateDrawableButton(int colorNormal, int colorPress) {
        ColorDrawable bg_normal = new ColorDrawable(colorNormal);
        ColorDrawable bg_press = new ColorDrawable(colorPress);

        StateListDrawable colorStateList = new StateListDrawable();
        colorStateList.addState(new int[]{android.R.attr.state_pressed}, bg_press);
        colorStateList.addState(new int[]{android.R.attr.state_focused}, bg_press);
        colorStateList.addState(new int[]{}, bg_normal);

        return colorStateList;
    }

    /**
     * The int radius is widened to float for setCornerRadius. This overload has no disabled entry,
     * so a disabled view keeps the normal color.
     */
    private static Drawable generateDrawableButtonWithRadius(int colorNormal, int colorPress, int floatRadius) {
        GradientDrawable normal_drawable = new GradientDrawable();
        normal_drawable.setColor(colorNormal);
        normal_drawable.setCornerRadius(floatRadius);

        GradientDrawable bg_press = new GradientDrawable();
        bg_press.setColor(colorPress);
        bg_press.setCornerRadius(floatRadius);

        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, bg_press);
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, bg_press);
        stateListDrawable.addState(new int[]{}, normal_drawable);

        return stateListDrawable;
    }

    private static Drawable generateDrawableButtonWithRadius(int colorNormal, int colorPress, int colorDisable, int floatRadius) {
        GradientDrawable normal_drawable = new GradientDrawable();
        normal_drawable.setColor(colorNormal);
        normal_drawable.setCornerRadius(floatRadius);

        GradientDrawable bg_press = new GradientDrawable();
        bg_press.setColor(colorPress);
        bg_press.setCornerRadius(floatRadius);

        GradientDrawable bg_disable = new GradientDrawable();
        bg_disable.setColor(colorDisable);
        bg_disable.setCornerRadius(floatRadius);


        StateListDrawable colorStateList = new StateListDrawable();
        colorStateList.addState(new int[]{android.R.attr.state_pressed}, bg_press);
        colorStateList.addState(new int[]{android.R.attr.state_focused}, bg_press);
        // A negative attribute matches when the view is not enabled. Because it comes after
        // pressed and focused, a disabled view that still reports focus shows the pressed color.
        colorStateList.addState(new int[]{-android.R.attr.state_enabled}, bg_disable);
        colorStateList.addState(new int[]{}, normal_drawable);

        return colorStateList;
    }

    /**
     * Applies color to the support action bar and to the rlActionBarRoot, llMenuLeftRoot,
     * tvTitleMenu and tabsLayout views, and colorPrimaryDark to the status bar. Each step is
     * skipped when its target is absent from the activity.
     */
    public static void initColorActionBar(final AppCompatActivity activity, @ColorInt int color,
                                          @ColorInt int colorPrimaryDark) {

        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            ColorDrawable color_drawable = new ColorDrawable(color);
            actionBar.setBackgroundDrawable(color_drawable);
        }

        Window window = activity.getWindow();
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor takes effect only when the translucent-status flag is cleared and
            // the window draws system bar backgrounds, so both flag changes come first. The whole
            // block runs on Lollipop and later only.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colorPrimaryDark);
        }

        View actionbar = activity.findViewById(R.id.rlActionBarRoot);
        if (actionbar != null) {
            actionbar.setBackgroundColor(color);
        }
        View lynearActionBar = activity.findViewById(R.id.lynear_actionbar);
        if (lynearActionBar != null) {
            // This view gets the theme's selectableItemBackground instead of the color. If the
            // attribute is missing, getResourceId returns 0 and the background is cleared. The
            // TypedArray is recycled once the id has been read.
            TypedArray a = activity.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
            int resId = a.getResourceId(0, 0);
            lynearActionBar.setBackgroundResource(resId);
            a.recycle();
        }

        View llMenuLeftRoot = activity.findViewById(R.id.llMenuLeftRoot);
        if (llMenuLeftRoot != null) {
            llMenuLeftRoot.setBackgroundColor(color);
        }
        View tvTitleMenu = activity.findViewById(R.id.tvTitleMenu);
        if (tvTitleMenu != null) {
            tvTitleMenu.setBackgroundColor(color);
        }
        View tabs = activity.findViewById(R.id.tabsLayout);
        // instanceof rejects both a null result and a non-TabLayout view that has this id.
        if (tabs instanceof TabLayout) {
            TabLayout tabsLayout = (TabLayout) tabs;
            ColorDrawable colorDrawable = new ColorDrawable(color);
            tabsLayout.setBackground(colorDrawable);
        }
    }

    /**
     * Same steps as initColorActionBar, but one resource color, R.color.primary_mailinh, serves
     * for both the bars and the status bar.
     */
    public static void initColorActionBarRegister(final AppCompatActivity activity) {
        int color = ContextCompat.getColor(activity, R.color.primary_mailinh);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            ColorDrawable color_drawable = new ColorDrawable(color);
            actionBar.setBackgroundDrawable(color_drawable);
        }

        Window window = activity.getWindow();
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }

        View actionbar = activity.findViewById(R.id.rlActionBarRoot);
        if (actionbar != null) {
            actionbar.setBackgroundColor(color);
        }
        View lynearActionBar = activity.findViewById(R.id.lynear_actionbar);
        if (lynearActionBar != null) {
            TypedArray a = activity.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
            int resId = a.getResourceId(0, 0);
            lynearActionBar.setBackgroundResource(resId);
            a.recycle();
        }

        View llMenuLeftRoot = activity.findViewById(R.id.llMenuLeftRoot);
        if (llMenuLeftRoot != null) {
            llMenuLeftRoot.setBackgroundColor(color);
        }
        View tvTitleMenu = activity.findViewById(R.id.tvTitleMenu);
        if (tvTitleMenu != null) {
            tvTitleMenu.setBackgroundColor(color);
        }
        View tabs = activity.findViewById(R.id.tabsLayout);
        if (tabs instanceof TabLayout) {
            TabLayout tabsLayout = (TabLayout) tabs;
            ColorDrawable colorDrawable = new ColorDrawable(color);
            tabsLayout.setBackground(colorDrawable);
        }
    }

    /**
     * Multiplies each RGB channel by (1 + fraction) and caps it at 255, keeping alpha. A zero
     * channel stays zero, so pure black is returned unchanged. For example, 100 and 200 with
     * fraction 0.3 give 130 and 255.
     */
    public static int lighten(final int color, final double fraction) {

        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        red = lightenColor(red, fraction);
        green = lightenColor(green, fraction);
        blue = lightenColor(blue, fraction);
        int alpha = Color.alpha(color);

        return Color.argb(alpha, red, green, blue);

    }

    private static int lightenColor(int color, double fraction) {
        return (int) Math.min(color + (color * fraction), 255);
    }

    /**
     * A one-unit stroke from dpToPx(1) in the given color, switching to the 30% darker shade on
     * press or focus.
     */
    public static void updateBackgroundBorderButtonWithRadius(View view, @ColorInt int backgroundColor) {
        if (view != null) {
            @ColorInt int backgroundColorPress = darken(backgroundColor, 0.3);
            Drawable drawable = generateDrawableBorderButtonWithRadius(backgroundColor, backgroundColorPress,
                    VindotcomUtils.dpToPx(radiusButton, view.getContext()),
                    VindotcomUtils.dpToPx(1, view.getContext()));
            view.setBackground(drawable);
        }
    }


    /**
     * Same as updateBackgroundBorderButtonWithRadius, with the color fixed to
     * R.color.primary_mailinh.
     */
    public static void updateBackgroundBorderButtonWithRadiusRegister(View view) {
        if (view != null) {
            int color = ContextCompat.getColor(view.getContext(), R.color.primary_mailinh);
            @ColorInt int backgroundColor = color;
            @ColorInt int backgroundColorPress = darken(backgroundColor, 0.3);
            Drawable drawable = generateDrawableBorderButtonWithRadius(backgroundColor, backgroundColorPress,
                    VindotcomUtils.dpToPx(radiusButton, view.getContext()),
                    VindotcomUtils.dpToPx(1, view.getContext()));
            view.setBackground(drawable);
        }
    }

    public static void updateBackgroundButtonRequest(View view, @ColorInt int backgroundColor) {
        if (view != null) {
            int radius = VindotcomUtils.dpToPx(radiusButton, view.getContext());
            int colorDisable = ContextCompat.getColor(view.getContext(), R.color.color_confirm_request_button_disable);
            // Pressed and disabled both read the same color resource, so only the normal state
            // shows backgroundColor.
            int colorPress = ContextCompat.getColor(view.getContext(), R.color.color_confirm_request_button_disable);

            GradientDrawable normal_drawable = new GradientDrawable();
            normal_drawable.setColor(backgroundColor);
            normal_drawable.setCornerRadius(radius);

            GradientDrawable bg_disable = new GradientDrawable();
            bg_disable.setColor(colorDisable);
            bg_disable.setCornerRadius(radius);

            GradientDrawable bg_press = new GradientDrawable();
            bg_press.setColor(colorPress);
            bg_press.setCornerRadius(radius);

            StateListDrawable colorStateList = new StateListDrawable();
            colorStateList.addState(new int[]{android.R.attr.state_pressed}, bg_press);
            colorStateList.addState(new int[]{android.R.attr.state_focused}, bg_press);
            colorStateList.addState(new int[]{-android.R.attr.state_enabled}, bg_disable);
            colorStateList.addState(new int[]{}, normal_drawable);

            view.setBackground(colorStateList);
        }
    }

    /**
     * Square-cornered: the pressed shade comes from darken, and no disabled entry exists.
     */
    public static void updateBackgroundForMenuItem(View view, @ColorInt int bgColor) {
        if (view != null) {
            @ColorInt int backgroundColorPress = darken(bgColor, 0.3);
            Drawable drawable = generateDrawableButton(bgColor, backgroundColorPress);
            view.setBackground(drawable);
        }
    }

    // func for Message Request
    public static void updateBackgroundMessageRequest(View view, @ColorInt int bgColor) {
        if (view != null) {
            view.setBackgroundColor(bgColor);
        }
    }

    public static void updateBackgroundRatingLayout(View view, @ColorInt int bgColor) {
        if (view != null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(bgColor);
            int radius = VindotcomUtils.dpToPx(15, view.getContext());
            // The radii are x,y pairs in the order top-left, top-right, bottom-right, bottom-left.
            // Here the two top corners are rounded with dpToPx(15) and the bottom corners stay
            // square.
            drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});

            StateListDrawable colorStateList = new StateListDrawable();
            // A single catch-all entry, so the same drawable shows in every state.
            colorStateList.addState(new int[]{}, drawable);
            view.setBackground(colorStateList);
        }
    }

    public static void updateBackgroundSlideButton(MySwitch slideBtn, @ColorInt int bgColor) {
        if (slideBtn != null) {
            Drawable thumDrawable =
                    ContextCompat.getDrawable(slideBtn.getContext(), R.drawable.background_switch_arrow_right);

            // Both gradient stops are the same color, so the track is a flat rounded bar. The
            // thumb comes from the background_switch_arrow_right resource.
            int[] rainbow = {bgColor, bgColor};
            GradientDrawable trackDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, rainbow);
            trackDrawable.setCornerRadius(VindotcomUtils.dpToPx(radiusButton, slideBtn.getContext()));
            slideBtn.setTrackDrawable(trackDrawable, thumDrawable);
        }
    }

    public static void updateBackgroundView(View view, @ColorInt int bgColor) {
        if (view != null) {
            view.setBackgroundColor(bgColor);
        }
    }


    public static void updateDefaultBackgroundButton(View view, @ColorInt int colorNormal) {
        @ColorInt int colorPress = darken(colorNormal, 0.3);
        // The pressed shade is computed before the null check. A null view just returns without
        // any change.
        if (view != null) {
            Drawable drawable = generateDrawableButton(colorNormal, colorPress);
            view.setBackground(drawable);
        }
    }

    public static void updateDefaultBackgroundButtonWithRadius(View view, @ColorInt int colorNormal) {
        @ColorInt int colorPress = darken(colorNormal, 0.3);
        if (view != null) {
            // Adds a disabled entry from the color_confirm_request_button_disable resource, with
            // the radius fixed at dpToPx(5).
            @ColorInt int colorDisable = ContextCompat.getColor(view.getContext(), R.color.color_confirm_request_button_disable);
            Drawable drawable = generateDrawableButtonWithRadius(colorNormal, colorPress, colorDisable,
                    VindotcomUtils.dpToPx(5, view.getContext()));
            view.setBackground(drawable);
        }
    }

    public static void updateDefaultBackgroundButtonWithRadius(View view, @ColorInt int colorNormal, int floatRadius) {
        @ColorInt int colorPress = darken(colorNormal, 0.3);
        if (view != null) {
            // floatRadius is used as given, with no dpToPx conversion, and there is no disabled
            // state.
            Drawable drawable = generateDrawableButtonWithRadius(colorNormal, colorPress, floatRadius);
            view.setBackground(drawable);
        }
    }

    public static void updateDefaultBackgroundButtonWithRadius(View view, int backgroundColor,
                                                               int topLeft, int topRight, int bottomLeft, int bottomRight) {
        if (view != null) {
            final GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(backgroundColor);
            // GradientDrawable expects pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so bottomRight is placed before bottomLeft even though the parameter
            // order differs.
            drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                    bottomRight, bottomRight, bottomLeft, bottomLeft});

            StateListDrawable colorStateList = new StateListDrawable();
            // All three entries share one drawable, so pressing or focusing gives no visual
            // change.
            colorStateList.addState(new int[]{android.R.attr.state_pressed}, drawable);
            colorStateList.addState(new int[]{android.R.attr.state_focused}, drawable);
            colorStateList.addState(new int[]{}, drawable);
            view.setBackground(colorStateList);
        }
    }

    public static void updateDefaultBackgroundButtonWithRadiusRegister(View view) {
        if (view != null) {
            // Fixed R.color.primary_mailinh with a dpToPx(5) radius. It uses the three-argument
            // overload, so there is no disabled entry.
            int colorNormal = ContextCompat.getColor(view.getContext(), R.color.primary_mailinh);
            @ColorInt int colorPress = darken(colorNormal, 0.3);
            Drawable drawable = generateDrawableButtonWithRadius(colorNormal, colorPress,
                    VindotcomUtils.dpToPx(5, view.getContext()));
            view.setBackground(drawable);
        }
    }

    public static void updateHeaderDialog(View viewHeaderDialog, @ColorInt int bgColor) {
        if (viewHeaderDialog != null) {
            viewHeaderDialog.setBackgroundColor(bgColor);
        }
    }

    public static void updateTintColorImage(ImageView imageView, @ColorInt int imageColor) {
        if (imageView != null) {
            // MULTIPLY scales each image channel by the tint, so white pixels take imageColor and
            // black pixels stay black.
            imageView.setColorFilter(imageColor, PorterDuff.Mode.MULTIPLY);
        }
    }
}
