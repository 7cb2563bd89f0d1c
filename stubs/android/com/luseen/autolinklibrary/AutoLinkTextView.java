// Stand-in for luseen AutoLinkTextView (com.luseen.autolinklibrary): no package registry serves it
// (com.luseen:autolinklibrary is not listed). Only the members the chat popup and about screen call
// are here.
package com.luseen.autolinklibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TextView whose setAutoLinkText marks the phone numbers, web addresses and e-mail addresses
 * of the added modes as tappable links in their mode's colour (optionally underlined). A tapped
 * link is drawn on the selected-state colour while pressed and is then given to the listener.
 * Where matches overlap, the one starting first (then the longer) wins, so the domain of an
 * e-mail address is not also a web address.
 */
public class AutoLinkTextView extends AppCompatTextView {
    /** Shorter digit runs (amounts, years) are not taken as phone numbers. */
    private static final int MIN_PHONE_LENGTH = 8;

    private final Set<AutoLinkMode> modes = new LinkedHashSet<>();
    private final Map<AutoLinkMode, Integer> modeColors = new EnumMap<>(AutoLinkMode.class);
    private int selectedStateColor = Color.LTGRAY;
    private boolean underLine;
    private AutoLinkOnClickListener listener;

    public AutoLinkTextView(Context context) {
        super(context);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addAutoLinkMode(AutoLinkMode... modes) {
        Collections.addAll(this.modes, modes);
    }

    public void setPhoneModeColor(int color) {
        modeColors.put(AutoLinkMode.MODE_PHONE, color);
    }

    public void setUrlModeColor(int color) {
        modeColors.put(AutoLinkMode.MODE_URL, color);
    }

    public void setEmailModeColor(int color) {
        modeColors.put(AutoLinkMode.MODE_EMAIL, color);
    }

    public void setSelectedStateColor(int color) {
        this.selectedStateColor = color;
    }

    public void enableUnderLine() {
        this.underLine = true;
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the text with the links of the added modes.
     */
    public void setAutoLinkText(String text) {
        SpannableString spannable = new SpannableString(text != null ? text : "");
        List<int[]> taken = new ArrayList<>();
        List<Match> matches = new ArrayList<>();
        for (AutoLinkMode mode : modes) {
            Matcher m = pattern(mode).matcher(spannable);
            while (m.find()) {
                if (mode == AutoLinkMode.MODE_PHONE && m.group().length() < MIN_PHONE_LENGTH) {
                    continue;
                }
                matches.add(new Match(mode, m.start(), m.end()));
            }
        }
        matches.sort((a, b) -> a.start != b.start ? Integer.compare(a.start, b.start)
                : Integer.compare(b.end - b.start, a.end - a.start));
        for (Match match : matches) {
            boolean overlaps = false;
            for (int[] t : taken) {
                if (match.start < t[1] && match.end > t[0]) {
                    overlaps = true;
                    break;
                }
            }
            if (overlaps) {
                continue;
            }
            taken.add(new int[]{match.start, match.end});
            String matched = spannable.subSequence(match.start, match.end).toString();
            spannable.setSpan(new LinkSpan(match.mode, matched), match.start, match.end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannable);
        setMovementMethod(new PressedLinkMovementMethod());
    }

    private static Pattern pattern(AutoLinkMode mode) {
        switch (mode) {
            case MODE_PHONE:
                return Patterns.PHONE;
            case MODE_EMAIL:
                return Patterns.EMAIL_ADDRESS;
            case MODE_URL:
            default:
                return Patterns.WEB_URL;
        }
    }

    private static final class Match {
        final AutoLinkMode mode;
        final int start;
        final int end;

        Match(AutoLinkMode mode, int start, int end) {
            this.mode = mode;
            this.start = start;
            this.end = end;
        }
    }

    private final class LinkSpan extends ClickableSpan {
        final AutoLinkMode mode;
        final String text;
        boolean pressed;

        LinkSpan(AutoLinkMode mode, String text) {
            this.mode = mode;
            this.text = text;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onAutoLinkTextClick(mode, text);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            Integer color = modeColors.get(mode);
            if (color != null) {
                ds.setColor(color);
            } else {
                ds.setColor(getLinkTextColors() != null ? getLinkTextColors().getDefaultColor() : getCurrentTextColor());
            }
            ds.bgColor = pressed ? selectedStateColor : Color.TRANSPARENT;
            ds.setUnderlineText(underLine);
        }
    }

    /**
     * Marks the link under the finger as pressed until it is lifted or moved off.
     */
    private static final class PressedLinkMovementMethod extends LinkMovementMethod {
        private LinkSpan pressedSpan;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getActionMasked();
            LinkSpan span = spanAt(widget, buffer, event);
            if (action == MotionEvent.ACTION_DOWN) {
                setPressed(widget, span);
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (span != pressedSpan) {
                    setPressed(widget, null);
                }
            } else {
                if (action == MotionEvent.ACTION_UP && span != null && span == pressedSpan) {
                    span.onClick(widget);
                }
                setPressed(widget, null);
            }
            return span != null || super.onTouchEvent(widget, buffer, event);
        }

        private void setPressed(TextView widget, LinkSpan span) {
            if (pressedSpan != null) {
                pressedSpan.pressed = false;
            }
            pressedSpan = span;
            if (span != null) {
                span.pressed = true;
            }
            widget.invalidate();
        }

        private static LinkSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
            Layout layout = widget.getLayout();
            if (layout == null) {
                return null;
            }
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int line = layout.getLineForVertical(y);
            if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
                return null;
            }
            int offset = layout.getOffsetForHorizontal(line, x);
            LinkSpan[] spans = buffer.getSpans(offset, offset, LinkSpan.class);
            return spans.length > 0 ? spans[0] : null;
        }
    }
}
