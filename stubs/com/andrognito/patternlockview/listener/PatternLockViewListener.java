/*
 * Stand-in for the pattern listener of the andrognito pattern lock library (no registry serves it);
 * written for this app from its callers. PatternLockView reports a drawing through it.
 */
package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public interface PatternLockViewListener {

    /** A finger went down on the view: a new pattern begins. */
    void onStarted();

    /** A dot was added; the list holds the pattern so far, in drawing order. */
    void onProgress(List<PatternLockView.Dot> progressPattern);

    /** The finger was lifted after at least one dot; the list holds the whole pattern. */
    void onComplete(List<PatternLockView.Dot> pattern);

    /** The pattern was cleared. */
    void onCleared();
}
