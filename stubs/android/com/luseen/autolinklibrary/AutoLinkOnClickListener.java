// Stand-in for luseen AutoLinkTextView (com.luseen.autolinklibrary): no package registry serves it
// (com.luseen:autolinklibrary is not listed). Only the members the chat popup and about screen call
// are here.
package com.luseen.autolinklibrary;

public interface AutoLinkOnClickListener {
    /** Called with the tapped link's mode and its text as it appears. */
    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
