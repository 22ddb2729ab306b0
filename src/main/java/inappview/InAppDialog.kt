/*
 * Shows an in-app message's HTML in a dialog. A factory creates the InAppDialog, and the default
 * factory simply constructs one. The constructor builds a JavaScript-enabled web view, exposes the
 * handler to the page and starts loading the HTML at once, calling onPageLoaded whenever a page
 * finishes. show wraps that same web view in a new Dialog, with height and gravity taken from the
 * layout type. dismiss drops only the dialog, so the message can be shown again, while destroy
 * also releases the web view.
 */
package inappview

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pelveno.core.data.remote.model.iam.message.InAppMessageContent.InAppLayoutParams
import com.pelveno.core.data.remote.model.iam.message.InAppMessageContent.InAppLayoutType
import com.pelveno.core.features.iam.PelvenoAndroidHandler
import inapp.InAppHtml

/** Builds the window an in-app message's HTML is shown in. */
interface InAppViewFactory {
    /**
     * Callers can supply their own factory to change how the message window is built.
     */
    fun createDialog(
        context: Context,
        html: InAppHtml,
        handler: PelvenoAndroidHandler,
        onPageLoaded: () -> Unit,
    ): InAppDialog
}

/** The default window: a dialog placed by the message's layout type. */
object DefaultViewFactory : InAppViewFactory {
    override fun createDialog(
        context: Context,
        html: InAppHtml,
        handler: PelvenoAndroidHandler,
        onPageLoaded: () -> Unit,
    ): InAppDialog = InAppDialog(context, html, handler, onPageLoaded)
}

/**
 * An in-app message: its HTML starts loading in a web view at once (the widget posts its events to
 * [handler]), and [show] puts that view in a dialog over an activity.
 */
@SuppressLint("SetJavaScriptEnabled")
class InAppDialog(
    context: Context,
    private val html: InAppHtml,
    handler: PelvenoAndroidHandler,
    onPageLoaded: () -> Unit,
) {
    private val webView = WebView(context).apply {
        settings.javaScriptEnabled = true
        setBackgroundColor(Color.TRANSPARENT)
        // The page's script reaches the handler's exposed methods under the name JS_INTERFACE.
        addJavascriptInterface(handler, JS_INTERFACE)
        webViewClient = object : WebViewClient() {
            // This fires for every page that finishes, including navigations inside the web view,
            // not only the first load.
            override fun onPageFinished(view: WebView?, url: String?) = onPageLoaded()
        }
        // Loading starts at construction, before show, so the page can already be ready when the
        // dialog appears.
        loadDataWithBaseURL(null, html.htmlContent, "text/html", "UTF-8", null)
    }
    private var dialog: Dialog? = null

    /** Shows the message over [activity]; does nothing while it is already shown. */
    fun show(activity: Activity) {
        // A dialog dismissed from outside reports isShowing false, so show then builds a fresh
        // one.
        if (dialog?.isShowing == true) return
        (webView.parent as? ViewGroup)?.removeView(webView)
        // The web view has just been taken out of any earlier dialog, because a view can have only
        // one parent.
        dialog = Dialog(activity).apply {
            // The same height is set on both the content and the window: MATCH_PARENT for FULL and
            // WRAP_CONTENT otherwise.
            setContentView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight()))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight())
            window?.setGravity(gravity())
            show()
        }
    }

    /**
     * The view height changes only once the view has layout params, which happens after show, and
     * the window changes only while a dialog exists.
     */
    fun setHeight(heightPx: Int) {
        webView.layoutParams = webView.layoutParams?.apply { height = heightPx }
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, heightPx)
    }

    fun dismiss() {
        dialog?.dismiss()
        // Clearing the reference lets the next show build a new dialog around the same web view.
        dialog = null
    }

    fun destroy() {
        // Closes the dialog before the web view it contains is released.
        dismiss()
        webView.destroy()
    }

    private fun contentHeight(): Int =
        if (html.layoutType == InAppLayoutType.FULL) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * The when has no else branch, so a new layout type needs a branch here. SLIDE_UP goes to the
     * top unless position is BOTTOM, including when layoutParams is null.
     */
    private fun gravity(): Int = when (html.layoutType) {
        InAppLayoutType.FULL, InAppLayoutType.CENTER -> Gravity.CENTER
        InAppLayoutType.BOTTOM_SHEET -> Gravity.BOTTOM
        InAppLayoutType.SLIDE_UP ->
            if (html.layoutParams?.position == InAppLayoutParams.Position.BOTTOM) Gravity.BOTTOM else Gravity.TOP
    }

    private companion object {
        const val JS_INTERFACE = "PelvenoAndroidHandler"
    }
}
