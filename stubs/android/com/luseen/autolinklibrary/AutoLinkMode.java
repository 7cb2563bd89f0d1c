// Stand-in for luseen AutoLinkTextView (com.luseen.autolinklibrary): no package registry serves it
// (com.luseen:autolinklibrary is not listed). Only the members the chat popup and about screen call
// are here.
package com.luseen.autolinklibrary;

public enum AutoLinkMode {
    MODE_PHONE,
    MODE_URL,
    MODE_EMAIL
}
