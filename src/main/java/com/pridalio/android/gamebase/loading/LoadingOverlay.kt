package com.pridalio.android.gamebase.loading

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import com.pridalio.android.gamebase.R
import com.pridalio.android.gamebase.display.DisplayUtil

/**
 * 전면 로딩 애니메이션 Overlay를 나타내는 클래스.
 */
internal open class LoadingOverlay {
    private var overlayContainer: FrameLayout? = null
    private var spinnerView: View? = null
    private var animation: AnimationDrawable? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private var pendingShow: Runnable? = null

    private val animationResId: Int
        /**
         * 로딩 관련 애니메이션 리소스 반환.
         *
         * 기본으로 로그인(웹뷰) 관련 애니메이션 리소스를 반환.
         *
         * @return 로딩 애니메이션 리소스 ID
         */
        get() = R.drawable.gamebase_member_webview_login_loading_animation

    /**
     * 로딩 애니메이션 Spinner View 생성.
     *
     * @param activity [Activity] 컨텍스트
     * @return 로딩 애니메이션 Spinner View
     */
    open fun createSpinnerView(activity: Activity): View {
        // The animation is set as the background, not the image, because showOverlay reads it back
        // from View.background.
        return ImageView(activity).apply {
            setBackgroundResource(animationResId)
        }
    }

    /**
     * 메인 스레드에서 로딩 애니메이션 숨김 처리.
     */
    fun hideOnMainThread() {
        // Can be called from any thread, while the removal itself runs on the main looper. A show
        // still waiting for its delay is cancelled.
        pendingShow?.let(mainHandler::removeCallbacks)
        mainHandler.post(::hideOverlay)
    }

    /**
     * 지연 없이 로딩 애니메이션 보이기.
     *
     * @param activity [Activity] 컨텍스트
     * @param ignoreBackgroundClick Overlay가 보이는 동안 화면에 발생하는 Touch 이벤트 무시 여부
     * @param dimBackground `true`이면 화면에 어두운 배경 표시
     */
    @AnyThread
    fun show(
            activity: Activity,
            ignoreBackgroundClick: Boolean,
            dimBackground: Boolean
    ) {
        showDelayed(activity, ignoreBackgroundClick, dimBackground, 0L)
    }

    /**
     * 일정 시간 이후 로딩 애니메이션 노출.
     *
     * @param activity [Activity] 컨텍스트
     * @param ignoreBackgroundClick Overlay가 보이는 동안 화면에 발생하는 Touch 이벤트 무시 여부
     * @param dimBackground `true`이면 화면에 어두운 배경 표시
     * @param delayMillis 로딩 애니메이션 노출 전 지연 시간(ms)
     */
    @AnyThread
    fun showDelayed(
            activity: Activity,
            ignoreBackgroundClick: Boolean,
            dimBackground: Boolean,
            delayMillis: Long
    ) {
        // A show still waiting for its delay is replaced by this one.
        pendingShow?.let(mainHandler::removeCallbacks)

        // On the main looper after delayMillis (0 queues it without delay), an overlay still shown
        // is removed, then new views are attached and the animation started.
        pendingShow = Runnable {
            hideOverlay()
            overlayContainer = FrameLayout(activity)
            spinnerView = createSpinnerView(activity)
            showOverlay(activity, dimBackground, ignoreBackgroundClick)
        }.also { mainHandler.postDelayed(it, delayMillis) }
    }

    /**
     * 로딩 애니메이션 Overlay에 대해 기본으로 사용할 화면 옵션으로 노출.
     *
     * 기본값은 어두운 배경이 없으며 Touch 이벤트를 Overlay 아래의 view로 전달합니다.
     *
     * @param activity [Activity] 컨텍스트
     */
    @AnyThread
    fun showDefault(activity: Activity) {
        show(activity, dimBackground = false, ignoreBackgroundClick = false)
    }

    /**
     * Overlay를 [Activity]에 추가하고 배경색과 Touch 이벤트 처리를 설정한 뒤 애니메이션을 시작합니다.
     *
     * @param activity Overlay를 추가할 [Activity]
     * @param dimBackground `true`인 경우 Overlay의 배경을 어둡게 표시합니다.
     * @param ignoreBackgroundClick Overlay에 대한 Touch 이벤트가 아래 화면 요소로 전달되는지 여부를
     * 제어합니다.
     */
    @MainThread
    private fun showOverlay(
            activity: Activity,
            dimBackground: Boolean,
            ignoreBackgroundClick: Boolean
    ) {
        activity.addContentView(overlayContainer, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))

        // ARGB black with alpha 0x50 (80 of 255, about 31% opacity).
        val backgroundColor = if (dimBackground) Color.parseColor("#50000000") else Color.TRANSPARENT
        overlayContainer?.setBackgroundColor(backgroundColor)

        // Without this listener, touches on the container pass through to the views below.
        if (ignoreBackgroundClick) {
            // 화면의 모든 Touch 이벤트를 무시
            overlayContainer?.setOnTouchListener(::consumeTouch)
        }

        // A 35dp square spinner, converted to pixels for this activity's density and centered in
        // the container.
        val spinnerSize = DisplayUtil.dpToPx(35, activity)
        overlayContainer?.addView(spinnerView, FrameLayout.LayoutParams(
                spinnerSize,
                spinnerSize,
                Gravity.CENTER
        ))

        // An overriding createSpinnerView must give its view an AnimationDrawable background. A
        // null background leaves animation null, while any other drawable type makes this cast
        // throw.
        animation = spinnerView?.background as AnimationDrawable?
        animation?.start()
    }

    /**
     * Overlay 숨김 및 화면에서 제거.
     */
    @MainThread
    private fun hideOverlay() {
        animation?.stop()

        overlayContainer?.visibility = View.INVISIBLE
        overlayContainer?.removeView(spinnerView)

        // The container is detached from the parent addContentView gave it. If it was never
        // attached, parent is null and nothing is removed.
        val parent = overlayContainer?.parent as ViewManager?
        parent?.removeView(overlayContainer)
    }

    /**
     * 주어진 [View]의 Touch 이벤트를 처리합니다.
     *
     * Overlay가 보이는 동안 상호 작용을 방지하기 위해 모든 Touch 이벤트를 소비합니다.
     * 항상 `true`를 반환합니다.
     *
     * @param view 터치가 발생한 [View]
     * @param motionEvent View에 등록된 Motion 이벤트 정보
     * @return 터치 이벤트 소비 여부
     * @see View.OnTouchListener.onTouch
     */
    private fun consumeTouch(view: View, motionEvent: MotionEvent): Boolean {
        return true
    }
}
