// Stand-in for the mreram ShowCaseView library (smartdevelop.ir.eram.showcaseviewlib): no package
// registry serves it (it is on JitPack only). Only the members TaxiServingActivity calls are here.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

/**
 * A dimmed overlay over the whole activity window that leaves the target view clear, with a
 * message box (title and text) pointing at it. It takes every touch while shown and closes as
 * its DismissType says, then tells the GuideListener.
 */
public class GuideView extends FrameLayout {
    private final View target;
    private final DismissType dismissType;
    private final Gravity gravity;
    private final PointerType pointerType;
    private final GuideListener listener;
    private final LinearLayout messageView;

    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();
    private final RectF targetRect = new RectF();
    /** The target's place when the message was last placed. */
    private final RectF laidOutRect = new RectF();
    private final float density;
    private boolean messageBelow = true;
    private boolean shown;

    private GuideView(Context context, Builder b) {
        super(context);
        this.target = b.targetView;
        this.dismissType = b.dismissType;
        this.gravity = b.gravity;
        this.pointerType = b.pointerType;
        this.listener = b.guideListener;
        this.density = context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        setClickable(true);

        dimPaint.setColor(0xB3000000);
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        pointerPaint.setColor(Color.WHITE);
        pointerPaint.setStrokeWidth(2 * density);

        messageView = new LinearLayout(context);
        messageView.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * density);
        messageView.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        messageView.setBackground(background);

        if (b.title != null) {
            TextView title = new TextView(context);
            title.setText(b.title);
            title.setTextColor(Color.BLACK);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.titleTextSize);
            messageView.addView(title);
        }
        if (b.contentText != null) {
            TextView content = new TextView(context);
            content.setText(b.contentText);
            content.setTextColor(Color.DKGRAY);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.contentTextSize);
            messageView.addView(content);
        }
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds the guide over the activity's window.
     */
    public void show() {
        Activity activity = findActivity(getContext());
        if (activity == null || shown) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        shown = true;
    }

    public void dismiss() {
        if (!shown) {
            return;
        }
        shown = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (listener != null) {
            listener.onDismiss(target);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int margin = (int) (16 * density);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));
        messageView.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - 2 * margin), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        updateTargetRect();
        int margin = (int) (16 * density);
        int gap = (int) (40 * density);
        int width = right - left;
        int height = bottom - top;
        int mw = messageView.getMeasuredWidth();
        int mh = messageView.getMeasuredHeight();
        // Gravity.auto: below a target in the upper half, above one in the lower half.
        messageBelow = gravity != Gravity.auto || targetRect.centerY() < height / 2f;
        int x = (int) (targetRect.centerX() - mw / 2f);
        x = Math.max(margin, Math.min(x, width - margin - mw));
        int y = messageBelow ? (int) (targetRect.bottom + gap) : (int) (targetRect.top - gap - mh);
        y = Math.max(margin, Math.min(y, height - margin - mh));
        messageView.layout(x, y, x + mw, y + mh);
        laidOutRect.set(targetRect);
    }

    private void updateTargetRect() {
        int[] targetLocation = new int[2];
        int[] ownLocation = new int[2];
        target.getLocationInWindow(targetLocation);
        getLocationInWindow(ownLocation);
        float pad = 4 * density;
        float l = targetLocation[0] - ownLocation[0];
        float t = targetLocation[1] - ownLocation[1];
        targetRect.set(l - pad, t - pad, l + target.getWidth() + pad, t + target.getHeight() + pad);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateTargetRect();
        if (!targetRect.equals(laidOutRect)) {
            // The target moved since the message was placed.
            requestLayout();
        }
        dimPath.reset();
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        dimPath.addRoundRect(targetRect, 8 * density, 8 * density, Path.Direction.CW);
        canvas.drawPath(dimPath, dimPaint);

        // Only PointerType.circle draws a pointer in this stub; the library also draws an arrow
        // for PointerType.arrow, which here draws nothing.
        if (pointerType == PointerType.circle) {
            float x = targetRect.centerX();
            float from = messageBelow ? targetRect.bottom : targetRect.top;
            float to = messageBelow ? messageView.getTop() : messageView.getBottom();
            pointerPaint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(x, from, x, to, pointerPaint);
            canvas.drawCircle(x, from, 6 * density, pointerPaint);
            pointerPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, from, 3 * density, pointerPaint);
        }
    }

    /**
     * In this stub only DismissType.anywhere and DismissType.targetView close the guide, and every
     * other type leaves it open while it swallows all touches; the library also closes on its
     * other types, such as outside, which closes on a touch outside the message box.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (dismissType == DismissType.anywhere) {
                dismiss();
            } else if (dismissType == DismissType.targetView && targetRect.contains(event.getX(), event.getY())) {
                target.performClick();
                dismiss();
            }
        }
        return true;
    }

    public static class Builder {
        private final Context context;
        private View targetView;
        private String title;
        private String contentText;
        private Gravity gravity = Gravity.auto;
        private DismissType dismissType = DismissType.targetView;
        private PointerType pointerType = PointerType.circle;
        private float titleTextSize = 20;
        private float contentTextSize = 14;
        private GuideListener guideListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTargetView(View view) {
            this.targetView = view;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setGravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public Builder setPointerType(PointerType pointerType) {
            this.pointerType = pointerType;
            return this;
        }

        /** In sp. */
        public Builder setContentTextSize(int size) {
            this.contentTextSize = size;
            return this;
        }

        /** In sp. */
        public Builder setTitleTextSize(int size) {
            this.titleTextSize = size;
            return this;
        }

        public Builder setGuideListener(GuideListener listener) {
            this.guideListener = listener;
            return this;
        }

        public GuideView build() {
            if (targetView == null) {
                throw new IllegalStateException("GuideView needs a target view");
            }
            return new GuideView(context, this);
        }
    }
}
