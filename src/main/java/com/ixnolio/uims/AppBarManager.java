/*
 * Drives an app bar made of a Lottie menu icon, a back icon and a title view. The menu icon's
 * frame follows a drawer's slide offset. Visibility and title changes first call beginTransition
 * so they animate as a fade. Titles are kept on a stack: setTitle and setTitleAndShowBack push,
 * and popTitle returns to the previous entry, so pushes and pops must stay paired with navigation.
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

public class AppBarManager {

    private AppBarLayout appbarView;
    private LottieAnimationView menuIcon;
    private View backIcon;
    private TextViewBold titleTextView;
    private Activity activity;
    private Stack<String> titles;

    public AppBarManager(Activity activity, AppBarLayout appbarLayout) {
        this.activity = activity;

        this.appbarView = appbarLayout;
        menuIcon = appbarLayout.findViewById(R.id.menuIcon);
        // Frames 22 to 54 bound the menu animation, and setDrawerSlideOffset maps offsets from 0
        // to 1 onto exactly this span.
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
        // Only GONE triggers a change, so a back icon made INVISIBLE elsewhere stays hidden, and a
        // repeat call starts no transition.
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
        // The transition starts before the text changes, so the new title fades in instead of
        // swapping at once.
        beginTransition(true);
        titles.push(title);
        setTitleText(title);
    }

    public void setTitleAndShowBack(String title) {
        beginTransition(true);
        setTitleText(title);
        titles.push(title);
        // This change falls inside the transition begun above, so the title and the back icon fade
        // together.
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

        // beginDelayedTransition records the app bar's current state, so this must run before the
        // visibility or text change that should animate.
        TransitionManager.beginDelayedTransition(this.appbarView, transitionSet);

    }

    public void setBackClickListener(View.OnClickListener onClickListener) {
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // If one title remains, peek after this pop finds the stack empty and throws; the
                // catch then leaves the old title on screen.
                titles.pop();
                setTitleText(titles.peek());
            }
        } catch (Exception e) {

        }
    }


    public void clearTitles() {
        try {
            // Only the stack is emptied, and the shown title stays until the next setTitle.
            titles.clear();
        } catch (Exception e) {

        }
    }

    /**
     * An offset of 0.5 gives 22 + 16 = frame 38; the int cast truncates, so 0.1 gives frame 25.
     */
    public void setDrawerSlideOffset(float slideOffset) {
        // An offset of 1.0 gives 22 + 32 = 54, the max frame set in the constructor.
        menuIcon.setFrame(((int) (22 + slideOffset * 32)));
    }

    public void setMenuClickListener(View.OnClickListener onClickListener ){
        menuIcon.setOnClickListener(onClickListener);
    }
}
