/*
 * Drives the main screen's app bar in the same way as AppBarManager: a Lottie menu icon tied to
 * the drawer's slide, a back icon that fades in and out, and a stack of titles. The difference is
 * that a back click here pops the title stack before calling the caller's listener. Callers only
 * push titles, and back presses restore the previous one.
 */
package com.ixnolio.uims;

import android.app.Activity;
import android.view.View;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.airbnb.lottie.LottieAnimationView;
import com.ixnolio.uims.widgets.TextViewBold;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Stack;

public class MainAppBarManager {

    private AppBarLayout appbarView;
    private LottieAnimationView menuIcon;
    private View backIcon;
    private TextViewBold titleTextView;
    private Activity activity;
    private Stack<String> titles;

    public MainAppBarManager(Activity activity, AppBarLayout appbarLayout) {
        this.activity = activity;

        this.appbarView = appbarLayout;
        menuIcon = appbarLayout.findViewById(R.id.menuIcon);
        // Frames 22 to 54 are the span that setDrawerSlideOffset covers for offsets 0 to 1.
        menuIcon.setMinFrame(22);
        menuIcon.setMaxFrame(54);

        backIcon = appbarLayout.findViewById(R.id.backIcon);
        titleTextView = appbarLayout.findViewById(R.id.pageTitle);

        titles = new Stack<>();
    }


    public View getMenuIcon() {
        return menuIcon;
    }

    public View getBackIcon() {
        return backIcon;
    }

    public View getAppbarView(){
        return appbarView;
    }

    public void showBackIcon() {
        // Acts only when the icon is GONE, so a repeat call starts no new transition.
        if (backIcon.getVisibility() == View.GONE) {
            beginTransition(false);
            backIcon.setVisibility(View.VISIBLE);
        }
    }

    public void hideBackIcon() {
        if (backIcon.getVisibility() == View.VISIBLE) {
            beginTransition(true);
            backIcon.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        // true selects the LinearOutSlowIn interpolator here even though no back icon is hidden.
        beginTransition(true);
        titles.push(title);
        setTitleText(title);
    }

    public void setTitleAndShowBack(String title) {
        beginTransition(true);
        setTitleText(title);
        titles.push(title);
        // An INVISIBLE back icon is not shown by this check.
        if (backIcon.getVisibility() == View.GONE) {
            backIcon.setVisibility(View.VISIBLE);
        }
    }

    private void beginTransition(boolean hidingBack) {
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(new Fade());

        if (hidingBack)
            transitionSet.setInterpolator(new LinearOutSlowInInterpolator());
        else
            transitionSet.setInterpolator(new FastOutLinearInInterpolator());

        // The app bar's current state is captured here, so the next visibility or text change on
        // it is animated.
        TransitionManager.beginDelayedTransition(this.appbarView, transitionSet);

    }

    public void setBackClickListener(View.OnClickListener onClickListener) {
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title is popped before the listener runs, so the listener already sees the
                // previous title displayed.
                popTitle();
                onClickListener.onClick(view);
            }
        });
    }

    public void setTitleText(String title) {
        titleTextView.setText(title);
    }

    public void popTitle() {
        try {
            if (!titles.empty()) {
                // With one title left, peek throws on the now-empty stack, and the catch keeps the
                // current text.
                titles.pop();
                setTitleText(titles.peek());
            }
        } catch (Exception e) {

        }
    }


    public void clearTitles() {
        try {
            // The displayed text is not reset, and a later popTitle on the empty stack does
            // nothing.
            titles.clear();
        } catch (Exception e) {

        }
    }

    /**
     * At an offset of 1.0 the frame is 54, the max frame set in the constructor.
     */
    public void setDrawerSlideOffset(float slideOffset) {
        // For example, an offset of 0.25 gives 22 + 8, frame 30.
        menuIcon.setFrame(((int) (22 + slideOffset * 32)));
    }

    public void setMenuClickListener(View.OnClickListener onClickListener ){
        menuIcon.setOnClickListener(onClickListener);
    }
}
