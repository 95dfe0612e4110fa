/*
 * Builds the dashboard screen, a collapsing app bar above a nested scroll view that holds a list
 * filled with 99 items. onCreateView finds the views and registers the fragment as the app bar's
 * offset listener. init attaches the adapter once an activity exists, and a flag guards it because
 * onViewCreated and onActivityCreated both call it. As the app bar collapses, onOffsetChanged
 * turns the offset into a fraction of the scroll range, and two handlers fade the name block out
 * and slide the toolbar in at separate thresholds, each starting an animation only when its
 * threshold is crossed.
 */
package com.ixnolio.uims.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixnolio.uims.R
import com.ixnolio.uims.viewModels.MainViewModel
import com.ixnolio.uims.widgets.TextView
import com.ixnolio.uims.widgets.TextViewBold
import com.google.android.material.appbar.AppBarLayout

import kotlin.math.abs

class DashboardFragment : Fragment(), AppBarLayout.OnOffsetChangedListener {
    
    lateinit var toolbar: Toolbar
    lateinit var list: RecyclerView
    lateinit var avatarImage: ImageView
    lateinit var name: TextViewBold
    lateinit var code: TextView
    /**
     * init sets this to true once the adapter is attached, and onCreateView resets it so each new
     * view gets its own adapter.
     */
    private var inited = false

    private lateinit var mainViewModel: MainViewModel;
    lateinit var nameLinearLayout: LinearLayout
    /**
     * These track the last animated state, not the views' real visibility, and start out assuming
     * the toolbar title is hidden and the name block is shown.
     */
    private var mIsTheTitleVisible = false
    private var mIsTheTitleContainerVisible = true
    lateinit var nameFrameLayout: FrameLayout
    lateinit var scrollView: NestedScrollView
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)




    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View?
    {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_dashboard, container, false);

        toolbar = view.findViewById(R.id.toolbar)
        list = view.findViewById(R.id.list)
        inited = false

        avatarImage = view.findViewById(R.id.avatar)
        name = view.findViewById(R.id.name)
        code = view.findViewById(R.id.code)
        nameLinearLayout = view.findViewById(R.id.nameLinearLayout)
        scrollView = view.findViewById(R.id.scrollView)

        val layout = view.findViewById<View>(R.id.appbar) as AppBarLayout
        list.layoutManager = LinearLayoutManager(context)

        // Turns off nested scrolling for the list so that it does not scroll on its own inside the
        // NestedScrollView.
        ViewCompat.setNestedScrollingEnabled(list, false);

        // The reset to the top is posted so that it runs after layout, when the scroll view knows
        // its content size.
        scrollView.post {
            scrollView.scrollTo(0, 0);
        }

        layout.addOnOffsetChangedListener(this)

        return view;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        init()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        init()
    }

    private fun init()
    {

        if (inited) return

        // With no activity attached yet, nothing happens and inited stays false, so a later call
        // can try again.
        this.activity?.let {
            mainViewModel = ViewModelProvider(it).get(MainViewModel::class.java)

            val adapter: Adapter = Adapter(requireContext())
            val items = java.util.ArrayList<DashboardItem>()

            for (i in 1..99)
            {
                items.add(DummyDashboardItem())
            }

            list.adapter = adapter
            adapter.addAll(items)

            inited = true
        }

    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val maxScroll = appBarLayout.totalScrollRange
        // For example, an offset of -120 with a range of 200 gives 0.6, which is past 0.3 so the
        // name block fades out, but below 0.75 so the toolbar title stays hidden. A range of 0
        // gives NaN or infinity, and NaN fails both comparisons.
        val percentage: Float = abs(verticalOffset).toFloat() / maxScroll.toFloat()

        handleAlphaOnTitle(percentage)
        handleToolbarTitleVisibility(percentage)
    }

    private fun handleToolbarTitleVisibility(percentage: Float)
    {
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {
            if (!mIsTheTitleVisible) {
                startToolbarAnimation(toolbar, ALPHA_ANIMATIONS_DURATION.toLong(), View.VISIBLE)
                mIsTheTitleVisible = true
            }
        } else {
            if (mIsTheTitleVisible) {
                startToolbarAnimation(toolbar, ALPHA_ANIMATIONS_DURATION.toLong(), View.INVISIBLE)
                mIsTheTitleVisible = false
            }
        }
    }

    private fun handleAlphaOnTitle(percentage: Float)
    {
        if (percentage >= PERCENTAGE_TO_HIDE_TITLE_DETAILS) {
            if (mIsTheTitleContainerVisible) {
                startAlphaAnimation(nameLinearLayout, ALPHA_ANIMATIONS_DURATION.toLong(), View.INVISIBLE)
                mIsTheTitleContainerVisible = false
            }
        } else {
            if (!mIsTheTitleContainerVisible) {
                startAlphaAnimation(nameLinearLayout, ALPHA_ANIMATIONS_DURATION.toLong(), View.VISIBLE)
                mIsTheTitleContainerVisible = true
            }
        }
    }

    fun startAlphaAnimation(v: View, duration: Long, visibility: Int) {
        val alphaAnimation = if (visibility == View.VISIBLE) AlphaAnimation(0f, 1f) else AlphaAnimation(1f, 0f)

        alphaAnimation.duration = duration
        // fillAfter keeps the final alpha once the animation ends, but the view's visibility
        // property is never changed, so a faded-out view still takes layout space.
        alphaAnimation.fillAfter = true
        v.startAnimation(alphaAnimation)
    }

    fun startToolbarAnimation(v: View, duration: Long, visibility: Int) {
        // Passing true makes both child animations share the set's interpolator. The toolbar
        // slides in from 40 pixels to the left while fading in, and the motion reverses when it
        // hides.
        val set = AnimationSet(true)
        val tranlateAnimation: TranslateAnimation

        tranlateAnimation = if (visibility == View.VISIBLE) {
            TranslateAnimation(-40F, 0F, 0F, 0F)
        } else {
            TranslateAnimation(0F, -40F, 0F, 0F)
        }

        tranlateAnimation.duration = duration
        tranlateAnimation.fillAfter = true

        val alphaAnimation = if (visibility == View.VISIBLE) AlphaAnimation(0f, 1f) else AlphaAnimation(1f, 0f)

        alphaAnimation.duration = duration
        alphaAnimation.fillAfter = true

        set.addAnimation(tranlateAnimation)
        set.addAnimation(alphaAnimation)
        set.fillAfter = true

        v.startAnimation(set)
    }

}
