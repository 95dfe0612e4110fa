/*
 * Moves and shrinks a circular avatar as the app bar beside it collapses inside a
 * CoordinatorLayout. The constructor reads the target position, size and app-bar height from XML
 * attributes. layoutDependsOn ties the avatar to any AppBarLayout, so each app-bar move calls
 * onDependentViewChanged. That method has initProperties record the starting geometry once, turns
 * the app bar's offset into a 0–100 progress value, and scales the avatar's size and X/Y position
 * by it.
 */
package com.ixnolio.uims.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ixnolio.uims.R;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarImageBehavior extends CoordinatorLayout.Behavior<CircleImageView> {


    /**
     * Target values from XML, in pixels; each stays 0 when no attributes are given.
     */
    private float finalXPosition;
    private float finalYPosition;
    private float finalHeight;
    private float finalToolbarHeight;
    /**
     * Starting geometry and the distances derived from it, all filled once by initProperties.
     */
    private int startXPositionImage;
    private int startYPositionImage;
    private int startHeight;
    private float density;
    private float amountOfToolbarToMove;
    private float amountOfImageToReduce;
    private int startToolbarHeight;
    private float amountToMoveXPosition;
    private float amountToMoveYPosition;
    private boolean initialised = false;
    private float width;

    public AvatarImageBehavior(Context context, AttributeSet attrs) {
        density = Resources.getSystem().getDisplayMetrics().density;
        width = Resources.getSystem().getDisplayMetrics().widthPixels;

        if (attrs != null) {
            TypedArray typedAttributes = context
                    .obtainStyledAttributes(attrs, R.styleable.AvatarImageBehavior);
            finalXPosition = typedAttributes.getDimension(R.styleable.AvatarImageBehavior_finalXPosition, 0);
            finalYPosition = typedAttributes.getDimension(R.styleable.AvatarImageBehavior_finalYPosition, 0);
            finalHeight = typedAttributes.getDimension(R.styleable.AvatarImageBehavior_finalHeight, 0);
            finalToolbarHeight = typedAttributes.getDimension(R.styleable.AvatarImageBehavior_finalToolbarHeight, 0);
            typedAttributes.recycle();
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, CircleImageView avatar, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, CircleImageView avatar, View dependency) {
        initProperties(avatar, dependency);

        // The app bar's Y goes negative as it scrolls up, so this is its visible height: a start
        // of 300 px at Y -100 gives 200.
        float currentHeight = dependency.getY() + startToolbarHeight;
        // Progress stops at a floor of finalToolbarHeight minus 48 dp. With density 1, a start of
        // 300 and a final height of 100, the floor is 52, and (300 - 52) * 100 / (200 + 48) gives
        // exactly 100.
        float distanceToScroll = Math.max(currentHeight, finalToolbarHeight - (48 * density));

        // scroll progress of the app bar in percent
        float relativeScrollPosition = (startToolbarHeight - distanceToScroll) * 100 / (amountOfToolbarToMove + (48 * density));

        // Despite its name this is a pixel amount: 100 px to shrink at progress 50 gives 50.
        float percentageOfImageHeightToReduce = (amountOfImageToReduce * relativeScrollPosition) / 100;

        CoordinatorLayout.LayoutParams avatarLayoutParams = (CoordinatorLayout.LayoutParams) avatar.getLayoutParams();
        avatarLayoutParams.width = (int) (startHeight - (percentageOfImageHeightToReduce));
        avatarLayoutParams.height = (int) (startHeight - (percentageOfImageHeightToReduce));
        avatar.setLayoutParams(avatarLayoutParams);

        float dX = (amountToMoveXPosition * relativeScrollPosition) / 100;
        float dY = (amountToMoveYPosition * relativeScrollPosition) / 100;
        float x = startXPositionImage - dX;
        // X never drops below its start and never exceeds the screen width minus 40 dp minus
        // finalXPosition; at progress 100 it reaches the app bar's width minus finalXPosition
        // minus 40 dp.
        avatar.setX(Math.min(x < startXPositionImage ? startXPositionImage : x, width - (40 * density) - finalXPosition));
        avatar.setY(startYPositionImage - dY);
        return true;
    }

    private void initProperties(CircleImageView avatar, View dependency) {
        // The guard keeps the first-seen geometry as the baseline; later calls would otherwise
        // read the avatar after it has already moved and shrunk.
        if (!initialised) {
            startHeight = avatar.getHeight();
            startXPositionImage = (int) (avatar.getX());
            startYPositionImage = (int) (avatar.getY());

            startToolbarHeight = dependency.getHeight();
            amountOfToolbarToMove = startToolbarHeight - finalToolbarHeight;
            amountOfImageToReduce = startHeight - finalHeight;

            amountToMoveXPosition = -dependency.getWidth() + startXPositionImage + finalXPosition + (40 * density);
            amountToMoveYPosition = (startYPositionImage - finalYPosition);
            initialised = true;
        }
    }
}
