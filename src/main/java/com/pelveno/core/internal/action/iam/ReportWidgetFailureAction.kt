/*
 * Reports a failed in-app JS widget initialization to the server as one traced action whose
 * outcome comes back as a Result. It records the event type, waits for SDK start, then builds a
 * payload from the event's reason and type name and POSTs it to the widget-init-failed endpoint.
 */
package com.pelveno.core.internal.action.iam

import com.pelveno.core.data.remote.api.ApiContract
import com.pelveno.core.data.remote.api.HttpMethod
import com.pelveno.core.data.remote.model.iam.initfailed.Data
import com.pelveno.core.data.remote.model.iam.initfailed.IamJsWidgetInitiFailed
import com.pelveno.core.data.remote.model.iam.initfailed.Payload
import com.pelveno.core.features.iam.IamJsEvent
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.coroutine.InitGate
import com.pelveno.core.internal.network.SuspendApiClient
import json.JsonSerializer

internal class ReportWidgetFailureAction(
    private val api: SuspendApiClient,
    private val initGate: InitGate,
    private val runner: ActionRunner,
) : InAppJsEventHandler {

    override suspend fun invoke(tenantId: String, event: IamJsEvent): Result<Unit> =
        runner.run("ReportWidgetFailure") {
            recordValues("type" to event.type)

            // Keeping this step ahead of the send step means no request goes out until the init
            // gate returns.
            step("wait for sdk initialization") {
                initGate.awaitStarted()
            }

            // A missing payload gives a null reason instead of failing.
            val data = Data(Payload(event.payload?.reason), event.type.name)
            step("send widget failure to server") {
                // The inner data is serialized to a string first and embedded as a field of the
                // outer body, which is serialized again.
                val body = JsonSerializer.serialize(
                    IamJsWidgetInitiFailed(tenantId = tenantId, data = JsonSerializer.serialize(data))
                )
                api.request(HttpMethod.POST, ApiContract.InAppMessages.WidgetInitFailed, body)
            }
        }
}
