/*
 * Builds the HTML for an in-app message tied to an interaction. It waits until initialization has
 * started, then reads a base HTML template from file storage while it fetches a widget from the
 * server. When no usable widget comes back, it builds a local one instead. It then puts the
 * widget's model and personalization into the template. Each step runs inside the action runner's
 * trace, so it is recorded by name.
 */
package com.pelveno.core.internal.action.iam

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.pelveno.core.data.local.file.FileStorage
import com.pelveno.core.data.remote.api.ApiContract
import com.pelveno.core.data.remote.api.HttpMethod
import com.pelveno.core.data.remote.model.iam.message.InAppMessageContent.InAppLayoutParams
import com.pelveno.core.data.remote.model.iam.message.InAppMessageContent.InAppLayoutType
import com.pelveno.core.data.remote.model.iam.widget.WidgetModel
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.action.trace.stepOrNull
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.coroutine.InitGate
import com.pelveno.core.internal.network.ApiResult
import com.pelveno.core.internal.network.SuspendApiClient
import com.pelveno.core.internal.platform.PlatformInfo
import model.InAppHtml
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal class LoadPushInAppHtmlAction(
    private val api: SuspendApiClient,
    private val files: FileStorage,
    private val environment: PlatformInfo,
    private val initGate: InitGate,
    private val dispatchers: Dispatchers,
    private val newId: () -> String,
    private val runner: ActionRunner,
) : InteractionHandler {

    override suspend fun handleInteraction(interactionId: String): Result<InAppHtml> =
        runner.run("LoadPushInAppHtml") {
            recordValues("interactionId" to interactionId)
            // The IO-bound loading below begins only after this gate returns.
            step("wait for sdk initialization") { initGate.awaitStarted() }
            withContext(dispatchers.io) { load(interactionId) }
        }

    private suspend fun ActionTrace.load(interactionId: String): InAppHtml = coroutineScope {
        // The template read runs alongside the widget load; if either throws, coroutineScope
        // cancels the other and rethrows.
        val baseHtmlDeferred = async {
            step("read base html from file") { files.readBaseHtml() }
        }
        val widget = loadWidget(interactionId)
        // The message id is freshly generated on every call, not derived from the interaction id.
        val widgetId = newId()

        val html = fillTemplate(baseHtmlDeferred.await(), widget)

        // When the widget omits layout data, the message defaults to a FULL layout positioned at
        // TOP.
        InAppHtml(
            id = widgetId,
            htmlContent = html,
            layoutType = widget.layoutType ?: InAppLayoutType.FULL,
            layoutParams = widget.layoutParams
                ?: InAppLayoutParams(InAppLayoutParams.Position.TOP),
        )
    }

    companion object {
        /**
         * These are literal placeholders used with String.replace, not regular expressions; the
         * escaped dollar makes the text "${documentModel}".
         */
        private const val DOCUMENT_MODEL_REGEX = "\${documentModel}"
        private const val PERSONALISATION_REGEX = "\${personalisation}"
    }

    private suspend fun ActionTrace.loadWidget(interactionId: String): WidgetModel {
        val response = step("load in-app widget from server") {
            api.request(HttpMethod.GET, ApiContract.InAppMessages.InAppWidget(interactionId))
        }
        // A non-success response, a blank body or a body Gson parses to null all fall through to
        // the bundled widget.
        if (response is ApiResult.Success) {
            readWidget(response.body)?.let { return it }
        }
        // No usable widget from the server: fall back to the bundled one.
        return step("read bundled widget from app resources") {
            // A null result becomes an empty JSON object, so the model is never null here.
            val json = environment.getAppName() ?: "{}"
            val model: JsonElement = Gson().fromJson(json, JsonElement::class.java)
            WidgetModel(
                layoutType = InAppLayoutType.FULL,
                layoutParams = null,
                model = model,
                personalization = null,
            )
        }
    }

    private suspend fun ActionTrace.readWidget(body: String): WidgetModel? =
        stepOrNull("read widget from server response") {
            if (body.isBlank()) null else Gson().fromJson(body, WidgetModel::class.java)
        }

    private fun fillTemplate(baseHtml: String, widget: WidgetModel): String {
        // Replaces every occurrence, e.g. "<p>${documentModel}</p>" with model {"a":1} becomes
        // "<p>{"a":1}</p>"; without a model the placeholder stays as is.
        val withModel = widget.model
            ?.let { model ->
                baseHtml.replace(DOCUMENT_MODEL_REGEX, model.toString())
            } ?: baseHtml
        // Personalization is substituted after the model, so the same placeholder text inside the
        // model's JSON is also replaced.
        return widget.personalization
            ?.let { personalisation ->
                withModel.replace(PERSONALISATION_REGEX, personalisation.toString())
            } ?: withModel
    }
}
